/*
 * Composes text under GalverenTheme in a Robolectric activity and copies the composition locals
 * and MaterialTheme values it provides into local vars. It then idles the main looper, so
 * composition has run before the asserts. A second test reads LocalGalverenColors with no theme
 * around it to check its default value. tearDown stops Koin after each test.
 */
package com.galveren.app.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.ui.unit.sp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.theme.AppColors
import ui.theme.AppFonts
import ui.theme.GalverenColorSchemes
import ui.theme.GalverenColors
import ui.theme.GalverenTheme
import ui.theme.LocalAppColors
import ui.theme.NavigationTheme

/** The app theme as MainActivity sets it, composed around a screen's text. */
@RunWith(RobolectricTestRunner::class)
class GalverenThemeTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun screensUnderTheThemeGetTheDarkSchemeAndTheAppTypography() {
        // These nullable holders are filled from inside the composition. If composition never ran
        // they stay null, and the !! below throws.
        var galverenColors: GalverenColors? = null
        var appColors: AppColors? = null
        var colorScheme: ColorScheme? = null
        var typography: Typography? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            GalverenTheme {
                galverenColors = GalverenColorSchemes.LocalGalverenColors.current
                appColors = LocalAppColors.current
                colorScheme = MaterialTheme.colorScheme
                typography = MaterialTheme.typography
                Text("Traum", fontFamily = AppFonts.display)
            }
        }
        // Composition is posted to the main looper; idle() runs it, so the holders are filled
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        // darkColors() is compared with equals, while AppColors below must be the very same
        // object.
        assertEquals(GalverenColorSchemes.darkColors(), galverenColors)
        assertSame(AppColors, appColors)
        assertEquals(AppColors.primary, colorScheme!!.primary)
        assertEquals(AppColors.textPrimary, colorScheme!!.onBackground)
        // displayLarge is the first of NavigationTheme's fifteen styles: 42 on 53, primary fonts.
        assertEquals(NavigationTheme.primaryFonts, typography!!.displayLarge.fontFamily)
        assertEquals(42.sp, typography!!.displayLarge.fontSize)
        assertEquals(53.sp, typography!!.displayLarge.lineHeight)
        assertEquals(NavigationTheme.secondaryFonts, typography!!.bodyMedium.fontFamily)
    }

    @Test
    fun readersWithoutTheThemeGetTheDarkSchemeAsDefault() {
        var galverenColors: GalverenColors? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // With no provider above it, current returns the local's default value.
        activity.setContent { galverenColors = GalverenColorSchemes.LocalGalverenColors.current }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(GalverenColorSchemes.darkColors(), galverenColors)
    }
}
