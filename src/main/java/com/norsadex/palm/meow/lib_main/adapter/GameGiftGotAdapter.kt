/*
 * Lists gift-package rows whose button copies the gift's code to the clipboard. pageType is set
 * from outside and only changes the button's label. Each row hides the points and limit views. It
 * shows the gift's startDate as validity, or fixed long-term text when there is none. A click
 * listener can be registered through onItemGifClick.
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
import com.norsadex.palm.meow.lib_base.utils.ToastUtil
import com.norsadex.palm.meow.lib_main.databinding.ItemGameGifGotBinding
import com.norsadex.palm.meow.lib_main.listener.WelfareGifClickInterface
import com.norsadex.palm.meow.res.R

class GameGiftGotAdapter : BaseQuickAdapter<MyGifListBean, GameGiftGotAdapter.VH>() {
    private var mOnItemClickListener: WelfareGifClickInterface<MyGifListBean>? = null
    fun onItemGifClick(clickVip: WelfareGifClickInterface<MyGifListBean>) {
        mOnItemClickListener = clickVip
    }

    /**
     * GIFT_GET labels the button as claim. Any other value, such as GIFT_GOT, labels it as copy
     * code.
     */
    var pageType = GIFT_GET

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: MyGifListBean?) {
        holder.binding.let { binding ->
            val lp = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            // Set to 0 for every other position because a recycled holder would otherwise keep the
            // 12dp margin from row 0.
            lp.topMargin = if (position == 0) 12f.dp else 0
            // A null item leaves the holder's previous texts and click handler in place.
            item?.let { bean ->
                binding.tvWelfareTitle.text = bean.titleName
                binding.tvWelfareDesc.text = bean.content
                binding.tvPointsNum.visibility = View.GONE
                binding.tvLimit.visibility = View.GONE
                // Validity comes from the gift. Rows with a startDate show it, rows without one
                // show the fixed long-term text.
                binding.tvValidity.text = if (!bean.startDate.isNullOrEmpty()) {
                    bean.startDate
                } else {
                    "长期有效"
                }
                binding.tvGet.text = if (pageType == GIFT_GET) {
                    context.getString(R.string.game_welfare_gain)
                } else {
                    context.getString(R.string.packages_copy_code)
                }
                // Both page types copy bean.code; only the label differs.
                binding.tvGet.singleClick {
                    copyContentToClipboard(bean.code)
                }
            }
        }
    }

    /**
     * Puts content on the clipboard as plain text under the label "Label", then shows a centred
     * toast confirming that the gift code was copied.
     */
    fun copyContentToClipboard(content: String) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val clip = ClipData.newPlainText("Label", content)
        clipboard.setPrimaryClip(clip)

        clip?.apply {
            ToastUtil.showCentreText("礼包码复制成功")
        }
    }

    class VH(parent: ViewGroup, val binding: ItemGameGifGotBinding = ItemGameGifGotBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)
}
