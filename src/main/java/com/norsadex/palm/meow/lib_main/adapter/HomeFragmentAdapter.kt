/*
 * Backs a fragment pager with a mutable fragment list and optional tab titles. Pages map to list
 * positions, and addFragment appends a page and then notifies the pager.
 */
package com.norsadex.palm.meow.lib_main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class HomeFragmentAdapter(
    fm: FragmentManager,
    private val fragmentList: MutableList<Fragment>,
    val tabs: List<String>? = ArrayList()
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragmentList[position]

    override fun getCount(): Int = fragmentList.size

    fun addFragment(fragment: Fragment) {
        fragmentList.add(fragment)
        notifyDataSetChanged()
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Null or empty tabs give every page an empty title.
        return if (!tabs.isNullOrEmpty()) {
            tabs[position]
        } else {
            ""
        }
    }
}
