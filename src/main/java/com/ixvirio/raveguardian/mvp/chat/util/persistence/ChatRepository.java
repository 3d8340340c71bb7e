/*
 * Keeps the current conversation in memory as a timestamp-sorted map and stores chat settings as
 * preference values. The chat config is held as Gson JSON and the anonymity flags as booleans, all
 * through ChatSharedPreferences, which must be initialised first. The map is filled from disk by
 * loadConversation, changed by the add and remove methods, and written back only when persist is
 * called, through ChatConversationRepository.
 */
package com.ixvirio.raveguardian.mvp.chat.util.persistence;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.annimon.stream.Optional;
import com.google.gson.Gson;
import com.ixvirio.raveguardian.model.ChatModel;
import com.ixvirio.raveguardian.mvp.chat.LocationSender;
import com.ixvirio.raveguardian.mvp.chat.model.ChatMessageItem;

import java.util.Collection;
import java.util.Objects;
import java.util.TreeMap;

import timber.log.Timber;

public class ChatRepository {
    private static final String KEY_CHAT_MODEL_CONFIG = "key_chat_model_config";
    private static final String KEY_IS_ANONYMOUS = "com.zentaza.guardianapp.is_anonymous";
    private static final String KEY_DID_USER_TRIGGER_SWITCH = "com.zentaza.guardianapp.user_triggered";

    private @NonNull Gson mGson;
    /**
     * Keys are timestamps, so iteration and getMessages follow ascending time order, and a second
     * item with the same timestamp replaces the first.
     */
    private TreeMap<Long, ChatMessageItem> messageItemTreeMap;

    /**
     * Used by persist, the location add and deleteStoredImages; loadConversation uses its own
     * argument instead.
     */
    private Context context;

    public ChatRepository(Context context) {
        mGson = new Gson();
        this.context = context;
        messageItemTreeMap = new TreeMap<>();
    }

    public void storeConfig(@NonNull ChatModel model) {
        Objects.requireNonNull(model);
        ChatSharedPreferences.write(KEY_CHAT_MODEL_CONFIG, mGson.toJson(model));
    }

    @Nullable
    public ChatModel retrieveConfig() {
        // With nothing stored this reads "", which Gson turns into null, hence the Nullable
        // return.
        String json = ChatSharedPreferences.read(KEY_CHAT_MODEL_CONFIG, "");
        return mGson.fromJson(json, ChatModel.class);
    }

    @NonNull
    public ChatModel retrieveConfigOrEmpty() {
        // orElse builds a new ChatModel on every call, even when a stored config exists.
        return Optional.ofNullable(retrieveConfig())
                .orElse(new ChatModel());
    }

    // Boolean Preferences
    public boolean isAnonymous() {
        // An explicit stored true always wins; otherwise the config default applies only while the
        // user has not flipped the switch, so after a user switch the result is false.
        if (ChatSharedPreferences.read(KEY_IS_ANONYMOUS, false)) {
            return true;
        }
        return !isUserTriggeredSwitch() && retrieveConfigOrEmpty().getIsAnonymousDefaultBool();
    }

    public boolean isAnonymousDefault() {
        return retrieveConfigOrEmpty().getIsAnonymousDefaultBool();
    }

    public void isAnonymous(boolean isAnonymous) {
        ChatSharedPreferences.write(KEY_IS_ANONYMOUS, isAnonymous);
    }

    public void userTriggeredSwitch(boolean value) {
        ChatSharedPreferences.write(KEY_DID_USER_TRIGGER_SWITCH, value);
    }

    public boolean isUserTriggeredSwitch() {
        return ChatSharedPreferences.read(KEY_DID_USER_TRIGGER_SWITCH, false);
    }

    // Clear SharedPref
    public void clear() {
        ChatSharedPreferences.clearOnlyThisValue(KEY_IS_ANONYMOUS);
        ChatSharedPreferences.clearOnlyThisValue(KEY_DID_USER_TRIGGER_SWITCH);
        ChatSharedPreferences.clearOnlyThisValue(KEY_CHAT_MODEL_CONFIG);
        // Only the in-memory map is emptied; the conversation file on disk stays until the next
        // persist overwrites it with this empty map.
        messageItemTreeMap.clear();
    }

    public void loadConversation(Context context) {
        // Replaces the map object, so a collection obtained from getMessages earlier keeps showing
        // the old map.
        messageItemTreeMap = ChatConversationRepository.fetchConversationFromDisk(context);
    }

    public void add(Long timeStamp, LocationSender locationSender) {
        messageItemTreeMap.put(timeStamp,
                ChatMessageItem.newSentLocationMessage(
                        locationSender.formatSendOnce(context, timeStamp),
                        locationSender.formatStreamStart(context, timeStamp),
                        locationSender.formatStreamEnd(context, timeStamp)
                )
        );
    }

    public Collection<ChatMessageItem> getMessages() {
        // A live view backed by the map: later adds and removes show up in it, and items cannot be
        // added through it.
        return messageItemTreeMap.values();
    }

    public void persist() {
        ChatConversationRepository.persistToDisk(context, messageItemTreeMap);
    }

    public void removeFailed(Long timeStamp) {
        messageItemTreeMap.remove(timeStamp);
    }

    public void add(ChatMessageItem item) {
        messageItemTreeMap.put(item.getTimeStamp(), item);
    }

    public boolean isEmpty() {
        return messageItemTreeMap.isEmpty();
    }

    public void deleteStoredImages() {
        // Images are deleted only for sent items that have an image file and are not flagged with
        // an error, so images of failed items are kept.
        if (messageItemTreeMap.isEmpty()) {
            return;
        }
        for (ChatMessageItem messageItem : messageItemTreeMap.values()) {
            Timber.i("Item info should NOT show error: %s for %s, ", !messageItem.getShouldShowError(), (messageItem.getType().equals(ChatMessageItem.Type.SENT) ? messageItem.getImageFile() : "null"));
            if (messageItem.isSent() && messageItem.hasImageFile() && !messageItem.getShouldShowError()) {
                ChatConversationRepository.deleteTempCompressedImageFromMemory(context, messageItem.getImageFile().getName());
            }
        }
    }


}
