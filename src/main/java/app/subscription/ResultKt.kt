/*
 * Groups unrelated top-level helpers: theme and color lookups, text slicing around a selection
 * range, country metadata lookups, a font metadata reader, byte copy helpers, a tree rewriter for
 * ec.q_2 structures, a websocket frame factory and a set of composable screens. Every composable
 * follows the same shape: it folds the caller's changed bits into a dirty mask and calls R()
 * instead of its body when every checked slot holds 2 and composerImpl.B() returns true. Otherwise
 * it caches callbacks with L() and j0 against the a0.l_2.a marker, and at the end it hands scope.d
 * an object rebuilt from its original arguments. CustomerSheetRoute feeds CustomerSheetScaffold,
 * FullWidthButton delegates to AppButton, and CampaignPreviewRow lays out three ExhibitCard calls.
 * concatStructures drives appendStructure and simplifyStructure, while createFailure with
 * throwIfFailure and createListBuilder with finishListBuilder form matching pairs.
 */
package app.subscription

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.compose.ui.Modifier
import buttons.ButtonSize
import buttons.ButtonSizeSpec
import buttons.ButtonVariant
import com.galveren.app.core.data.model.AgencyTrendPoint
import java.io.EOFException
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.time.format.DateTimeFormatter
import java.util.Collections
import java.util.Locale
import ui.theme.AppColors
import theme.AppDimens
import ui.theme.AppFonts
import theme.AppTextSizes

@JvmField
var sharedInstance: Xc.c_2? = null

/**
 * Keys the a9.t0_2.b table by the code upper-cased with Locale.ROOT, so "de" and "DE" find the
 * same entry whatever the device locale is. A hit is wrapped in a9.s0_2, while a miss yields
 * a9.q0_2 built from the code exactly as passed, not upper-cased.
 */
fun resolveCountry(countryCode: String): a9.t0_2 {
    val metadata = a9.t0_2.b[countryCode.uppercase(Locale.ROOT)] as a9.p0_2?
    return if (metadata != null) a9.s0_2(metadata) else a9.q0_2(countryCode)
}

/**
 * Maps any throwable to an m9.b_2 that keeps the original as its cause. A B5.a_2 keeps its own
 * message, or the integrity fallback text when that message is null; every other type gets the
 * generic unknown-error text.
 */
fun wrapError(e: Throwable): m9.b_2 {
    return if (e is B5.a_2) {
        val errorType = m9.b_2.e[e.errorCode] ?: m9.a_2.API_NOT_AVAILABLE
        m9.b_2(e.message ?: "Integrity error occurred", e)
    } else {
        m9.b_2("An unknown error occurred", e)
    }
}

fun emphasisFontWeight(): a1.z_2 = a1.z_2.r

/**
 * Peels nested kc.k0_2 wrappers recursively through their a field until an ic.b_2 is reached,
 * whose b is returned. Any other type at any depth ends the search with null, so a chain of three
 * k0_2 wrappers costs three recursive calls before the result.
 */
fun unwrapDescriptor(g: ic.g_2): Ka.d_2? {
    return when (g) {
        is ic.b_2 -> g.b
        is kc.k0_2 -> unwrapDescriptor(g.a)
        else -> null
    }
}

/**
 * Looks up attr through p2.z0_2.B and falls back to defaultValue only when that lookup returns
 * null.
 */
fun resolveThemeInt(context: Context, attr: Int, defaultValue: Int): Int {
    val typedValue = p2.z0_2.B(context, attr)
    return typedValue?.let {
        // A non-zero resourceId means the attribute points at a resource, which is resolved
        // through y1.b_2.a. A zero id means the value is stored inline, so the raw data field is
        // returned as is.
        if (it.resourceId != 0) {
            y1.b_2.a(context, it.resourceId)
        } else {
            it.data
        }
    } ?: defaultValue
}

/**
 * Uses the same resolution as resolveThemeInt but goes through p2.z0_2.D, which also receives the
 * view's canonical class name. That result is used without a null check, so there is no
 * default-value path here.
 */
fun resolveViewThemeInt(view: View, attr: Int): Int {
    val context = view.context
    val typedValue = p2.z0_2.D(attr, view.context, view.javaClass.canonicalName)
    val resourceId = typedValue.resourceId
    return if (resourceId != 0) {
        y1.b_2.a(context, resourceId)
    } else {
        typedValue.data
    }
}

/**
 * Slices the text a between W0.M_2.e(value.b) and W0.M_2.d(value.b). textBeforeCursor ends at the
 * first of these anchors and textAfterCursor starts at the second.
 */
fun selectedText(value: b1.x_2): W0.g_2 {
    return value.a.subSequence(W0.M_2.e(value.b), W0.M_2.d(value.b))
}

/**
 * Picks the class whose metadata describes a member of container, trying three cases in order.
 * First come properties in an interface or const properties in a file container, then fields of a
 * companion object, then any member of a file container. A case that matches returns at once, even
 * with null, and a container matching none yields null.
 */
fun loadJvmMetadataSource(
    container: Eb.y_2,
    property: Boolean,
    field: Boolean,
    isConst: Boolean?,
    searchInterfaceCompanion: Boolean,
    kotlinClassFinder: Sa.m_2,
    jvmMetadataVersion: qb.f_2
): Ya.b_2? {
    val interfaceKind = mb.i_2.INTERFACE
    val source = container.d as Ta.O_2?
    if (property) {
        // Properties must state whether they are const. A null here stops the lookup with
        // IllegalStateException naming the container.
        if (isConst == null) {
            throw IllegalStateException(("isConst should not be null for property (container=" + container + ")").toString())
        }
        // Interface properties are looked up in the nested class named DefaultImpls of the
        // interface's class id, through W5.a_2.C with the same finder and metadata version.
        if (container is Eb.w_2 && container.h == interfaceKind) {
            return W5.a_2.C(kotlinClassFinder, container.g.d(rb.f_2.e("DefaultImpls")), jvmMetadataVersion)
        }
        // Applies to a const property whose container is Eb.x_2 and whose source is kb.g_2. The
        // facade name k_2 is passed through Ub.w_2.x0 with '/' and '.' to form an rb.c_2, which is
        // split into parent and short name to build the class id searched. Without a facade name
        // the code falls through to the later cases.
        if (isConst && container is Eb.x_2) {
            val facadeClassName = (source as? kb.g_2)?.k_2
            if (facadeClassName != null) {
                val fqName = rb.c_2(Ub.w_2.x0(facadeClassName.d(), '/', '.'))
                val parent = fqName.e()
                val shortName = D0.a_2.r(parent, "parent(...)", fqName, "shortName(...)")
                return W5.a_2.C(kotlinClassFinder, rb.b_2(parent, shortName), jvmMetadataVersion)
            }
        }
    }
    // Fields in a companion object are resolved through the outer class. CLASS and ENUM_CLASS
    // outers always qualify, while interface and annotation outers qualify only when
    // searchInterfaceCompanion is true. A missing outer class or an outer of any other kind falls
    // through.
    if (field && container is Eb.w_2 && container.h == mb.i_2.COMPANION_OBJECT) {
        val outerClass = container.f
        if (outerClass != null) {
            val kind = outerClass.h
            if (kind == mb.i_2.CLASS || kind == mb.i_2.ENUM_CLASS ||
                searchInterfaceCompanion && (kind == interfaceKind || kind == mb.i_2.ANNOTATION_CLASS)
            ) {
                // Returns the outer class's e only when its source is a kb.n_2. Otherwise null is
                // returned here, and the file-container case below is never tried.
                val outerSource = outerClass.d as Ta.O_2?
                return (outerSource as? kb.n_2)?.e
            }
        }
    }
    // For file containers backed by kb.g_2, the source's own l is used first. Only when l is null
    // does the class finder search for source.a().
    if (container is Eb.x_2 && source is kb.g_2) {
        return source.l ?: W5.a_2.C(kotlinClassFinder, source.a(), jvmMetadataVersion)
    }
    return null
}

/**
 * Returns at most length characters starting at W0.M_2.d(value.b), clamped to the text end. For
 * example, with a 10-character text, an anchor of 8 and a length of 5, the slice runs from 8 until
 * 10, which is two characters.
 */
fun textAfterCursor(value: b1.x_2, length: Int): W0.g_2 {
    return value.a.subSequence(W0.M_2.d(value.b), minOf(W0.M_2.d(value.b) + length, value.a.k_2.length))
}

/**
 * Returns at most length characters ending at W0.M_2.e(value.b), with the start clamped at zero.
 * An anchor of 3 with a length of 5 yields 0 until 3 instead of a negative start.
 */
fun textBeforeCursor(value: b1.x_2, length: Int): W0.g_2 {
    return value.a.subSequence(maxOf(0, W0.M_2.e(value.b) - length), W0.M_2.e(value.b))
}

/**
 * Color.TRANSPARENT is never treated as light. Every other color must have a B1.a_2.c value
 * strictly above 0.5, so exactly 0.5 counts as not light.
 */
fun isColorLight(color: Int): Boolean = color != Color.TRANSPARENT && B1.a_2.c(color) > 0.5

/**
 * Scales the overlay's own alpha by overlayAlpha and rounds the result. An overlay alpha of 200
 * with 0.5 gives 100, and with 0.333 gives round(66.6), which is 67. The overlay with that alpha
 * goes through B1.a_2.f, and the result is combined with backgroundColor through B1.a_2.d.
 */
fun withAlphaFraction(backgroundColor: Int, overlayColor: Int, overlayAlpha: Float): Int {
    val alpha = Math.round(Color.alpha(overlayColor) * overlayAlpha)
    return B1.a_2.d(B1.a_2.f(overlayColor, alpha), backgroundColor)
}

/**
 * Collections.singletonList returns an immutable one-element list, so callers such as
 * simplifyStructure treat the result as read-only.
 */
fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)

/**
 * Alternates characters, starting with s1. "ace" and "bd" give "abcde", and the equal-length pair
 * "ab" and "cd" gives "acbd".
 */
fun interleaveStrings(s1: String, s2: String): String {
    // s1 must be as long as s2 or exactly one character longer. A length difference of 2, or of
    // -1, is rejected before anything is built.
    if (s1.length - s2.length !in 0..1) throw IllegalArgumentException("Invalid input received")
    val sb = StringBuilder(s1.length + s2.length)
    s1.indices.forEach {
        sb.append(s1[it])
        if (s2.length > it) sb.append(s2[it])
    }
    return sb.toString()
}

/**
 * Uses the same upper-cased key as resolveCountry but returns only the entry's a field, or null
 * when the code is unknown.
 */
fun getCountryName(countryCode: String): String? {
    val metadata = a9.t0_2.b[countryCode.uppercase(Locale.ROOT)] as a9.p0_2?
    return metadata?.a
}

/**
 * Walks an OpenType font's table directory to the meta table, then finds the data map tagged as
 * emoji metadata inside it, and returns an a2.b_2 set up over that payload. All reads go through a
 * duplicate, so the caller's buffer position is left as it was. A table count above 100, a missing
 * meta table or a missing data map all end in the same IOException.
 */
