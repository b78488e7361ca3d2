package com.norsadex.palm.meow.lib_base.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Gson reads every JSON number in an untyped map as Double (1 becomes 1.0). This keeps whole
 * numbers as Int (or Long when too large), other numbers as Double, nested objects as maps and
 * arrays as lists.
 */
class MapDeserializerDoubleAsIntFix : JsonDeserializer<Map<String, Any?>> {

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): Map<String, Any?>? = read(json) as? Map<String, Any?>

    private fun read(json: JsonElement): Any? = when {
        json.isJsonNull -> null
        json.isJsonArray -> json.asJsonArray.map { read(it) }
        json.isJsonObject -> LinkedHashMap<String, Any?>().apply {
            json.asJsonObject.entrySet().forEach { (k, v) -> put(k, read(v)) }
        }
        json.asJsonPrimitive.isBoolean -> json.asBoolean
        json.asJsonPrimitive.isString -> json.asString
        else -> {
            val num = json.asNumber.toDouble()
            when {
                num != Math.floor(num) || num.isInfinite() -> num
                num >= Int.MIN_VALUE && num <= Int.MAX_VALUE -> num.toInt()
                else -> num.toLong()
            }
        }
    }
}
