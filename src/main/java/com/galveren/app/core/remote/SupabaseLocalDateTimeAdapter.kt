/*
 * Converts LocalDateTime values to and from JSON strings for Gson. Both directions use the same
 * formatter from the injected formats object, so a serialized value can be parsed back with the
 * same pattern.
 */
package com.galveren.app.core.remote

import app.sync.remote.AnalysisRepository2
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.LocalDateTime

class SupabaseLocalDateTimeAdapter(
    private val formats: AnalysisRepository2
) : JsonDeserializer<LocalDateTime?>, JsonSerializer<LocalDateTime?> {

    // Values that cannot be parsed are read as null
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): LocalDateTime? {
        // A missing element and a JSON null both yield null before any parsing happens.
        return json?.let{ if (it is JsonNull) null else it }?.asString?.let {
            // runCatching turns a string that does not match the formatter into null rather than
            // an exception.
            runCatching { LocalDateTime.parse(it, formats.formatter) }.getOrNull()
        }
    }

    override fun serialize(
        src: LocalDateTime?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // A null date is written as JSON null, not as an empty string.
        return src?.format(formats.formatter)?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE
    }
}
