package com.norsadex.palm.meow.lib_main.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A price: "￥" followed by the amount, the amount drawn [amountScale] times the size of the sign
 * (the view's text size). Plain text set through `text` shows as given.
 */
class PriceTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setText(amountScale: Float, amount: String?) {
        val price = SpannableString("￥" + (amount ?: ""))
        price.setSpan(RelativeSizeSpan(amountScale), 1, price.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = price
    }
}