fun readMetadataBox(buffer: MappedByteBuffer): a2.b_2 {
    // The duplicate shares bytes with buffer but has its own position and byte order. This matters
    // because the order is switched to little-endian further down.
    val fontBuffer = buffer.duplicate()
    fontBuffer.order(ByteOrder.BIG_ENDIAN)
    // Skips the 4-byte version field. The next unsigned 16-bit value is the number of table
    // records.
    fontBuffer.position(fontBuffer.position() + 4)
    val tableCount = fontBuffer.short.toInt() and 0xffff
    // A count above 100 is rejected outright instead of being scanned.
    if (tableCount > 100) throw IOException("Cannot read metadata.")
    // Skips the three 16-bit search fields that follow the count.
    fontBuffer.position(fontBuffer.position() + 6)
    var metaOffset = -1L
    // Each table record is 16 bytes: the tag, a checksum that is skipped, the offset read as
    // unsigned 32-bit, and a length that is skipped. With 12 tables, at most 192 bytes are
    // scanned.
    for (index in 0 until tableCount) {
        val tag = fontBuffer.int
        fontBuffer.position(fontBuffer.position() + 4)
        val offset = fontBuffer.int.toLong() and 0xffffffffL
        fontBuffer.position(fontBuffer.position() + 4)
        // "meta" table
        if (1835365473 == tag) {
            metaOffset = offset
            break
        }
    }
    if (metaOffset != -1L) {
        // The net effect is position(metaOffset), because the table offset counts from the start
        // of the file.
        fontBuffer.position(fontBuffer.position() + (metaOffset - fontBuffer.position()).toInt())
        // Skips the 12 header bytes that come before the unsigned data-map count.
        fontBuffer.position(fontBuffer.position() + 12)
        val dataMapCount = fontBuffer.int.toLong() and 0xffffffffL
        var index = 0
        // Each data map is 12 bytes: a tag, an offset measured from the meta table, and a length
        // that is read only to advance past it.
        while (index < dataMapCount) {
            val tag = fontBuffer.int
            val dataOffset = fontBuffer.int.toLong() and 0xffffffffL
            fontBuffer.int
            // "Emji" or "emji" data map
            if (1164798569 == tag || 1701669481 == tag) {
                // Data-map offsets count from the start of the meta table, so metaOffset is added.
                // A map at offset 16 inside a meta table at 1000 starts at 1016.
                fontBuffer.position((dataOffset + metaOffset).toInt())
                val metadataList = a2.b_2()
                // The emoji payload is little-endian, unlike the big-endian font tables. Its first
                // int is the distance from this position to the root table.
                fontBuffer.order(ByteOrder.LITTLE_ENDIAN)
                val rootOffset = fontBuffer.position() + fontBuffer.getInt(fontBuffer.position())
                metadataList.m = fontBuffer
                metadataList.e = rootOffset
                // Follows the FlatBuffers table layout: the int stored at the root table is
                // subtracted from the root to reach its vtable, and the vtable's leading 16-bit
                // value goes into l.
                val vtableStart = rootOffset - fontBuffer.getInt(rootOffset)
                metadataList.k = vtableStart
                metadataList.l = (metadataList.m as ByteBuffer).getShort(vtableStart).toInt()
                return metadataList
            }
            index++
        }
    }
    // Reached when the font has no meta table, or when none of its data maps carries either tag.
    throw IOException("Cannot read metadata.")
}

/**
 * Copies length bytes from buffer.a, starting at buffer.b, into bytes at offset, and then passes
 * length to buffer.c. The EOFException is thrown before any copy when buffer.c minus buffer.b is
 * smaller than length.
 */
fun readBytesInto(buffer: ia.b_2, bytes: ByteArray, offset: Int, length: Int) {
    val readPosition = buffer.b
    if (buffer.c - readPosition < length) throw EOFException(
        "Not enough bytes to read a byte array of size $length."
    )
    val memory = buffer.a
    // A writable heap buffer is copied straight from its backing array. arrayOffset is added so
    // that a slice of a larger array starts at the right index.
    if (memory.hasArray() && !memory.isReadOnly) {
        System.arraycopy(memory.array(), memory.arrayOffset() + readPosition, bytes, offset, length)
    } else {
        // Read-only or direct buffers are read through a duplicate, so setting a position for the
        // bulk get leaves memory's own position untouched.
        val source = memory.duplicate()
        source.position(readPosition)
        source.get(bytes, offset, length)
    }
    buffer.c(length)
}

/**
 * Bit 2 of defaultsMask replaces extra with null, and bit 4 replaces params with oa.x_2.e. A mask
 * of 6 replaces both, and a mask of 0 passes all three arguments through unchanged.
 */
fun reportWithDefaults(handler: Y7.f_2, request: Y7.b_2, extra: K6.h_2?, params: Map<*, *>, defaultsMask: Int) {
    handler.a(request, if ((defaultsMask and 2) != 0) null else extra, if ((defaultsMask and 4) != 0) oa.x_2.e else params)
}

fun resolveAnnotations(context: G1.c_2, annotationsOwner: ib.b_2): fb.c_2 = fb.c_2(context, annotationsOwner, false)

/**
 * An index at or past the array size is ignored instead of throwing.
 */
fun clearArrayAt(index: Int, array: Array<Any?>) {
    if (index < array.size) {
        array[index] = null
    }
}

/**
 * Pairs with createFailure. A na.n_2 result carries its exception in e and is rethrown here, while
 * any other value, null included, returns normally.
 */
fun throwIfFailure(result: Any?) {
    if (result is na.n_2) {
        throw result.e
    }
}

/**
 * Writes the int as four big-endian bytes, most significant first, so 0x01020304 emits 01, 02, 03
 * and 04. toByte keeps only the low 8 bits of each shifted value.
 */
fun writeInt(value: Int, sink: Mc.f_2) {
    sink.c((value ushr 24).toByte())
    sink.c((value ushr 16).toByte())
    sink.c((value ushr 8).toByte())
    sink.c(value.toByte())
}

/**
 * Copies size bytes from buffer.a, starting at buffer.c, into bytes at offset, and then passes
 * size to buffer.a. Before any copy, the available count buffer.e minus buffer.c is checked, and
 * K6.f_2 is thrown with the requested and available counts when it falls short.
 */
fun readFullyInto(buffer: ia.b_2, bytes: ByteArray, offset: Int, size: Int) {
    val position = buffer.c
    val remaining = buffer.e - position
    if (remaining < size) throw K6.f_2("byte array", size, remaining)
    // wrap followed by slice makes index 0 of destination line up with offset in bytes, so
    // fa.b_2.a copies to position 0 of the slice.
    val destination = ByteBuffer.wrap(bytes, offset, size).slice().order(ByteOrder.BIG_ENDIAN)
    fa.b_2.a(destination, buffer.a, 0, size, position)
    buffer.a(size)
}

/**
 * Renders the customer sheet body in a fixed order. It draws an optional block of four strings
 * with two actions, then a heading, then the form content when enabled, an optional error message,
 * the mandate text either above or below the save button, and the save button itself. Every X6.a_2
 * action wraps viewActionHandler with an integer selector, so 1, 2 and 3 here denote different
 * actions. viewState.t gates the four-string block, and viewState.s decides where the mandate text
 * goes.
 */
fun CustomerSheetBody(
    viewState: T6.Y_2,
    viewActionHandler: Function1<Any?, Unit>,
    enabled: Boolean,
    composer: a0.m_2,
    changed: Int,
) {
    val composerImpl = composer as a0.q_2
    composerImpl.a0(-1037362630)
    // Each parameter owns a slot in changed: 6 for viewState, 0x30 for viewActionHandler and 0x180
    // for enabled. A zero slot is filled from the composer check with 4, 32 or 256 when the check
    // returns true, and with 2, 16 or 128 when it returns false.
    var dirty = if ((changed and 6) == 0) (if (composerImpl.i(viewState)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.i(viewActionHandler)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.h(enabled)) 256 else 128)
    }
    // 0x93 keeps bit 0 plus one bit of each slot, and 146 is 2 + 16 + 128. The body is therefore
    // bypassed only when all three slots hold the false-check value and composerImpl.B() returns
    // true.
    if ((dirty and 0x93) == 146 && composerImpl.B()) {
        composerImpl.R()
    } else {
        val horizontalPadding = Ac.d_2.x(composerImpl, 2131100531)
        composerImpl.Y(1183641477)
        val empty = a0.l_2.a
        // True when the handler slot reads 32, the value written when
        // composerImpl.i(viewActionHandler) returned true. Every cached action below captures the
        // handler, so all of them are rebuilt in that case.
        val handlerChanged = (dirty and 0x70) == 32
        if (viewState.t) {
            val title = D0.d_2.b0(composerImpl, 2131887301)
            val paragraph = D0.d_2.b0(composerImpl, 2131887300)
            val learnMore = D0.d_2.b0(composerImpl, 2131887402)
            val learnMoreLink = D0.d_2.b0(composerImpl, 2131887286)
            composerImpl.Y(1183660278)
            var backAction = composerImpl.L()
            // The object returned by L() is reused unless the handler changed or the cache still
            // holds the a0.l_2.a marker. In either of those cases a new action is built and stored
            // with j0.
            if (handlerChanged || backAction === empty) {
                backAction = X6.a_2(1, viewActionHandler)
                composerImpl.j0(backAction)
            }
            composerImpl.p(false)
            composerImpl.Y(1183656376)
            var linkAction = composerImpl.L()
            if (handlerChanged || linkAction === empty) {
                linkAction = X6.a_2(2, viewActionHandler)
                composerImpl.j0(linkAction)
            }
            composerImpl.p(false)
            da.i_2.b(title, paragraph, learnMore, learnMoreLink, true, backAction as Da.a_2, linkAction as Da.a_2, composerImpl, 24576)
        }
        composerImpl.p(false)
        val heading = D0.d_2.b0(composerImpl, 2131887473)
        val base = m0.o_2.a
        J4.e_2.b(
            heading,
            androidx.compose.foundation.layout.a_2.n(
                androidx.compose.foundation.layout.a_2.p(base, 0f, 0f, 0f, 4f, 7), horizontalPadding, 0f, 2
            ),
            composerImpl, 0, 0
        )
        composerImpl.Y(1183674310)
        var selectAction = composerImpl.L()
        if (handlerChanged || selectAction === empty) {
            selectAction = X6.d_2(viewActionHandler)
            composerImpl.j0(selectAction)
        }
        composerImpl.p(false)
        composerImpl.Y(1183678561)
        var cardAction = composerImpl.L()
        if (handlerChanged || cardAction === empty) {
            cardAction = X6.c_2(viewActionHandler)
            composerImpl.j0(cardAction)
        }
        composerImpl.p(false)
        composerImpl.Y(1183682841)
        // The form content, with the two values built from selectAction and cardAction, is emitted
        // only when enabled is true. Both actions are still created and cached when it is false.
        if (enabled) {
            a0.c_2.b(
                arrayOf<a0.r0_2>(V8.d_2.a.a(selectAction as X6.d_2), V8.b_2.a.a(cardAction as X6.c_2)),
                i0.c_2.e(778901608, composerImpl, Q7.p_2(5, viewState, viewActionHandler)), composerImpl, 56
            )
        }
        composerImpl.p(false)
        D.c_2.d(composerImpl, androidx.compose.foundation.layout.a_2.p(base, 0f, 24f, 0f, 0f, 13))
        composerImpl.Y(1183719201)
        val errorMessage = viewState.m
        if (errorMessage != null) {
            ob.g_2.q(
                W1.c_2.M(errorMessage, composerImpl),
                androidx.compose.foundation.layout.a_2.n(base, horizontalPadding, 0f, 2), composerImpl, 0
            )
        }
        composerImpl.p(false)
        composerImpl.Y(1183724804)
        val mandateText = viewState.r
        val showMandateAboveButton = viewState.s
        // When viewState.s is true, the mandate text r is drawn before the button, with 8 of top
        // padding only if an error message is shown. Otherwise it is drawn after the button with a
        // fixed 8. In both positions p0.h_2.d receives null when r is null.
        if (showMandateAboveButton) {
            composerImpl.Y(1183728009)
            val text = if (mandateText == null) null else W1.c_2.M(mandateText, composerImpl)
            composerImpl.p(false)
            p0.h_2.d(
                text,
                androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.layout.c_2.e(base, 1f),
                        0f, if (errorMessage != null) 8f else 0f, 0f, 0f, 13
                    ),
                    horizontalPadding, 0f, 2
                ),
                composerImpl, 0
            )
        }
        composerImpl.p(false)
        val buttonText = W1.c_2.M(viewState.o, composerImpl)
        val buttonModifier = androidx.compose.foundation.layout.a_2.n(
            androidx.compose.foundation.layout.a_2.p(
                androidx.compose.ui.platform.a_2.a(base, "CustomerSheetSaveButton"), 0f, 10f, 0f, 0f, 13
            ),
            horizontalPadding, 0f, 2
        )
        composerImpl.Y(1183745241)
        var saveAction = composerImpl.L()
        if (handlerChanged || saveAction === empty) {
            saveAction = X6.a_2(3, viewActionHandler)
            composerImpl.j0(saveAction)
        }
        composerImpl.p(false)
        // The button text comes from viewState.o, and viewState.p and viewState.l are passed
        // straight through. The modifier carries the tag CustomerSheetSaveButton and 10 of top
        // padding.
        Fa.a_2.i(buttonText, viewState.p, saveAction as Da.a_2, buttonModifier, viewState.l, true, composerImpl, 196608, 0)
        if (!showMandateAboveButton) {
            composerImpl.Y(1183757641)
            val text = if (mandateText != null) W1.c_2.M(mandateText, composerImpl) else null
            composerImpl.p(false)
            p0.h_2.d(
                text,
                androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.layout.c_2.e(base, 1f), 0f, 8f, 0f, 0f, 13
                    ),
                    horizontalPadding, 0f, 2
                ),
                composerImpl, 0
            )
        }
    }
    // Runs on both the skipped and the full path. S8.j is built from the same arguments and the
    // caller's original changed, not dirty, together with selector 5.
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = S8.j(viewState, viewActionHandler, enabled, changed, 5)
    }
}

