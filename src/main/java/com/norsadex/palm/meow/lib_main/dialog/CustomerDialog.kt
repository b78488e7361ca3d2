/*
 * Builds a centered popup from the dialog_svip layout. A Builder collects the title, content and
 * end text; onCreate inflates the layout, writes the three texts and wires the close icon; then
 * onWindow attaches the view and sizes the window. The setters are optional and may be called in
 * any order, but they must run before onCreate, because the text is copied into the views only
 * there. Each onCreate call returns a new dialog, which the caller still has to show.
 */
package com.norsadex.palm.meow.lib_main.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.utils.DensityUtil
import com.norsadex.palm.meow.res.R

class CustomerDialog(context: Context, theme: Int) : Dialog(context, theme) {

    interface CusItemClick {
        fun onItemClick(check: Boolean)
    }


    class Builder(private val context: Context) {

        private var mImageCl: ImageView? = null
        private var title: String? = null

        private var content: String? = null

        private var endContent: String? = null

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setContent(content: String): Builder {
            this.content = content
            return this
        }

        fun setEnContent(end: String): Builder {
            this.endContent = end
            return this
        }

        @SuppressLint("InflateParams", "TitleFavicon")
        fun onCreate(): CustomerDialog {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialog = CustomerDialog(context, R.style.dialogSiyu)
            val layout = inflater.inflate(com.norsadex.palm.meow.lib_main.R.layout.dialog_svip, null)

            val tvTitle = layout.findViewById<AppCompatTextView>(com.norsadex.palm.meow.lib_main.R.id.tvTitle)

            // If no title was set, null is written here, and a TextView displays null as empty
            // text.
            tvTitle.text = title

            val tvDte = layout.findViewById<AppCompatTextView>(com.norsadex.palm.meow.lib_main.R.id.tvDte)

            tvDte.text = content

            val tvCorDte = layout.findViewById<AppCompatTextView>(com.norsadex.palm.meow.lib_main.R.id.tvCorDte)

            tvCorDte.text = endContent

            val ivClean = layout.findViewById<ImageView>(com.norsadex.palm.meow.lib_main.R.id.ivClean)
            // Clicking the close icon only dismisses the dialog; no result reaches the caller.
            ivClean.singleClick {
                dialog.dismiss()
            }


            onWindow(layout, dialog)

            return dialog
        }

        private fun onWindow(layout: View, dialog: CustomerDialog) {

            // A transparent window background and zero dim let only the inflated layout show, and
            // the screen behind stays undarkened.
            dialog.window?.setBackgroundDrawableResource(R.color.transparent)
            dialog.window?.setDimAmount(0f)
            dialog.addContentView(
                layout, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            val window = dialog.window
            window?.setGravity(Gravity.CENTER)
            val lp: WindowManager.LayoutParams? = window?.attributes
            // The horizontal padding on both sides is the dip2px result for 5, the top is 0, and
            // the bottom 10 is a raw pixel count with no conversion.
            window?.decorView?.setPadding(
                DensityUtil.dip2px(
                    context, 5f
                ), 0,
                DensityUtil.dip2px(context, 5f),
                10
            )
            lp?.width = WindowManager.LayoutParams.WRAP_CONTENT
            lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Assigning the attributes back is what applies the wrap-content size; changing lp
            // alone does not update the window.
            window?.attributes = lp
        }

    }

}
