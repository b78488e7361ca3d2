/*
 * A base fragment that reads its own generic superclass to inflate a ViewBinding and to create a
 * ViewModel, then calls the subclass hooks in a fixed order in onViewCreated. Activity launches go
 * through keyed launchers kept in a map. A launch requested before the fragment reaches CREATED is
 * queued and then registered during onViewCreated. onDestroy unregisters every stored launcher and
 * drops the queue. The ViewModel's baseUIEvent streams drive a transparent loading dialog and
 * toasts. loadData runs only on the first onResume.
 */
package com.norsadex.palm.meow.lib_base.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.elrimex.mwms.data.DataRepository
import com.norsadex.palm.meow.lib_base.R
import com.norsadex.palm.meow.lib_base.db.helper.RxObserverHandler
import com.norsadex.palm.meow.lib_base.utils.ToastUtil
import com.norsadex.palm.meow.lib_base.viewmodel.ViewModelFactory
import com.norsadex.palm.meow.lib_base.widget.recyclerview.skeleton.ByRVItemSkeletonScreen
import com.norsadex.palm.meow.lib_base.widget.recyclerview.skeleton.BySkeleton

import io.reactivex.rxjava3.observers.DisposableSingleObserver

import java.lang.reflect.ParameterizedType

/**
 * Both type arguments must be given by the direct subclass, because createViewModel and
 * initBinding read javaClass.genericSuperclass. A subclass of a subclass that declares no type
 * arguments of its own makes initBinding throw "Generic error".
 */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewBinding> : Fragment() {

    /**
     * Assigned once in onCreateView and is the same view that method returns.
     */
    protected lateinit var mRootView: View

    /**
     * Assigned only when the second type argument is a concrete ViewBinding subclass. With the
     * layoutResourceId path it stays uninitialized, and reading it throws.
     */
    lateinit var mBinding: DB
        protected set;
    /**
     * Created in onViewCreated, so subclasses can only use it from initView onward.
     */
    lateinit var logic: VM
        protected set;

    /**
     * Built on the first showVideoLoading call and reused after that.
     */
    private var videoLoading: MaterialDialog? = null
    /**
     * Cleared on the first onResume, so loadData runs once per fragment instance even if it
     * resumes many times.
     */
    private var isFirstLoad = true
    private var mRxObserverHandler: RxObserverHandler? = null
    /**
     * Holds the host activity from onViewCreated on, and is null before that.
     */
    var mContext: Context? = null
    protected var skeletonScreen: ByRVItemSkeletonScreen? = null

    /**
     * Stores every argument of a deferred startActivityForResult call so the launch can be
     * replayed later.
     */
    private data class PendingRequest(
        val key: String,
        val clazz: Class<*>,
        val options: ActivityOptionsCompat?,
        val intentBlock: ((Intent) -> Unit)?,
        val onResult: (Int, Intent?) -> Unit
    )

    /**
     * 待处理的请求队列
     */
    private val pendingRequests = mutableListOf<PendingRequest>()

    /**
     * 保存已注册的 launcher
     */
    private val launchers =
        mutableMapOf<String, androidx.activity.result.ActivityResultLauncher<Intent>>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mRootView = initBinding(inflater, container)
        return mRootView
    }

    /**
     * 处理挂起的请求队列（页面可用时调用）
     */
    private fun processPendingRequests() {
        // Each queued request gets its own launcher. Its callback removes the key from the map but
        // does not unregister it.
        pendingRequests.forEach { request ->
            val launcher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult ->
                request.onResult(result.resultCode, result.data)
                launchers.remove(request.key) // 用完清理
            }
            launchers[request.key] = launcher // 保存 launcher
            // If the fragment is detached, the launcher stays registered and stored but nothing is
            // launched. The request is still discarded by the clear below.
            if (isAdded) { // 确保 Fragment 还在
                val intent = Intent(requireContext(), request.clazz)
                request.intentBlock?.invoke(intent)
                launcher.launch(intent, request.options)
            }
        }
        pendingRequests.clear()
    }

    /**
     * 启动Activity并处理结果（核心方法）
     */
    protected fun <T : Activity> startActivityForResult(
        clazz: Class<T>,
        key: String,
        options: ActivityOptionsCompat? = null,
        block: ((Intent) -> Unit)? = null,
        onResult: (resultCode: Int, data: Intent?) -> Unit
    ) {
        // From CREATED onward the launcher is registered on the activity's registry under the
        // given key. The map keeps only the latest launcher for each key, so reusing a key
        // replaces the earlier entry.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            // 页面可用，立即注册并启动
            val launcher = requireActivity().activityResultRegistry.register(
                key,
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                onResult(result.resultCode, result.data)
                // Unregisters as soon as the result arrives, so the same key can be registered
                // again for the next launch.
                launchers.remove(key)?.unregister()
            }
            launchers[key] = launcher
            val intent = Intent(requireContext(), clazz)
            block?.invoke(intent)
            launcher.launch(intent, options)
        } else {
            // 页面不可用，加入队列
            pendingRequests.add(PendingRequest(key, clazz, options, block, onResult))
        }
    }

    /**
     * 启动Activity，结果为 RESULT_OK 时回调 onSuccess，否则回调 onFailure
     */
    protected fun <T : Activity> startActivityForSuccessResult(
        clazz: Class<T>,
        key: String,
        options: ActivityOptionsCompat? = null,
        block: ((Intent) -> Unit)? = null,
        onSuccess: (data: Intent?) -> Unit,
        onFailure: (() -> Unit)? = null
    ) {
        // The result code picks the callback. For example, RESULT_OK (-1) calls onSuccess with the
        // data, while RESULT_CANCELED (0) calls onFailure if one was given.
        startActivityForResult(
            clazz = clazz,
            key = key,
            options = options,
            block = block
        ) { resultCode, data ->
            if (resultCode == Activity.RESULT_OK) {
                onSuccess(data)
            } else {
                onFailure?.invoke()
            }
        }
    }

    //创建 ViewModel 工厂
    protected inline fun <reified T : ViewModel> viewModelFactory(crossinline f: () -> T) =
        object : ViewModelProvider.Factory {
            // The factory ignores aClass and always casts f(). If f builds a different type, the
            // error only appears where the result is used.
            @Suppress("UNCHECKED_CAST")
            override fun <V : ViewModel> create(aClass: Class<V>): V = f() as V
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pending launches are replayed first. The ViewModel is then created before addObserver
        // and registerEvent, which both read logic. initObserve runs before initData so observers
        // are attached before data starts loading.
        mContext = activity
        processPendingRequests()
        createViewModel()
        lifecycle.addObserver(logic)
        registerEvent()
        initView(savedInstanceState)
        initObserve()
        initData()
        initListener()
    }

    /**
     * 初始化视图控件
     */
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 初始化数据
     */
    open fun initData() {}

    /**
     * 初始化监听器
     */
    open fun initListener() {}

    /**
     * Fragment 首次运行到前台时执行，用于懒加载
     */
    open fun loadData() {}

    /**
     * 返回布局资源 id
     */
    open fun layoutResourceId(): Int {
        // Returning 0 means no layout, and initBinding's require rejects that whenever the binding
        // path isn't taken.
        return 0
    }

    /**
     * 主要是ViewModel LiveData 数据变更后观察
     */
    open fun initObserve() {}

    override fun onDestroy() {
        super.onDestroy()
        // Releases every launcher still in the map, both ones that never got a result and ones
        // created from the queue.
        launchers.values.forEach { it.unregister() }
        launchers.clear()
        pendingRequests.clear()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before loadData runs, so a loadData that triggers another resume
        // does not run twice.
        if (isFirstLoad) {
            isFirstLoad = false
            loadData()
        }
    }

    fun showVideoLoading() {
        if (videoLoading == null) {
            videoLoading =
                MaterialDialog(requireActivity()).cancelable(false)
                    .customView(viewRes = R.layout.video_loading_view)
                    .lifecycleOwner(
                        this
                    )
            // Removes dimming, padding and the background so only the custom view shows, sized to
            // its content.
            videoLoading?.window?.setDimAmount(0.0f)
            videoLoading?.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT)
            videoLoading?.window?.decorView?.setPadding(0, 0, 0, 0);
            videoLoading?.dialogBehavior?.
                setBackgroundColor(videoLoading!!.view, Color.parseColor("#00000000"),0f)

        }
        videoLoading?.show();
    }

    fun dismissVideoLoading() {
        // Does nothing if the dialog was never built or is already hidden.
        if (videoLoading != null && videoLoading?.isShowing == true) {
            videoLoading?.dismiss();
        }
    }

    /**
     * 注册 UI 事件
     */
    private fun registerEvent() {
        //显示弹窗
        logic.baseUIEvent.showLoadingEvent.observe(viewLifecycleOwner) {
            // Tied to viewLifecycleOwner, so these observers stop when the view is destroyed, not
            // when the fragment is.
            showVideoLoading()
        }
        //隐藏弹窗
        logic.baseUIEvent.dismissDialogEvent.observe(viewLifecycleOwner) {
            dismissVideoLoading()
        }
        //吐司
        logic.baseUIEvent.toastEvent.observe(viewLifecycleOwner) {
            ToastUtil.showCentreText(it)
        }
    }

    //初始化 ViewModel
    @Suppress("UNCHECKED_CAST")
    private fun createViewModel() {
        // 得到当前类的带有泛型的父类
        val type = javaClass.genericSuperclass
        // 只有父类带泛型时才创建 ViewModel
        if (type is ParameterizedType) {
            // 获取第一个泛型参数的类型 => ViewModel，取不到 Class 时使用默认的 BaseViewModel
            val t = type.actualTypeArguments[0] as? Class<VM>
            // If the first type argument is not a plain Class, such as a parameterized type, the
            // safe cast gives null and BaseViewModel is used. It is still cast to Class<VM>.
            val vmClass: Class<VM> = t ?: BaseViewModel::class.java as Class<VM>
            // 创建 ViewModel 的工厂
            val factory = ViewModelFactory()

            // 初始化 ViewModel
            logic = ViewModelProvider(viewModelStore, factory)[vmClass]
        }
    }

    // 初始化 ViewBinding 或 LayoutResId
    @Suppress("UNCHECKED_CAST")
    private fun initBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        // 得到当前类的带有泛型的父类
        val type = javaClass.genericSuperclass
        // 确保父类是带有泛型的
        val dbClass: Class<DB>
        // Only the direct superclass's arguments are read; index 1 is the binding type.
        if (type is ParameterizedType) {
            dbClass =
                type.actualTypeArguments[1] as Class<DB> // 获取第二个泛型参数的类型 => ViewBinding
        } else {
            // 如果泛型错误，抛出异常
            throw IllegalArgumentException("Generic error")
        }

        // 确保 ViewBinding 类为 ViewBinding 的子类，且不是 ViewBinding 类本身
        return if (ViewBinding::class.java.isAssignableFrom(dbClass) && !ViewBinding::class.java.equals(
                dbClass
            )
        ) {
            // 使用反射调用 ViewBinding 的 inflate 方法
            dbClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
                .invoke(null, inflater)!!.let {
                    // The generated one-argument inflate takes no parent, so the container is not
                    // used on this path.
                    mBinding = it as DB
                    it.root
                }
        } else {
            // 如果没有泛型，可以返回 layoutId
            val layoutId = layoutResourceId()
            // Reached when the second type argument is ViewBinding itself, so the layout id must
            // come from layoutResourceId.
            require(layoutId != 0) { "You need to override method layoutId" }
            inflater.inflate(layoutId, container, false)
        }
    }

    //显示骨架屏 RecyclerView Item
    fun showScreen(
        recyclerView: RecyclerView,
        adapter: RecyclerView.Adapter<*>
    ) {
        // Shows twenty frozen, non-shimmering placeholder rows of the default skeleton item in
        // place of the real adapter.
        skeletonScreen = BySkeleton.bindItem(recyclerView).adapter(adapter)
            .shimmer(false)
            .load(R.layout.layout_by_default_item_skeleton)
            .angle(30)
            .frozen(true)
            .color(com.norsadex.palm.meow.res.R.color.white)
            .duration(800)
            .count(20)
            .show()
    }

    /**
     * 获取 DataRepository
     *
     */
    protected val repository: DataRepository
        get() = AppRepository.get()

    /**
     * Registers the observer with a lazily created handler under the tag and returns the same
     * instance, so it can be passed straight to subscribe.
     */
    protected fun <T> newSingleObserver(
        tag: String,
        singleObserver: DisposableSingleObserver<T>
    ): DisposableSingleObserver<T> {
        if (mRxObserverHandler == null) {
            mRxObserverHandler = RxObserverHandler()
        }
        mRxObserverHandler!!.newSingleObserver(tag, singleObserver)
        return singleObserver
    }
}