/**
 * Draws a score trend. Fewer than two points produce a placeholder text. Otherwise it draws a
 * column with a header showing the average score, a drawing whose d4.h_2 receives the points, the
 * average and the animated progress, and a row of date labels.
 */
fun AgencyTrendChart(trend: List<AgencyTrendPoint>, modifier: Modifier, composer: a0.m_2, changed: Int) {
    val composerImpl = composer as a0.q_2
    composerImpl.a0(-1623834646)
    val base = m0.o_2.a
    composerImpl.Y(-1013829691)
    // The short path emits only the text and returns early, registering d4.g_2 with selector 0
    // instead of the 1 used at the normal end.
    if (trend.size < 2) {
        X.g2_2.b(
            "Noch zu wenige Agency-Daten", androidx.compose.foundation.layout.a_2.l(base, 8f),
            AppColors.textSecondary, W0.O_2.g0(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composerImpl, 3462, 0, 131056
        )
        composerImpl.p(false)
        val scope = composerImpl.t()
        if (scope != null) {
            scope.d = d4.g_2(trend, base, changed, 0)
        }
        return
    }
    // The visibility state starts false and is created only when the cache holds the marker.
    // progress targets 1f while the state is true and 0f otherwise.
    var visibleState = Z3.d_2.d(composerImpl, false, -1013821979)
    val empty = a0.l_2.a
    if (visibleState === empty) {
        visibleState = a0.c_2.p(false)
        composerImpl.j0(visibleState)
    }
    val visible = visibleState as a0.b0_2
    composerImpl.p(false)
    val progress: a0.Y0_2 = w.g_2.b(
        if (visible.value as Boolean) 1f else 0f, w.d_2.s(1000, 0, null, 6),
        "agencyTrend", null, composerImpl, 3120, 20
    )
    // effectKey is a fixed value, and startAnimation is built from visible only when the cache
    // holds the marker. Neither the key nor the effect object therefore changes between passes.
    val effectKey = na.B_2.a
    composerImpl.Y(-1013814923)
    var startAnimation = composerImpl.L()
    if (startAnimation === empty) {
        startAnimation = d4.i_2(visible, null)
        composerImpl.j0(startAnimation)
    }
    composerImpl.p(false)
    a0.K_2.d(startAnimation as Da.o_2, composerImpl, effectKey)
    val formatter = DateTimeFormatter.ofPattern("dd.MM")
    // Collects avgScore from every point. The value named average is oa.o_2.x0 of that list
    // converted to Float, and it feeds both the header color and the drawing.
    val scores = ArrayList<Float>(oa.q_2.k0(trend, 10))
    for (point in trend) {
        scores.add(point.avgScore)
    }
    val average = oa.o_2.x0(scores).toFloat()
    val fillWidth = androidx.compose.foundation.layout.c_2.e(base, 1f)
    val spacing = 4f
    // Emits a column node. c0 opens it; when composerImpl.O is true a fresh node comes from
    // nodeConstructor, otherwise m0 is called. Measure policy, locals, composite key hash and
    // modifier are then applied through the named setters. The header row and the label row repeat
    // this sequence, and each node is closed by a later p(true).
    val columnPolicy = D.z_2.a(D.k.g(spacing), m0.c_2.v, composerImpl, 6)
    val columnHash = composerImpl.P
    val columnLocals = composerImpl.m()
    val columnModifier = m0.a_2.d(composerImpl, fillWidth)
    val nodeConstructor = L0.j.b
    composerImpl.c0()
    if (composerImpl.O) {
        composerImpl.l(nodeConstructor)
    } else {
        composerImpl.m0()
    }
    val setMeasurePolicy = L0.j.f
    a0.b1_2.a(setMeasurePolicy, composerImpl, columnPolicy)
    val setLocals = L0.j.e
    a0.b1_2.a(setLocals, composerImpl, columnLocals)
    val setCompositeKeyHash = L0.j.g
    // The key hash is written when O is true or when the value from L() differs from columnHash.
    if (composerImpl.O || composerImpl.L() != columnHash) {
        td.n_2.q(columnHash, composerImpl, columnHash, setCompositeKeyHash)
    }
    val setModifier = L0.j.d
    a0.b1_2.a(setModifier, composerImpl, columnModifier)
    val headerModifier = androidx.compose.foundation.layout.a_2.n(
        androidx.compose.foundation.layout.c_2.e(base, 1f), spacing, 0f, 2
    )
    val spaceBetween = D.k.g
    val centerVertically = m0.c_2.s
    val headerPolicy = D.y0_2.a(spaceBetween, centerVertically, composerImpl, 6)
    val headerHash = composerImpl.P
    val headerLocals = composerImpl.m()
    val headerNodeModifier = m0.a_2.d(composerImpl, headerModifier)
    composerImpl.c0()
    if (composerImpl.O) {
        composerImpl.l(nodeConstructor)
    } else {
        composerImpl.m0()
    }
    a0.b1_2.a(setMeasurePolicy, composerImpl, headerPolicy)
    a0.b1_2.a(setLocals, composerImpl, headerLocals)
    if (composerImpl.O || composerImpl.L() != headerHash) {
        td.n_2.q(headerHash, composerImpl, headerHash, setCompositeKeyHash)
    }
    a0.b1_2.a(setModifier, composerImpl, headerNodeModifier)
    // Score color: green from 6, amber from 4, red below
    X.g2_2.b(
        td.n_2.l("\u00d8 ", String.format("%.1f", average), "/10"),
        null,
        app.compose.graphics.G_2.d(if (average >= 6f) 4278556265L else if (average >= 4f) 4292441862L else 4288224027L),
        AppTextSizes.small, null, a1.z_2.q, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
        composerImpl, 199680, 0, 131026
    )
    // Closes the header row. Its text shows the average with one decimal through String.format in
    // the default locale, so 6.25 appears as 6.3, or as 6,3 under a German locale.
    composerImpl.p(true)
    p2.M_2.b(
        androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.e(base, 1f), 80f),
        d4.h_2(trend, average, progress), composerImpl, 6
    )
    val labelsModifier = androidx.compose.foundation.layout.a_2.n(
        androidx.compose.foundation.layout.c_2.e(base, 1f), 8f, 0f, 2
    )
    val labelsPolicy = D.y0_2.a(spaceBetween, centerVertically, composerImpl, 6)
    val labelsHash = composerImpl.P
    val labelsLocals = composerImpl.m()
    val labelsNodeModifier = m0.a_2.d(composerImpl, labelsModifier)
    composerImpl.c0()
    if (composerImpl.O) {
        composerImpl.l(nodeConstructor)
    } else {
        composerImpl.m0()
    }
    a0.b1_2.a(setMeasurePolicy, composerImpl, labelsPolicy)
    a0.b1_2.a(setLocals, composerImpl, labelsLocals)
    if (composerImpl.O || composerImpl.L() != labelsHash) {
        td.n_2.q(labelsHash, composerImpl, labelsHash, setCompositeKeyHash)
    }
    a0.b1_2.a(setModifier, composerImpl, labelsNodeModifier)
    // Show about three date labels plus the last one
    val step = Math.max(1, trend.size / 3)
    composerImpl.Y(-322019165)
    // With 10 points, step is 3 and indices 0, 3, 6 and 9 are labelled, where 9 is also the last.
    // With 11 points, the same step labels 0, 3, 6, 9 and 10. With 2 points, step is 1 and both
    // are labelled.
    val labelledPoints = trend.filterIndexed { index, _ -> index % step == 0 || index == trend.size - 1 }
    for (point in labelledPoints) {
        // Each label uses the dd.MM formatter built once above the loop.
        val label = point.date.format(formatter)
        X.g2_2.b(
            label, null, AppColors.textSecondary, AppTextSizes.small, null, null, null, 0L, null, null, 0L, 0, false,
            0, 0, null, null, composerImpl, 3456, 0, 131058
        )
    }
    composerImpl.p(false)
    // These two p(true) calls close the labels row and then the outer column, matching their c0
    // calls.
    composerImpl.p(true)
    composerImpl.p(true)
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = d4.g_2(trend, base, changed, 1)
    }
}

/**
 * Connects the view model to CustomerSheetScaffold. The value of viewModel.y, read through
 * W3.A_2.p, is cast to T6.c0_2. Function references to handleViewAction and
 * providePaymentMethodName are cached and passed down with enabled false and no modifier.
 */
