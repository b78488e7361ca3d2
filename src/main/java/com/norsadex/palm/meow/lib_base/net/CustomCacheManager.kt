/*
 * Caches Gson-serialized objects in the default MMKV store, each beside a "<key>_timestamp" entry,
 * and treats entries 24 hours old or older as expired. getSystemMsgList reads through getCache; on
 * a miss it posts to the message-list endpoint and stores the reply through saveCache. Cache reads
 * and writes run on the IO dispatcher.
 */
package com.norsadex.palm.meow.lib_base.net

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.norsadex.palm.meow.lib_base.bean.SystemMsgBean
import com.norsadex.palm.meow.lib_base.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

object CustomCacheManager {
    private const val CACHE_DURATION = 24 * 60 * 60 * 1000L // 24 hours in milliseconds
    private const val KEY_MESSAGE = "key_message"

    /**
     * Clears only the message-list entry and its timestamp; other keys written by saveCache stay.
     */
    fun clean(){
        MMKV.defaultMMKV()?.removeValueForKey(KEY_MESSAGE)
        MMKV.defaultMMKV()?.removeValueForKey("${KEY_MESSAGE}_timestamp")
    }

    suspend fun <T> getCache(key: String, clazz: Class<T>): T? {
        return withContext(Dispatchers.IO) {
            val jsonString = MMKV.defaultMMKV()?.decodeString(key)
            if (jsonString != null) {
                // Check expiration
                val timestampKey = "${key}_timestamp"
                // A missing timestamp decodes as 0, which fails the check below, so such a value
                // counts as expired and is removed.
                val timestamp = MMKV.defaultMMKV()?.decodeLong(timestampKey, 0L) ?: 0L
                
                try {
                    // Saved at 1,000,000 and read at 87,400,000, the difference equals 86,400,000,
                    // which is not less than CACHE_DURATION, so the entry is expired.
                    if (timestamp > 0 && System.currentTimeMillis() - timestamp < CACHE_DURATION) {
                        Gson().fromJson(jsonString, clazz)
                    } else {
                        MMKV.defaultMMKV()?.let { mmkv ->
                            mmkv.edit().apply {
                                val currentTime = mmkv.decodeLong(timestampKey, 0L)
                                // Removes only if the timestamp is unchanged, so a newer saveCache
                                // in between keeps its entry.
                                if (currentTime == timestamp) { 
                                    remove(key)
                                    remove(timestampKey)
                                    Logger.d("Expired cache removed: $key")
                                }
                                commit()
                            }
                        }
                        null
                    }
                } catch (e: Exception) {
                    // Unparseable JSON drops both entries, so the bad value is not read again.
                    Logger.e("Cache deserialization error: ${e.message}")
                    MMKV.defaultMMKV()?.removeValueForKey(key)
                    MMKV.defaultMMKV()?.removeValueForKey(timestampKey)
                    null
                }
            } else {
                null
            }
        }
    }

    suspend fun <T> saveCache(key: String, data: T) {
        withContext(Dispatchers.IO) {
            try {
                val jsonData = Gson().toJson(data)
                
                MMKV.defaultMMKV()?.encode(key, jsonData)
                MMKV.defaultMMKV()?.encode("${key}_timestamp", System.currentTimeMillis())
                Logger.d("Cache saved successfully for key: $key")
            } catch (e: Exception) {
                Logger.e("Failed to save cache: ${e.message}")
                MMKV.defaultMMKV()?.removeValueForKey(key)
                MMKV.defaultMMKV()?.removeValueForKey("${key}_timestamp")
            }
        }
    }

    suspend fun getSystemMsgList(): SystemMsgBean {
        // Null covers a miss, an expired entry and a parse failure alike, and each of these leads
        // to a network fetch.
        val cachedData = getCache(KEY_MESSAGE, SystemMsgBean::class.java)
        Logger.d("Cached data: ${Gson().toJson(cachedData)}")
        
        return if (cachedData != null) {
            Logger.d("Returning cached data")
            cachedData
        } else {
            Logger.d("Cache miss, fetching from network")
            try {
                RxHttp.postJson("/app/user/getMessageList")
                    .toAwait<SystemMsgBean>()
                    .await()
                    .also { data ->
                        saveCache(KEY_MESSAGE, data)
                        Logger.d("Network data fetched and cached")
                    }
            } catch (e: Exception) {
                Logger.e("Network request failed: ${e.message}")
                // Rethrown, so callers see the failure and nothing is cached.
                throw e
            }
        }
    }
}
