/*
 * Shows a message in a custom toast laid out from layout_custom_toast and centred on screen.
 * showCentreText passes the text through showToast with the short duration to showCustomToast.
 * showCustomToast inflates the layout, uses the global application context by default, and writes
 * the message into toast_message. It then cancels the toast held in the shared companion field and
 * replaces it with a new one. Any exception along the way is printed and swallowed.
 */
package com.norsadex.palm.meow.lib_base.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.norsadex.palm.meow.lib_base.R
import com.norsadex.palm.meow.lib_base.base.BaseApplication

class ToastUtil {

    companion object {

        /**
         * Keeps the last toast created so the next call can cancel it first. This one field is
         * shared by every caller through the companion object.
         */
        private var toast: Toast? = null


        fun showCentreText(message: String){
            showToast(message)
        }

        /**
         * 显示自定义Toast
         * @param message 提示消息
         */
        private fun showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
            showCustomToast( message = message,  duration = duration)
        }


        fun showCustomToast(
            context: Context = BaseApplication.mGlobalContext,
            message: String,
            duration: Int = Toast.LENGTH_SHORT
        ) {
            try {
                val inflater = LayoutInflater.from(context)
                val layout = inflater.inflate(R.layout.layout_custom_toast, null)

                val toastText: TextView = layout.findViewById(R.id.toast_message)
                toastText.text = message

                if (toast != null) {
                    toast?.cancel()
                }

                toast = Toast(context)
                toast?.view = layout
                toast?.duration = duration
                toast?.setGravity(Gravity.CENTER, 0, 0)
                toast?.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
