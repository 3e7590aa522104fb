/*
 * Builds a database at version 2 by hand from raw SQL, then runs the fifteen migrations from 2 to
 * 17 directly on it, in order, without Room opening the file. It then checks that the dreams table
 * has exactly the columns of DreamEntity's constructor, that analyses and preflight_results gained
 * their later columns, that four newer tables exist, and that the row written at version 2 got
 * defaults for columns added later. stopKoin after each test lets the next test's application
 * start Koin again.
 */
package com.galveren.app.data

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import com.galveren.app.core.database.GalverenDatabase
import com.galveren.app.core.database.entity.DreamEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.reflect.full.primaryConstructor
import org.junit.After
import org.koin.core.context.stopKoin

@RunWith(RobolectricTestRunner::class)
class MigrationTest {
    @After
    fun stopApp() = stopKoin()

    // Version 2: the tables of version 17 without what the migrations add.
    private val version2 = listOf(
        "CREATE TABLE dreams (id TEXT NOT NULL PRIMARY KEY, userId TEXT NOT NULL, title TEXT NOT NULL, content TEXT NOT NULL, date TEXT NOT NULL, mood TEXT, tags TEXT NOT NULL, isLucid INTEGER NOT NULL, recurring INTEGER NOT NULL, intensity INTEGER NOT NULL, clarity INTEGER NOT NULL, emotions TEXT NOT NULL, createdAt TEXT NOT NULL, updatedAt TEXT NOT NULL, isSynced INTEGER NOT NULL, analysisCount INTEGER NOT NULL, analysisVersion TEXT NOT NULL, taxonomyVersion TEXT NOT NULL, modelProvider TEXT NOT NULL, modelName TEXT NOT NULL, qualityScore INTEGER)",
        "CREATE TABLE analyses (id TEXT NOT NULL PRIMARY KEY, dreamId TEXT NOT NULL, type TEXT NOT NULL, interpretation TEXT NOT NULL, symbols TEXT NOT NULL, themes TEXT NOT NULL, emotions TEXT NOT NULL, recommendations TEXT NOT NULL, insights TEXT, createdAt TEXT NOT NULL, isSynced INTEGER NOT NULL)",
        "INSERT INTO dreams VALUES ('d1', 'u1', 'Flug', 'Ich flog', '2026-01-02T03:04:05', NULL, '', 0, 0, 5, 5, '', '2026-01-02T03:04:05', '2026-01-02T03:04:05', 0, 0, 'v1', 't', 'p', 'm', NULL)",
    )

    @Test
    fun migrationsTwoToSeventeenRunInOrderAndKeepTheRows() {
        // with(GalverenDatabase) brings the migration constants of its companion into scope; the
        // list order is the order in which they run.
        val migrations = with(GalverenDatabase) {
            listOf(MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9,
                MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14, MIGRATION_14_15,
                MIGRATION_15_16, MIGRATION_16_17)
        }
        // Start versions 2 to 16 and end versions 3 to 17 line up one to one, so each migration
        // starts where the previous one ends, with no gap or repeat.
        assertEquals((2..16).toList(), migrations.map { it.startVersion })
        assertEquals((3..17).toList(), migrations.map { it.endVersion })
        // A plain framework helper, not Room, so nothing validates or migrates on open and the
        // test controls every step.
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(ApplicationProvider.getApplicationContext())
                .name("migration-test.db")
                .callback(object : SupportSQLiteOpenHelper.Callback(2) {
                    override fun onCreate(db: SupportSQLiteDatabase) = version2.forEach(db::execSQL)
                    // Left empty, because the migrations are applied by hand below rather than
                    // through the helper's upgrade path.
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                }).build()
        )
        val db = helper.writableDatabase
        // Each migrate call runs its SQL on the open database in list order.
        migrations.forEach { it.migrate(db) }

        val dreamColumns = columns(db, "dreams")
        // The migrated dreams table must hold exactly the parameter names of DreamEntity's primary
        // constructor; both lists are sorted so column order does not matter, and an extra or
        // missing column on either side fails.
        assertEquals(DreamEntity::class.primaryConstructor!!.parameters.map { it.name!! }.sorted(), dreamColumns.sorted())
        assertTrue(columns(db, "analyses").containsAll(listOf("structuralType", "lang", "visionMetadataV6", "coreInsight", "ptsdFlag", "aetherTagsJson")))
        assertTrue(columns(db, "preflight_results").contains("associationAnswersJson"))
        listOf("notifications", "notification_dismissals", "app_usage_events", "patterns").forEach { assertTrue(it, columns(db, it).isNotEmpty()) }
        // The row inserted at version 2 carries the defaults of later columns: lucidityScore 0.0
        // and enrichmentStatus "none".
        db.query("SELECT lucidityScore, enrichmentStatus FROM dreams WHERE id = 'd1'").use {
            assertTrue(it.moveToFirst())
            assertEquals(0.0, it.getDouble(0), 0.0)
            assertEquals("none", it.getString(1))
        }
        helper.close()
    }

    private fun columns(db: SupportSQLiteDatabase, table: String): List<String> =
        db.query("PRAGMA table_info(`$table`)").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow("name")) else null }.toList()
        }
}
