/*
 * Provides a common base for screens that pair a view model with a view binding. onCreate reads
 * the subclass's generic arguments to inflate the binding, or to fall back to a layout id, and to
 * obtain the view model. It then runs the init hooks in a fixed order. The view model's base UI
 * events drive a single reusable loading dialog and toasts. Helpers cover status bar and inset
 * handling, camera permission, returning a result, and a two-press back-to-exit on the screen
 * named MainActivity.
 */
package com.norsadex.palm.meow.lib_base.base

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.elrimex.mwms.data.DataRepository
import com.norsadex.palm.meow.lib_base.db.helper.RxObserverHandler
import com.norsadex.palm.meow.lib_base.utils.ActivityUtil
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.ToastUtil
import com.norsadex.palm.meow.lib_base.viewmodel.ViewModelFactory

import io.reactivex.rxjava3.observers.DisposableSingleObserver

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Subclasses must extend this class directly with concrete classes for VM and DB, because the
 * arguments are read only from the immediate generic superclass.
 */
abstract class BaseActivity<VM : BaseViewModel, DB : ViewBinding> :
    AppCompatActivity() {
    lateinit var mBinding: DB
        protected set
    lateinit var logic: VM
        protected set
    /**
     * A second back press on MainActivity within this many milliseconds of the previous hint exits
     * the app; lastClickTime holds when that hint was shown.
     */
    val TIME_INTERVAL = 2000L
    var lastClickTime = 0L
    private var videoLoading: MaterialDialog? = null
    val REQUEST_CAMERA = 1002
    /**
     * Assigned in setImmersiveStatusBar, which onCreate calls first, so it is set before any
     * subclass hook runs.
     */
    private lateinit var insertControllerCompat: WindowInsetsControllerCompat

    private val mRxObserverHandler: RxObserverHandler by lazy {
        RxObserverHandler()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setImmersiveStatusBar()

        super.onCreate(savedInstanceState)
        // initGeneric must come first because it sets the content view and logic, and addObserver,
        // registerEvent and the hooks below all read logic or the views.
        initGeneric()
        lifecycle.addObserver(logic)
        registerEvent()
        initView(savedInstanceState)
        initObserve()
        initData()
        initListener()
    }

    open fun initDataOnResume() {}

    override fun onResume() {
        super.onResume()
        initDataOnResume()
    }

    abstract fun initView(savedInstanceState: Bundle?)
    open fun initObserve() {}
    open fun initData() {}
    open fun initListener() {}
    open fun layoutResourceId(): Int = 0

    /**
     * 获取viewmodel实例和binding实例
     */
    private fun initGeneric() {
        //这里获取到VM和DB的class对象 用于后续的反射获取实例
        val type = javaClass.genericSuperclass
        // A deeper subclass whose own parent is not parameterized reaches the Generic error
        // branch.
        if (type is ParameterizedType) {
            val classDB = type.actualTypeArguments[1]
            // When DB is ViewBinding itself rather than a generated subclass, the layout id path
            // is used and mBinding stays unset, so reading it later throws.
            if (ViewBinding::class.java.isAssignableFrom(classDB as Class<*>)
                && ViewBinding::class.java != classDB
            ) {
                //如果是viewBind
                val method = classDB.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java
                )
                // inflate is static on generated bindings, so the receiver passed to invoke is
                // ignored; the binding is created from this activity's inflater with no parent.
                mBinding = method.invoke("base", layoutInflater) as DB
                setContentView(mBinding.root)
            } else {
                //如果不是viewBind 获取layout
                val layoutId = layoutResourceId()
                // 0 is the default from layoutResourceId, so a subclass without a binding must
                // override it.
                if (layoutId == 0) {
                    throw IllegalArgumentException("You need to override method layoutId")
                }
                setContentView(layoutId)
            }
            val classVM = type.actualTypeArguments[0]
            createViewModel(classVM)
        } else {
            throw IllegalArgumentException("Generic error")
        }
    }

    /**
     * 获取viewmodel的实例
     */
    private fun createViewModel(clazz: Type) {
        val factory = ViewModelFactory()
        // A type argument that is not a plain Class falls back to BaseViewModel; the instance
        // lives in this activity's viewModelStore, so the same one is returned after a
        // configuration change.
        logic =
            ViewModelProvider(viewModelStore, factory).get(
                (clazz as? Class<*> ?: BaseViewModel::class.java) as Class<BaseViewModel>
            ) as VM
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        // A fresh default configuration, with font scale 1.0, is applied on every call, so the
        // device font size setting does not scale text here.
        val configuration = Configuration()
        configuration.setToDefaults()//设置为默认
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    /**
     * 获取repository的实例
     */
    val repository: DataRepository
        get() = AppRepository.get()

    protected fun <T : Any?> newSingleObserver(
        tag: String, singleObserver: DisposableSingleObserver<T>
    ): DisposableSingleObserver<T> {
        // The handler is created on first use; the same observer is returned so the call can be
        // passed straight to subscribe.
        mRxObserverHandler.newSingleObserver(tag, singleObserver)
        return singleObserver
    }

    protected fun checkCameraPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The user's answer arrives in onRequestPermissionsResult with request code 1002;
            // until then the caller gets false.
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA
            )
            return false
        }
        return true
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    protected fun setupWindowStyle() {
        // 隐藏标题栏
        supportActionBar?.hide()
        // Makes the window transparent and full width with no horizontal margin and no decor
        // padding.
        window?.apply {
            // 设置窗口背景透明
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 设置全屏宽度
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.horizontalMargin = 0f
            attributes = params
            // 移除默认padding
            decorView.setPadding(0, 0, 0, 0)
        }
    }

    fun onBack(title: String) {
        val intent = Intent()
        // The calling screen receives the title under the result extra together with RESULT_OK.
        intent.putExtra("result", title)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun applyWindowInsets(view: View) {
        // Applies system bar insets as left, bottom and right margins and leaves the top margin
        // unchanged. Returning CONSUMED stops the insets from reaching child views. The view's
        // layout params must be MarginLayoutParams, or the cast throws.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val barsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val mlp = v.layoutParams as ViewGroup.MarginLayoutParams
            mlp.leftMargin = barsInsets.left
            mlp.bottomMargin = barsInsets.bottom
            mlp.rightMargin = barsInsets.right
            v.layoutParams = mlp
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the activity whose simple class name is MainActivity intercepts back; every other
        // screen keeps the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.javaClass.simpleName == "MainActivity") {
            exitApp()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun setImmersiveStatusBar(darkContent: Boolean = true, decorFitsSystemWindows: Boolean = true) {
        window.statusBarColor = Color.TRANSPARENT
        insertControllerCompat =
            WindowCompat.getInsetsController(window, this.window.decorView)
        // With true, content is laid out inside the system bars; with false, it is drawn behind
        // them. darkContent true requests dark status bar icons.
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
        //设置状态栏前景色
        insertControllerCompat.isAppearanceLightStatusBars = darkContent
    }

    fun setPaddingTop(view: View, viewGroup: ViewGroup, yOffset: Int = 0) {
        // This sets a top margin, not padding: status bar height plus yOffset. For example, a 63
        // px bar with yOffset 20 gives 83. The cast follows the parent's type, and parents other
        // than the four listed leave the view untouched. Insets are returned unconsumed, so other
        // listeners still see them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { mView, windowInsets ->
            val barsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            when (viewGroup) {
                is ConstraintLayout -> {
                    (mView.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                        barsInsets.top + yOffset
                }

                is LinearLayout -> {
                    (mView.layoutParams as LinearLayout.LayoutParams).topMargin =
                        barsInsets.top + yOffset
                }

                is RelativeLayout -> {
                    (mView.layoutParams as RelativeLayout.LayoutParams).topMargin =
                        barsInsets.top + yOffset
                }

                is FrameLayout -> {
                    (mView.layoutParams as FrameLayout.LayoutParams).topMargin =
                        barsInsets.top + yOffset
                }
            }
            windowInsets
        }
    }

    private fun exitApp(): Boolean {
        // Example: a press at 10000 ms with lastClickTime 0 shows the hint and stores 10000. A
        // press at 11500 is 1500 apart and exits, while one at 12500 would show the hint again.
        if ((System.currentTimeMillis() - lastClickTime) > TIME_INTERVAL) {
            val tips = getString(com.norsadex.palm.meow.res.R.string.string_retry_again_exit)
            ToastUtil.showCustomToast(message = tips)
            lastClickTime = System.currentTimeMillis()
        } else {
            EventCollector.forceCleanup()
            ActivityUtil.exit()
        }
        return true
    }

    private fun registerEvent() {
        // Each observer uses this activity as its lifecycle owner.
        logic.baseUIEvent.showLoadingEvent.observe(this) {
            showVideoLoading()
        }
        logic.baseUIEvent.dismissDialogEvent.observe(this) {
            dismissVideoLoading()
        }
        logic.baseUIEvent.toastEvent.observe(this) {
            // A null message throws here.
            ToastUtil.showCentreText(it!!)
        }
    }

    fun showVideoLoading() {
        // The dialog is built once and reused for every later show. It cannot be cancelled by the
        // user and is bound to this activity's lifecycle.
        if (videoLoading == null) {
            val dialog =
                MaterialDialog(this).cancelable(false)
                    .customView(com.norsadex.palm.meow.lib_base.R.layout.video_loading_view)
                    .lifecycleOwner(this)
            videoLoading = dialog
            // No dimming and a transparent background, so only the custom loading view is visible.
            dialog.window?.setDimAmount(0f)
            dialog.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.window?.decorView?.setPadding(0, 0, 0, 0)
            dialog.dialogBehavior.setBackgroundColor(
                dialog.view,
                Color.parseColor("#00000000"),
                0f
            )
        }

        videoLoading?.show()
    }

    fun dismissVideoLoading() {
        // Does nothing when the dialog was never created or is already hidden.
        if (videoLoading?.isShowing == true) {
            videoLoading?.dismiss()
        }
    }
}
