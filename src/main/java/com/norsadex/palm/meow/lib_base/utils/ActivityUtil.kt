/*
 * Tracks live activities and the most recently created, started or resumed one through application
 * lifecycle callbacks, so other code can reach the current activity or finish them all. init must
 * run with the Application before getTopActivity or exit return anything useful.
 */
package com.norsadex.palm.meow.lib_base.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

object ActivityUtil {
    /**
     * Weak so the referenced activity can still be garbage collected, in which case get() returns
     * null.
     */
    private var topActivityRef: WeakReference<Activity>? = null
    private val activities: MutableList<Activity> = mutableListOf()

    fun init(context: Application) {
        context.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
                topActivityRef = WeakReference(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                topActivityRef = WeakReference(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                topActivityRef = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

        })


    }

    fun getTopActivity(): Activity? {
        return topActivityRef?.get()
    }

    fun exit() {
        // Iterates a snapshot so that removals from activities during the loop cannot disturb
        // iteration.
        val list = ArrayList(activities)
        list.forEach {
            it.finish()
        }
    }

}
