/*
 * Binds welfare entries (MyGifListBean) into rows that show a cover, title, description, validity,
 * optional points and level, and a claim button. The host registers a WelfareGifClickInterface
 * through onItemGifClick, and a tap on the claim button passes the bound item to that listener.
 * Rows are recycled by RecyclerView, so both branches of each visibility or label choice set their
 * own values.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.norsadex.palm.meow.lib_base.bean.MyGifListBean
import com.norsadex.palm.meow.lib_base.ext.coilExt
import com.norsadex.palm.meow.lib_base.ext.dp
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_main.databinding.ItemGameWelfareBinding
import com.norsadex.palm.meow.lib_main.listener.WelfareGifClickInterface
import com.norsadex.palm.meow.res.R

class GameWelfareAdapter : BaseQuickAdapter<MyGifListBean, GameWelfareAdapter.VH>() {

    /**
     * Stays null until onItemGifClick is called, and while it is null a claim tap does nothing.
     */
    private var mOnItemClickListener: WelfareGifClickInterface<MyGifListBean>? = null

    fun onItemGifClick(clickVip: WelfareGifClickInterface<MyGifListBean>) {
        mOnItemClickListener = clickVip
    }

    /**
     * Inflates the row without attaching it to parent because RecyclerView attaches it. The
     * binding defaults from parent, so onCreateViewHolder passes only parent.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemGameWelfareBinding = ItemGameWelfareBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: MyGifListBean?) {
        /**
         * Only position 0 gets a 12dp top margin. Other rows are set back to 0 because a recycled
         * view may still carry the first row's margin.
         */
        holder.binding.apply {
            //顶部间距
            (root.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                if (position == 0) 12f.dp else 0
            // A null item leaves the recycled row's old texts and images in place, and only the
            // margin is updated.
            item?.apply {
                //封面
                ivWelfareImg.coilExt(
                    this.coverImage,
                    cornerRadius = 12.toPx()
                )
                //标题
                tvWelfareTitle.text = this.titleName
                //描述
                tvWelfareDesc.text = this.content
                //有效期至
                if (this.endDate == "2100-01-01") {
                    // A fixed sentinel end date is shown as permanent validity instead of as a
                    // date.
                    tvValidity.text = "有效期至:永久有效"
                } else {
                    tvValidity.text = "有效期至${this.endDate}"
                }
                //积分兑换/VIP特权
                if (this.type == "2" || this.type == "3") {
                    // Points and level appear only for type codes 2 and 3. Any other value, null
                    // included, sets them to GONE so they take no space.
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

                //领取/已领取
                if (this.receiveType == "2") {
                    // receiveType 2 picks the already-received label, and any other value, null
                    // included, picks the claim label.
                    tvGet.text = context.getString(R.string.game_welfare_yes_gain)
                } else {
                    tvGet.text = context.getString(R.string.game_welfare_gain)
                }
                tvGet.singleClick {
                    // The listener is read when the tap happens, so one registered after binding
                    // still receives taps.
                    mOnItemClickListener?.onCLick(item)
                }
            }
        }
    }
}
