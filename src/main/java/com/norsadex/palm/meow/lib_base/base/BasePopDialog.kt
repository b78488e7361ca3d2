/*
 * Base dialog that sets its content from a ViewBinding class or from a layout id. For a binding
 * class, it finds that class's static inflate(LayoutInflater) method by reflection. It then makes
 * the window transparent, full width and wrap height, applies the given gravity and optionally
 * sets an animation style.
 */
package com.norsadex.palm.meow.lib_base.base

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.viewbinding.ViewBinding
import com.norsadex.palm.meow.res.R
import java.lang.reflect.Method

open class BasePopDialog<VB : ViewBinding>(
    context: Context,
    private val layoutResourceId: Int = 0,
    private val gravity: Int = Gravity.CENTER,
    private val styleResId: Int = 0,
    private val vbClazz: Class<VB>? = null
) : AppCompatDialog(context) {
    /**
     * Set only when vbClazz is given; with the layout-id path it stays uninitialised, so reading
     * it throws UninitializedPropertyAccessException.
     */
    protected lateinit var mBinding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate through the binding class if given, otherwise fall back to the layout id
        vbClazz?.let {
            val method: Method = vbClazz.getDeclaredMethod("inflate", LayoutInflater::class.java)
            mBinding = method.invoke(null, layoutInflater) as VB
            setContentView(mBinding.root)
        } ?: if (layoutResourceId != 0) {
            setContentView(layoutResourceId)
        } else {
            throw IllegalArgumentException("You need to override method layoutId")
        }
        window?.run {
            setBackgroundDrawableResource(R.color.transparent)
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,  //设置弹窗的宽度
                WindowManager.LayoutParams.WRAP_CONTENT //设置弹窗的高度
            )
            decorView.setPadding(0, 0, 0, 0)
            setGravity(gravity)
            // A zero style id keeps the default window animations.
            if (styleResId != 0) this.attributes.windowAnimations = styleResId
        }
    }

}
