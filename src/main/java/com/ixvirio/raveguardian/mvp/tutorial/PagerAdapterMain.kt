/*
 * Supplies the tutorial pager with two pages, built fresh from each fragment's newInstance.
 */
package com.ixvirio.raveguardian.mvp.tutorial

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

internal class PagerAdapterMain(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getItem(i: Int): Fragment {
        return when (i) {
            0 -> Tutorial1Fragment.newInstance()
            1 -> Tutorial3Fragment.newInstance()

            else -> {
                // Positions 0 and 1 map to Tutorial1Fragment and Tutorial3Fragment. Any other
                // index throws, so PAGE_NR has to match the number of branches above.
                throw (IllegalArgumentException("Invalid fragment"))
            }
        }
    }

    override fun getCount(): Int {
        return PAGE_NR
    }

    companion object {

        private val PAGE_NR = 2
    }
}
