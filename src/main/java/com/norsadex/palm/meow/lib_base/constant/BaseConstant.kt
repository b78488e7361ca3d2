/*
 * Holds constant keys, event names, error codes and intent extra keys shared elsewhere, grouped
 * into nested objects by use. Each is a compile-time const, so its value is inlined into callers,
 * and changing a value means rebuilding every module that uses it.
 */
package com.norsadex.palm.meow.lib_base.constant

object BaseConstant {

    /**
     * Storage key strings; changing a value makes anything saved under the old string unreachable
     * through that constant.
     */
    object MMkv {
        const val KEY_HISTORY_JSON = "key_history_json"
        const val KEY_NO_READ = "no_read"
        const val KEY_BIRHEDAY_IS = "is_bhdy"
        const val KEY_IS_LOGIN = "is_login"
        const val KEY_EXPERIENCE = "key_experience"
        const val KEY_VIP_LEVEL = "key_vip_level"
        const val KEY_SEX_USER = "key_sex_user"
        const val KEY_BIRTHDAY_USER = "key_birthday_user"
        const val KEY_ACTIVITY = "activity"
        const val KEY_CARD = "key_card"
        const val KEY_APP_FIRST_IN = "app_first_in"
        const val KEY_NICK_NAME = "key_nick_name"
        const val KEY_PHONE = "key_phone"

        const val KEY_MEMBER_ID = "member_id"
        const val KEY_AVATAR_IMAGE = "key_avatar_image"
        const val KEY_ACCESS_TOKEN = "accessToken"
        const val KEY_USER_INFO_ZM_APP = "key_user_info_zm_app" // 用户序列化保存Key

    }

    /**
     * Event channel names; several values differ from their constant names, e.g.
     * EVENT_LOGIN_TO_MAIN is "event_to_main", so match by value.
     */
    object Event {
        const val EVENT_LOGIN_OUT = "event_login_out"

        const val EVENT_LOGIN_TO_MAIN = "event_to_main"

        const val EVENT_TO_WELFARE = "event_to_welfare"

        const val EVENT_TO_HOME_TAB = "event_to_home_tab"

        const val EVENT_TO_WEB = "event_to_web"

        const val EVENT_TO_HOME_NULL = "event_to_home_null"

        const val EVENT_HOME_ITEM = "event_to_item"

        const val EVENT_TO_LOGIN = "event_to_login"

        const val EVENT_FLOAT_VIEW = "event_float_view"

        const val EVENT_TO_COIN = "event_to_coin"

        const val EVENT_PAGE_DISPLAY = "event_page_display"

        const val EVENT_TO_BLUR = "event_to_blur"

        const val EVENT_TO_UPDATE_VP_HEIGHT = "event_to_update_vp_height"
    }

    object ErrorCode {
        /**
         * This code is an Int while PARSE_ERROR_CODE is a String, so each must be compared against
         * a value of the same type.
         */
        const val TOKEN_TIMEOUT_CODE = -100 //TOKEN过期定义的错误码

        const val PARSE_ERROR_CODE = "-1" //错误码
    }

    /**
     * web Param
     */
    object WebParam {
        /**
         * These values, "name" and "url", match the parameter names of WebBean.
         */
        const val WEB_TITLE = "name"
        const val WEB_LINK = "url"
    }

    object VideoParam {
        /**
         * Extra keys for the video screen's id and index.
         */
        const val VIDEO_PLAYLET_ID = "playlet_id"
        const val VIDEO_PLAYLET_INDEX = "playlet_index"
    }


}
