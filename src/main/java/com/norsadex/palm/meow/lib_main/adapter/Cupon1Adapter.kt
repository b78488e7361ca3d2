/*
 * Shows a list of amount strings as selectable cards, followed by one trailing input item for a
 * custom amount. The item count is the list size plus one, and the position equal to the list size
 * is the input item. Tapping a card records the selection in three fields, reports the value
 * through onItemSelectedListener and copies it into the cached input item's edit text. Focusing
 * the input clears that card selection. After that, typed text is reported through
 * onFooterTextChangedListener, and while a card is selected, text changes are not reported.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_main.databinding.ItemCoinRechargeBinding
import com.norsadex.palm.meow.lib_main.databinding.ItemDeitextBinding
import com.norsadex.palm.meow.res.R

/**
 * imageList supplies the text of each card; with an empty list, only the input item is shown (item
 * count 1).
 */
class Cupon1Adapter(
    private val context: Context,
    private var imageList: List<String> = emptyList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called with the tapped card's string, once per new selection.
     */
    var onItemSelectedListener: ((String) -> Unit)? = null
    /**
     * Called with the full current text of the input whenever it changes and no card is selected.
     */
    var onFooterTextChangedListener: ((String) -> Unit)? = null

    /**
     * -1 means no card is selected. This field, isNormalItemSelected and selectedItemValue are
     * always set together on a card tap and cleared together on input focus.
     */
    private var selectedPosition: Int = -1

    private var isNormalItemSelected = false // 标记普通项是否被选中
    private var selectedItemValue: String? = null // 记录选中的普通项的值
    /**
     * Assigned only in onCreateViewHolder, so it stays null until the input item is first created.
     * Taps before that only update the fields, and the input's bind applies them later.
     */
    private var footerViewHolder: FooterViewHolder? = null // 缓存 Footer 的 ViewHolder

    private companion object {
        const val VIEW_TYPE_NORMAL = 0
        const val VIEW_TYPE_FOOTER = 1
    }

    /**
     * Replaces the list and rebinds every row. The selection fields are left untouched, so
     * selectedPosition keeps its old index.
     */
    fun setImages(images: List<String>) {
        this.imageList = images
        notifyDataSetChanged()
    }

    /**
     * With three values, positions 0 to 2 are cards and position 3 is the input item.
     */
    override fun getItemViewType(position: Int): Int {
        // 列表末尾为自定义金额输入项
        return if (position == imageList.size) VIEW_TYPE_FOOTER else VIEW_TYPE_NORMAL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_NORMAL -> {
                val binding = ItemCoinRechargeBinding.inflate(LayoutInflater.from(context), parent, false)
                NormalViewHolder(binding)
            }
            VIEW_TYPE_FOOTER -> {
                val binding = ItemDeitextBinding.inflate(LayoutInflater.from(context), parent, false)
                // Keeping this holder lets card taps write into the input directly, without a
                // rebind.
                FooterViewHolder(binding).also { footerViewHolder = it }
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NormalViewHolder -> {
                val value = imageList[position]
                holder.binding.tvCoinNum.text = value

                // The value "100" is shown as "￥100".
                val rmbText = SpannableStringBuilder()
                    .append("￥").append(value)
                holder.binding.tvRMB.text = SpannedString(rmbText)

                holder.binding.root.setBackgroundResource(
                    if (position == selectedPosition) R.mipmap.select_mb else R.drawable.bg_f7_solid_12
                )

                holder.itemView.setOnClickListener {
                    // Tapping the already selected card does nothing, so the listener is not
                    // called twice for the same value.
                    if (isNormalItemSelected && selectedPosition == position) return@setOnClickListener
                    val oldPosition = selectedPosition
                    selectedPosition = position
                    isNormalItemSelected = true // 标记普通项被选中
                    selectedItemValue = value // 记录普通项的值
                    // 刷新旧/新位置
                    if (oldPosition != -1) notifyItemChanged(oldPosition)
                    notifyItemChanged(selectedPosition)
                    onItemSelectedListener?.invoke(value)

                    // The watcher is detached during setText and attached again afterwards, so the
                    // programmatic text never reaches onFooterTextChangedListener.
                    footerViewHolder?.binding?.etCustomInput?.apply {
                        removeTextChangedListener(footerViewHolder?.textWatcher)
                        setText(value)
                        // Dropping focus here fires the focus listener with hasFocus false, which
                        // only resets the background; the card selection just made stays.
                        clearFocus()
                        updateEditTextBackground(this, false)
                        addTextChangedListener(footerViewHolder?.textWatcher)
                    }
                }
            }

            is FooterViewHolder -> {
                // A card is selected and a watcher already exists, so only the text and background
                // are synced; the listeners are not rebuilt.
                if (isNormalItemSelected && selectedItemValue != null && holder.textWatcher != null) {
                    holder.binding.etCustomInput.apply {
                        // 临时移除监听，避免重复触发通知
                        removeTextChangedListener(holder.textWatcher)
                        setText(selectedItemValue)
                        clearFocus()
                        updateEditTextBackground(this, false)
                        // 重新添加监听
                        addTextChangedListener(holder.textWatcher)
                    }
                } else {
                    // 移除旧监听，避免设置期间触发文本变化
                    holder.binding.etCustomInput.removeTextChangedListener(holder.textWatcher)
                    // The old focus listener is removed before it is replaced below, so it cannot
                    // clear the selection during setup.
                    holder.binding.etCustomInput.onFocusChangeListener = null
                    holder.binding.etCustomInput.hint = "自定义金额"

                    // 创建并缓存 TextWatcher
                    holder.textWatcher = object : android.text.TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        // The whole current text is reported, not just the changed span.
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            s?.toString()?.let {
                                if (!isNormalItemSelected) {  // 仅当没有选中 普通项 时触发
                                    onFooterTextChangedListener?.invoke(it)
                                    Logger.e("isNormalItemSelected----$isNormalItemSelected\n$it")
                                }
                            }
                        }
                        override fun afterTextChanged(s: Editable?) {}
                    }
                    holder.binding.etCustomInput.addTextChangedListener(holder.textWatcher)
                    // This runs after the watcher is attached, but isNormalItemSelected is true
                    // here, so the watcher reports nothing.
                    if (isNormalItemSelected && selectedItemValue != null) holder.binding.etCustomInput.setText(selectedItemValue)

                    // 监听焦点变化（替换背景为 mipmap）
                    holder.binding.etCustomInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                        if (v is AppCompatEditText) {
                            updateEditTextBackground(v, hasFocus)
                            // 当输入框获得焦点时，重置普通项选中状态
                            if (hasFocus) {
                                val oldPosition = selectedPosition
                                // State is cleared only if a card was selected; otherwise the
                                // three fields are already clear, because they always change
                                // together.
                                if (oldPosition != -1) {
                                    selectedPosition = -1
                                    isNormalItemSelected = false
                                    selectedItemValue = null
                                    notifyItemChanged(oldPosition) // 刷新旧选中项，移除背景
                                }
                            }
                        }
                    }

                    // 初始化：根据当前焦点状态设置背景
                    updateEditTextBackground(holder.binding.etCustomInput, holder.binding.etCustomInput.hasFocus())

                    // 软键盘显示完成按钮
                    holder.binding.etCustomInput.setImeOptions(EditorInfo.IME_ACTION_DONE)
                }
            }
        }
    }

    /**
     * The extra slot is the custom amount input.
     */
    override fun getItemCount(): Int = imageList.size + 1

    private fun updateEditTextBackground(editText: AppCompatEditText, hasFocus: Boolean) {
        // 聚焦显示 select_mb，非聚焦显示 bg_f7_solid_12
        editText.setBackgroundResource(if (hasFocus) R.mipmap.select_mb else R.drawable.bg_f7_solid_12)
    }

    /**
     * Holds the card binding that supplies tvCoinNum and tvRMB.
     */
    class NormalViewHolder(val binding: ItemCoinRechargeBinding) : RecyclerView.ViewHolder(binding.root)

    class FooterViewHolder(val binding: ItemDeitextBinding) : RecyclerView.ViewHolder(binding.root) {
        var textWatcher: TextWatcher? = null // 缓存 TextWatcher
    }
}
