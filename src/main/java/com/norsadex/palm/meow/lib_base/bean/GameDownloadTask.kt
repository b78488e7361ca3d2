package com.norsadex.palm.meow.lib_base.bean

/**
 * A game's download: what MultiTaskDownloader runs and DataRepository stores (as DownLoadEntity).
 * Game beans extend it, so a listed game carries its own download state. state holds one of the
 * MultiTaskDownloader constants; progress is the percent done, 0..100; sizes are bytes and speed
 * bytes per second. Gson builds the subclasses without running this constructor, so a parsed game
 * starts with null fields here until a caller sets them.
 */
open class GameDownloadTask() {

    constructor(id: String, name: String?) : this() {
        this.id = id
        this.name = name
    }

    var id: String = ""
    var name: String? = null
    var url: String? = null
    var iconUrl: String? = null
    var pkgName: String? = null
    var onPlayNum: Int? = 0
    var state: Int = 0
    var progress: Float = 0f
    var speed: Long = 0
    var totalSize: Long = 0
    var currentSize: Long = 0
    var remainingTime: String = ""
    var localPath: String = ""
    var type: Int? = 0
    var openServerName: String? = null
}
