/*
 * Wraps the default MMKV store behind null-safe helpers for primitive values, Gson-serialized
 * objects and a few delegated user fields. The instance is fetched once, when the object is first
 * touched. Every helper goes through mmkv?., so if the instance is null, writes do nothing and
 * reads return null or the caller's default. Objects are stored as JSON strings and read back
 * through Gson. The token, phone, user id and device id properties each read and write their own
 * key through a Preference delegate.
 */
package com.norsadex.palm.meow.lib_base.utils

import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object MMkvUtils {
    var mmkv: MMKV? = null
    val gson = Gson()

    init {
        mmkv = MMKV.defaultMMKV()
    }

    /**
     * Only String, Boolean and Int values are written; any other type, including null and Long, is
     * skipped without error.
     */
    fun encode(key: String, any: Any?) {
        when (any) {
            is String -> {
                mmkv?.encode(key, any)
            }

            is Boolean -> {
                mmkv?.encode(key, any)
            }

            is Int -> {
                mmkv?.encode(key, any)
            }

            else -> {

            }
        }
    }

    /**
     * A missing key reads as an empty string rather than null.
     */
    fun decodeString(key: String): String? {
        return mmkv?.decodeString(key, "")
    }

    fun decodeBoolean(key: String, def: Boolean = true): Boolean? {
        return mmkv?.decodeBool(key, def)
    }

    fun decodeInt(key: String, def: Int = 0): Int? {
        return mmkv?.decodeInt(key, def)
    }

    fun decodeLong(key: String, def: Long = 0L): Long? {
        return mmkv?.decodeLong(key, def)
    }

    /**
     * A missing key reads as "[]", an empty JSON array.
     */
    fun decodeStringByList(key: String): String? {
        return mmkv?.decodeString(key, "[]")
    }

    fun removeKey(key: String) {
        mmkv?.removeValueForKey(key)
    }

    fun clearAllExcept(keyToKeep: String) {
        mmkv?.allKeys()?.forEach { key ->
            if (keyToKeep != key) {
                mmkv?.removeValueForKey(key)
            }
        }
    }

    fun clearAllExcept(keysToKeep: List<String>) {
        mmkv?.allKeys()?.forEach { key ->
            if (!keysToKeep.contains(key)) {
                mmkv?.removeValueForKey(key)
            }
        }
    }

    fun clearAll() {
        mmkv?.clearAll()
    }

    /**
     * Goes through a Preference on the same key, which removes the key from its own default MMKV
     * instance.
     */
    fun removeByKey(key: String) {
        Preference(key, "").removeKey()
    }

    /**
     * Clears the entire default store through a Preference that has an empty key.
     */
    fun removeByKey() {
        Preference("", "").cleanAllMMKV()
    }

    fun <T> putObject(key: String, obj: T) {
        try {
            val json = gson.toJson(obj)
            mmkv?.encode(key, json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inline fun <reified T> getObject(key: String, default: T): T {
        return try {
            val json = mmkv?.decodeString(key, "") ?: ""
            if (json.isNotEmpty()) {
                // The anonymous TypeToken subclass captures the reified T, so generic types such
                // as List<ImageBean> deserialize with their element type.
                val type = object : TypeToken<T>() {}.type
                gson.fromJson(json, type)
            } else {
                // An empty or missing value returns default, and so does any parse failure below.
                default
            }
        } catch (e: Exception) {
            e.printStackTrace()
            default
        }
    }

    fun <T> getCache(key: String, clazz: Class<T>): T? {
        return try {
            val cacheJson = decodeString(key)
            cacheJson?.let { gson.fromJson(it, clazz) }
        } catch (e: Exception) {
            Log.e("CacheUtil", "Failed to get cache for key: $key", e)
            null
        }
    }

    fun <T> saveCache(key: String, data: T) {
        try {
            // Passes the JSON string to encode, so it is stored through the String branch.
            encode(key, gson.toJson(data))
        } catch (e: Exception) {
            Log.e("CacheUtil", "Failed to save cache for key: $key", e)
        }
    }

    /**
     * Emits a single getCache result, which is read on the IO dispatcher.
     */
    fun <T> getCacheAsFlow(key: String, clazz: Class<T>): Flow<T?> = flow {
        emit(getCache(key, clazz))
    }.flowOn(Dispatchers.IO)


    /**
     * 令牌
     */
    const val KEY_TOKEN = "token"
    var token by Preference(KEY_TOKEN, "")

    /**
     * app手机号
     */
    const val KEY_PHONE = "phone"
    var phone by Preference(KEY_PHONE, "")

    /**
     * 用户ID
     */
    const val KEY_USER_ID = "user_id"
    var userId by Preference(KEY_USER_ID, "")

    /**
     * 设备ID
     */
    const val KEY_ANDROID_DEVICE_ID = "android_device_id"
    var androidId by Preference(KEY_ANDROID_DEVICE_ID, "")

}
