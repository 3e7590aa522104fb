/*
 * Saves a dream through the DreamRepository from the app's running Koin, then runs
 * ExportDreamAction with kind 1 and reads the text file it leaves among the files whose names
 * start with galveren_. The @Before step saves tokens before creating the dream and keeps the
 * result in dream. Every call to export builds the action on that field, so reassigning dream
 * changes what the next export writes. Koin is stopped after each test.
 */
package com.galveren.app.export

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.ui.analysis.ExportDreamAction
import com.galveren.app.core.data.model.Dream
import com.galveren.app.core.data.model.DreamInput
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.repository.Result
import com.galveren.app.core.util.AuthTokenStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.UUID

/** The dream menu's text export (ExportDreamAction kind 1; the PDF one runs in DreamDetailsScreenTest) of a dream saved through the app's DreamRepository. */
@RunWith(RobolectricTestRunner::class)
class DreamExportTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var dream: Dream

    @Before
    fun saveDream() = runBlocking {
        val koin = GlobalContext.get()
        koin.get<AuthTokenStore>().saveTokens("token-${UUID.randomUUID()}", "refresh-1", "user-1")
        val input = DreamInput(title = "Der Turm", content = "Ich stieg auf einen Turm aus Glas.\nOben wartete ein Vogel.", tags = listOf("Turm"))
        // The cast throws if createDream returns anything but Result.Success, so a failed save
        // fails setup rather than a later assertion.
        dream = (koin.get<DreamRepository>().createDream(input) as Result.Success).data
    }

    @After
    fun stopApp() = stopKoin()

    /**
     * Both state holders start opposite to their expected end state, with the menu open and the
     * result false. The menuOpen assertion and the caller's check on the returned flag therefore
     * show that the action changed each of them.
     */
    private fun export(kind: Int): Boolean {
        val menuOpen = mutableStateOf(true)
        val result = mutableStateOf(false)
        runBlocking { ExportDreamAction(this, menuOpen, context, dream, result, kind).invoke() }
        assertEquals(false, menuOpen.value)
        return result.value
    }

    /**
     * Reads the external files directory, or internal files when that is null; listFiles()!!
     * throws if the directory cannot be listed.
     */
    private fun exports(): List<File> = (context.getExternalFilesDir(null) ?: context.filesDir).listFiles()!!.filter { it.name.startsWith("galveren_") }

    /**
     * single throws when no file or more than one file ends with suffix, so this only works after
     * exactly one export of that kind.
     */
    private fun exported(suffix: String): File = exports().single { it.name.endsWith(suffix) }

    @Test
    fun textExportWritesTheDreamsText() {
        assertTrue(export(1))
        val text = exported(".txt").readText()
        assertTrue(text, text.startsWith("Der Turm\n"))
        assertTrue(text, text.contains("Ich stieg auf einen Turm aus Glas.\nOben wartete ein Vogel."))
        assertTrue(text, text.contains("#Turm"))
    }

    @Test
    fun textExportsOfTwoDreamsOnOneDayAreBothKept() {
        assertTrue(export(1))
        val input = DreamInput(title = "Der Fluss", content = "Der Fluss floss bergauf.")
        dream = runBlocking { (GlobalContext.get().get<DreamRepository>().createDream(input) as Result.Success).data }
        assertTrue(export(1))
        val texts = exports().filter { it.name.endsWith(".txt") }
        // Sorting removes the dependence on listing order. Two first lines show that the second
        // export did not overwrite the first.
        assertEquals(listOf("Der Fluss", "Der Turm"), texts.map { it.readLines().first() }.sorted())
    }
}
