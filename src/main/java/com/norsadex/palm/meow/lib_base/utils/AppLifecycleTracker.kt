/*
 * Detects app foreground and background transitions by counting resumed activities: the first
 * resume switches to foreground and the last pause switches to background, each reported once to
 * the registered callback. It also keeps a thread-safe list of the currently resumed activities.
 * register stores the callback before subscribing; unregister stops events but keeps the callback
 * and counters.
 */
package com.norsadex.palm.meow.lib_base.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

class AppLifecycleTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Resumes minus pauses; for example, A resumed (1), B resumed (2), A paused (1) leaves the app
     * in the foreground with no callback.
     */
    private var activeActivityCount = 0
    private var isAppInForeground = false
    private var callback: AppLifecycleCallback? = null
    private val resumedActivities = CopyOnWriteArrayList<Activity>()

    /**
     * 注册生命周期监听
     */
    fun register(application: Application, callback: AppLifecycleCallback) {
        this.callback = callback
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * 注销生命周期监听
     */
    fun unregister(application: Application) {
        application.unregisterActivityLifecycleCallbacks(this)
    }

    /**
     * 获取当前resumed的Activity列表
     */
    fun getResumedActivities(): List<Activity> = resumedActivities.toList()

    override fun onActivityResumed(activity: Activity) {
        activeActivityCount++
        resumedActivities.add(activity)

        if (activeActivityCount == 1 && !isAppInForeground) {
            isAppInForeground = true
            callback?.onAppForeground()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        activeActivityCount--
        resumedActivities.remove(activity)

        if (activeActivityCount == 0 && isAppInForeground) {
            isAppInForeground = false
            callback?.onAppBackground()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Drops the activity if it is destroyed without having been removed on pause; the count is
        // left unchanged.
        resumedActivities.remove(activity)
    }

    // 其他生命周期方法保持空实现
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    interface AppLifecycleCallback {
        fun onAppForeground()
        fun onAppBackground()
    }
}
