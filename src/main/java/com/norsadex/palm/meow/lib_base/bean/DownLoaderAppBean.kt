package com.norsadex.palm.meow.lib_base.bean

/**
 * The app's own update download: its url, percent done (0..100) and a DownLoadAppManager state.
 * Kept in MMKV as JSON under "update_version".
 */
class DownLoaderAppBean(
    var url: String? = null,
    var progress: Int = 0,
    var state: Int = 0
)