@Suppress("UNCHECKED_CAST")
fun CustomerSheetRoute(viewModel: T6.W_2, composer: a0.m_2, changed: Int) {
    val composerImpl = composer as a0.q_2
    composerImpl.a0(-1645160815)
    // Only viewModel has a slot, with mask 6. The body is bypassed when that slot holds 2 and
    // composerImpl.B() returns true.
    val dirty = if ((changed and 6) == 0) (if (composerImpl.i(viewModel)) 4 else 2) or changed else changed
    if ((dirty and 3) == 2 && composerImpl.B()) {
        composerImpl.R()
    } else {
        val viewState = W3.A_2.p(viewModel.y, composerImpl, 0).value as T6.c0_2
        composerImpl.Y(1917968110)
        // Both references are rebuilt whenever composerImpl.i(viewModel) returns true, so each one
        // is bound to the viewModel passed in.
        val handlerChanged = composerImpl.i(viewModel)
        var handler = composerImpl.L()
        val empty = a0.l_2.a
        if (handlerChanged || handler === empty) {
            val reference = G7.V(
                1, viewModel, T6.W_2::class.java, "handleViewAction",
                "handleViewAction(Lcom/stripe/android/customersheet/CustomerSheetViewAction;)V", 0, 10
            )
            composerImpl.j0(reference)
            handler = reference
        }
        composerImpl.p(false)
        composerImpl.Y(1917970198)
        val providerChanged = composerImpl.i(viewModel)
        var nameProvider = composerImpl.L()
        if (providerChanged || nameProvider === empty) {
            val reference = G7.V(
                1, viewModel, T6.W_2::class.java, "providePaymentMethodName",
                "providePaymentMethodName(Ljava/lang/String;)Lcom/stripe/android/core/strings/ResolvableString;",
                0, 11
            )
            composerImpl.j0(reference)
            nameProvider = reference
        }
        composerImpl.p(false)
        CustomerSheetScaffold(
            viewState, false, null,
            handler as Function1<Any?, Unit>,
            nameProvider as Function1<String?, Q6.c_2>,
            composerImpl, 0
        )
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = W3.y_2(viewModel, changed, 2)
    }
}

/**
 * Places two content lambdas in Ac.d_2.b. One comes from Q7.p_2 with selector 6 over the state and
 * handler; the other comes from X6.b_2 and also receives the name provider. On the full path the
 * modifier used is m0.o_2.a and enabled is recorded as true, and these are the values stored in
 * the restart object.
 */
fun CustomerSheetScaffold(
    viewState: T6.c0_2,
    enabled: Boolean,
    modifier: Modifier?,
    viewActionHandler: Function1<Any?, Unit>,
    paymentMethodNameProvider: Function1<String?, Q6.c_2>,
    composer: a0.m_2,
    changed: Int,
) {
    val composerImpl = composer as a0.q_2
    composerImpl.a0(-19930224)
    // 0x1b0 fills the enabled and modifier slots outright, so only viewState, the handler at 0xc00
    // and the provider at 0x6000 are checked. The skip test compares against 9362, which is
    // 0x2492: the value 2 in all five slots.
    var dirty = (if ((changed and 6) == 0) (if (composerImpl.g(viewState)) 4 else 2) or changed else changed) or 0x1b0
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.i(viewActionHandler)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.i(paymentMethodNameProvider)) 16384 else 8192)
    }
    var currentEnabled = enabled
    val currentModifier: Modifier?
    if ((dirty and 0x2493) == 9362 && composerImpl.B()) {
        composerImpl.R()
        currentModifier = modifier
    } else {
        currentModifier = m0.o_2.a
        Ac.d_2.b(
            i0.c_2.e(960460561, composerImpl, Q7.p_2(6, viewState, viewActionHandler)),
            i0.c_2.e(1539226706, composerImpl, X6.b_2(viewState, viewActionHandler, paymentMethodNameProvider, true)),
            currentModifier, null, composerImpl, (dirty and 0x380) or 0x36, 8
        )
        currentEnabled = true
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = O8.h_2(viewState, currentEnabled, currentModifier, viewActionHandler, paymentMethodNameProvider, changed)
    }
}

fun unitDensity(): i1.d_2 = i1.d_2(1f, 1f)

/**
 * Draws the standard app button. defaults marks arguments to replace: bit 4 swaps modifier for
 * m0.o_2.a, 0x10 swaps size for MEDIUM, 0x20 swaps enabled for true, and 0x40 swaps loading for
 * false. Colors come from the variant unless the button is disabled, and dimensions come from the
 * size's ordinal. The content lambda c4.g_2 receives loading, the content color and text.
 */
fun AppButton(
    text: String,
    onClick: Da.a_2,
    modifier: Modifier,
    variant: ButtonVariant?,
    size: ButtonSize?,
    enabled: Boolean,
    loading: Boolean,
    leadingContent: Da.o_2?,
    trailingContent: Da.o_2?,
    label: String?,
    interactionSource: B.k?,
    composer: a0.m_2,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    val composerImpl = composer as a0.q_2
    composerImpl.a0(1872586892)
    var dirty = if ((changed and 0xe) == 0) (if (composerImpl.g(text)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.i(onClick)) 32 else 16)
    }
    // A defaulted argument fills its slot with a fixed pattern, 0x180 here, instead of being
    // compared, because its value is chosen further down.
    val modifierDefault = defaults and 4
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.g(modifier)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.g(variant)) 2048 else 1024)
    }
    val sizeDefault = defaults and 0x10
    var currentSize = size
    if (sizeDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.g(size)) 16384 else 8192)
    }
    val enabledDefault = defaults and 0x20
    if (enabledDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.h(enabled)) 131072 else 65536)
    }
    val loadingDefault = defaults and 0x40
    if (loadingDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((0x380000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.h(loading)) 1048576 else 524288)
    }
    // 0x6c00000 fills the slots of leadingContent and trailingContent, and dirty1 gets 6 in its
    // first slot, so none of these arguments are compared.
    val dirtyAll = dirty or 0x6c00000
    val dirty1 = changed1 or 6
    var currentEnabled = enabled
    var currentLoading = loading
    val restartTrailing: Da.o_2?
    val restartInteraction: B.k?
    val restartLeading: Da.o_2?
    val restartLabel: String?
    if ((dirtyAll and 0xb6db6db) == 38347922 && (dirty1 and 0xb) == 2 && composerImpl.B()) {
        // 38347922 is 0x2492492, the value 2 in each of the nine slots that 0xb6db6db inspects.
        // When that holds, dirty1's slot also reads 2 and composerImpl.B() returns true, the body
        // is bypassed. In that case the incoming arguments are recorded for the restart object
        // unchanged.
        composerImpl.R()
        restartTrailing = trailingContent
        restartInteraction = interactionSource
        restartLeading = leadingContent
        restartLabel = label
    } else {
        if (modifierDefault != 0) {
            currentModifier = m0.o_2.a
        }
        if (sizeDefault != 0) {
            currentSize = ButtonSize.MEDIUM
        }
        if (enabledDefault != 0) {
            currentEnabled = true
        }
        if (loadingDefault != 0) {
            currentLoading = false
        }
        composerImpl.Y(1731987815)
        // The interaction source is taken from the cache, or created by td.n_2.h when the cache
        // holds a0.l_2.a.
        val remembered = composerImpl.L()
        restartInteraction = (if (remembered === a0.l_2.a) td.n_2.h(composerImpl) else remembered) as B.k
        composerImpl.p(false)
        // (background, content, border) colors
        val colors = if (!currentEnabled) {
            // The disabled state overrides every variant: primary and onPrimary go through
            // t0.q_2.b with 0.5f, and t0.q_2.h fills the border. Enabled PRIMARY, SECONDARY and
            // OUTLINE each get their own triple. Any other variant, null included, uses t0.q_2.h
            // for both background and border.
            na.r_2(
                t0.q_2(t0.q_2.b(0.5f, AppColors.primary)),
                t0.q_2(t0.q_2.b(0.5f, AppColors.onPrimary)),
                t0.q_2(t0.q_2.h)
            )
        } else if (variant == ButtonVariant.PRIMARY) {
            na.r_2(t0.q_2(AppColors.primary), t0.q_2(AppColors.onPrimary), t0.q_2(t0.q_2.h))
        } else if (variant == ButtonVariant.SECONDARY) {
            na.r_2(t0.q_2(AppColors.secondary), t0.q_2(AppColors.primary), t0.q_2(t0.q_2.h))
        } else if (variant == ButtonVariant.OUTLINE) {
            na.r_2(t0.q_2(t0.q_2.h), t0.q_2(AppColors.onPrimary), t0.q_2(AppColors.outline))
        } else {
            na.r_2(t0.q_2(t0.q_2.h), t0.q_2(AppColors.onPrimary), t0.q_2(t0.q_2.h))
        }
        val backgroundColor = (colors.e as t0.q_2).a
        val contentColor = (colors.k as t0.q_2).a
        val borderColor = (colors.l as t0.q_2).a
        // currentSize must be non-null here, and only bit 0x10 of defaults guarantees that by
        // setting MEDIUM. Ordinals 0, 1 and 2 give 36, 44 and 52 as the height, with the small
        // paddings used only for ordinal 0. Any other ordinal throws D4.b_2.
        val buttonSizeSpec = when (currentSize!!.ordinal) {
            0 -> {
                composerImpl.Y(1732016233)
                val spec = ButtonSizeSpec(
                    i1.f_2(36f),
                    i1.f_2(AppDimens.buttonPaddingHorizontalSmall),
                    i1.f_2(AppDimens.buttonPaddingVerticalSmall),
                    i1.o_2((composerImpl.k(X.o2.a) as X.n2_2).n.a.b)
                )
                composerImpl.p(false)
                spec
            }
            1 -> {
                composerImpl.Y(1732021567)
                val spec = ButtonSizeSpec(
                    i1.f_2(44f),
                    i1.f_2(AppDimens.buttonPaddingHorizontal),
                    i1.f_2(AppDimens.buttonPaddingVertical),
                    i1.o_2((composerImpl.k(X.o2.a) as X.n2_2).h.a.b)
                )
                composerImpl.p(false)
                spec
            }
            2 -> {
                composerImpl.Y(1732026559)
                val spec = ButtonSizeSpec(
                    i1.f_2(52f),
                    i1.f_2(AppDimens.buttonPaddingHorizontal),
                    i1.f_2(AppDimens.buttonPaddingVertical),
                    i1.o_2((composerImpl.k(X.o2.a) as X.n2_2).h.a.b)
                )
                composerImpl.p(false)
                spec
            }
            else -> {
                composerImpl.Y(1732015250)
                composerImpl.p(false)
                throw D4.b_2(0)
            }
        }
        val height = buttonSizeSpec.height
        val horizontalPadding = buttonSizeSpec.horizontalPadding
        val verticalPadding = buttonSizeSpec.verticalPadding
        // Loading blocks clicks even when the button is enabled, while the colors above depend on
        // currentEnabled alone.
        val clickable = currentEnabled && !currentLoading
        val sizedModifier = androidx.compose.foundation.layout.c_2.f(currentModifier, height.e)
        val buttonColors = X.y_2.a(backgroundColor, contentColor, backgroundColor, contentColor, composerImpl, 0)
        val shape = L.f_2.a(AppDimens.buttonCornerRadius)
        val primary = ButtonVariant.PRIMARY
        // PRIMARY gets 4 and 8 as the first two elevation values; every other variant gets 0 and
        // 2.
        val elevation = X.y_2.b(if (variant == primary) 4f else 0f, if (variant == primary) 8f else 2f, 0f, 12)
        // Only OUTLINE gets a border, 1 wide and drawn in borderColor.
        val border = if (variant == ButtonVariant.OUTLINE) p2.G_2.f(1f, borderColor) else null
        val horizontal = horizontalPadding.e
        val vertical = verticalPadding.e
        // The same horizontal and vertical padding apply to both sides. The flags move onClick's
        // slot (bits 4 to 6) down to slot 0 with shr 3 and lift dirty1's first slot up by 24 bits.
        X.t1_2.b(
            onClick, sizedModifier, clickable, shape, buttonColors, elevation, border,
            D.u0_2(horizontal, vertical, horizontal, vertical), restartInteraction,
            i0.c_2.e(34598556, composerImpl, c4.g_2(currentLoading, contentColor, null, text, null)), composerImpl,
            ((dirtyAll shr 3) and 0xe) or 0x30000000 or ((dirty1 shl 24) and 0xe000000), 0
        )
        restartLeading = null
        restartTrailing = null
        restartLabel = null
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = c4.f_2(
            text, onClick, currentModifier, variant, currentSize, currentEnabled, currentLoading,
            restartLeading, restartTrailing, restartLabel, restartInteraction, changed, changed1, defaults
        )
    }
}

