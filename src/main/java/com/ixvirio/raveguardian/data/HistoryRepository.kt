package com.ixvirio.raveguardian.data

import android.content.Context
import com.ixvirio.raveguardian.data.myProfile.BaseStorage

/**
 * Stores history items.
 *
 * Note: It operates almost the same as the [BaseStorage]
 * it only differs by limiting the items to a #[count]
 * @param count maximum number of wanted items
 */
open class HistoryRepository<T> @JvmOverloads constructor(context: Context,
								val count: Int = 3) : BaseStorage<T>(context) {

    /**
     * Add the passed [T] to the items.
     * Null, blank or already stored items are ignored.
     * If the presented items reach [count] then
     * the last item is dropped and the new one is put first.
     *
     * @param item: The item to be appended
     */
    open fun add(position: Int, item: T?) {
        if(item == null || (item is String && item.isBlank())) {
            return
        }
        val items = getItems()
        // An item already present is ignored, not moved to the front.
        if (items.contains(item)) return
        // When full, the last item is dropped and the new one goes first whatever the position,
        // e.g. count 3: [a,b,c] plus d gives [d,a,b].
        if (items.size == count) {
            items.removeAt(items.size - 1)
            items.add(0, item)
        } else {
            items.add(position, item)
        }
        store(items)
    }

    /**
     * Verifies if the history has any items.
     */
    fun hasItems() = getItems().isNotEmpty()


    override fun getItems(): MutableList<T> {
        val items = super.getItems()
        // take runs before distinct, so stored duplicates can leave fewer than count items.
        return items.take(count).distinct().toMutableList()
    }

    /**
     * Replaces the new [item] at the selected [position] in the stored list.
     *
     * If there was no pre-stored list then this simply adds the [item] to the list as
     * the only element
     */
    override fun replace(position: Int, item: T?) {
        // With nothing stored there is nothing to replace, so the item is added instead.
        if(getItems().isEmpty()) {
            add(item); return
        }
        if (getItems().contains(item)) return
        else super.replace(position, item)

    }

    /**
     * Removes the provided [item] from the list
     */
    open fun remove(item: T) {
        val items = getItems()
        items.removeAll { it == item }
        store(items)
    }
}
