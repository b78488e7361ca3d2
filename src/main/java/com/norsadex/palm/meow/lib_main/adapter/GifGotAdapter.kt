/*
 * Binds owned gift entries into rows with a cover, title, description, use-by date, and a button
 * whose text and style depend on useType. useType 1 gives the copy label and a working copy tap.
 * useType 2 gives the expired label, a grey background, white text and a visible mask. The holder
 * records the button's original background, text colours and mask visibility, and every useType
 * other than 2 gets these restored, so a recycled expired row does not keep its grey style.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.norsadex.palm.meow.lib_base.bean.MyGifListBean
import com.norsadex.palm.meow.lib_base.ext.dp
import com.norsadex.palm.meow.lib_base.ext.coilExt
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.utils.UnitTools
import com.norsadex.palm.meow.lib_main.databinding.ItemGiftGotBinding
import com.norsadex.palm.meow.res.R

class GifGotAdapter : BaseQuickAdapter<MyGifListBean, GifGotAdapter.VH>() {

    class VH(
        parent: ViewGroup,
        val binding: ItemGiftGotBinding = ItemGiftGotBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * These are captured once at inflation, before any bind changes them, so they keep the
         * layout's own values for restoring later.
         */
        val defaultGetBg: Drawable? = binding.tvGet.background
        val defaultGetTextColors: ColorStateList = binding.tvGet.textColors
        val defaultMaskVisibility: Int = binding.viewMask.visibility
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: MyGifListBean?) {
        holder.binding.apply {
            //顶部间距
            (root.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                if (position == 0) 12f.dp else 0
            // A null item leaves the recycled row's old contents and styling unchanged, and only
            // the margin is updated.
            item?.apply {
                //封面
                ivWelfareImg.coilExt(
                    urlDrawable = this.coverImage,
                    cornerRadius = 12.toPx()
                )
                //标题
                tvWelfareTitle.text = this.titleName
                //描述
                tvWelfareDesc.text = this.content
                //有效期至
                tvValidity.text = "有效期至${this.giftUseEndDate}"
                //复制礼包码
                tvGet.text =
                    if (this.useType == "1") context.getString(R.string.packages_copy_code) else context.getString(
                        R.string.packages_expired
                    )
                //已过期
                if (this.useType == "2") {
                    // Grey background, white text and the mask replace the defaults. The else
                    // branch must undo all three for reused rows.
                    tvGet.setBackgroundResource(R.drawable.bg_a4a7ae_solid_36)
                    tvGet.setTextColor(android.graphics.Color.parseColor("#FFFFFF"))
                    viewMask.visibility = View.VISIBLE
                } else {
                    // Values with no style rule of their own, such as 3 or null, also land here.
                    // They still get the expired label from the text choice above.
                    tvGet.background = holder.defaultGetBg
                    tvGet.setTextColor(holder.defaultGetTextColors)
                    viewMask.visibility = holder.defaultMaskVisibility
                }

                tvGet.singleClick {
                   // useType is read from the item at tap time, and only value 1 copies. Expired
                   // rows ignore the tap.
                   if (item.useType == "1"){
                       UnitTools.copyContentToClipboard(context, item.code)
                   }
                }
            }
        }
    }
}
