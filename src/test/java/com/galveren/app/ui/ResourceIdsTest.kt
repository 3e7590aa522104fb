/*
 * Resolves hard-coded resource ids against the app's R and its resource tables. Strings must equal
 * the named resource or an expected German text, entry names must match the font and drawable
 * names, and one font id must load. A moved id makes these calls throw Resources.NotFoundException
 * or resolve another resource, and either way the test fails.
 */
package com.galveren.app.ui

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import androidx.test.core.app.ApplicationProvider
import com.galveren.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Resource ids the code writes as numbers keep their values (public.xml) and reach the app's resources. */
@RunWith(RobolectricTestRunner::class)
class ResourceIdsTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun numericIdsOfTheCodeNameTheAppResources() {
        // AnalysisResultViews/ComposeHelpers label the GENERAL tile with 2131886130, AnalysisType by name.
        assertEquals(context.getString(R.string.analysis_type_general), context.getString(2131886130))
        // ScheduleItemsContent's quiet-hours row formats "start - end" into 2131886808.
        assertEquals("Keine Benachrichtigungen von 22:00 - 07:00", context.getString(2131886808, "22:00 - 07:00"))
        // ProfileContent's dream count.
        assertEquals("3 Träume", context.resources.getQuantityString(2131755008, 3, 3))
        // NavigationTheme's primary fonts (regular/bold and semi-bold) and ChartTypefaces' extra load.
        assertEquals("space_grotesk", context.resources.getResourceEntryName(2131230723))
        assertEquals("space_grotesk_semibold", context.resources.getResourceEntryName(2131230725))
        // A non-null result shows the id loads as a typeface.
        assertNotNull(ResourcesCompat.getFont(context, 2131230722))
        // AuthScreenContent's logo.
        assertEquals("logo_birds_orig", context.resources.getResourceEntryName(2131165411))
    }
}
