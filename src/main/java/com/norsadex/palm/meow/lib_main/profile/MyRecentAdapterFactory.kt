package com.norsadex.palm.meow.lib_main.profile

import com.norsadex.palm.meow.lib_main.adapter.ProfileAdapter

/**
 * Builds a new ProfileAdapter on every call instead of reusing one.
 */
internal object MyRecentAdapterFactory : () -> ProfileAdapter {
    override fun invoke(): ProfileAdapter = ProfileAdapter()
}
