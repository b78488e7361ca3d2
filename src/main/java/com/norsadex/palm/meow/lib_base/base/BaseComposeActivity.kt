/*
 * Base activity that binds a ViewModel, read from its generic type argument, to the screen and
 * runs a fixed set of setup hooks. onCreate sets the status bar and creates `logic` by reflection.
 * It then adds `logic` as a lifecycle observer and subscribes to its loading, dismiss and toast
 * events. After that it calls initView, initObserve, initData and initListener in that order.
 * Subclasses override those hooks and initDataOnResume, which runs on every resume. It also offers
 * a shared loading dialog and an inset-margin helper. A class named MainActivity gets a
 * double-back-to-exit rule, and every subclass has its resource configuration reset to defaults.
 */
package com.norsadex.palm.meow.lib_base.base

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.norsadex.palm.meow.lib_base.R
import com.norsadex.palm.meow.lib_base.utils.ActivityUtil
import com.norsadex.palm.meow.lib_base.utils.ToastUtil.Companion.showCentreText
import com.norsadex.palm.meow.lib_base.viewmodel.ViewModelFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseComposeActivity<VM:  BaseViewModel> : AppCompatActivity() {
    /**
     * Built on first use and then reused, so every show and dismiss acts on one dialog.
     */
    private var videoLoading: MaterialDialog? = null
    private lateinit var insertControllerCompat : WindowInsetsControllerCompat
    /**
     * Assigned only in createViewModel; reading it before initGeneric has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var logic: VM
        protected set
    var lastClickTime: Long = 0
    /**
     * Window in milliseconds within which a second back press exits.
     */
    val TIME_INTERVAL = 2000L

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate; with the defaults it gives a transparent status bar with
        // dark icons, and content is laid out below the system bars.
        setImmersiveStatusBar()
        super.onCreate(savedInstanceState)
        //初始化 logic 必须要在 initView 之前初始化否则 initView 中使用不了
        initGeneric()
        lifecycle.addObserver(logic)
        // Needs `logic`, so it must stay after initGeneric.
        registerEvent()
        initView(savedInstanceState)
        initObserve()
        initData()
        initListener()
    }
    fun setImmersiveStatusBar(darkContent: Boolean = true, decorFitsSystemWindows: Boolean = true) {
        window.statusBarColor = Color.TRANSPARENT
        insertControllerCompat = WindowCompat.getInsetsController(window, window.decorView)
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
        insertControllerCompat.isAppearanceLightStatusBars = darkContent
    }

    fun applyWindowInsets(view: View) {
        // The view's layout params must be MarginLayoutParams, or updateLayoutParams fails with a
        // cast error. Example: a 24px status bar and a 48px navigation bar give topMargin 24 and
        // bottomMargin 48. Returning CONSUMED stops child views from receiving the insets.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
            // 获取 systemBars（包括状态栏和导航栏）的 Insets
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 设置 view 的 margin 值，根据系统栏的高度动态调整
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                leftMargin = systemBars.left
                topMargin = systemBars.top
                bottomMargin = systemBars.bottom
                rightMargin = systemBars.right
            }
            WindowInsetsCompat.CONSUMED
        }
    }
    open fun initView(savedInstanceState: Bundle?){}
    open fun initData(){}
    open fun initListener(){}
    open fun initObserve(){}
    open fun initDataOnResume(){}

    /**
     * 拦截按键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Matched by simple class name, so only an activity named exactly MainActivity
                // gets the double-press exit; other activities keep the default back handling.
                if(javaClass.simpleName == "MainActivity"){
                    exitApp()
                }else{
                    super.onKeyDown(keyCode, event)
                }

            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    private fun exitApp(): Boolean {
        // Example: the first press has lastClickTime 0, so the gap exceeds 2000 and a toast is
        // shown. A second press 800 ms later calls ActivityUtil.exit(), while one 2500 ms later
        // only shows the toast again. Both paths return true, which consumes the key.
        val timeSpace = System.currentTimeMillis() - lastClickTime
        if (timeSpace > TIME_INTERVAL) {
            showCentreText("再按一次退出应用")
            lastClickTime = System.currentTimeMillis()
        } else {
            ActivityUtil.exit()
        }
        return true
    }
    //这里处理UI事件，目前有Loading，Toast
    private fun registerEvent() {
        // Observed with this activity as owner, so events stop being delivered once it is
        // destroyed.
        logic.baseUIEvent.showLoadingEvent.observe(this) {
            showVideoLoading()
        }
        logic.baseUIEvent.dismissDialogEvent.observe(this) {
            dismissVideoLoading()
        }
        logic.baseUIEvent.toastEvent.observe(this) {
            showCentreText(it)
        }

    }

    fun showVideoLoading(){
        // The dialog is only built when none exists yet; later calls skip straight to show().
        videoLoading?:run{
            videoLoading = MaterialDialog(this)
                .cancelable(false)
                .customView(R.layout.video_loading_view)
                .lifecycleOwner(this)

            videoLoading?.apply {
                // No dim behind the dialog, wrap-content size, no decor padding and a transparent
                // background, so only the custom layout is visible.
                window?.setDimAmount(0f)
                window?.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                window?.decorView?.setPadding(0, 0, 0, 0)
                dialogBehavior.setBackgroundColor(view, Color.parseColor("#00000000"), 0f)
            }
        }
        videoLoading?.show()
    }
    fun dismissVideoLoading(){
        videoLoading?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Also runs on the first resume right after onCreate, so work done here runs in addition
        // to initData, not in place of it.
        initDataOnResume()
    }

    /**
     * 获取泛型中的ViewModel对象
     */
    private fun initGeneric() {
        // Reads the direct superclass only. `class A : BaseComposeActivity<MyVM>()` works, but a
        // subclass of a non-generic subclass sees a plain Class and throws here.
        val type = javaClass.genericSuperclass
        if (type !is ParameterizedType) throw IllegalArgumentException("Generic error")
        val vmType = type.actualTypeArguments[0]
        createViewModel(vmType)
    }

    /**
     * 创建ViewModel
     */
    private fun createViewModel(type: Type) {
        // If the type argument is not a plain Class, for example a type variable, BaseViewModel is
        // used instead.
        val vmClass = (type as? Class<*>) ?: BaseViewModel::class.java
        // Fetching from this activity's viewModelStore returns the same instance after a
        // configuration change, instead of creating a new one.
        val viewModel = ViewModelProvider(viewModelStore, ViewModelFactory()).get(vmClass as Class<BaseViewModel>)
        logic = viewModel as VM
    }

    override fun getResources(): Resources {
        val res = super.getResources()
        // Applied on every getResources call: setToDefaults sets, for example, a font scale of
        // 1.0, so the system font-size setting does not scale this activity's text.
        val config = Configuration()
        config.setToDefaults()
        res.updateConfiguration(config, res.displayMetrics)
        return res
    }
}
