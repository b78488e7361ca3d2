/*
 * Lets a fragment start an activity and receive its result. registerForResult wraps the AndroidX
 * StartActivityForResult contract. launch builds the intent with the source fragment's tag under a
 * private extra key, then adds the caller's extras. On the other side, the started activity reads
 * that tag with getSourceFragmentTag and typed extras with getParam, and returnResult sets
 * RESULT_OK and finishes. Back in the fragment, the callback receives the tag and the returned
 * intent.
 */
package com.norsadex.palm.meow.lib_base.ext

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import java.io.Serializable

object FragmentActivityNavigator {

    private const val KEY_SOURCE_TAG = "key_source_fragment_tag"

    fun registerForResult(
        fragment: Fragment,
        onResult: (String, Intent) -> Unit
    ): ActivityResultLauncher<Intent> {
        // AndroidX requires this registration during fragment initialization, before the fragment
        // is started. The tag is read when the result arrives, as launch reads it, so a fragment
        // added with a tag after registering reports the tag sent in the intent.
        return fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A RESULT_OK with null data is dropped silently, so the callback never sees it.
                result.data?.let { data ->
                    onResult(fragment.tag ?: generateUniqueTag(fragment), data)
                }
            }
        }
    }

    fun launch(
        launcher: ActivityResultLauncher<Intent>,
        targetActivity: Class<out Activity>,
        sourceFragment: Fragment,
        params: Intent.() -> Unit = {}
    ) {
        val intent = Intent(sourceFragment.requireContext(), targetActivity).apply {
            // An untagged fragment gets a tag from its class name and identity hash, for example
            // "HomeFragment_12345". The same instance yields the same string here and in the
            // result callback.
            val sourceTag = sourceFragment.tag ?: generateUniqueTag(sourceFragment)
            putExtra(KEY_SOURCE_TAG, sourceTag)
            // params runs after the tag is written, so a caller can overwrite KEY_SOURCE_TAG.
            params()
        }
        launcher.launch(intent)
    }

    fun Activity.returnResult(params: Intent.() -> Unit = {}) {
        val result = Intent().apply(params)
        // RESULT_OK is set even when params adds nothing; the empty intent is non-null, so the
        // callback still fires.
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    fun getSourceFragmentTag(intent: Intent): String? {
        return intent.getStringExtra(KEY_SOURCE_TAG)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getParam(
        intent: Intent,
        key: String,
        defaultValue: T
    ): T {
        // The branch depends on defaultValue's runtime type. For example, getParam(intent,
        // "count", 0) reads getIntExtra with 0 as the fallback. A String default matches its own
        // branch before the Serializable one. A null default falls to else and returns null.
        return when (defaultValue) {
            is String -> intent.getStringExtra(key) ?: defaultValue
            is Int -> intent.getIntExtra(key, defaultValue)
            is Boolean -> intent.getBooleanExtra(key, defaultValue)
            is Long -> intent.getLongExtra(key, defaultValue)
            is Float -> intent.getFloatExtra(key, defaultValue)
            is Double -> intent.getDoubleExtra(key, defaultValue)
            is Enum<*> -> (intent.getSerializableExtra(key) as? T) ?: defaultValue
            is Serializable -> (intent.getSerializableExtra(key) as? T) ?: defaultValue
            is Parcelable -> (intent.getParcelableExtra<Parcelable>(key) as? T) ?: defaultValue
            else -> defaultValue
        } as T
    }

    private fun generateUniqueTag(fragment: Fragment): String {
        return "${fragment.javaClass.simpleName}_${System.identityHashCode(fragment)}"
    }
}
