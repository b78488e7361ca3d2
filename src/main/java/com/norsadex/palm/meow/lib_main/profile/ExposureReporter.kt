/*
 * Takes batches of exposed items from RecyclerViewExposureTracker and reports each MyGameData id
 * at most once. The record of reported ids lives in profileFragment.exposedMyGameIds, so the
 * fragment owns this state. While an id stays in that set, it is not reported again.
 */
package com.norsadex.palm.meow.lib_main.profile

import com.norsadex.palm.meow.lib_base.bean.MyGameData
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_main.widget.RecyclerViewExposureTracker

class ExposureReporter(
    private val profileFragment: ProfileFragment
) : Function1<List<RecyclerViewExposureTracker.ExposureItem<MyGameData>>, Unit> {
    override fun invoke(exposedItems: List<RecyclerViewExposureTracker.ExposureItem<MyGameData>>) {
        exposedItems.forEach { exposureItem ->
            val uniqueId = exposureItem.data.id
            // An id is added right after its first report. So if one id appears twice in the same
            // batch, it is still reported only once.
            if (!profileFragment.exposedMyGameIds.contains(uniqueId)) {
                // 记录曝光事件
                val itemId = exposureItem.data.id
                val itemPosition = exposureItem.position
                Logger.i("我的游戏曝光 - ID: $itemId, 位置: $itemPosition")

                // Only the item's position from the tracker goes into the event; the id appears in
                // the log line alone.
                EventCollector.onResourcePositionExpose(
                    "我的",
                    "我的-我的游戏",
                    1,
                    itemPosition
                )

                // 将已曝光的ID添加到集合中
                profileFragment.exposedMyGameIds.add(uniqueId)
            }
        }
    }
}
