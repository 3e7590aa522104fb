/*
 * Replaces PdfDocument's native methods under Robolectric for test classes that list it in @Config
 * shadows. A non-zero handle from nativeCreateDocument keeps the document usable. Each page start
 * hands out a real canvas handle, and each page finish adds one to finishedPages. Writing and
 * closing do nothing.
 */
package com.galveren.app.export

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.OutputStream

/**
 * Robolectric has no PdfDocument natives (the document counts as closed from the start): this test
 * shadow gives it a document handle and counts the finished pages; it writes no PDF bytes.
 */
@Implements(PdfDocument::class)
class ShadowPdfDocument {
    @Implementation
    protected fun nativeCreateDocument(): Long = 1L

    @Implementation
    protected fun nativeFinishPage(document: Long) {
        finishedPages++
    }

    @Implementation
    protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) {}

    @Implementation
    protected fun nativeClose(document: Long) {}

    companion object {
        /**
         * Static, so tests can read and reset it. Nothing here resets it between documents or
         * tests.
         */
        @JvmStatic var finishedPages = 0

        @JvmStatic
        @Implementation
        protected fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long {
            // The page's canvas is a bitmap canvas's native handle, which Robolectric's Canvas knows.
            val canvas = Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))
            // Reflection reads the bitmap canvas's native handle, and the returned Long becomes
            // the page's canvas.
            return Canvas::class.java.getDeclaredMethod("getNativeCanvasWrapper").invoke(canvas) as Long
        }
    }
}
