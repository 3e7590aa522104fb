package com.galveren.app.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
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
import org.robolectric.RobolectricTestRunner
import java.time.LocalDateTime

/** The analysis and notification tables through the DAOs that the real database hands out. */
@RunWith(RobolectricTestRunner::class)
class DaoTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val now = LocalDateTime.of(2026, 3, 8, 6, 30)
    private lateinit var db: GalverenDatabase

    @Before
    fun setUp() {
        db = buildDatabase(context)
    }

    @After
    fun stopApp() {
        db.close()
        stopKoin()
    }

    private fun analysis(id: String, dreamId: String, type: String) = AnalysisEntity(id = id, dreamId = dreamId, type = type,
        interpretation = "Der Wald steht für das Unbewusste", symbols = "[]", themes = "[]", emotions = "[]", recommendations = "[]", createdAt = now)

    @Test
    fun analysesAreStoredPerDream() = runBlocking {
        listOf("d1", "d2").forEach { id ->
            db.dreamDao().insertDream(DreamEntity(id = id, userId = "u1", title = "Wald", content = "Ein Wald", date = now, mood = null,
                tags = "", isLucid = false, recurring = false, intensity = 5, clarity = 5, emotions = "", createdAt = now, updatedAt = now,
                isSynced = false, lucidityScore = 0f))
        }
        val dao = db.analysisDao()
        dao.insertAnalysis(analysis("a1", "d1", "GENERAL"))
        dao.insertAnalyses(listOf(analysis("a2", "d1", "VISION"), analysis("a3", "d2", "JUNG")))

        assertEquals(setOf("a1", "a2"), dao.getAnalysesForDream("d1").first().map { it.id }.toSet())
        assertEquals(2, dao.getAnalysisCount("d1"))
        assertEquals(2, dao.getTotalAnalysisCount())
        dao.updateAnalysis(analysis("a1", "d1", "GENERAL").copy(interpretation = "Neu gedeutet"))
        assertEquals("Neu gedeutet", dao.getAnalysisById("a1")!!.interpretation)

        dao.deleteAnalysesForDream("d1")
        assertEquals(emptyList<Any>(), dao.getAnalysesForDream("d1").first())
        assertEquals(listOf("a3"), dao.getAllAnalyses().first().map { it.id })
    }

    @Test
    fun notificationsPatternsAndUsageEventsAreKept() = runBlocking {
        val dao = db.notificationDao()
        val id = dao.insertNotification(NotificationEntity(category = "pattern", title = "Wiederkehrend", message = "Der Wald kehrt wieder",
            priority = "high", templateId = "t1", patternConfidence = 0.9f, createdAt = now)).toInt()
        assertEquals(1, dao.getUnreadCount().first())
        dao.markAsRead(id, now.plusHours(1))
        assertEquals(0, dao.getUnreadCount().first())
        val read = dao.getNotificationById(id)!!
        assertTrue(read.read)
        assertEquals(now.plusHours(1), read.readAt)
        assertEquals(listOf(id), dao.getHighConfidenceNotifications(0.8f).first().map { it.id })

        val patterns = db.patternDao()
        val patternId = patterns.insertPattern(PatternEntity(patternType = "recurring_symbol", content = "Wald", frequency = 3,
            confidence = 0.8f, layer = 1, createdAt = now)).toInt()
        assertEquals(listOf(patternId), patterns.getUnnotifiedPatterns().map { it.id })
        patterns.markPatternAsNotified(patternId)
        assertEquals(emptyList<Any>(), patterns.getUnnotifiedPatterns())
        assertEquals(listOf("Wald"), patterns.getPatternsByType("recurring_symbol").first().map { it.content })

        dao.insertAppUsageEvent(AppUsageEventEntity(eventType = "app_open", timestamp = now))
        dao.insertAppUsageEvent(AppUsageEventEntity(eventType = "dream_saved", timestamp = now))
        assertEquals(1, dao.getAppOpenCount())
    }
}
