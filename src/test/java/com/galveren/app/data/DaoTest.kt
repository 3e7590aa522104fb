/*
 * Checks the DAOs and the persistence of the app's database under Robolectric. Setup builds the
 * database with buildDatabase; the teardown closes whichever database is current and stops Koin.
 * Two tests write and read analyses, notifications, patterns and usage events with one fixed
 * timestamp. The other two close the database, plant a plain SQLite file at a known database path
 * and rebuild the database. One rebuilds through DefinitionDispatcher(10), the other through a
 * restarted Koin context. Both check that the planted file is removed while stored data and the
 * key file stay as they were.
 */
package com.galveren.app.data

import app.database.dao.AnalysisDao
import app.database.dao.DreamDao
import app.database.dao.NotificationDao
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import app.koin.DefinitionDispatcher
import org.junit.Assert.assertFalse
import org.koin.core.parameter.emptyParametersHolder
import java.io.File
import com.galveren.app.core.database.GalverenDatabase
import com.galveren.app.core.database.entity.AnalysisEntity
import com.galveren.app.core.database.entity.AppUsageEventEntity
import com.galveren.app.core.database.entity.DreamEntity
import com.galveren.app.core.database.entity.NotificationEntity
import com.galveren.app.core.database.entity.PatternEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import com.galveren.app.core.data.model.DreamInput
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.repository.Result
import di.ModuleDeclarations
import org.robolectric.RobolectricTestRunner
import java.time.LocalDateTime

/**
 * The analysis and notification tables through the DAOs that DefinitionDispatcher kinds 11 and 12 take
 * from the database the app builds, and its notification and pattern accessors; what the database keeps
 * from one start to the next.
 */
@RunWith(RobolectricTestRunner::class)
class DaoTest {
    /**
     * One fixed time for every entity, so stored and read-back times compare exactly. The read
     * time below is this value plus one hour.
     */
    private val now = LocalDateTime.of(2026, 3, 8, 6, 30)
    private lateinit var db: GalverenDatabase

    @Before
    fun setUp() {
        // The persistence tests replace this instance, and the teardown closes whichever one the
        // field holds by then.
        db = buildDatabase()
    }

    @After
    fun stopApp() {
        db.close()
        stopKoin()
    }

    /**
     * Builds an analysis with empty JSON arrays for its list fields and fixed text and time; only
     * the id, dream and type vary.
     */
    private fun analysis(id: String, dreamId: String, type: String) = AnalysisEntity(id = id, dreamId = dreamId, type = type,
        interpretation = "Der Wald steht für das Unbewusste", symbols = "[]", themes = "[]", emotions = "[]", recommendations = "[]", createdAt = now)

    @Test
    fun analysesAreStoredPerDream() = runBlocking {
        // Both dreams are inserted first, so the analyses below have dreams to belong to.
        listOf("d1", "d2").forEach { id ->
            dao<DreamDao>(11).insertDream(DreamEntity(id = id, userId = "u1", title = "Wald", content = "Ein Wald", date = now, mood = null,
                tags = "", isLucid = false, recurring = false, intensity = 5, clarity = 5, emotions = "", createdAt = now, updatedAt = now,
                isSynced = false, lucidityScore = 0f))
        }
        val dao = dao<AnalysisDao>(12)
        dao.insertAnalysis(analysis("a1", "d1", "GENERAL"))
        dao.insertAnalyses(listOf(analysis("a2", "d1", "VISION"), analysis("a3", "d2", "JUNG")))

        // a1 and a2 belong to d1, a3 to d2. d1's ids are compared as a set, so their order does
        // not matter.
        assertEquals(setOf("a1", "a2"), dao.getAnalysesForDream("d1").first().map { it.id }.toSet())
        assertEquals(2, dao.getAnalysisCount("d1"))
        assertEquals(2, dao.getTotalAnalysisCount())
        // updateAnalysis replaces the row with id a1, and reading it by id shows the new
        // interpretation.
        dao.updateAnalysis(analysis("a1", "d1", "GENERAL").copy(interpretation = "Neu gedeutet"))
        assertEquals("Neu gedeutet", dao.getAnalysisById("a1")!!.interpretation)

        // After d1's analyses are deleted, d1's flow yields an empty list and only a3 remains
        // overall.
        dao.deleteAnalysesForDream("d1")
        assertEquals(emptyList<Any>(), dao.getAnalysesForDream("d1").first())
        assertEquals(listOf("a3"), dao.getAllAnalyses().first().map { it.id })
    }

