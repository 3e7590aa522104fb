/*
 * Appends one text line per telemetry event or error to telemetry.log in the app's files
 * directory. Each line starts with an ISO-8601 timestamp from Instant.now(), and its fields are
 * joined with " | ". appendToFile does the writing and ignores any failure.
 */
package com.galveren.app.core.telemetry

import android.content.Context
import java.io.File
import java.time.Instant

object TelemetryLogger {
    private const val TAG = "GalverenTelemetry"
    private const val FILE_NAME = "telemetry.log"

    fun event(
        context: Context,
        name: String,
        attributes: Map<String, String> = emptyMap(),
    ) {
        val line =
            buildString {
                append(Instant.now().toString())
                append(" | event=")
                append(name)
                if (attributes.isNotEmpty()) {
                    append(" | attrs=")
                    // Attributes become key:value pairs joined by commas, so {thread=main} gives "
                    // | attrs=thread:main"; commas or colons inside keys or values are not
                    // escaped.
                    append(attributes.entries.joinToString(",") { "${it.key}:${it.value}" })
                }
            }

        appendToFile(context, line)
    }

    fun error(
        context: Context,
        name: String,
        throwable: Throwable,
        attributes: Map<String, String> = emptyMap(),
    ) {
        val line =
            buildString {
                append(Instant.now().toString())
                append(" | error=")
                append(name)
                append(" | type=")
                // simpleName omits the package, so only the bare class name is logged.
                append(throwable::class.java.simpleName)
                append(" | message=")
                // Throwables with no message are logged as n/a.
                append(throwable.message ?: "n/a")
                if (attributes.isNotEmpty()) {
                    append(" | attrs=")
                    append(attributes.entries.joinToString(",") { "${it.key}:${it.value}" })
                }
            }

        appendToFile(context, line)
    }

    private fun appendToFile(
        context: Context,
        line: String,
    ) {
        // Write failures are ignored
        runCatching {
            val file = File(context.filesDir, FILE_NAME)
            file.appendText("$line\n")
        }
    }
}
