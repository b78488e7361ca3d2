// Stand-in for Tencent's MMKV (com.tencent.mmkv.MMKV): the served library's native part is built for devices and
// cannot load under Robolectric, so this keeps the same key-value calls on SharedPreferences.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

class MMKV private constructor() {
    private val prefs: SharedPreferences
        get() = store ?: throw IllegalStateException("You should Call MMKV.initialize() first.")

    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    fun encode(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()

    fun encode(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()

    fun encode(key: String, value: Float): Boolean = prefs.edit().putFloat(key, value).commit()

    fun encode(key: String, value: Double): Boolean = encode(key, value.toRawBits())

    fun encode(key: String, value: ByteArray?): Boolean = encode(key, value?.let { Base64.encodeToString(it, Base64.NO_WRAP) })

    fun decodeString(key: String): String? = decodeString(key, null)

    fun decodeString(key: String, defaultValue: String?): String? = read(defaultValue) { prefs.getString(key, defaultValue) }

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = read(defaultValue) { prefs.getBoolean(key, defaultValue) }

    fun decodeInt(key: String, defaultValue: Int): Int = read(defaultValue) { prefs.getInt(key, defaultValue) }

    fun decodeLong(key: String, defaultValue: Long): Long = read(defaultValue) { prefs.getLong(key, defaultValue) }

    fun decodeFloat(key: String, defaultValue: Float): Float = read(defaultValue) { prefs.getFloat(key, defaultValue) }

    fun decodeDouble(key: String, defaultValue: Double): Double =
        if (prefs.contains(key)) Double.fromBits(decodeLong(key, 0L)) else defaultValue

    fun decodeBytes(key: String, defaultValue: ByteArray?): ByteArray? =
        decodeString(key)?.let { Base64.decode(it, Base64.NO_WRAP) } ?: defaultValue

    fun removeValueForKey(key: String) {
        prefs.edit().remove(key).commit()
    }

    fun allKeys(): Array<String>? = prefs.all.keys.toTypedArray()

    fun clearAll() {
        prefs.edit().clear().commit()
    }

    /**
     * Puts wait for commit or apply here, unlike MMKV, whose edit returns itself and writes each
     * put at once.
     */
    fun edit(): SharedPreferences.Editor = prefs.edit()

    // A value stored under another type reads as the default, as MMKV does not fail on it.
    private inline fun <T> read(defaultValue: T, get: () -> T): T = try {
        get()
    } catch (e: ClassCastException) {
        defaultValue
    }

    companion object {
        private var store: SharedPreferences? = null
        private val default = MMKV()

        /** Points the default store at this context's preferences; returns the store's name. */
        @JvmStatic
        fun initialize(context: Context): String {
            store = context.getSharedPreferences("mmkv_default", Context.MODE_PRIVATE)
            // Fixed name here; MMKV returns its root directory path.
            return "mmkv_default"
        }

        /**
         * Given even before initialize, unlike MMKV, which throws there; this stub throws only at
         * first use.
         */
        @JvmStatic
        fun defaultMMKV(): MMKV? = default
    }
}
