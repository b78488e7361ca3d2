/*
 * Shows up to 16 fixed privilege tiles, where position alone picks each tile's icon and text. The
 * String items only set how many tiles exist. setCurrentMemberInfo stores a live level and the
 * member info, then rebuilds highlightedPositions from the numeric benefit codes. It requests a
 * full rebind only when the benefits or the level changed. During binding, each tile's text is
 * written first, and then its alpha is set to 1.0 if highlighted or 0.4 otherwise. Until
 * setCurrentMemberInfo is called, no tile is highlighted.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.norsadex.palm.meow.lib_base.bean.MemBerInfo
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_main.databinding.ItemVipPrivilegesBinding
import com.norsadex.palm.meow.res.R

/**
 * desc   : 会员特权图标
 */
class VipPrivilegesAdapter : BaseQuickAdapter<String, VipPrivilegesAdapter.VH>() {
    /**
     * Live level set by setCurrentMemberInfo and read only by tile 5. It starts at 0, which
     * selects that tile's second label.
     */
    private var mLive=0
    // 当前会员信息
    private var currentMemberInfo: MemBerInfo? = null

    // 用于存储需要高亮的position
    private val highlightedPositions = mutableSetOf<Int>()

    // 最后更新的benefits用于对比是否变化
    private var lastBenefits: List<String> = emptyList()

    /**
     * 更新当前会员信息
     * @param memberInfo 会员信息对象
     */
    fun setCurrentMemberInfo(liveVip:Int,memberInfo: MemBerInfo) {
        // Both comparisons run before the fields are overwritten. List equality is element by
        // element, and toList stores a separate copy as the snapshot.
        val hasChanged = memberInfo.benefits != lastBenefits
        val liveChanged = mLive!=liveVip
        mLive=liveVip
        currentMemberInfo = memberInfo
        lastBenefits = memberInfo.benefits.toList()

        // 更新需要高亮的position集合
        updateHighlightedPositions()
        // Highlights are recomputed on every call, but views rebind only on a change. A new
        // vipLevel with the same benefits and level does not by itself refresh tile 7.
        if (hasChanged || liveChanged) {
            notifyDataSetChanged()
        }
    }

    /**
     * 根据benefits列表更新高亮位置集合
     */
    private fun updateHighlightedPositions() {
        // The set is cleared first so that a benefit removed from the list also loses its
        // highlight.
        highlightedPositions.clear()
        currentMemberInfo?.benefits?.forEach { benefit ->
            // 将benefit字符串转换为数字类型
            val benefitNumber = benefit.toIntOrNull()
            if (benefitNumber != null) {
                // 映射benefits数字到adapter的position
                val mappedPosition = when (benefitNumber) {
                    1 -> 0   // ✅ 平台专享 - position 0
                    5 -> 0
                    2 -> 1   // ✅ 积分商城 - position 1
                    3 -> 3   // ✅ 升级送积分 - position 3
                    4 -> 4   // ✅ 升级代金券 - position 4
                    6 -> 2   // ✅ 会员身份标识 - position 2
                    7 -> 5   // ✅ 大客户经理 - position 5
                    8 -> 5   // ✅ 大客户经理 - position 5
                    9 -> 5   // ✅ 大客户经理（专属管家）- position 5
                    10 -> 6
                    11 -> 7
                    20 -> 7
                    12 -> 8
                    13 -> 9
                    14 -> 10
                    15 -> 11
                    16 -> 12
                    17 -> 13
                    18 -> 14
                    19 -> 15
                    else -> -1  // 不识别的值
                }
                // The range 0..15 matches the 16 positions that setTextVip handles.
                if (mappedPosition != -1 && mappedPosition in 0..15) {
                    highlightedPositions.add(mappedPosition)
                    Logger.d("高亮position: $mappedPosition (对应benefits数字: $benefitNumber)")
                } else {
                    Logger.w("benefits值超出范围: $benefitNumber (映射position: $mappedPosition)")
                }
            } else {
                Logger.e("benefit值格式错误: $benefit")
            }
        }
    }

