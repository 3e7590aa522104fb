package app.di2

import com.galveren.app.core.util.UserPrefsRepository
import org.koin.core.scope.Scope

// Resolves the prefs repository and returns the device profile id, creating it if needed
suspend fun ServiceWarmUp(scope: Scope) =
        scope.get<UserPrefsRepository>().getOrCreateDeviceProfileId()