/**
 * Draws an icon button through X.t1_2.k, using modifier passed to c_2.f with 48f. Its content
 * a4.f_2 receives text, 1 and the tint. On the full path the tint used is AppColors.primary and
 * enabled is recorded as true, and both go to the restart object.
 */
fun LabeledIconButton(
    text: String,
    action: M0.q_2,
    modifier: Modifier,
    enabled: Boolean,
    tint: Long,
    composer: a0.m_2,
    changed: Int,
) {
    val composerImpl = composer as a0.q_2
    composerImpl.a0(230088426)
    var dirty = if ((changed and 0xe) == 0) (if (composerImpl.g(text)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.i(action)) 32 else 16)
    }
    // 0x6c00 fills the enabled and tint slots, so only text, action and modifier are compared.
    // 9362 is the value 2 in each of the five slots that 0xb6db inspects.
    val dirtyAll = (if ((changed and 0x380) == 0) dirty or (if (composerImpl.g(modifier)) 256 else 128) else dirty) or 0x6c00
    var currentEnabled = enabled
    var currentTint = tint
    if ((0xb6db and dirtyAll) == 9362 && composerImpl.B()) {
        composerImpl.R()
    } else {
        currentTint = AppColors.primary
        val sizedModifier = androidx.compose.foundation.layout.c_2.f(modifier, 48f)
        val content = i0.c_2.e(1719446029, composerImpl, a4.f_2(text, 1, currentTint))
        val shifted = dirtyAll shr 3
        X.t1_2.k(
            action, sizedModifier, true, null, null, null, null, null, null, content, composerImpl,
            (shifted and 0xe) or 0x30000000 or (shifted and 0x380), 504
        )
        currentEnabled = true
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = a4.a_2(text, action, modifier, currentEnabled, currentTint, changed)
    }
}

/**
 * Wraps AppButton as a PRIMARY button whose modifier goes through c_2.e with 1f. Bit 8 of defaults
 * makes enabled true, and bit 0x10 makes loading false. On the full path the size passed on is
 * always MEDIUM.
 */
fun FullWidthButton(
    text: String,
    onClick: Da.a_2,
    modifier: Modifier,
    enabled: Boolean,
    loading: Boolean,
    size: ButtonSize?,
    composer: a0.m_2,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as a0.q_2
    composerImpl.a0(1755281189)
    var dirty = if ((changed and 0xe) == 0) (if (composerImpl.g(text)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.i(onClick)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.g(modifier)) 256 else 128)
    }
    val enabledDefault = defaults and 8
    if (enabledDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.h(enabled)) 2048 else 1024)
    }
    val loadingDefault = defaults and 0x10
    if (loadingDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composerImpl.h(loading)) 16384 else 8192)
    }
    val dirtyAll = dirty or 0x30000
    var currentEnabled = enabled
    var currentLoading = loading
    val currentSize: ButtonSize?
    if ((0x5b6db and dirtyAll) == 74898 && composerImpl.B()) {
        composerImpl.R()
        currentSize = size
    } else {
        if (enabledDefault != 0) {
            currentEnabled = true
        }
        if (loadingDefault != 0) {
            currentLoading = false
        }
        currentSize = ButtonSize.MEDIUM
        val filledModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1f)
        val variant = ButtonVariant.PRIMARY
        val shifted = dirtyAll shl 6
        // The flags move each slot onto the matching AppButton parameter, and 0xc00 fills
        // AppButton's variant slot. 1920 is 0x780, bits 7 to 10, and marks leadingContent through
        // interactionSource as defaulted.
        AppButton(
            text, onClick, filledModifier, variant, currentSize, currentEnabled, currentLoading, null, null, null, null,
            composerImpl,
            (dirtyAll and 0xe) or 0xc00 or (dirtyAll and 0x70) or (0xe000 and (dirtyAll shr 3)) or
                (0x70000 and shifted) or (shifted and 0x380000),
            0, 1920
        )
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = a9.m_2(text, onClick, modifier, currentEnabled, currentLoading, currentSize, changed, defaults)
    }
}

/**
 * Renders a settings body through W3.f_2.e with content from W3.p_2, plus up to two confirmation
 * dialogs. Each dialog is tied to its own cached boolean state, which W3.p_2 also receives. A
 * dialog is emitted while its state holds true. Its dismiss action is built from the state alone,
 * and its confirm action from the matching callback plus the state.
 */
fun ConfirmableSettingsScreen(
    enabled: Boolean,
    readOnly: Boolean,
    onFirstConfirm: b4.n_2,
    onSecondConfirm: b4.n_2,
    onAction: N3.j,
    actions: b4.p_2,
    composer: a0.m_2,
    changed: Int,
) {
    val composerImpl = composer as a0.q_2
    composerImpl.a0(-1420716761)
    var dirty = if ((changed and 0xe) == 0) (if (composerImpl.h(enabled)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.h(readOnly)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.i(onFirstConfirm)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.i(onSecondConfirm)) 2048 else 1024)
    }
    if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.i(onAction)) 16384 else 8192)
    }
    if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.i(actions)) 131072 else 65536)
    }
    if ((0x5b6db and dirty) == 74898 && composerImpl.B()) {
        composerImpl.R()
    } else {
        composerImpl.Y(307485884)
        // Both states start false and are created only when the cache holds the a0.l_2.a marker,
        // so later passes reuse the same objects.
        var firstState = composerImpl.L()
        val empty = a0.l_2.a
        if (firstState === empty) {
            firstState = a0.c_2.p(false)
            composerImpl.j0(firstState)
        }
        val firstDialogVisible = firstState as a0.b0_2
        var secondState = Z3.d_2.d(composerImpl, false, 307487900)
        if (secondState === empty) {
            secondState = a0.c_2.p(false)
            composerImpl.j0(secondState)
        }
        val secondDialogVisible = secondState as a0.b0_2
        composerImpl.p(false)
        W3.f_2.e(
            androidx.compose.foundation.layout.c_2.d(m0.o_2.a, 1f),
            i0.c_2.e(
                -1052555572, composerImpl,
                W3.p_2(actions, enabled, readOnly, onAction, firstDialogVisible, secondDialogVisible)
            ),
            composerImpl, 54
        )
        composerImpl.Y(307576485)
        if (firstDialogVisible.value as Boolean) {
            composerImpl.Y(307578646)
            var dismiss = composerImpl.L()
            if (dismiss === empty) {
                dismiss = J3.c_2(firstDialogVisible, 22)
                composerImpl.j0(dismiss)
            }
            composerImpl.p(false)
            composerImpl.Y(307580468)
            // 256 is 4 shifted into onFirstConfirm's slot 0x380, written when composerImpl.i
            // returned true for it. The second dialog tests 2048 in slot 0x1c00 for
            // onSecondConfirm in the same way.
            val confirmChanged = (dirty and 0x380) == 256
            var confirm = composerImpl.L()
            if (confirmChanged || confirm === empty) {
                confirm = N3.j(11, onFirstConfirm, firstDialogVisible)
                composerImpl.j0(confirm)
            }
            composerImpl.p(false)
            U3.e_2.a(dismiss as Da.a_2, confirm as Da.a_2, null, composerImpl, 6)
        }
        composerImpl.p(false)
        // The second dialog is drawn by W2.B_2.b, while the first uses U3.e_2.a. Both receive
        // dismiss, confirm, null and flags 6.
        if (secondDialogVisible.value as Boolean) {
            composerImpl.Y(307586358)
            var dismiss = composerImpl.L()
            if (dismiss === empty) {
                dismiss = J3.c_2(secondDialogVisible, 23)
                composerImpl.j0(dismiss)
            }
            composerImpl.p(false)
            composerImpl.Y(307588182)
            val confirmChanged = (dirty and 0x1c00) == 2048
            var confirm = composerImpl.L()
            if (confirmChanged || confirm === empty) {
                confirm = N3.j(12, onSecondConfirm, secondDialogVisible)
                composerImpl.j0(confirm)
            }
            composerImpl.p(false)
            W2.B_2.b(dismiss as Da.a_2, confirm as Da.a_2, null, composerImpl, 6)
        }
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = W3.m_2(enabled, readOnly, onFirstConfirm, onSecondConfirm, onAction, actions, changed, 0)
    }
}

/**
 * Draws a card row whose content W3.q_2 receives id, title, subtitle and selected. Clicks go
 * through J3.o_2 wrapped around onClick and are switched off while selected is true, so tapping
 * the active row does nothing. The colors and border differ between the two states.
 */
fun OptionRow(
    id: Int,
    title: String,
    subtitle: String,
    selected: Boolean,
    onClick: Da.a_2,
    composer: a0.m_2,
    changed: Int,
) {
    val composerImpl = composer as a0.q_2
    composerImpl.a0(1062777666)
    var dirty = if ((changed and 0xe) == 0) (if (composerImpl.e(id)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.g(title)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.g(subtitle)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.h(selected)) 2048 else 1024)
    }
    if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composerImpl.i(onClick)) 16384 else 8192)
    }
    if ((0xb6db and dirty) == 9362 && composerImpl.B()) {
        composerImpl.R()
    } else {
        val fillWidth = androidx.compose.foundation.layout.c_2.e(m0.o_2.a, 1f)
        val clickEnabled = !selected
        composerImpl.Y(-971380919)
        // 16384 is 4 in onClick's slot 0xe000, so the click wrapper is rebuilt only when onClick
        // changed.
        val clickChanged = (dirty and 0xe000) == 16384
        var clickAction = composerImpl.L()
        if (clickChanged || clickAction === a0.l_2.a) {
            clickAction = J3.o_2(9, onClick)
            composerImpl.j0(clickAction)
        }
        composerImpl.p(false)
        val clickableModifier = androidx.compose.foundation.a_2.e(6, clickAction as Da.a_2, fillWidth, null, clickEnabled)
        // Selected cards use a fixed G_2.d color and a border built by t0.q_2.b with 0.5f.
        // Unselected cards use AppColors.cardBackground with 0.5f and a border from
        // AppColors.cardBorder with 0.3f. Both states use L.f_2.a(12f) as the shape.
        val cardColors = X.t1_2.l(
            if (selected) app.compose.graphics.G_2.d(4279908906L) else t0.q_2.b(0.5f, AppColors.cardBackground), composerImpl, 0
        )
        val border = if (selected) {
            p2.G_2.f(1f, t0.q_2.b(0.5f, app.compose.graphics.G_2.d(4283096704L)))
        } else {
            p2.G_2.f(1f, t0.q_2.b(0.3f, AppColors.cardBorder))
        }
        X.t1_2.d(
            clickableModifier, L.f_2.a(12f), cardColors, null, border,
            i0.c_2.e(898706612, composerImpl, W3.q_2(id, title, subtitle, selected)), composerImpl, 196608, 8
        )
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = W3.n_2(id, changed, onClick, title, subtitle, selected)
    }
}

