package app.notifications.inbox

/** How often the companion notifies; NotificationPrefs stores it as 0 (SILENT) to 4 (CRITICAL). */
enum class FrequencyLevel { SILENT, QUIET, NORMAL, ACTIVE, CRITICAL }

/** The companion's voice in the notification texts; NotificationPrefs keeps its name. */
enum class VoiceModifier { WARM, MYSTICAL, ANALYTICAL, AUTO }
