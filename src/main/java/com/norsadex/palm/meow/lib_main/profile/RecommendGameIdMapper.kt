package com.norsadex.palm.meow.lib_main.profile

import com.norsadex.palm.meow.lib_base.bean.RecommendFindMoreGameBeanData

/**
 * Supplies a recommended game's id as its identity key.
 */
internal object RecommendGameIdMapper : (RecommendFindMoreGameBeanData) -> String {
    override fun invoke(bean: RecommendFindMoreGameBeanData): String = bean.id
}
