/*
 * Reads from the user preferences DataStore whether the enrichment hint was seen; first() takes
 * one snapshot, and a missing flag reads as false.
 */
package app.vision

import androidx.datastore.preferences.core.booleanPreferencesKey
import com.galveren.app.core.util.UserPrefsRepository
import kotlinx.coroutines.flow.first

/**
 * The stored flag is found by this key's name, so renaming it makes every user appear not to have
 * seen the hint.
 */
private val enrichmentHintSeen = booleanPreferencesKey("enrichment_hint_seen")

/** Whether the vision screen's enrichment hint was already seen (EnrichmentScreen reads it once). */
suspend fun UserPrefsRepository.hasSeenEnrichmentHint(): Boolean =
    getDataStore(context).data.first()[enrichmentHintSeen] ?: false
