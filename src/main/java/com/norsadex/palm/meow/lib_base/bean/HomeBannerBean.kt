/*
 * Gson fills the banner list from the JSON "data" key by matching the field name.
 */
package com.norsadex.palm.meow.lib_base.bean

data class HomeBannerBean(
    val data: List<HomeBanner>
)