/**
 * Hosts the customer sheet navigation inside a box node. It creates a cached nullable bottom-sheet
 * content state, a sheet state, a cached holder for coroutineScope and a navigation controller.
 * All of these go, with every callback, into the content lambda o7.o_2, which ob.g_2.s renders
 * with eventReporter. While the content state is non-null, l8.i_2, built from the scope and the
 * sheet state, is passed to a0.K_2.b. A second effect hands the controller and both creation
 * callbacks to o7.p_2.
 */
fun CustomerSheetNavHost(
    modifier: Modifier,
    appBarState: o7.q_2,
    eventReporter: h8.b_2,
    onBackPressed: Da.a_2,
    moveToWeb: Da.a_2,
    goBack: Da.a_2,
    handleViewAction: Function1<Any?, Unit>,
    onLinkScreenScreenCreated: Da.a_2,
    onNavControllerCreated: Function1<Any?, Unit>,
    navigate: Da.o_2,
    dismissWithResult: Function1<Any?, Unit>?,
    getLinkAccount: Da.a_2,
    changeEmail: Da.a_2,
    composer: a0.m_2,
    changed: Int,
    changed1: Int,
) {
    val composerImpl = composer as a0.q_2
    composerImpl.a0(1959337703)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.g(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.g(appBarState)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        // Bit 0x200 of changed decides whether the reporter is compared with g or with i.
        val reporterChanged = if ((changed and 0x200) == 0) composerImpl.g(eventReporter) else composerImpl.i(eventReporter)
        dirty = dirty or (if (reporterChanged) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.i(onBackPressed)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.i(moveToWeb)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.i(goBack)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.i(handleViewAction)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.i(onLinkScreenScreenCreated)) 8388608 else 4194304)
    }
    if ((0x6000000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.i(onNavControllerCreated)) 67108864 else 33554432)
    }
    if ((0x30000000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.i(navigate)) 536870912 else 268435456)
    }
    // The last three callbacks spill into changed1, whose slots restart at mask 6.
    var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composerImpl.i(dismissWithResult)) 4 else 2) else changed1
    if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(getLinkAccount)) 32 else 16)
    }
    if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(changeEmail)) 256 else 128)
    }
    // 306783378 is 0x12492492, the value 2 in all ten slots of dirty, and 146 covers the three
    // slots of dirty1.
    if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x93) == 146 && composerImpl.B()) {
        composerImpl.R()
    } else {
        composerImpl.Y(-12413573)
        var sheetContentState = composerImpl.L()
        val empty = a0.l_2.a
        if (sheetContentState === empty) {
            sheetContentState = a0.c_2.p(null)
            composerImpl.j0(sheetContentState)
        }
        val bottomSheetContent = sheetContentState as a0.b0_2
        composerImpl.p(false)
        // The sheet state is created with R.G1_2.Hidden as its starting value.
        val sheetState: R.F1_2 = androidx.compose.material.a_2.c(R.G1_2.Hidden, null, null, false, composerImpl, 6, 14)
        var scopeHolder = composerImpl.L()
        if (scopeHolder === empty) {
            val holder = a0.A_2(a0.K_2.g(composerImpl))
            composerImpl.j0(holder)
            scopeHolder = holder
        }
        val coroutineScope = (scopeHolder as a0.A_2).e
        val navController = Ka.J_2.W(arrayOf<Q2.Q_2>(), composerImpl)
        composerImpl.Y(-12405729)
        // The content is read as a nullable Da.p_2. showSheet is rebuilt whenever the scope or the
        // sheet state changes, and is passed to a0.K_2.b together with the content.
        if (bottomSheetContent.value as Da.p_2? != null) {
            val content = bottomSheetContent.value as Da.p_2
            composerImpl.Y(-12403286)
            val showChanged = composerImpl.i(coroutineScope) or composerImpl.i(sheetState)
            var showSheet = composerImpl.L()
            if (showChanged || showSheet === empty) {
                showSheet = l8.i_2(3, coroutineScope, sheetState)
                composerImpl.j0(showSheet)
            }
            composerImpl.p(false)
            a0.K_2.b(content, showSheet as Function1<*, *>, composerImpl)
        }
        composerImpl.p(false)
        composerImpl.Z(733328855)
        // The box node follows the same emit sequence as the other layouts in this file, with Z
        // group starts. J0.d0_2.i(modifier) supplies the modifier content, which is invoked after
        // the node is set up.
        val boxPolicy = D.r_2.e(m0.c_2.e, false, composerImpl, 0)
        composerImpl.Z(-1323940314)
        val boxHash = composerImpl.P
        val boxLocals = composerImpl.m()
        val nodeConstructor = L0.j.b
        val boxContent = J0.d0_2.i(modifier)
        composerImpl.c0()
        if (composerImpl.O) {
            composerImpl.l(nodeConstructor)
        } else {
            composerImpl.m0()
        }
        a0.b1_2.a(L0.j.f, composerImpl, boxPolicy)
        a0.b1_2.a(L0.j.e, composerImpl, boxLocals)
        val setCompositeKeyHash = L0.j.g
        if (composerImpl.O || composerImpl.L() != boxHash) {
            td.n_2.q(boxHash, composerImpl, boxHash, setCompositeKeyHash)
        }
        boxContent.invoke(a0.E0_2(composerImpl), composerImpl, 0)
        composerImpl.Z(2058660585)
        // Only the reporter's slot is forwarded, shifted from bits 7 to 9 down to slot 0 with shr
        // 6, and 0x30 is added for the content lambda.
        ob.g_2.s(
            eventReporter,
            i0.c_2.e(
                112597953, composerImpl,
                o7.o_2(
                    navController, appBarState, sheetState, handleViewAction, navigate, dismissWithResult,
                    getLinkAccount, onBackPressed, moveToWeb, goBack, changeEmail, bottomSheetContent
                )
            ),
            composerImpl, ((dirty shr 6) and 0xe) or 0x30
        )
        Z3.d_2.q(composerImpl, false, true, false, false)
        val effectKey = na.B_2.a
        composerImpl.Y(-12370370)
        // 67108864 is 4 in onNavControllerCreated's slot 0xe000000, and 8388608 is 4 in
        // onLinkScreenScreenCreated's slot 0x1c00000. The effect object is therefore rebuilt when
        // either callback changes or composerImpl.i(navController) returns true.
        val effectChanged = ((0xe000000 and dirty) == 67108864) or composerImpl.i(navController) or
            ((dirty and 0x1c00000) == 8388608)
        var navControllerEffect = composerImpl.L()
        if (effectChanged || navControllerEffect === empty) {
            navControllerEffect = o7.p_2(onNavControllerCreated, navController, onLinkScreenScreenCreated, null)
            composerImpl.j0(navControllerEffect)
        }
        composerImpl.p(false)
        a0.K_2.d(navControllerEffect as Da.o_2, composerImpl, effectKey)
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = o7.l_2(
            modifier, appBarState, eventReporter, onBackPressed, moveToWeb, goBack, handleViewAction,
            onLinkScreenScreenCreated, onNavControllerCreated, navigate, dismissWithResult, getLinkAccount, changeEmail,
            changed, changed1
        )
    }
}

/**
 * Renders a selection list. It draws a title, the items from W1.b_2.i0 with the selection found by
 * W1.b_2.t0, add, select and remove actions, an optional error, a confirm button that appears only
 * when viewState.j is true, and the mandate text. viewState.g is passed to the list and also
 * disables the confirm button.
 */
fun SelectPaymentMethodBody(
    viewState: T6.a0_2,
    viewActionHandler: Function1<Any?, Unit>,
    paymentMethodNameProvider: Function1<String?, Q6.c_2>,
    modifier: Modifier,
    composer: a0.m_2,
    changed: Int,
) {
    val composerImpl = composer as a0.q_2
    composerImpl.a0(1248593812)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.i(viewState)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.i(viewActionHandler)) 32 else 16)
    }
    // 0xc00 fills the modifier slot, so 1170 (0x492) means the value 2 in the state, handler,
    // provider and modifier slots.
    val dirtyAll = (if ((changed and 0x180) == 0) dirty or (if (composerImpl.i(paymentMethodNameProvider)) 256 else 128) else dirty) or 0xc00
    var currentModifier: Modifier
    if ((dirtyAll and 0x493) == 1170 && composerImpl.B()) {
        composerImpl.R()
        currentModifier = modifier
    } else {
        val base = m0.o_2.a
        val horizontalPadding = Ac.d_2.x(composerImpl, 2131100531)
        composerImpl.Z(-483455358)
        val columnPolicy = D.z_2.a(D.k.c, m0.c_2.v, composerImpl, 0)
        composerImpl.Z(-1323940314)
        val columnHash = composerImpl.P
        val columnLocals = composerImpl.m()
        val nodeConstructor = L0.j.b
        val columnContent = J0.d0_2.i(base)
        composerImpl.c0()
        if (composerImpl.O) {
            composerImpl.l(nodeConstructor)
        } else {
            composerImpl.m0()
        }
        a0.b1_2.a(L0.j.f, composerImpl, columnPolicy)
        a0.b1_2.a(L0.j.e, composerImpl, columnLocals)
        val setCompositeKeyHash = L0.j.g
        if (composerImpl.O || composerImpl.L() != columnHash) {
            td.n_2.q(columnHash, composerImpl, columnHash, setCompositeKeyHash)
        }
        D0.a_2.t(0, columnContent, a0.E0_2(composerImpl), composerImpl, 2058660585)
        composerImpl.Y(2144044750)
        val header = viewState.c
        // A header in viewState.c takes precedence. The string resource is loaded only when the
        // header is null.
        val title = header ?: D0.d_2.b0(composerImpl, 2131887412)
        composerImpl.p(false)
        val largeSpacing = 20f
        J4.e_2.b(
            title,
            androidx.compose.foundation.layout.a_2.n(
                androidx.compose.foundation.layout.a_2.p(base, 0f, 0f, 0f, largeSpacing, 7), horizontalPadding, 0f, 2
            ),
            composerImpl, 0, 0
        )
        // viewState.d, viewState.i, the name provider and viewState.o build the items, and
        // viewState.e picks the selected one among them.
        val items = W1.b_2.i0(viewState.d, viewState.i, false, paymentMethodNameProvider, viewState.o, null)
        val selection: e8.U = W1.b_2.t0(items, viewState.e)
        composerImpl.Y(2144076751)
        // All four actions capture the handler, so a handler slot of 32 rebuilds every one of
        // them. X6.a_2 selectors 4 and 0 and S8.G1_2 selectors 1 and 2 tell them apart.
        val handlerChanged = (dirtyAll and 0x70) == 32
        var addAction = composerImpl.L()
        val empty = a0.l_2.a
        if (handlerChanged || addAction === empty) {
            addAction = X6.a_2(4, viewActionHandler)
            composerImpl.j0(addAction)
        }
        composerImpl.p(false)
        composerImpl.Y(2144079761)
        var selectAction = composerImpl.L()
        if (handlerChanged || selectAction === empty) {
            selectAction = S8.G1_2(1, viewActionHandler)
            composerImpl.j0(selectAction)
        }
        composerImpl.p(false)
        composerImpl.Y(2144082767)
        var removeAction = composerImpl.L()
        if (handlerChanged || removeAction === empty) {
            removeAction = S8.G1_2(2, viewActionHandler)
            composerImpl.j0(removeAction)
        }
        composerImpl.p(false)
        val smallSpacing = 2f
        val listModifier = androidx.compose.foundation.layout.a_2.p(base, 0f, 0f, 0f, smallSpacing, 7)
        val isProcessing = viewState.g
        val isEditing = viewState.h
        currentModifier = base
        x8.k1_2.g(
            items, selection, isEditing, isProcessing, addAction as Da.a_2, selectAction as Function1<*, *>,
            removeAction as Function1<*, *>, listModifier, null, composerImpl, 12582912
        )
        composerImpl.Y(2144088191)
        val errorMessage = viewState.m
        if (errorMessage != null) {
            ob.g_2.q(
                errorMessage,
                androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.layout.a_2.n(currentModifier, 0f, smallSpacing, 1),
                    horizontalPadding, 0f, 2
                ),
                composerImpl, 0
            )
        }
        composerImpl.p(false)
        composerImpl.Y(2144096532)
        // Without viewState.j, no confirm button is emitted at all. When it is shown, it is
        // disabled and receives processing while viewState.g is true, and it has top padding 20
        // and the tag CustomerSheetConfirmButton.
        if (viewState.j) {
            val buttonText = W1.c_2.M(viewState.p, composerImpl)
            val processing = viewState.g
            val buttonEnabled = !processing
            val buttonModifier = androidx.compose.foundation.layout.a_2.n(
                androidx.compose.foundation.layout.a_2.p(
                    androidx.compose.ui.platform.a_2.a(currentModifier, "CustomerSheetConfirmButton"),
                    0f, largeSpacing, 0f, 0f, 13
                ),
                horizontalPadding, 0f, 2
            )
            composerImpl.Y(2144104761)
            var confirmAction = composerImpl.L()
            if (handlerChanged || confirmAction === empty) {
                confirmAction = X6.a_2(0, viewActionHandler)
                composerImpl.j0(confirmAction)
            }
            composerImpl.p(false)
            Fa.a_2.i(buttonText, buttonEnabled, confirmAction as Da.a_2, buttonModifier, processing, false, composerImpl, 0, 32)
        }
        composerImpl.p(false)
        composerImpl.Y(2144117689)
        // The mandate text is always emitted, and p0.h_2.d receives null when viewState.n is null.
        val mandate = viewState.n
        val mandateText = if (mandate == null) null else W1.c_2.M(mandate, composerImpl)
        composerImpl.p(false)
        p0.h_2.d(
            mandateText,
            androidx.compose.foundation.layout.a_2.n(
                androidx.compose.foundation.layout.a_2.p(
                    androidx.compose.foundation.layout.c_2.e(currentModifier, 1f), 0f, 8f, 0f, 0f, 13
                ),
                horizontalPadding, 0f, 2
            ),
            composerImpl, 0
        )
        Z3.d_2.q(composerImpl, false, true, false, false)
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = G6.d_2(viewState, viewActionHandler, paymentMethodNameProvider, currentModifier, changed, 3)
    }
}

