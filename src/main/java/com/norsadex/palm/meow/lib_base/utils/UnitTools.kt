/*
 * Formats counts for display and copies text to the clipboard. playingNumFormat shortens values of
 * ten thousand or more to one decimal with a unit suffix. copyContentToClipboard records a click
 * event, stores the text as plain clip data and shows a centred toast.
 */
package com.norsadex.palm.meow.lib_base.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import java.text.DecimalFormat

object UnitTools {
    fun playingNumFormat (onlineNum : String,unit: String= "万"):String{

        if (onlineNum.isNullOrEmpty()){
            return "0"
        }
        var result = ""
        val onlineNumInt =  onlineNum.toInt()
        // Example: "12345" becomes 1.2345, which "#.#" formats as "1.2" before the unit is added.
        // "20000" gives "2" with no trailing zero. "9999" is returned as is, and an empty string
        // gives "0".
        if (onlineNumInt  >= 10000){
            val df = DecimalFormat("#.#")
            result = df.format((onlineNumInt / 10000.0f)).toString() + unit
        }else{
            result = onlineNumInt.toString()
        }

        return result
    }

    fun copyContentToClipboard(context:Context,content:String){
        EventCollector.onButtonClick("我的礼包-已领取","复制礼包码")
        val clipboardManager =  context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("Label", content)
        clipboardManager.setPrimaryClip(clipData)
        if (clipData != null) {
            ToastUtil.showCentreText("复制礼包码成功")
        }
    }
}
