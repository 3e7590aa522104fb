/*
 * Runs AnalysisRepository end to end on the same database helpers as DreamRepositoryTest, with its
 * collaborators taken from the Koin module that networkModule() returns. A DreamRepository built
 * in setUp saves the dreams that analyses refer to and is also passed into AnalysisRepository, and
 * both repositories share one SupabaseDreamClient. The tests check that analyses are stored and
 * listed per dream, that preflight questions and saved answers read back in order, and that
 * analyses deleted locally come back from the cloud copy after a download.
 */
package com.galveren.app.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.database.dao.AnalysisDao
import app.database.dao.DreamDao
import app.database.dao.PreflightDao
import app.database.dao.SyncJobDao
import app.database.schema.DaoFactory
import app.sync.remote.AnalysisRepository2
import app.sync.remote.SupabaseDreamClient
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.DreamInput
import com.galveren.app.core.database.GalverenDatabase
import com.galveren.app.core.database.GalverenDatabase_Impl
import com.galveren.app.core.network.api.GalverenApiService
import com.galveren.app.core.repository.AnalysisRepository
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.repository.Result
import com.galveren.app.core.util.AuthTokenStore
import com.galveren.app.core.util.UserPrefsRepository
import com.galveren.app.data.buildDatabase
import com.galveren.app.data.dao
import com.google.gson.Gson
import health.metrics.HealthConnectManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.StandIns
import java.time.LocalDateTime
import java.util.UUID

/**
 * The analysis jobs through AnalysisRepository as app/di2/ModuleDefinitions.kt id 11 builds it:
 * the DAOs of DefinitionDispatcher kinds 11 and 12 (and the app's DaoFactory for preflight) on the
 * kind 10 database, GalverenApiService of kind 21 and the Supabase clients, against the stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class AnalysisRepositoryTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var db: GalverenDatabase
    private lateinit var dreams: DreamRepository
    private lateinit var repository: AnalysisRepository

    @Before
    fun setUp() = runBlocking {
        StandIns.start()
        // The token store, client, Gson, api service, prefs and AnalysisRepository2 read below
        // through koin.get all come from this module.
        loadKoinModules(networkModule())
        db = buildDatabase()
        val koin = GlobalContext.get()
        val tokenStore: AuthTokenStore = koin.get()
        // The token differs in each setUp while the user id stays "user-1", which is the user the
        // saved dreams and analyses belong to.
        tokenStore.saveTokens("token-${UUID.randomUUID()}", "refresh-1", "user-1")
        val client: OkHttpClient = koin.get()
        val gson: Gson = koin.get()
        val api: GalverenApiService = koin.get()
        val prefs: UserPrefsRepository = koin.get()
        val supabase = SupabaseDreamClient(client, gson)
        runCatching { WorkManager.initialize(context, Configuration.Builder().build()) } // once per test JVM
        dreams = DreamRepository(dao<DreamDao>(11), api, tokenStore, dao<SyncJobDao>(14), supabase, gson, prefs, WorkManager.getInstance(context))
        // DaoFactory takes the generated GalverenDatabase_Impl, hence the cast, and with index 5
        // its result is cast to PreflightDao.
        repository = AnalysisRepository(dao<AnalysisDao>(12), dao<DreamDao>(11), api, gson, prefs, context, supabase, tokenStore,
            HealthConnectManager(context), dreams, DaoFactory(db as GalverenDatabase_Impl, 5)() as PreflightDao, koin.get<AnalysisRepository2>())
    }

    @After
    fun stopApp() {
        db.close()
        stopKoin()
    }

    /**
     * Every saved dream has the same title and date, so only the content tells the dreams apart.
     */
    private suspend fun saveDream(content: String) = (dreams.createDream(DreamInput(title = "Der Turm", content = content,
        date = LocalDateTime.of(2026, 3, 8, 6, 30))) as Result.Success).data

    @Test
    fun analysisOfASavedDreamIsStoredAndReadBackPerDream() = runBlocking {
        val dream = saveDream("Ich stieg auf einen hohen Turm und sah das Meer")
        val other = saveDream("Ich ging durch einen Wald")

        val created = (repository.createAnalysis(dream.id, dream.content, AnalysisType.JUNG) as Result.Success).data

        assertEquals(listOf(created), repository.getAnalysesForDream(dream.id).first())
        assertEquals(AnalysisType.JUNG, created.type)
        assertTrue(created.interpretation.isNotBlank())
        assertEquals(created, (repository.getAnalysisByType(dream.id, AnalysisType.JUNG) as Result.Success).data)
        // The second dream has no analysis, so an empty list here shows the lookup filters by
        // dream id.
        assertEquals(emptyList<Any>(), repository.getAnalysesForDream(other.id).first())
    }

    @Test
    fun preflightQuestionsAndSavedAnswersAreReadBack() = runBlocking {
        val dream = saveDream("Ein Hund lief durch das Haus meiner Mutter")

        val preflight = (repository.preflight(dream.id, dream.content) as Result.Success).data
        val question = preflight.associationQuestions.first().question
        // The standalone answer is stored first and then one answer per question, so
        // getPreflightQA returns these two pairs in that order.
        repository.savePreflightAnswers(dream.id, "ruhig", mapOf(question to "meine Kindheit"))

        val saved = repository.getPreflightQA(dream.id)
        assertEquals(listOf("ruhig", "meine Kindheit"), saved.map { it.second })
        assertEquals(question, saved[1].first)
    }

    @Test
    fun analysesCopiedToTheCloudComeBackIntoAnEmptyDatabase() = runBlocking {
        val dream = saveDream("Ich flog über eine Stadt aus Glas")
        val created = (repository.createAnalysis(dream.id, dream.content, AnalysisType.GENERAL) as Result.Success).data
        // Both deletes are local only: the analysis row and, through the DAO, the dream row, which
        // empties every local analysis list.
        repository.deleteAnalysis(created.id)
        dao<DreamDao>(11).deleteDreamById(dream.id)
        assertEquals(emptyList<Any>(), repository.getAllAnalyses().first())

        // Dreams are downloaded first, then analyses, and Result.Success(1) means the one analysis
        // still in the cloud was restored.
        assertTrue(dreams.downloadFromSupabase() is Result.Success)
        assertEquals(Result.Success(1), repository.downloadFromSupabase())

        // The restored row must equal the created one in every field except isSynced, which the
        // download sets to true.
        assertEquals(listOf(created.copy(isSynced = true)), repository.getAnalysesForDream(dream.id).first())
    }
}
