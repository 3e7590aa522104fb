/*
 * Runs one schema change per instance: Room calls migrate when it upgrades from startVersion to
 * endVersion, and step picks which block of SQL runs. Steps 0 to 13 each have their own case, and
 * any other step, negatives included, adds the visionMetadataV6 column. Steps 0, 3 and 5 create
 * tables or indices. The others add columns that are either nullable or NOT NULL with a default,
 * so existing rows stay valid. The version range and step are separate arguments, so the caller
 * must pair each range with its matching step.
 */
package app.database.schema

import androidx.room.migration.Migration as DatabaseMigration
import androidx.sqlite.db.SupportSQLiteDatabase as SqlDatabase

/**
 * SchemaMigration – combines all database migrations; [step] selects which one runs.
 */
class SchemaMigration(
    startVersion: Int,
    endVersion: Int,
    val step: Int
) : DatabaseMigration(startVersion, endVersion) {
    /**
     * Runs only the statements for step; the constructor's version range plays no part in choosing
     * them.
     */
    override fun migrate(db: SqlDatabase) {
        when (step) {
            // Create notification, dismissal, app usage and pattern tables
            0 -> {
                // Plain CREATE TABLE means this step expects none of these four tables to exist
                // yet, and SQLite raises an error if one does. The read, dismissed and actioned
                // flags default to 0 so inserts may leave them out, and every timestamp here is
                // stored as TEXT.
                db.execSQL("""
                    CREATE TABLE notifications (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        category TEXT NOT NULL,
                        title TEXT NOT NULL,
                        message TEXT NOT NULL,
                        priority TEXT NOT NULL,
                        templateId TEXT NOT NULL,
                        patternType TEXT,
                        patternConfidence REAL,
                        patternLayer INTEGER,
                        patternDetailsJson TEXT,
                        read INTEGER NOT NULL DEFAULT 0,
                        dismissed INTEGER NOT NULL DEFAULT 0,
                        actioned INTEGER NOT NULL DEFAULT 0,
                        deepLink TEXT,
                        createdAt TEXT NOT NULL,
                        sentAt TEXT,
                        dismissedAt TEXT,
                        readAt TEXT
                    )
                """)
                // notificationId is a plain INTEGER without a foreign key clause, so SQLite does
                // not link these rows to notifications; dismissalCount starts at 1 for a new row.
                db.execSQL("""
                    CREATE TABLE notification_dismissals (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        notificationId INTEGER NOT NULL,
                        patternType TEXT,
                        dismissalReason TEXT,
                        dismissalCount INTEGER NOT NULL DEFAULT 1,
                        cooldownUntil TEXT,
                        dismissedAt TEXT NOT NULL
                    )
                """)
                db.execSQL("""
                    CREATE TABLE app_usage_events (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        eventType TEXT NOT NULL,
                        timestamp TEXT NOT NULL
                    )
                """)
                // notified and userDismissed default to 0, while frequency, confidence and layer
                // have no default and must be given on every insert.
                db.execSQL("""
                    CREATE TABLE patterns (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        patternType TEXT NOT NULL,
                        content TEXT NOT NULL,
                        frequency INTEGER NOT NULL,
                        confidence REAL NOT NULL,
                        layer INTEGER NOT NULL,
                        detailsJson TEXT,
                        notified INTEGER NOT NULL DEFAULT 0,
                        userDismissed INTEGER NOT NULL DEFAULT 0,
                        createdAt TEXT NOT NULL
                    )
                """)
                // The indices come after their tables because CREATE INDEX fails on a table that
                // does not exist yet; these statements have no IF NOT EXISTS guard.
                db.execSQL("CREATE INDEX idx_notifications_category ON notifications(category)")
                db.execSQL("CREATE INDEX idx_notifications_read ON notifications(read)")
                db.execSQL("CREATE INDEX idx_notifications_createdAt ON notifications(createdAt)")
                db.execSQL("CREATE INDEX idx_patterns_type ON patterns(patternType)")
                db.execSQL("CREATE INDEX idx_patterns_layer ON patterns(layer)")
                db.execSQL("CREATE INDEX idx_app_usage_eventType ON app_usage_events(eventType)")
            }

            // Add hypothesis analysis fields
            1 -> {
                // The three new columns are nullable, so existing analyses rows read NULL for
                // them.
                db.execSQL("ALTER TABLE analyses ADD COLUMN symbolAlternatives TEXT")
                db.execSQL("ALTER TABLE analyses ADD COLUMN evidencedHypotheses TEXT")
                db.execSQL("ALTER TABLE analyses ADD COLUMN methodologicalConfidence TEXT")
            }

            // Add lucidityScore to dreams
            2 -> {
                // SQLite accepts a NOT NULL added column only with a non-null default, so every
                // existing dreams row receives 0.0.
                db.execSQL("ALTER TABLE dreams ADD COLUMN lucidityScore REAL NOT NULL DEFAULT 0.0")
            }

            // Add indices
            3 -> {
                // IF NOT EXISTS lets this step run without error on a database that already has
                // these indices.
                db.execSQL("CREATE INDEX IF NOT EXISTS index_dreams_userId ON dreams(userId)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_dreams_date ON dreams(date)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_analyses_dreamId ON analyses(dreamId)")
            }

            // Add linguistic markers, null hypotheses and PTSD flag columns
            4 -> {
                db.execSQL("ALTER TABLE analyses ADD COLUMN linguisticMarkersJson TEXT")
                db.execSQL("ALTER TABLE analyses ADD COLUMN nullHypothesesJson TEXT")
                // ptsdFlag is NOT NULL with default 0, so each existing analysis reads 0 until
                // updated; the other three columns are nullable.
                db.execSQL("ALTER TABLE analyses ADD COLUMN ptsdFlag INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE analyses ADD COLUMN ptsdNote TEXT")
            }

            // Create preflight_results table
            5 -> {
                // With dreamId as primary key there is at most one preflight row per dream, and a
                // second insert for the same dreamId violates the key. createdAt is an INTEGER
                // defaulting to 0, unlike the TEXT timestamps of step 0.
                db.execSQL(
                    """CREATE TABLE IF NOT EXISTS preflight_results (
    dreamId TEXT PRIMARY KEY NOT NULL,
    linguisticMarkersJson TEXT,
    nullHypothesesJson TEXT,
    ptsdFlag INTEGER NOT NULL DEFAULT 0,
    ptsdNote TEXT,
    wakeAffectQuestion TEXT,
    associationQuestionsJson TEXT,
    createdAt INTEGER NOT NULL DEFAULT 0
)"""
                )
            }

            // Add associationAnswersJson to preflight_results
            6 -> {
                // Rows created before this step read NULL for the new column.
                db.execSQL("ALTER TABLE preflight_results ADD COLUMN associationAnswersJson TEXT")
            }

            // Add structural, dramatic and integration columns to analyses
            7 -> {
                // All twelve columns are nullable, so no defaults are needed; agencyScore is the
                // only INTEGER among them.
                db.execSQL("ALTER TABLE analyses ADD COLUMN structuralType TEXT")
                db.execSQL("ALTER TABLE analyses ADD COLUMN agencyScore INTEGER")
                db.execSQL("ALTER TABLE analyses ADD COLUMN dreamEgoRole TEXT")
                db.execSQL("ALTER TABLE analyses ADD COLUMN dramaticExposition TEXT")
                db.execSQL("ALTER TABLE analyses ADD COLUMN dramaticDevelopment TEXT")
                db.execSQL("ALTER TABLE analyses ADD COLUMN dramaticCrisis TEXT")
                db.execSQL("ALTER TABLE analyses ADD COLUMN dramaticResolution TEXT")
                db.execSQL("ALTER TABLE analyses ADD COLUMN coreEmotions TEXT")
                db.execSQL("ALTER TABLE analyses ADD COLUMN hypotheses TEXT")
                db.execSQL("ALTER TABLE analyses ADD COLUMN compensationNote TEXT")
                db.execSQL("ALTER TABLE analyses ADD COLUMN integrationQuestions TEXT")
                db.execSQL("ALTER TABLE analyses ADD COLUMN creativeIntegration TEXT")
            }

            // Add primary/secondary atmosphere columns to analyses
            8 -> {
                db.execSQL("ALTER TABLE analyses ADD COLUMN atmospherePrimary TEXT")
                db.execSQL("ALTER TABLE analyses ADD COLUMN atmospherePrimaryIntensity INTEGER")
                db.execSQL("ALTER TABLE analyses ADD COLUMN atmosphereSecondary TEXT")
                db.execSQL("ALTER TABLE analyses ADD COLUMN atmosphereSecondaryIntensity INTEGER")
            }

            // Add lang column to analyses
            9 -> {
                // Because the column is NOT NULL, the default fills it, so every existing analysis
                // gets 'de' as its lang.
                db.execSQL("ALTER TABLE analyses ADD COLUMN lang TEXT NOT NULL DEFAULT 'de'")
            }

            // Add vision fields to analyses
            10 -> {
                db.execSQL("ALTER TABLE analyses ADD COLUMN visionImageBase64 TEXT")
                db.execSQL("ALTER TABLE analyses ADD COLUMN visionVariant TEXT")
                db.execSQL("ALTER TABLE analyses ADD COLUMN visionPrompt TEXT")
            }

            // Add coreInsight column to analyses
            11 -> {
                db.execSQL("ALTER TABLE analyses ADD COLUMN coreInsight TEXT")
            }

            // Add enrichment fields to dreams
            12 -> {
                // Every existing dream gets a NULL enrichmentJson and an enrichmentStatus of
                // 'none'.
                db.execSQL("ALTER TABLE dreams ADD COLUMN enrichmentJson TEXT")
                db.execSQL("ALTER TABLE dreams ADD COLUMN enrichmentStatus TEXT NOT NULL DEFAULT 'none'")
            }

            // Add aetherTagsJson and emotionalEchoJson columns to analyses
            13 -> {
                db.execSQL("ALTER TABLE analyses ADD COLUMN aetherTagsJson TEXT")
                db.execSQL("ALTER TABLE analyses ADD COLUMN emotionalEchoJson TEXT")
            }

            // Add visionMetadataV6 column to analyses
            else -> db.execSQL("ALTER TABLE analyses ADD COLUMN visionMetadataV6 TEXT")
        }
    }
}
