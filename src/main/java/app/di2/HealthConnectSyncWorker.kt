package app.di2

import com.galveren.app.core.util.UserPrefsRepository

/** Built by DefinitionDispatcher kind 5 with the user preferences it reads. */
class HealthConnectSyncWorker(
    val prefs: UserPrefsRepository,
)
