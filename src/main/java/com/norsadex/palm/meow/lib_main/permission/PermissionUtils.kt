/*
 * Wraps runtime permission checks and requests in a process-wide singleton. requestPermissions
 * answers at once when everything is already granted. Otherwise it stores the callback under its
 * request code and asks the system. The host must forward onRequestPermissionsResult to
 * handlePermissionsResult, which removes that callback and reports either a grant or a denial with
 * a rationale flag. The rationale and permanent-denial checks use the Activity last passed to
 * setCurrentActivity, so that call must come before the result arrives.
 */
package com.norsadex.palm.meow.lib_main.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class PermissionUtils private constructor(private val context: Context) {
    
    companion object {
        @Volatile
        private var instance: PermissionUtils? = null
        
        @JvmStatic
        fun getInstance(context: Context): PermissionUtils {
            return instance ?: synchronized(this) {
                instance ?: PermissionUtils(context.applicationContext).also { instance = it }
            }
        }
    }
    
    interface PermissionCallback {
        fun onPermissionsGranted()
        fun onPermissionsDenied(deniedPermissions: List<String>, shouldShowRationale: Boolean)
    }
    
    open class SimplePermissionCallback : PermissionCallback {
        override fun onPermissionsGranted() {}
        override fun onPermissionsDenied(deniedPermissions: List<String>, shouldShowRationale: Boolean) {}
    }
    
    /**
     * A second request with the same code replaces the earlier callback, which then never fires.
     */
    private val pendingCallbacks = ConcurrentHashMap<Int, PermissionCallback>()
    /**
     * Held weakly so the singleton does not keep a finished Activity alive.
     */
    private var currentActivity: WeakReference<Activity>? = null

    /**
     * 检查单个权限是否已授予
     */
    fun checkPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
    
    /**
     * 检查多个权限是否已授予
     */
    fun checkPermissions(permissions: Array<String>): Boolean {
        // An empty array passes all(), so requesting no permissions counts as granted.
        return permissions.all { checkPermission(it) }
    }

    /**
     * 请求权限
     */
    fun requestPermissions(
        activity: Activity,
        permissions: Array<String>,
        requestCode: Int,
        callback: PermissionCallback? = null
    ) {
        if (checkPermissions(permissions)) {
            callback?.onPermissionsGranted()
            return
        }
        
        // 存储回调
        callback?.let { pendingCallbacks[requestCode] = it }
        
        // 发起实际的权限请求
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }
    
    /**
     * 处理权限请求结果，需要在Activity的onRequestPermissionsResult中调用
     */
    fun handlePermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // remove ensures each stored callback fires at most once. An unknown request code is
        // ignored.
        val callback = pendingCallbacks.remove(requestCode) ?: return
        
        // 检查是否所有权限都授予了
        val allGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        
        if (allGranted) {
            callback.onPermissionsGranted()
        } else {
            // 收集被拒绝的权限
            val deniedPermissions = mutableListOf<String>()
            for (i in permissions.indices) {
                // getOrNull skips permissions that have no matching entry in grantResults.
                if (grantResults.getOrNull(i) == PackageManager.PERMISSION_DENIED) {
                    deniedPermissions.add(permissions[i])
                }
            }
            
            // This is reached when nothing is marked DENIED, for example with empty grantResults,
            // and it reports a denial with an empty list and no rationale.
            if (deniedPermissions.isEmpty()) {
                callback.onPermissionsDenied(deniedPermissions, false)
                return
            }
            
            // 检查被拒绝的权限中是否有需要显示rationale的
            for (permission in deniedPermissions) {
                // With no live saved activity, the denial is reported below without a rationale.
                val activity = getActivity() ?: break
                // The first denied permission with a rationale reports true at once. If none has
                // one, the false report below runs.
                val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                if (shouldShowRationale) {
                    callback.onPermissionsDenied(deniedPermissions, true)
                    return
                }
            }
            
            callback.onPermissionsDenied(deniedPermissions, false)
        }
    }

    /**
     * 判断是否需要显示权限说明
     */
    fun shouldShowRequestPermissionRationale(activity: Activity, permission: String): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }

    /**
     * 判断权限是否被永久拒绝（用户勾选了"不再询问"）
     */
    fun hasPermanentlyDeniedPermissions(deniedPermissions: List<String>): Boolean {
        // With no live saved Activity this answers false. Otherwise any denied permission without
        // a rationale counts as permanently denied.
        val activity = getActivity() ?: return false
        return deniedPermissions.any { 
            !shouldShowRequestPermissionRationale(activity, it)
        }
    }
    
    /**
     * 保存当前Activity引用
     */
    fun setCurrentActivity(activity: Activity) {
        currentActivity = WeakReference(activity)
    }
    
    /**
     * 获取当前保存的Activity
     */
    private fun getActivity(): Activity? {
        // A destroyed Activity is treated the same as a cleared reference.
        return currentActivity?.get()?.takeUnless { it.isDestroyed }
    }
}
