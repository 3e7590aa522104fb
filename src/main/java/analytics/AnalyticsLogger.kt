/*
 * Sends analytics events to PostHog only while enabled is true, first removing properties whose
 * keys name sensitive data.
 */
package analytics

import com.posthog.PostHog

object AnalyticsLogger {
    var enabled = false
    private val sensitiveKeys = setOf("content", "dream_text", "text", "body", "email", "token", "access_token", "refresh_token", "password", "key", "secret")

    fun captureFiltered(event: String, properties: Map<String, Any>) {
        if (!enabled) return
        // drop every property whose key, lower-cased, names sensitive data
        val safe = properties.filterKeys { !sensitiveKeys.contains(it.lowercase()) }
        // When every key was removed, null is passed instead of an empty map.
        PostHog.capture(event, properties = safe.takeIf { it.isNotEmpty() })
    }
}
