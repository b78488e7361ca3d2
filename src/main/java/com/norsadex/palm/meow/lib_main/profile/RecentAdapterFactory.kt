package com.norsadex.palm.meow.lib_main.profile

import com.norsadex.palm.meow.lib_main.adapter.RecentAdapter

/**
 * Builds a new RecentAdapter on every call instead of reusing one.
 */
internal object RecentAdapterFactory : () -> RecentAdapter {
    override fun invoke(): RecentAdapter = RecentAdapter()
}
