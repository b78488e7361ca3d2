package com.norsadex.palm.meow.lib_base.bean

/**
 * One SVIP privilege entry: the VIP level it shows for, its icon and two lines of text.
 */
class SvipVisibiBean {
    var liveVip: Int = 0
    var icon: Int = 0
    var title: String = ""
    var content: String = ""
}
