/*
 * Tracks whether the app is in the foreground or background and reports each switch as an event.
 * At start it stores itself in the global context, initialises AppRepository and registers itself
 * for activity lifecycle callbacks. Started and stopped callbacks raise and lower a count of
 * visible activities. A change to or from zero sends an event on the IO scope, unless the stop
 * came from a configuration change. The configuration flag is set on stop and cleared on the next
 * start, so a rotation's stop/start pair sends nothing.
 */
package com.norsadex.palm.meow.lib_base.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

open class BaseApplication : Application(),
    CoroutineScope by MainScope(),
    Application.ActivityLifecycleCallbacks{

    // 统计活跃的 Activity 数量
    private var activityCount = 0
    private var lastStoppedActivity: Activity? = null
    /**
     * Set on stop from the activity and read and reset on the next start, so it only affects that
     * one stop/start pair.
     */
    private var isChangingConfig = false


    companion object{
        lateinit var mGlobalContext : Application
        /**
         * Both events are launched here, not in the MainScope this class delegates to, so the
         * cancel() in onTerminate does not stop them.
         */
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        var isPageHome = false
        private const val TAG = "MyApplication"
    }

    override fun onCreate() {
        super.onCreate()
        mGlobalContext = this
        AppRepository.init(this)
        // 注册 Activity 生命周期回调
        registerActivityLifecycleCallbacks(this)
    }

    private fun handleForegroundFromBackground() {
        // 我们不知道它具体去了哪里，只是知道应用从后台恢复
        coroutineScope.launch {
            // 发送前台事件
            EventCollector.startUpAppEvent()
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        // Cancels only the delegated MainScope.
        cancel()
    }
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Activity 创建时调用
    }

    override fun onActivityStarted(activity: Activity) {
        // The count starts at 0, so the very first activity of a cold start also takes the
        // foreground branch and sends the start-up event.
        activityCount++
        if (activityCount == 1 && !isChangingConfig) {
            // 应用从后台回到前台
            handleForegroundFromBackground()
        }else{
            Logger.i(TAG,"onActivityStarte调整"+activityCount)
        }
        isChangingConfig = false
    }

    override fun onActivityResumed(activity: Activity) {
        // Activity 恢复时调用
    }

    override fun onActivityPaused(activity: Activity) {
        // Activity 暂停时调用
    }

    override fun onActivityStopped(activity: Activity) {
        activityCount--
        lastStoppedActivity = activity // 记录最后停止的 Activity
        isChangingConfig = activity.isChangingConfigurations
        Logger.d(TAG, "${activity.localClassName} 已停止，当前 Activity 数量：$activityCount")
        // Example: Home pressed on a single visible activity brings the count from 1 to 0, and the
        // flag is false, so the background event is sent; a rotation also reaches 0 but with the
        // flag true.
        if (activityCount == 0 && !isChangingConfig) {
            val activityName = activity.javaClass.simpleName ?: "未知 Activity"
            Log.d(TAG, "应用进入后台，离开时的页面：$activityName")
            onAppEnterBackground(activityName)
        }
    }

    private fun onAppEnterBackground(activityName: String) {
        // 应用变为不活跃状态
        Log.i(TAG, "用户从【$activityName】页面回到桌面")
        coroutineScope.launch {
            // 发送后台事件
            EventCollector.minimizeApp()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Activity 保存实例状态时调用
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Activity 销毁时调用
        if (lastStoppedActivity === activity) {
            // Drops the reference so a destroyed activity is not held by the application.
            lastStoppedActivity = null
        }
    }

}
