/*
 * Receives batches of exposed recommended-game items from a RecyclerViewExposureTracker, then logs
 * and reports each game once. Deduplication state lives in the owning fragment's
 * exposedRecommendGameIds set, which this reporter reads and updates. As a result, the reported
 * history lasts as long as that set does, not just one callback.
 */
package com.norsadex.palm.meow.lib_main.profile

import com.norsadex.palm.meow.lib_base.bean.RecommendFindMoreGameBeanData
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_main.widget.RecyclerViewExposureTracker

internal class RecommendGameExposureReporter(
    private val fragment: ProfileFragment
) : (List<RecyclerViewExposureTracker.ExposureItem<RecommendFindMoreGameBeanData>>) -> Unit {
    override fun invoke(
        exposedItems: List<RecyclerViewExposureTracker.ExposureItem<RecommendFindMoreGameBeanData>>
    ) {
        exposedItems.forEach { exposureItem ->
            // Each recommended game is reported only once per fragment
            if (!fragment.exposedRecommendGameIds.contains(exposureItem.data.id)) {
                Logger.i("推荐游戏曝光 - ID: ${exposureItem.data.id}, 位置: ${exposureItem.position}")
                // The visible position is passed through, so the same game reports whichever
                // position it first appeared at.
                EventCollector.onResourcePositionExpose(
                    "我的",
                    "我的-推荐游戏",
                    2,
                    exposureItem.position
                )
                // Recording the id after reporting means a repeated id later in the same batch is
                // skipped.
                fragment.exposedRecommendGameIds.add(exposureItem.data.id)
            }
        }
    }
}