/**
 * Draws one clickable card through X.t1_2.c. The modifier goes through
 * androidx.compose.foundation.layout.a_2.d with 0.75f, the shape is L.f_2.a(12f), and the colors
 * come from t0.q_2.h. The content lambda a4.i_2 receives the bitmap, label, accent color, title
 * and subtitle.
 */
fun ExhibitCard(
    bitmap: Bitmap?,
    label: String,
    title: String,
    subtitle: String,
    accentColor: Long,
    onClick: Da.a_2,
    modifier: Modifier,
    composer: a0.m_2,
    changed: Int,
) {
    val composerImpl = composer as a0.q_2
    composerImpl.a0(-467451387)
    // shr 15 moves onClick's slot (bits 16 to 18, the sixth parameter) down to slot 0. It is the
    // only slot forwarded, alongside the fixed 0x6000000.
    X.t1_2.c(
        onClick, androidx.compose.foundation.layout.a_2.d(modifier, 0.75f), false, L.f_2.a(12f),
        X.t1_2.l(t0.q_2.h, composerImpl, 6), null, null, null,
        i0.c_2.e(-2005644998, composerImpl, a4.i_2(bitmap, label, accentColor, title, subtitle)),
        composerImpl, ((changed shr 15) and 0xe) or 0x6000000
    )
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = a4.h_2(bitmap, label, title, subtitle, accentColor, onClick, modifier, changed)
    }
}

/**
 * Shows the optional title r of viewState.c above the body drawn by ob.g_2.R from viewState.c. On
 * the full path the modifier used is m0.o_2.a whatever the argument.
 */
fun EditPaymentMethodBody(viewState: T6.b0_2, modifier: Modifier, composer: a0.m_2, changed: Int) {
    val composerImpl = composer as a0.q_2
    composerImpl.a0(1607914208)
    // Bit 8 of changed chooses between the g and i checks for viewState. 0x30 fills the modifier
    // slot, so 18 (0x12) is the value 2 in both slots.
    val stateChanged = if ((changed and 8) == 0) composerImpl.g(viewState) else composerImpl.i(viewState)
    val dirty = (if ((changed and 6) == 0) (if (stateChanged) 4 else 2) or changed else changed) or 0x30
    var currentModifier = modifier
    if ((dirty and 0x13) == 18 && composerImpl.B()) {
        composerImpl.R()
    } else {
        currentModifier = m0.o_2.a
        val horizontalPadding = Ac.d_2.x(composerImpl, 2131100531)
        composerImpl.Z(-483455358)
        val columnPolicy = D.z_2.a(D.k.c, m0.c_2.v, composerImpl, 0)
        composerImpl.Z(-1323940314)
        val columnHash = composerImpl.P
        val columnLocals = composerImpl.m()
        val nodeConstructor = L0.j.b
        val columnContent = J0.d0_2.i(currentModifier)
        composerImpl.c0()
        if (composerImpl.O) {
            composerImpl.l(nodeConstructor)
        } else {
            composerImpl.m0()
        }
        a0.b1_2.a(L0.j.f, composerImpl, columnPolicy)
        a0.b1_2.a(L0.j.e, composerImpl, columnLocals)
        val setCompositeKeyHash = L0.j.g
        if (composerImpl.O || composerImpl.L() != columnHash) {
            td.n_2.q(columnHash, composerImpl, columnHash, setCompositeKeyHash)
        }
        D0.a_2.t(0, columnContent, a0.E0_2(composerImpl), composerImpl, 2058660585)
        val interactor: x8.E_2 = viewState.c
        composerImpl.Y(1302786279)
        val title = interactor.r
        if (title != null) {
            J4.e_2.b(
                W1.c_2.M(title, composerImpl),
                androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.layout.a_2.p(currentModifier, 0f, 0f, 0f, 20f, 7),
                    horizontalPadding, 0f, 2
                ),
                composerImpl, 0, 0
            )
        }
        composerImpl.p(false)
        ob.g_2.R(viewState.c, currentModifier, composerImpl, dirty and 0x70)
        Z3.d_2.q(composerImpl, false, true, false, false)
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = J3.d_2(viewState, changed, 15, currentModifier)
    }
}

/**
 * Lays out a titled column holding a row of three ExhibitCard calls for the memory, emotion and
 * symbol images, followed by a caption. Each card's click wraps onImageClick through X6.a_2 with
 * selector 7, 8 or 9, so the three wrappers differ only in that selector. The column and the row
 * use the emit sequence shared by the other layouts and are closed by the two p(true) calls.
 */
fun CampaignPreviewRow(
    memoryImage: Bitmap?,
    emotionImage: Bitmap?,
    symbolImage: Bitmap?,
    modifier: Modifier,
    onImageClick: Function1<Any?, Unit>,
    composer: a0.m_2,
    changed: Int,
) {
    val composerImpl = composer as a0.q_2
    composerImpl.a0(766168057)
    val base = m0.o_2.a
    val backgroundModifier = androidx.compose.foundation.a_2.b(
        androidx.compose.foundation.layout.c_2.e(base, 1f), t0.q_2.h, app.compose.graphics.G_2.a
    )
    val columnPolicy = D.z_2.a(D.k.g(16f), m0.c_2.v, composerImpl, 6)
    val columnHash = composerImpl.P
    val columnLocals = composerImpl.m()
    val columnModifier = m0.a_2.d(composerImpl, backgroundModifier)
    val nodeConstructor = L0.j.b
    composerImpl.c0()
    if (composerImpl.O) {
        composerImpl.l(nodeConstructor)
    } else {
        composerImpl.m0()
    }
    val setMeasurePolicy = L0.j.f
    a0.b1_2.a(setMeasurePolicy, composerImpl, columnPolicy)
    val setLocals = L0.j.e
    a0.b1_2.a(setLocals, composerImpl, columnLocals)
    val setCompositeKeyHash = L0.j.g
    if (composerImpl.O || composerImpl.L() != columnHash) {
        td.n_2.q(columnHash, composerImpl, columnHash, setCompositeKeyHash)
    }
    val setModifier = L0.j.d
    a0.b1_2.a(setModifier, composerImpl, columnModifier)
    val titleSize = W0.O_2.g0(18)
    val titleWeight = a1.z_2.r
    val fontFamily = AppFonts.heading
    val white = t0.q_2.e
    X.g2_2.b(
        "Dein Traum in Drei Perspektiven", androidx.compose.foundation.layout.c_2.e(base, 1f), white, titleSize,
        null, titleWeight, fontFamily, 0L, null, h1.k(3), 0L, 0, false, 0, 0, null, null, composerImpl, 1772982, 0,
        130448
    )
    val rowModifier = androidx.compose.foundation.layout.c_2.e(base, 1f)
    val rowPolicy = D.y0_2.a(D.k.g(8f), m0.c_2.s, composerImpl, 6)
    val rowHash = composerImpl.P
    val rowLocals = composerImpl.m()
    val rowNodeModifier = m0.a_2.d(composerImpl, rowModifier)
    composerImpl.c0()
    if (composerImpl.O) {
        composerImpl.l(nodeConstructor)
    } else {
        composerImpl.m0()
    }
    a0.b1_2.a(setMeasurePolicy, composerImpl, rowPolicy)
    a0.b1_2.a(setLocals, composerImpl, rowLocals)
    if (composerImpl.O || composerImpl.L() != rowHash) {
        td.n_2.q(rowHash, composerImpl, rowHash, setCompositeKeyHash)
    }
    a0.b1_2.a(setModifier, composerImpl, rowNodeModifier)
    val rowScope = D.C0_2.a
    val memoryColor = app.compose.graphics.G_2.d(4283354564L)
    composerImpl.Y(1199507071)
    // onImageClick sits in slot 0xe000 as the fifth parameter. A wrapper is rebuilt when that slot
    // reads 16384, or when the slot xor 0x6000 exceeds 16384 and composerImpl.g(onImageClick)
    // returns true.
    val clickFlags = (0xe000 and changed) xor 0x6000
    val memoryClickChanged = clickFlags > 16384 && composerImpl.g(onImageClick) || (changed and 0x6000) == 16384
    var memoryClick = composerImpl.L()
    val empty = a0.l_2.a
    if (memoryClickChanged || memoryClick === empty) {
        memoryClick = X6.a_2(7, onImageClick)
        composerImpl.j0(memoryClick)
    }
    composerImpl.p(false)
    // Each card is given rowScope.a(base, 1f, true) and the fixed flags 28088. The three calls
    // therefore get identical layout arguments and differ only in image, texts, color and click
    // wrapper.
    ExhibitCard(
        memoryImage, "ERINNERUNG", "Was ich sah", "Ego-Perspektive", memoryColor, memoryClick as Da.a_2,
        rowScope.a(base, 1f, true), composerImpl, 28088
    )
    val emotionColor = app.compose.graphics.G_2.d(4294929309L)
    composerImpl.Y(1199519580)
    val emotionClickChanged = clickFlags > 16384 && composerImpl.g(onImageClick) || (changed and 0x6000) == 16384
    var emotionClick = composerImpl.L()
    if (emotionClickChanged || emotionClick === empty) {
        emotionClick = X6.a_2(8, onImageClick)
        composerImpl.j0(emotionClick)
    }
    composerImpl.p(false)
    ExhibitCard(
        emotionImage, "EMOTION", "Was ich f\u00fchlte", "Portrait", emotionColor, emotionClick as Da.a_2,
        rowScope.a(base, 1f, true), composerImpl, 28088
    )
    val symbolColor = app.compose.graphics.G_2.d(4281435391L)
    composerImpl.Y(1199531803)
    val symbolClickChanged = clickFlags > 16384 && composerImpl.g(onImageClick) || (changed and 0x6000) == 16384
    var symbolClick = composerImpl.L()
    if (symbolClickChanged || symbolClick === empty) {
        symbolClick = X6.a_2(9, onImageClick)
        composerImpl.j0(symbolClick)
    }
    composerImpl.p(false)
    ExhibitCard(
        symbolImage, "SYMBOL", "Das Ding", "Objekt-Fokus", symbolColor, symbolClick as Da.a_2,
        rowScope.a(base, 1f, true), composerImpl, 28088
    )
    composerImpl.p(true)
    val captionSize = W0.O_2.g0(12)
    val captionColor = t0.q_2.b(0.6f, white)
    X.g2_2.b(
        "Eine komplette Kampagne. Ein Traum.", androidx.compose.foundation.layout.c_2.e(base, 1f), captionColor,
        captionSize, null, null, fontFamily, 0L, null, h1.k(3), 0L, 0, false, 0, 0, null, null, composerImpl, 1576374,
        0, 130480
    )
    composerImpl.p(true)
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = O8.g_2(memoryImage, emotionImage, symbolImage, base, onImageClick, changed)
    }
}

