/*
 * Binds received gift entries into rows that show title, description, optional points and level,
 * and validity, with a button that copies the gift code. A tap first records the item id through
 * EventCollector, then copyContentToClipboard puts the code on the clipboard and shows a centred
 * toast. Each branch sets its own visibility and text, so recycled rows do not keep stale values.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.norsadex.palm.meow.lib_base.bean.MyGifListBean
import com.norsadex.palm.meow.lib_base.ext.dp
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.ToastUtil
import com.norsadex.palm.meow.lib_main.databinding.ItemGameGifGotBinding
import com.norsadex.palm.meow.lib_main.listener.WelfareGifClickInterface
import com.norsadex.palm.meow.res.R

class GameWelfareGiftGotAdapter : BaseQuickAdapter<MyGifListBean, GameWelfareGiftGotAdapter.VH>() {

    private var mOnItemClickListener: WelfareGifClickInterface<MyGifListBean>? = null

    /**
     * Defaults to GIFT_WE_GET, one of the two page-type constants.
     */
    var pageType: Int = GIFT_WE_GET

    fun onItemGifClick(clickVip: WelfareGifClickInterface<MyGifListBean>) {
        mOnItemClickListener = clickVip
    }

    class VH(
        parent: ViewGroup,
        val binding: ItemGameGifGotBinding = ItemGameGifGotBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: MyGifListBean?) {
        holder.binding.apply {
            //顶部间距
            (root.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                if (position == 0) 12f.dp else 0
            // A null item leaves the recycled row's previous texts in place, and only the margin
            // is updated.
            item?.apply {
                //标题
                tvWelfareTitle.text = this.titleName
                //描述
                tvWelfareDesc.text = this.content

                //积分兑换/VIP特权
                if (this.type == "2" || this.type == "3") {
                    // Points and level are visible only for type codes 2 and 3, and any other
                    // value hides them with GONE.
                    tvPointsNum.visibility = View.VISIBLE
                    tvLimit.visibility = View.VISIBLE
                    //积分
                    tvPointsNum.text = this.useScore
                    //等级
                    tvLimit.text = this.vipLevelName
                } else {
                    tvPointsNum.visibility = View.GONE
                    tvLimit.visibility = View.GONE
                }

                //有效期至
                if (this.endDate == "2100-01-01") {
                    // The sentinel end date is shown as permanent validity instead of as a date.
                    tvValidity.text = "有效期至:永久有效"
                } else {
                    tvValidity.text = "有效期至${this.endDate}"
                }
                //复制礼包
                tvGet.text = context.getString(R.string.packages_copy_code)

                // The id is logged before the copy, and a null code is copied as an empty string.
                tvGet.singleClick {
                    EventCollector.onGiftClick(item.id)
                    copyContentToClipboard(item.code ?: "")
                }
            }
        }
    }

    /**
     * Writes content as the primary clip in plain text under a fixed label, then shows a success
     * toast.
     */
    fun copyContentToClipboard(content: String,) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", content)
        clipboard.setPrimaryClip(clip)
        clip?.apply {
            ToastUtil.showCentreText("礼包码复制成功")

        }
    }
}
