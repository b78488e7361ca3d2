package com.norsadex.palm.meow.lib_base.listener

import androidx.fragment.app.Fragment

/**
 * Implemented by an activity that hosts step fragments: a step asks it to show the next one.
 */
interface FragmentListener {
    fun startFragment(fragment: Fragment)
}