    @Test
    fun notificationsPatternsAndUsageEventsAreKept() = runBlocking {
        val notifications = db.notificationDao()
        // The insert returns the new row id as a Long. toInt() makes it match the Int that
        // markAsRead and the entity ids use.
        val id = notifications.insertNotification(NotificationEntity(category = "pattern", title = "Wiederkehrend", message = "Der Wald kehrt wieder",
            priority = "high", templateId = "t1", patternConfidence = 0.9f, createdAt = now)).toInt()
        // One unread notification after the insert, none after markAsRead at one hour past the
        // fixed time.
        assertEquals(1, notifications.getUnreadCount().first())
        notifications.markAsRead(id, now.plusHours(1))
        assertEquals(0, notifications.getUnreadCount().first())
        val read = notifications.getNotificationById(id)!!
        assertTrue(read.read)
        assertEquals(now.plusHours(1), read.readAt)
        // With confidence 0.9 against a threshold of 0.8, the notification is among the
        // high-confidence results.
        assertEquals(listOf(id), notifications.getHighConfidenceNotifications(0.8f).first().map { it.id })

        val patterns = db.patternDao()
        val patternId = patterns.insertPattern(PatternEntity(patternType = "recurring_symbol", content = "Wald", frequency = 3,
            confidence = 0.8f, layer = 1, createdAt = now)).toInt()
        // A new pattern starts unnotified. After markPatternAsNotified the unnotified list is
        // empty, yet getPatternsByType still finds the pattern.
        assertEquals(listOf(patternId), patterns.getUnnotifiedPatterns().map { it.id })
        patterns.markPatternAsNotified(patternId)
        assertEquals(emptyList<Any>(), patterns.getUnnotifiedPatterns())
        assertEquals(listOf("Wald"), patterns.getPatternsByType("recurring_symbol").first().map { it.content })

        // Of the two events, only the app_open one counts toward getAppOpenCount.
        notifications.insertAppUsageEvent(AppUsageEventEntity(eventType = "app_open", timestamp = now))
        notifications.insertAppUsageEvent(AppUsageEventEntity(eventType = "dream_saved", timestamp = now))
        assertEquals(1, notifications.getAppOpenCount())
    }

    @Test
    fun databaseKeepsItsPassphraseAndDropsAPlainFileOfTheOldName() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The key file is read before the rebuild and must hold a string entry. Its text is
        // compared again after the rebuild.
        val keyFile = File(context.applicationInfo.dataDir, "shared_prefs/galveren_db_key.xml")
        val storedKey = keyFile.readText()
        assertTrue(storedKey.contains("<string name="))
        // Plants a plain SQLite database with one table under the old file name, along with a -wal
        // companion file.
        val old = context.getDatabasePath("dreamzzz_database.db")
        SQLiteDatabase.openOrCreateDatabase(old, null).use { it.execSQL("CREATE TABLE dreams (id TEXT)") }
        File(old.path + "-wal").writeText("wal")

        // Closes the current database and builds another through DefinitionDispatcher(10) in the
        // root scope. That build must remove both planted files.
        db.close()
        db = DefinitionDispatcher(10)(rootScope(), emptyParametersHolder()) as GalverenDatabase

        assertFalse(old.exists())
        assertFalse(File(old.path + "-wal").exists())
        assertEquals("the passphrase is stored once and reused", storedKey, keyFile.readText())
    }

    @Test
    fun savedDreamOutlastsANewStartWhileAPlainFileOfTheAppsNameIsDropped() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Saves a dream through the repository from Koin and keeps its id. The cast fails the test
        // if saving does not succeed.
        val id = (GlobalContext.get().get<DreamRepository>().createDream(DreamInput(title = "Der Turm", content = "Ich stieg auf einen Turm"))
            as Result.Success).data.id
        // Closing the database and stopping Koin ends the first start. The plain file is then
        // planted under the app's own database name before the restart.
        db.close()
        stopKoin()
        val plain = context.getDatabasePath("galveren_database.db")
        SQLiteDatabase.openOrCreateDatabase(plain, null).use { it.execSQL("CREATE TABLE plain (id TEXT)") }

        // A new start: the database module (ModuleDeclarations 13) builds the database through kind 10 again.
        startKoin { androidContext(context); modules(module(moduleDeclaration = ModuleDeclarations(13))) }
        // The database from the restarted context; the dream DAO below reads from it.
        db = GlobalContext.get().get()

        // The dream saved before the restart must be read back by id with its title, and the
        // planted plain file must be gone.
        assertEquals("Der Turm", dao<DreamDao>(11).getDreamById(id)?.title)
        assertFalse(plain.exists())
    }
}
