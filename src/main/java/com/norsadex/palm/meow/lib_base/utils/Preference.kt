/*
 * Property delegate that stores a value in the default MMKV instance under a fixed key. It chooses
 * the MMKV read method from the runtime type of the default and the write method from the type of
 * the new value.
 */
package com.norsadex.palm.meow.lib_base.utils

import com.tencent.mmkv.MMKV

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * @描述 Preference，采用Mmkv实现
 */
class Preference<T>(private val key: String, private val default: T) :
    ReadWriteProperty<Any?, T> {
    private val mMkv by lazy {
        MMKV.defaultMMKV()
    }

    /**
     * A default of an unlisted type throws IllegalArgumentException on every read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        when (default) {
            is Long -> mMkv?.decodeLong(key, default)
            is Int -> mMkv?.decodeInt(key, default)
            is Double -> mMkv?.decodeDouble(key, default)
            is Boolean -> mMkv?.decodeBool(key, default)
            is Float -> mMkv?.decodeFloat(key, default)
            is String -> mMkv?.decodeString(key, default)
            is ByteArray -> mMkv?.decodeBytes(key, default)
            else -> throw IllegalArgumentException("Unsupported type")
        } as T

    /**
     * Values of an unlisted type are ignored, leaving the stored entry unchanged.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        mMkv?.apply {
            when (value) {
                is String -> encode(key, value)
                is Float -> encode(key, value)
                is Boolean -> encode(key, value)
                is Int -> encode(key, value)
                is Long -> encode(key, value)
                is Double -> encode(key, value)
                is ByteArray -> encode(key, value)
                is Void -> {}
                else -> {}
            }
        }
    }

    fun removeKey() = mMkv?.removeValueForKey(key)

    /**
     * Clears every key in the default store, not only this delegate's key.
     */
    fun cleanAllMMKV() = mMkv?.clearAll()

}
