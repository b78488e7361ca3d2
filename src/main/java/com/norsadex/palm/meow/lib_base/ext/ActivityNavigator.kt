/*
 * Wraps the Activity Result API so a started activity carries its caller's id and can hand data
 * back. A caller registers a launcher with registerForResult, before the activity reaches STARTED
 * as that API requires, then passes it to launch, which adds the caller id and any custom extras.
 * The target reads these with getSourceActivityId and getParam and ends with returnResult. Ids
 * join the class's simple name with its identity hash.
 */
package com.norsadex.palm.meow.lib_base.ext

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import java.io.Serializable

object ActivityNavigator {
    private const val KEY_SOURCE_ACTIVITY = "key_source_activity"

    /**
     * 注册回调（在 Activity 中调用）
     */
    fun registerForResult(
            activity: AppCompatActivity,
            onResult: (sourceId: String, data: Intent) -> Unit
    ): ActivityResultLauncher<Intent> {
        // The id is fixed at registration, so onResult always receives the registering activity's
        // id, never one read from the returned data.
        val sourceId = generateActivityId(activity)
        return activity.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Results other than RESULT_OK, and OK results with no Intent, are dropped without
                // calling onResult.
                result.data?.let { data -> onResult(sourceId, data) }
            }
        }
    }

    /**
     * 启动下一个 Activity 并自动携带来源标识
     */
    fun launch(
            launcher: ActivityResultLauncher<Intent>,
            targetActivity: Class<out Activity>,
            sourceActivity: Activity,
            params: Intent.() -> Unit = {}
    ) {
        // params runs after the source id is put, so an extra written under the same key string
        // would replace it.
        val intent = Intent(sourceActivity, targetActivity).apply {
            // 自动添加来源标识
            putExtra(KEY_SOURCE_ACTIVITY, generateActivityId(sourceActivity))
            // 允许调用方添加自定义参数
            params()
        }
        launcher.launch(intent)
    }

    /**
     * 在 Activity 返回结果时使用
     */
    fun Activity.returnResult(params: Intent.() -> Unit = {}) {
        val resultIntent = Intent().apply { params() }
        // Always reports RESULT_OK, which is the only code that fires registerForResult's
        // callback, then closes this activity.
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * 获取来源标识（在目标Activity中调用）
     */
    fun getSourceActivityId(intent: Intent): String? {
        return intent.getStringExtra(KEY_SOURCE_ACTIVITY)
    }

    /**
     * 在目标Activity中获取参数
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T> getParam(intent: Intent, key: String, defaultValue: T): T {
        // The branch follows defaultValue's runtime type, e.g. getParam(intent, "count", 5) reads
        // an Int and returns 5 if it is absent. Primitive reads take the default from the Intent
        // itself; object reads fall back when the extra is missing or not castable, and a null
        // default returns null.
        return when (defaultValue) {
            is String -> intent.getStringExtra(key) as? T ?: defaultValue
            is Int -> intent.getIntExtra(key, defaultValue as Int) as T
            is Boolean -> intent.getBooleanExtra(key, defaultValue as Boolean) as T
            is Long -> intent.getLongExtra(key, defaultValue as Long) as T
            is Float -> intent.getFloatExtra(key, defaultValue as Float) as T
            is Double -> intent.getDoubleExtra(key, defaultValue as Double) as T
            is Serializable -> intent.getSerializableExtra(key) as? T ?: defaultValue
            is Enum<*> -> intent.getSerializableExtra(key) as? T ?: defaultValue
            is Parcelable -> intent.getParcelableExtra<Parcelable>(key) as? T ?: defaultValue
            else -> defaultValue
        }
    }

    // 生成唯一Activity标识
    private fun generateActivityId(activity: Activity): String {
        // The hash belongs to one instance, so a recreated activity, e.g. after rotation, gets a
        // new id.
        return "${activity.javaClass.simpleName}_${System.identityHashCode(activity)}"
    }

}
