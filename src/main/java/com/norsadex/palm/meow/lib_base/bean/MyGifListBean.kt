/*
 * Describes one gift entry as Gson reads it from JSON, with each of its 21 fields kept as a
 * String, including dates, counts, scores and levels, so callers must parse values before
 * comparing them as numbers or dates.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

/**
 * Holds two separate date ranges: gift_use_start_date to gift_use_end_date, and start_date to
 * end_date. Every property is declared non-null and has no default.
 */
data class MyGifListBean(
    @SerializedName("id")
    val id: String,
    @SerializedName("use_type")
    val useType: String,
    @SerializedName("rule_id")
    val ruleId: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("main_game_id")
    val mainGameId: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("receive_time")
    val receiveTime: String,
    @SerializedName("gift_use_start_date")
    val giftUseStartDate: String,
    @SerializedName("gift_use_end_date")
    val giftUseEndDate: String,
    @SerializedName("cover_image")
    val coverImage: String,
    @SerializedName("title_name")
    val titleName: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("end_date")
    val endDate: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("vip_level_name")
    val vipLevelName: String,
    @SerializedName("num")
    val num: String,
    @SerializedName("remind_num")
    val remindNum: String,
    @SerializedName("start_date")
    val startDate: String,
    @SerializedName("use_score")
    val useScore: String,
    @SerializedName("receive_type")
    val receiveType: String,
    @SerializedName("vip_level")
    val vipLevel:String,
    )