    /**
     * The item string is ignored. Positions above 15 get empty text, and this adapter sets no icon
     * for them.
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: String?) {
        // 添加调试信息
        Logger.d("绑定position: $position (是否高亮: ${highlightedPositions.contains(position)})")

        // 设置文本内容
        setTextVip(holder.binding, position)

        // 设置view的高亮状态
        setViewHighlightStatus(holder.binding, position)
    }

    private fun setTextVip(item: ItemVipPrivilegesBinding, position: Int) {
        // Text is cleared first so that a recycled view left unmatched by the when shows nothing.
        item.tvName.text = ""
        item.tvVipContent.text = ""
        when (position) {
            0 -> {
               // The label depends only on code "1", while the highlight also comes from code 5.
               // For example, benefits ["5"] light tile 0 but show the monthly gift label.
               val  isBenefits=currentMemberInfo?.benefits?.contains("1")?:false
                item.ivCover.setImageResource(R.mipmap.svip_yuedu)
                if (isBenefits){
                    item.tvName.text = "平台专享"
                    item.tvVipContent.text = "掌喵专享礼包"
                }else{
                    item.tvName.text = "月度礼包"
                    item.tvVipContent.text = "每月精选礼包"
                }
            }

            1 -> {
                item.ivCover.setImageResource(R.mipmap.svip_jifensc)
                item.tvName.text = "积分商城"
                item.tvVipContent.text = "随心兑换游戏礼"
            }

            2 -> {
                item.ivCover.setImageResource(R.mipmap.svip_biaoshi)
                item.tvName.text = "会员身份标识"
                item.tvVipContent.text = "专属尊贵标识"
            }

            3 -> {
                item.ivCover.setImageResource(R.mipmap.svip_shenji)
                item.tvName.text = "升级送积分"
                item.tvVipContent.text = "海量积分等您领"
            }

            4 -> {
                item.ivCover.setImageResource(R.mipmap.svip_daijinquan)
                item.tvName.text = "升级代金劵"
                item.tvVipContent.text = "超壕永久代金券"
            }

            5 -> {
                item.ivCover.setImageResource( R.mipmap.svip_dakefu)
                // The label is chosen from the separately passed live level, not from the member
                // info. Levels 5 and above get the first label.
                if (mLive>=5){
                    item.tvName.text = "大客户经理"
                    item.tvVipContent.text = "专属客服优先享"
                }else{
                    item.tvName.text = "专属管家"
                    item.tvVipContent.text = "专属客服优先享"
                }

            }

            6 -> {
                item.ivCover.setImageResource(R.mipmap.svip_shengri)
                item.tvName.text = "生日礼包"
                item.tvVipContent.text = "掌喵陪您度生辰"
            }

            7 -> {
                item.ivCover.setImageResource(R.mipmap.svip_gaimingka)
                // A null or non-numeric vipLevel becomes 0. Only exactly 10 picks the permanent
                // card label.
                val level=currentMemberInfo?.vipLevel?.toIntOrNull()?:0
                item.tvName.text =if (level==10) "永久改名卡" else "改名卡"
                item.tvVipContent.text = "游戏改名特权"
            }

            8 -> {
                item.ivCover.setImageResource(R.mipmap.svip_wucaoz)
                item.tvName.text = "误操作"
                item.tvVipContent.text = "游戏误操作申请"
            }

            9 -> {
                item.ivCover.setImageResource( R.mipmap.svip_youxian)
                item.tvName.text = "优先体验"
                item.tvVipContent.text = "优先了解新游"
            }

            10 -> {
                item.ivCover.setImageResource( R.mipmap.svip_jieri)
                item.tvName.text = "节日礼包"
                item.tvVipContent.text = "掌喵祝您节假欢"
            }

            11 -> {
                item.ivCover.setImageResource( R.mipmap.svip_pingtai)
                item.tvName.text = "平台会员日"
                item.tvVipContent.text = "月6号充值返利"
            }

            12 -> {
                item.ivCover.setImageResource( R.mipmap.svip_nicheng)
                item.tvName.text = "昵称专属色"
                item.tvVipContent.text = "为您增光添色"
            }

            13 -> {
                item.ivCover.setImageResource(R.mipmap.svip_shujuhuifu)
                item.tvName.text = "数据恢复"
                item.tvVipContent.text = "游戏数据恢复"
            }

            14 -> {
                item.ivCover.setImageResource(R.mipmap.svip_zhuanshu)
                item.tvName.text = "专属晋级礼包"
                item.tvVipContent.text = "高级晋级游戏礼"
            }

            15 -> {
                item.ivCover.setImageResource(R.mipmap.svip_youxizs)
                item.tvName.text = "专属游戏称号"
                item.tvVipContent.text = "神壕游戏称号"
            }

        }
    }

    // 根据是否在highlightedPositions中来设置高亮,否则半透明
    private fun setViewHighlightStatus(item: ItemVipPrivilegesBinding, position: Int) {
        // Only the three child views are dimmed, so the row's own background keeps full opacity.
        val alphaValue = if (highlightedPositions.contains(position)) 1.0f else 0.4f
        item.tvVipContent.alpha = alphaValue
        item.ivCover.alpha = alphaValue
        item.tvName.alpha = alphaValue
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VipPrivilegesAdapter.VH {
        return VH(parent)
    }

    /**
     * The binding is inflated without attaching to parent; the holder keeps it for the bind
     * methods.
     */
    class VH(parent: ViewGroup, val binding: ItemVipPrivilegesBinding = ItemVipPrivilegesBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)
}
