/*
 * Starts MainActivity under Robolectric with native graphics and runs the main looper for about
 * four seconds of simulated time. It then walks the unmerged semantics tree to print every text
 * node, and draws the decor view into a PNG under target.
 */
package com.galveren.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * README's start command (`mvn -B test -Dtest=AppStart`, not part of the test suite): the app as a
 * person meets it on a fresh install, MainActivity under Robolectric with the stand-ins running.
 * It prints the texts on screen once the startup screen has handed on, and writes the window to
 * target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Forty rounds of 100 ms idling move the looper's clock 4 s in all. The short real sleeps
        // give work on other threads time to finish and post back.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        compose.waitForIdle()
        val texts = mutableListOf<String>()
        fun collect(node: SemanticsNode) {
            // A node may carry several text pieces, and each is printed on its own line. Children
            // follow their parent in depth-first order.
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach(::collect)
        }
        collect(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode())
        println("On screen:")
        texts.forEach { println("  $it") }
        val root = activity.window.decorView
        // NATIVE graphics mode makes drawing the decor view into this bitmap produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/start.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window: ${out.absolutePath}")
    }
}