/**
 * Calls k() and sets l before returning. A builder whose k is zero or less is replaced by the
 * shared pa.b_2.m, so every empty result is that one object.
 */
fun finishListBuilder(builder: List<*>): pa.b_2 {
    val listBuilder = builder as pa.b_2
    listBuilder.k()
    listBuilder.l = true
    return if (listBuilder.k <= 0) pa.b_2.m else listBuilder
}

/**
 * Picks the websocket frame class by the ordinal of type, passing data and the shared
 * io.ktor.websocket.t_2.e to each. Text, binary, close and ping pass their type explicitly.
 * Ordinal 4 builds o_2 without a type argument, and any other ordinal throws D4.b_2.
 */
fun frameOf(type: io.ktor.websocket.s_2, data: ByteArray): io.ktor.websocket.q_2 {
    val disposableHandle = io.ktor.websocket.t_2.e
    return when (type.ordinal) {
        0 -> io.ktor.websocket.p_2(io.ktor.websocket.s_2.TEXT, data, disposableHandle)
        1 -> io.ktor.websocket.l_2(io.ktor.websocket.s_2.BINARY, data, disposableHandle)
        2 -> io.ktor.websocket.m_2(io.ktor.websocket.s_2.CLOSE, data, disposableHandle)
        3 -> io.ktor.websocket.n_2(io.ktor.websocket.s_2.PING, data, disposableHandle)
        4 -> io.ktor.websocket.o_2(data, disposableHandle)
        else -> throw D4.b_2(0)
    }
}

fun wrapString(value: String): Z9.f_2 = Z9.f_2(value)

/**
 * Multiplies before dividing, so integer truncation happens only once. A color alpha of 255 with
 * alpha 128 gives 128, and a color alpha of 100 with 128 gives 50, because 12800 / 255 is 50.19.
 */
fun multiplyAlpha(color: Int, alpha: Int): Int = B1.a_2.f(color, Color.alpha(color) * alpha / 255)

/**
 * Folds the list from its last element back to its first, each time grafting the accumulated
 * result under the current structure. The first structure therefore ends up at the top and the
 * last at the leaves. The fold starts from an ec.q_2 of two oa.w_2.e lists, and the result is
 * simplified with no carried operations.
 */
fun concatStructures(structures: List<ec.q_2>): ec.q_2 {
    val emptyList = oa.w_2.e
    var result = ec.q_2(emptyList, emptyList)
    if (!structures.isEmpty()) {
        val iterator = structures.listIterator(structures.size)
        while (iterator.hasPrevious()) {
            result = appendStructure(iterator.previous(), result)
        }
    }
    return simplifyStructure(result, emptyList)
}

/**
 * Grafts other beneath every leaf of structure. A leaf, meaning a node without children, becomes
 * one node that combines other.a with the leaf's operations through oa.o_2.X0 and takes other's
 * children. An inner node keeps its operations and recurses into each child, so a tree with three
 * leaves receives three grafts.
 */
fun appendStructure(structure: ec.q_2, other: ec.q_2): ec.q_2 {
    val isLeaf = structure.b.isEmpty()
    val operations = structure.a
    return if (isLeaf) {
        ec.q_2(oa.o_2.X0(other.a, operations), other.b)
    } else {
        val children = structure.b
        val appended = ArrayList<ec.q_2>(oa.q_2.k0(children, 10))
        for (child in children) {
            appended.add(appendStructure(child, other))
        }
        ec.q_2(operations, appended)
    }
}

/**
 * Rewrites the tree top-down. Runs of ec.i_2 operations merge into one span, ec.x_2 operations are
 * lifted out of their node into carried, and children without operations are replaced by their own
 * children. A span still pending when the node's operations end is handled at the bottom of the
 * method.
 */
fun simplifyStructure(structure: ec.q_2, carriedOperations: List<ec.p_2>): ec.q_2 {
    val operations = ArrayList<ec.p_2>()
    // carried starts from the parent's list through oa.o_2.m1 and gains this node's ec.x_2
    // operations, so every child receives what all of its ancestors carried.
    val carried = oa.o_2.m1(carriedOperations)
    var pendingNumbers: MutableList<Any?>? = null
    for (operation in structure.a) {
        // Two adjacent ec.i_2 operations with lists [1] and [2] become pendingNumbers [1, 2]. The
        // merged span is written out only when an operation of another type follows.
        if (operation is ec.i_2) {
            if (pendingNumbers != null) {
                pendingNumbers.addAll(operation.a)
                continue
            }
            pendingNumbers = oa.o_2.m1(operation.a)
            continue
        }
        if (operation is ec.x_2) {
            carried.add(operation)
            continue
        }
        // An operation of another type flushes the pending span ahead of itself, preserving order:
        // i_2, i_2, then another operation becomes one i_2 followed by that operation.
        if (pendingNumbers != null) {
            operations.add(ec.i_2(pendingNumbers))
            pendingNumbers = null
        }
        operations.add(operation)
    }
    val children = ArrayList<ec.q_2>()
    var simplifiedChildren: List<ec.q_2> = children
    // A simplified child with no operations is replaced by its own children. If it has none, it is
    // kept as an empty leaf.
    for (child in structure.b) {
        val simplified = simplifyStructure(child, carried)
        val toAdd: Collection<ec.q_2> = if (simplified.a.isEmpty()) {
            val grandChildren = simplified.b
            if (grandChildren.isEmpty()) singletonListOf(simplified) else grandChildren
        } else {
            singletonListOf(simplified)
        }
        oa.u_2.n0(toAdd, children)
    }
    // A node with no children gets one leaf holding carried, so the ec.x_2 operations gathered on
    // the way down end up at the bottom of each branch.
    if (children.isEmpty()) {
        simplifiedChildren = singletonListOf(ec.q_2(carried, oa.w_2.e))
    }
    // Without a pending span, the node is finished as built.
    if (pendingNumbers == null) {
        return ec.q_2(operations, simplifiedChildren)
    }
    // A trailing number span is merged into children that start with one
    if (simplifiedChildren.isNotEmpty() &&
        simplifiedChildren.any { (oa.o_2.I0(it.a) as ec.p_2?) is ec.i_2 }
    ) {
        // Each child is rebuilt according to its first operation. A child starting with a span
        // gets a new span from that span's numbers and pendingNumbers, combined with its remaining
        // operations through oa.o_2.C0 and X0. A child with no operations gets just the pending
        // span. Any other child has the pending span joined to its operations through X0.
        val merged = ArrayList<ec.q_2>(oa.q_2.k0(simplifiedChildren, 10))
        for (child in simplifiedChildren) {
            val first = oa.o_2.I0(child.a) as ec.p_2?
            val childOperations = child.a
            val grandChildren = child.b
            val rebuilt = if (first is ec.i_2) {
                val numbers = oa.o_2.X0(first.a, pendingNumbers)
                val numberSpan = singletonListOf(ec.i_2(numbers))
                ec.q_2(oa.o_2.X0(oa.o_2.C0(1, childOperations), numberSpan), grandChildren)
            } else if (first == null) {
                ec.q_2(singletonListOf(ec.i_2(pendingNumbers)), grandChildren)
            } else {
                ec.q_2(oa.o_2.X0(childOperations, singletonListOf(ec.i_2(pendingNumbers))), grandChildren)
            }
            merged.add(rebuilt)
        }
        return ec.q_2(operations, merged)
    }
    // When no child starts with a span, the pending span stays on this node, after its other
    // operations.
    operations.add(ec.i_2(pendingNumbers))
    return ec.q_2(operations, simplifiedChildren)
}

/**
 * Wraps exception in na.n_2, the value that throwIfFailure rethrows.
 */
fun createFailure(exception: Throwable): na.n_2 = na.n_2(exception)

/**
 * Creates a pa.b_2 with argument 10. finishListBuilder completes it.
 */
fun createListBuilder(): pa.b_2 = pa.b_2(10)

fun appendPadding(builder: ac.c_2, padding: time.format.Z_2) {
    builder.n(cc.c_2(ac.x_2(padding)))
}

/**
 * Shows a short toast with one string when saveBitmapToGallery returns true and with another when
 * it returns false. An exception from saving or from building that toast is caught and reported in
 * a third toast.
 */
fun saveBitmapWithToast(context: Context, bitmap: Bitmap, fileName: String) {
    try {
        Toast.makeText(
            context,
            if (saveBitmapToGallery(context, bitmap, fileName)) context.getString(2131887760) else context.getString(2131887759),
            Toast.LENGTH_SHORT
        ).show()
    } catch (e: Exception) {
        // The exception message fills the string's format argument, and an empty string is used
        // when the message is null.
        Toast.makeText(context, context.getString(2131887758, e.message ?: ""), Toast.LENGTH_SHORT).show()
    }
}
