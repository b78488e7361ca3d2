/*
 * Base ViewModel that runs coroutine work and reports loading and failure to the screen through
 * one-shot UI events. Both launch methods follow the same path: post show-loading, run the block,
 * and on a non-cancellation error post dismiss and pass the throwable to parseThrowable.
 * parseThrowable sends token expiry to a logout broadcast, may otherwise show an error toast, and
 * then calls the caller's handler. Two helpers set icons on image views from the unread-message
 * count and from stored download tasks.
 */
package com.norsadex.palm.meow.lib_base.base

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norsadex.palm.meow.lib_base.event.LoginOutBean
import com.norsadex.palm.meow.lib_base.event.SingleLiveEvent
import com.norsadex.palm.meow.lib_base.exception.TokenTimeOutException
import com.norsadex.palm.meow.lib_base.ext.showError
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.net.download.MultiTaskDownloader
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.res.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rxhttp.wrapper.utils.GsonUtil

open class BaseViewModel : AndroidViewModel(BaseApplication.mGlobalContext), LifecycleObserver {

    val baseUIEvent: UIEvent by lazy { UIEvent() }
    fun isMessageCount(msgView: AppCompatImageView) {
        //消息action
        if (UserManager.getNoRead() != 0) {
            msgView.setImageResource(R.mipmap.message_notif)

        } else {
            msgView.setImageResource(R.mipmap.icon_system_msg)

        }
    }


    fun getDownload(imageDownload: AppCompatImageView) {
        // A fresh scope on the IO dispatcher, not tied to this ViewModel's lifecycle, so clearing
        // the ViewModel does not cancel this lookup.
        CoroutineScope(Dispatchers.IO).launch(  ) {
            var appRepository = AppRepository.get()
            var downLoadList = appRepository.getAllTasks()
            // With no stored tasks the icon is left as it is.
            if (downLoadList.isNotEmpty()) {
                // The icon becomes download_yes whenever any stored task is in one of the listed
                // states.
                val filteredList = downLoadList.filter { it.state ==MultiTaskDownloader.IDLE||it.state ==MultiTaskDownloader.WAITING ||it.state ==MultiTaskDownloader.DOWNLOADING||it.state ==MultiTaskDownloader.PAUSED||it.state ==MultiTaskDownloader.FAILED||it.state ==MultiTaskDownloader.CANCELLED
                ||it.state ==MultiTaskDownloader.COMPLETED }
                Logger.e( "率先啊啊啊"+GsonUtil.toJson(filteredList))
                // post moves the icon change onto the view's UI thread, since this coroutine runs
                // on IO.
                imageDownload.post {
                    if (filteredList.isNotEmpty()) {
                        imageDownload.setImageResource(R.mipmap.download_yes)
                    } else {
                        imageDownload.setImageResource(R.mipmap.icon_download)
                    }
                }
            }

        }

    }

    /**
     * 启动UI协程
     *
     * @param block 需要执行的代码块
     * @param onError 错误回调
     * @param showToast 是否提示错误信息
     * @param showLoading 是否显示loading
     *
     */
    fun launchUI(
        block: suspend CoroutineScope.() -> Unit,
        onError: ((Throwable) -> Unit)? = null,
        showToast: Boolean = false,
        showLoading: Boolean = true
    ) {
        // viewModelScope cancels the block when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                if (showLoading) {
                    baseUIEvent.showLoadingEvent.call()
                }
                // A cancellation thrown here is caught silently, so neither the log, the toast nor
                // onError runs.
                block()
            } catch (e: CancellationException) {
            } catch (e: Throwable) {
                Logger.e("错误日志----" + e.message)
                // Dismiss is posted here and again in finally, so a failure with loading shown
                // produces two dismiss events.
                if (showLoading) {
                    baseUIEvent.dismissDialogEvent.call()
                }
                parseThrowable(e, onError, showToast)
            } finally {
                // Posted even when showLoading is false, so every run ends with a dismiss event.
                baseUIEvent.dismissDialogEvent.call()
            }
        }
    }

    /**
     * 启动Application全局上下文的UI协程,此方法在baseViewModel生命周期结束时，数据请求不会被关闭
     *
     * @param block 需要执行的代码块
     * @param onError 错误回调
     * @param showToast 是否提示错误信息
     * @param showLoading 是否显示loading
     *
     */
    fun launchUIByApplication(
        block: suspend CoroutineScope.() -> Unit,
        onError: ((Throwable) -> Unit)? = null,
        showToast: Boolean = false,
        showLoading: Boolean = true
    ) {
        // Runs on the application-wide scope on Main, so the block outlives this ViewModel; unlike
        // launchUI, errors are not logged here.
        BaseApplication.coroutineScope.launch(Dispatchers.Main) {
            try {
                if (showLoading) {
                    baseUIEvent.showLoadingEvent.call()
                }
                block()
            } catch (e: CancellationException) {
            } catch (e: Throwable) {
                if (showLoading) {
                    baseUIEvent.dismissDialogEvent.call()
                }
                parseThrowable(e, onError, showToast)
            } finally {
                baseUIEvent.dismissDialogEvent.call()
            }
        }
    }


    /**
     * 异常数据处理
     *
     */
    internal fun parseThrowable(
        throwable: Throwable,
        onError: ((Throwable) -> Unit)? = null,
        showToast: Boolean = true
    ) {
        throwable.printStackTrace()
        /**
         * token失效去登录页面
         */
        if (throwable is TokenTimeOutException) {
            dispatchLogOutEvent(throwable)

        } else if (showToast) {
            throwable.showError()
        }
        onError?.invoke(throwable)
    }

    /**
     * 是否去登录页面
     */
    private fun dispatchLogOutEvent(
        throwable: TokenTimeOutException,
        onError: ((Throwable) -> Unit)? = null
    ) {
        // The event_to_login broadcast is sent only for code -100 when isFirstIn() is false; other
        // cases fall to this method's optional onError, which defaults to null.
        if (throwable.code == -100 && !UserManager.isFirstIn()) {
            LiveEventBus.get<LoginOutBean>("event_to_login").post(LoginOutBean())
        } else {

            onError?.invoke(throwable)
        }
    }

    /**
     * 发起界面事件
     */
    inner class UIEvent {
        /**
         * 显示加载Loading
         */
        val showLoadingEvent: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }

        /**
         *关闭加载弹框
         */
        val dismissDialogEvent: SingleLiveEvent<Void> by lazy { SingleLiveEvent<Void>() }

        /**
         * 提示信息
         */
        val toastEvent: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }


    }


}
