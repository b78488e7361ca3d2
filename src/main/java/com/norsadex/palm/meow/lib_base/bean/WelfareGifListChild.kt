/*
 * Holds one gift entry from a server JSON response, with Gson filling each property from the
 * snake_case key named in its annotation, and every field, scores and counts included, kept as a
 * String.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

/**
 * Because use_score, num, remind_num and discount_score arrive as text, any arithmetic or
 * comparison on them needs an explicit parse by the caller first.
 */
data class WelfareGifListChild(
    @SerializedName("id")
    val id: String,
    @SerializedName("config_id")
    val configId: String,
    @SerializedName("main_game_id")
    val mainGameId: String,
    @SerializedName("title_name")
    val titleName: String,
    @SerializedName("use_score")
    val useScore: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("vip_level")
    val vipLevel: String,
    @SerializedName("vip_level_name")
    val vipLevelName: String,
    @SerializedName("num")
    val num: String,
    @SerializedName("remind_num")
    val remindNum: String,
    @SerializedName("start_date")
    val startDate: String,
    @SerializedName("end_date")
    val endDate: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("cover_image")
    val coverImage: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("gift_sort")
    val giftSort: String,
    @SerializedName("create_time")
    val createTime: String,
    @SerializedName("discount_score")
    val discountScore: String,
    @SerializedName("is_vip")
    val isVip: String
)
