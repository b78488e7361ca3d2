/*
 * A reusable title bar that inflates its layout into itself, with a back icon, a centre title and
 * an optional right-side text. Click handlers are plain nullable properties that the inflated
 * views call at click time, and the setters return the bar so calls can be chained.
 */
package com.norsadex.palm.meow.lib_base.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.norsadex.palm.meow.lib_base.databinding.ViewTitleBarBinding
import com.norsadex.palm.meow.lib_base.ext.singleClick

class TitleBarView(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    //返回与右侧点击回调
    var listenerBack: ((view: TitleBarView) -> Unit)? = null
    var listenerRight: ((view: TitleBarView) -> Unit)? = null

    /**
     * Inflating with this as parent and attach set to true adds the layout's views straight into
     * this LinearLayout; the first read, in init, does the inflation.
     */
    private val binding by lazy {
        ViewTitleBarBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    init {
        // The property is read on each click, so a listener set after construction still applies,
        // and a null listener makes the click do nothing.
        binding.ivBack.singleClick {
            listenerBack?.invoke(this)
        }
        //title布局右侧回调
        binding.tvRight.singleClick {
            listenerRight?.invoke(this)
        }
    }

    //设置返回icon
    fun setBackIon(icon: Int) {
        binding.ivBack.setImageResource(icon)
    }

    //左侧返回按钮回调
    fun listenerBack(action: (view: TitleBarView) -> Unit): TitleBarView {
        // Both this method and the property setter store the same callback, so a later call
        // replaces an earlier one.
        listenerBack = action
        return this
    }

    //右侧点击按钮回调
    fun listenerRight(action: (view: TitleBarView) -> Unit): TitleBarView {
        listenerRight = action
        return this
    }

    //设置右侧文字并显示
    fun setRightName(right: String): TitleBarView {
        binding.tvRight.apply {
            // The right text stays in whatever visibility the layout gives it until a name is set
            // here.
            visibility = VISIBLE
            text = right
        }
        return this
    }

    //设置右侧文字颜色
    fun setRightColor(color: Int): TitleBarView {
        binding.tvRight.setTextColor(color)
        return this
    }

    //设置右侧文字大小
    fun setRightSize(size: Float): TitleBarView {
        // The size is read in sp, so passing 14f gives 14sp text that follows the user's font
        // scale.
        binding.tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        return this
    }

    //设置标题文字
    fun setTitleName(title: String): TitleBarView {
        binding.tvTitle.text = title
        return this
    }

    //设置标题文字颜色
    fun setTitleColor(color: Int): TitleBarView {
        binding.tvTitle.setTextColor(color)
        return this
    }

    //设置右侧文字颜色
    fun setRightTitleColor(color: Int): TitleBarView {
        binding.tvRight.setTextColor(color)
        return this
    }

    // 设置返回按钮为黑色或白色
    fun setBackIconDarkMode(darkMode: Boolean): TitleBarView {
        // Passing true shows the black icon and false the white one.
        binding.ivBack.setImageResource(
            if (darkMode) com.norsadex.palm.meow.res.R.mipmap.ic_back_black else com.norsadex.palm.meow.res.R.mipmap.ic_back_white
        )
        return this
    }
}
