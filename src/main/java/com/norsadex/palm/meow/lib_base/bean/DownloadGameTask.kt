package com.norsadex.palm.meow.lib_base.bean

/**
 * A file to fetch from url into localPath.
 */
class DownloadGameTask(val url: String) {
    var localPath: String = ""
}
