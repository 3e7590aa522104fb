/*
 * Collects static helpers and composables in the companion of an abstract screen-event listener.
 * They cover query-string parsing, lenient "%s" formatting, little-endian and Parcel byte helpers,
 * resolvable-string builders, cached vector icons, color contrast, and Compose wrappers for an
 * analysis screen, a bottom sheet, a vertical pager and a lazy list. parseQueryString walks the
 * text and hands each segment to parseQueryPair, which narrows it with the two whitespace-trimming
 * helpers before adding it to a ParametersBuilder. The icon getters keep their results in mutable
 * companion fields, and AnalysisScreen takes one of them for its option icons.
 * isOverscrolledAtStart builds on getMainAxisSize; the other helpers stand alone, with no required
 * call order.
 */
package app.analysis.ui

import analysis.AnalysisCallback
import analysis.AnalysisContent
import app.dispatch3.AnalysisViewModel
import analysis.PreflightCallback
import analysis.ResultEffect
import analysis.StatusMessageEffect
import android.content.Context
import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import android.view.inputmethod.ExtractedText
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galveren.app.core.data.model.AnalysisType
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import resource.IdentifierResolvableString
import com.stripe.android.core.strings.ResolvableString
import resource.StaticResolvableString
import com.stripe.android.core.strings.transformations.TransformOperation
import effects.ScrollTracker
import flows.collectUiState
import host.LocalScreenHost
import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import io.ktor.http.decodeURLQueryComponent
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger
import listeners.ScreenEventListener
import org.koin.androidx.compose.koinViewModel
import permission.PermissionCallback
import preflight.PreflightDialog
import scrolling.rememberScreenScrollState
import sheet.AppSheetState
import sheet.SheetAppearance
import sheetlayout.BottomSheetLayout
import subscription.ScreenContainer
import app.subscription.SubscriptionViewModel
import app.ui.NavigationBarColorEffect
import systembars.SheetOpenEffect
import app.ui.StatusBarColorEffect
import theme.appDimensions
import tiles.rememberAnalysisTiles

/**
 * Subclasses supply onErrorMessage and onRefresh, while everything useful here lives in the
 * companion and needs no instance.
 */
abstract class ComposeHelpers : ScreenEventListener {
    /**
     * Like onRefresh, this is left to subclasses; the companion's helpers never call either one,
     * since they have no instance to call them on.
     */
    abstract fun onErrorMessage(message: String)

    companion object {

        // Lazily built icon vectors, cached after first use
        @JvmField var cachedIcon: ImageVector? = null
        @JvmField var closeIcon: ImageVector? = null
        @JvmField var cachedVector: ImageVector? = null
        @JvmField var cachedGlyph: ImageVector? = null
        @JvmField var favoriteBorderIcon: ImageVector? = null
        @JvmField var cachedImage: ImageVector? = null

        // Checks only the character at index i, so i must lie in 0 until str.length or indexing
        // throws; a non-ASCII capital such as 'É' gives false.
        @JvmStatic
        fun isUpperAsciiAt(i: Int, str: String): Boolean {
            val charAt = str[i]
            return charAt in 'A'..'Z' // restrict to US-ASCII A-Z
        }

        // Splits a query on '&' and passes each segment, with the position of its first '=', to
        // parseQueryPair with decoding off, so names and values stay raw substrings apart from
        // trimmed whitespace. Example: "a=1&b=x=y&c" yields a → ["1"], b → ["x=y"] and c with no
        // values. Blank segments, such as the one between "&&", add nothing.
        @JvmStatic
        fun parseQueryString(query: String): Parameters {
            // A query with no characters returns the shared empty instance without creating a
            // builder.
            if (query.lastIndex < 0) {
                return Parameters.Empty
            }
            val builder = ParametersBuilder()
            val lastIndex = query.lastIndex
            var count = 0
            // nameIndex marks where the current segment starts; equalIndex holds that segment's
            // first '=' or -1 while none has been seen.
            var nameIndex = 0
            var equalIndex = -1
            // The labeled run lets the cap check leave both the loop and the trailing-segment step
            // with one return@parse.
            run parse@{
                for (index in 0..lastIndex) {
                    // at most 1000 parameters are read
                    if (count == 1000) {
                        // Once 1000 segments ending in '&' have been parsed, the rest of the
                        // query, including the final segment, is ignored.
                        return@parse
                    }
                    val charAt = query[index]
                    if (charAt == '&') {
                        // The segment ends just before this '&', so index is passed on as its
                        // exclusive end.
                        parseQueryPair(builder, query, nameIndex, equalIndex, index, false)
                        nameIndex = index + 1
                        // count grows only here, so it counts the segments closed by '&';
                        // equalIndex is then reset so the next segment looks for its own first
                        // '='.
                        count++
                        equalIndex = -1
                    } else if (charAt == '=' && equalIndex == -1) {
                        // Later '=' characters in the same segment stay inside the value, because
                        // equalIndex is already set.
                        equalIndex = index
                    }
                }
                // The text after the last '&', or the whole query when there is none, has no
                // terminator, so it is parsed here with query.length as its end, unless the cap
                // has already stopped parsing.
                if (count != 1000) {
                    parseQueryPair(builder, query, nameIndex, equalIndex, query.length, false)
                }
            }
            return builder.build()
        }

        // Packs a resource id, its format arguments and the transformations into an
        // IdentifierResolvableString. toList copies the vararg array, so later writes to that
        // array do not reach the result.
        @JvmStatic
        fun formatWithTransformations(
            resId: Int,
            formatArgs: Array<out Any?>,
            transformations: List<TransformOperation>,
        ): IdentifierResolvableString =
            IdentifierResolvableString(resId, transformations, formatArgs.toList())

        // Builds a StaticResolvableString with a blank literal and the given values, in order, as
        // its arguments.
        @JvmStatic
        fun plainTextOf(vararg args: Any?): StaticResolvableString =
            StaticResolvableString("", args.toList())

        // Resolves each argument that is itself a ResolvableString against context and passes
        // every other value through unchanged, keeping order and count so the array can serve as
        // format arguments.
        @JvmStatic
        fun resolveTextArgs(
            context: Context,
            formatArgs: List<Any?>,
        ): Array<Any?> =
            formatArgs.map { if (it is ResolvableString) it.resolve(context) else it }.toTypedArray()

        @JvmStatic
        @Composable
        @ReadOnlyComposable
        fun currentResources(): Resources {
            // Reading LocalConfiguration.current ties this call to the configuration, so callers
            // recompose and fetch resources again after a configuration change; the value itself
            // is not used.
            LocalConfiguration.current
            return LocalContext.current.resources
        }

        // Lowercases only ASCII A–Z and copies every other character as is, so the output has the
        // input's length and does not depend on the default locale; "ÀB-c" becomes "Àb-c".
        @JvmStatic
        fun toLowerAscii(source: String): String {
            val builder = StringBuilder(source.length)
            for (index in source.indices) {
                var charAt = source[index]
                if (charAt in 'A'..'Z') {
                    charAt = Character.toLowerCase(charAt)
                }
                builder.append(charAt)
            }
            return builder.toString()
        }

        // Moves end left past whitespace, never going below start, and returns the new exclusive
        // end; for "  ab  " with start 2 and end 6 it returns 4. Callers pass a result of
        // trimLeadingWhitespaceIndex as start, so a blank range collapses to an empty one.
        @JvmStatic
        fun trimTrailingWhitespaceIndex(
            start: Int,
            end: Int,
            str: String,
        ): Int {
            var index = end
            while (index > start && str[index - 1].isWhitespace()) {
                index--
            }
            return index
        }

        // Moves start right past whitespace, stopping at end, and returns the first non-blank
        // index; "  ab" from 0 to 4 gives 2, and an all-blank range gives end.
        @JvmStatic
        fun trimLeadingWhitespaceIndex(
            start: Int,
            end: Int,
            str: String,
        ): Int {
            var index = start
            while (index < end && str[index].isWhitespace()) {
                index++
            }
            return index
        }

        // Writes a 1 marker followed by the object's own data, or only a 0 marker for null, so a
        // reader must read the int first and read the object only when it is 1. The object is
        // written with flags 0.
        @JvmStatic
        fun writeNullableParcelable(
            parcel: Parcel,
            parcelable: Parcelable?,
        ) {
            if (parcelable != null) {
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }

        // Stores value in four bytes at offset, lowest byte first, so 0x01020304 becomes 04 03 02
        // 01. If the array is too short, the write throws partway and leaves the earlier bytes
        // already written.
        @JvmStatic
        fun writeIntLittleEndian(
            bytes: ByteArray,
            value: Int,
            offset: Int,
        ) {
            // toByte keeps the low 8 bits, so each unsigned shift selects one byte of value.
            bytes[offset] = value.toByte()
            bytes[offset + 1] = (value ushr 8).toByte()
            bytes[offset + 2] = (value ushr 16).toByte()
            bytes[offset + 3] = (value ushr 24).toByte()
        }

        // Reverses writeIntLittleEndian. Masking each byte with 255 stops sign extension, so a
        // byte of -1 adds 0xFF instead of setting every higher bit; the bytes 04 03 02 01 read
        // back as 0x01020304.
        @JvmStatic
        fun readIntLittleEndian(
            offset: Int,
            bytes: ByteArray,
        ): Int =
            (bytes[offset].toInt() and 255) or
                ((bytes[offset + 1].toInt() and 255) shl 8) or
                ((bytes[offset + 2].toInt() and 255) shl 16) or
                ((bytes[offset + 3].toInt() and 255) shl 24)

        // Replaces each "%s" in template with the next argument in order and appends any leftover
        // arguments as " [a, b]"; formatMessage("x=%s", 1, 2) gives "x=1 [2]". A placeholder with
        // no argument left stays as a literal "%s", and other % sequences are copied untouched.
        @JvmStatic
        fun formatMessage(
            template: String,
            vararg args: Any?,
        ): String {
            // The vararg array is overwritten in place with the string form of each argument
            // before the template is scanned.
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            for (index in values.indices) {
                val arg = values[index]
                // null becomes the text "null". A toString that throws is caught, logged as a
                // warning and replaced by a marker naming the class, identity hash and exception
                // type, so one bad argument does not make the whole call fail.
                values[index] =
                    if (arg == null) {
                        "null"
                    } else {
                        try {
                            arg.toString()
                        } catch (e: Exception) {
                            val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                            Logger.getLogger("com.google.common.base.Strings")
                                .logp(
                                    Level.WARNING,
                                    "com.google.common.base.Strings",
                                    "lenientToString",
                                    "Exception during lenientFormat for " + objectToString,
                                    e,
                                )
                            "<" + objectToString + " threw " + e.javaClass.name + ">"
                        }
                    }
            }
            // The capacity assumes about 16 characters per argument; it only sizes the buffer and
            // does not limit the output.
            val builder = StringBuilder(template.length + values.size * 16)
            var templateStart = 0
            var argIndex = 0
            while (argIndex < values.size) {
                // Searching from templateStart means text already copied is never scanned again.
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(values[argIndex])
                // Skips the two placeholder characters.
                templateStart = placeholderStart + 2
                argIndex++
            }
            // Copies everything after the last replaced placeholder, including any "%s" left
            // without an argument.
            builder.append(template, templateStart, template.length)
            // arguments without a placeholder are appended in brackets
            if (argIndex < values.size) {
                builder.append(" [")
                builder.append(values[argIndex])
                for (rest in argIndex + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[rest])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        // Builds an ExtractedText that reports the full text rather than a partial change:
        // startOffset is 0, partialStartOffset is -1 (the value ExtractedText uses when it carries
        // the whole text), and partialEndOffset is the text length.
        @JvmStatic
        fun toExtractedText(value: TextFieldValue): ExtractedText {
            val text = ExtractedText()
            text.text = value.text
            text.startOffset = 0
            text.partialEndOffset = value.text.length
            text.partialStartOffset = -1
            // min and max order the selection, so a selection made backwards still gives
            // selectionStart <= selectionEnd.
            text.selectionStart = value.selection.min
            text.selectionEnd = value.selection.max
            // FLAG_SINGLE_LINE is set only when the text has no '\n'; empty text also counts as a
            // single line.
            text.flags = if (!value.text.contains('\n')) ExtractedText.FLAG_SINGLE_LINE else 0
            return text
        }

        // Adds the segment query[nameIndex, endIndex) to builder, split at equalIndex unless that
        // is -1. Names and values are trimmed of surrounding whitespace; when decode is true they
        // are URL-decoded, and only values read '+' as a space. A segment whose trimmed name is
        // empty adds nothing, so "=5" and " " are dropped.
        @JvmStatic
        fun parseQueryPair(
            builder: ParametersBuilder,
            query: String,
            nameIndex: Int,
            equalIndex: Int,
            endIndex: Int,
            decode: Boolean,
        ) {
            // Without an '=', the name is stored with an empty value list, so "flag" is present
            // but has no values.
            if (equalIndex == -1) {
                val nameStart = trimLeadingWhitespaceIndex(nameIndex, endIndex, query)
                val nameEnd = trimTrailingWhitespaceIndex(nameStart, endIndex, query)
                if (nameEnd > nameStart) {
                    val name =
                        if (decode) {
                            query.decodeURLQueryComponent(nameStart, nameEnd)
                        } else {
                            query.substring(nameStart, nameEnd)
                        }
                    builder.appendAll(name, emptyList())
                }
                return
            }
            // The name runs up to equalIndex, and everything after the '=' up to endIndex is the
            // value.
            val nameStart = trimLeadingWhitespaceIndex(nameIndex, equalIndex, query)
            val nameEnd = trimTrailingWhitespaceIndex(nameStart, equalIndex, query)
            if (nameEnd > nameStart) {
                val name =
                    if (decode) {
                        query.decodeURLQueryComponent(nameStart, nameEnd)
                    } else {
                        query.substring(nameStart, nameEnd)
                    }
                // The value may trim to nothing: "a= " adds a with one empty value rather than no
                // values.
                val valueStart = trimLeadingWhitespaceIndex(equalIndex + 1, endIndex, query)
                val valueEnd = trimTrailingWhitespaceIndex(valueStart, endIndex, query)
                val value =
                    if (decode) {
                        query.decodeURLQueryComponent(valueStart, valueEnd, plusIsSpace = true)
                    } else {
                        query.substring(valueStart, valueEnd)
                    }
                // append adds to any values already stored, so repeated names such as "a=1&a=2"
                // keep both values in order.
                builder.append(name, value)
            }
        }

        // Has three outcomes. When Fc.e_2.l!!.f is null, it waits on Fc.e_2.i for Fc.e_2.j
        // milliseconds and then returns Fc.e_2.l, but only if that field is still null and at
        // least Fc.e_2.k nanoseconds have passed; otherwise it returns null. When the first node's
        // g is still ahead of System.nanoTime(), it waits out the difference and returns null.
        // Otherwise it unlinks and returns that node.
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeoutSegment(): Fc.e_2? {
            val node = Fc.e_2.l!!.f
            if (node == null) {
                // The start time is taken before waiting, so the elapsed check covers the whole
                // wait.
                val requestedAt = System.nanoTime()
                Fc.e_2.i.await(Fc.e_2.j, TimeUnit.MILLISECONDS)
                return if (Fc.e_2.l!!.f == null && System.nanoTime() - requestedAt >= Fc.e_2.k) Fc.e_2.l else null
            }
            // A positive difference means the node is not due yet, and the value is the number of
            // nanoseconds left.
            val waitNanos = node.g - System.nanoTime()
            if (waitNanos > 0L) {
                Fc.e_2.i.await(waitNanos, TimeUnit.NANOSECONDS)
                // null tells the caller that nothing was removed on this call.
                return null
            }
            // Unlinks the first node by pointing the head's f at the node's successor, then clears
            // the node's own link so the returned node no longer refers to the rest.
            Fc.e_2.l!!.f = node.f
            node.f = null
            return node
        }

        // Composites color at the given alpha over base to get the surface, composites foreground
        // over that surface, and returns (higher luminance + 0.05) / (lower luminance + 0.05),
        // which is never below 1. Example: an opaque black surface with a white foreground gives
        // 1.05 / 0.05 = 21, and two equal colors give 1.
        @JvmStatic
        fun contrastRatio(
            color: Color,
            alpha: Float,
            foreground: Color,
            base: Color,
        ): Float {
            val surfaceColor = color.copy(alpha = alpha).compositeOver(base)
            val backgroundColor = foreground.compositeOver(surfaceColor)
            val backgroundLuminance = backgroundColor.luminance() + 0.05f
            val leftLuminance = surfaceColor.luminance() + 0.05f
            // coerceAtLeast and coerceAtMost pick the larger and smaller value, so it does not
            // matter which of the two colors is lighter.
            return leftLuminance.coerceAtLeast(backgroundLuminance) / leftLuminance.coerceAtMost(backgroundLuminance)
        }

        // Uppercases the first character only when it is ASCII a–z, so "abc" becomes "Abc", while
        // "élan", "1st" and an empty string come back as the same instance.
        @JvmStatic
        fun capitalizeFirst(str: String): String =
            when {
                str.isEmpty() -> str
                else -> {
                    val charAt = str[0]
                    if (charAt !in 'a'..'z') {
                        str
                    } else {
                        StringBuilder(str.length).append(charAt.uppercaseChar()).append(str, 1, str.length).toString()
                    }
                }
            }

        // Builds an object implementing the annotation interface through a dynamic Proxy in
        // annotationClass's own class loader. Every call on the result goes to the handler built
        // from annotationClass, memberValues, methods and the two lazy values. Each lazy value is
        // computed at most once, and only if the handler reads it.
        @JvmStatic
        fun <T : Any> createAnnotationInstance(
            annotationClass: Class<T>,
            memberValues: Map<String, Any>,
            methods: List<Method>,
        ): T {
            val unmodifiableMap = lazy(Bb.g_2(memberValues, 16))
            val aiWithDefaults = lazy(Eb.D_2(6, annotationClass, memberValues))
            @Suppress("UNCHECKED_CAST")
            return Proxy.newProxyInstance(
                annotationClass.classLoader,
                arrayOf(annotationClass),
                Oa.d_2(annotationClass, memberValues, aiWithDefaults, unmodifiableMap, methods),
            ) as T
        }

        // Pairs each declared type parameter of from, mapped through r(), with the entry in
        // toProjections at the same position, and wraps the resulting map in Ib.M_2 with false.
        // zip stops at the shorter list, so extra parameters on either side are ignored; if two
        // keys are equal, the later pair wins.
        @JvmStatic
        fun createTypeSubstitution(
            from: Ta.e_2,
            to: Ta.e_2,
        ): Ib.M_2 {
            from.declaredTypeParameters.size
            to.declaredTypeParameters.size
            val fromConstructors = from.declaredTypeParameters.map { it.r() }
            val toProjections = to.declaredTypeParameters.map { a.b_2.n(it.defaultType) }
            return Ib.M_2(fromConstructors.zip(toProjections).toMap(), false)
        }

        // Fills a pooled Parcel from bytes, rewinds it and lets unmarshaller read from it. The
        // Parcel is recycled in finally even when reading throws, so unmarshaller must not keep
        // the Parcel beyond the call.
        @JvmStatic
        fun <T> unmarshallParcel(
            bytes: ByteArray,
            unmarshaller: (Parcel) -> T,
        ): T {
            val obtain = Parcel.obtain()
            return try {
                obtain.unmarshall(bytes, 0, bytes.size)
                // unmarshall leaves the position at the end of the data, so without this rewind
                // reading would start past the last byte.
                obtain.setDataPosition(0)
                unmarshaller(obtain)
            } finally {
                obtain.recycle()
            }
        }

        // state.o() packs two floats into one Long. The high 32 bits are used when state.k().e is
        // Horizontal and the low 32 bits otherwise, each reinterpreted bit for bit as a Float; if
        // the high half held the bits of 1080f, the horizontal result would be 1080f.
        @JvmStatic
        fun getMainAxisSize(state: PagerState): Float =
            if (state.k().e == Orientation.Horizontal) {
                Float.fromBits((state.o() shr 32).toInt())
            } else {
                Float.fromBits((state.o() and 0xFFFFFFFFL).toInt())
            }

        // Merges the values from every item's d() into one set, dropping duplicates. It returns
        // null as soon as any d() is null, and an empty input gives an empty set. A d() that is
        // neither null nor Iterable throws ClassCastException.
        @JvmStatic
        fun flattenToSet(iterable: Iterable<Bb.p_2>): HashSet<Any?>? {
            val set = HashSet<Any?>()
            for (item in iterable) {
                val values = item.d() as Iterable<*>? ?: return null
                set.addAll(values)
            }
            return set
        }

        // Returns the cached vector when there is one; otherwise it builds the 24×24 path once and
        // stores it in closeIcon, so later calls reuse the same instance.
        @JvmStatic
        fun getFilledCloseIcon(): ImageVector {
            closeIcon?.let { return it }
            return ImageVector.Builder(
                name = "Filled.Close",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
            ).apply {
                // One closed polygon of twelve points traces both diagonals of an X centred on
                // (12, 12), symmetric across the middle of the viewport.
                path(fill = SolidColor(Color.Black)) {
                    moveTo(19.0f, 6.41f)
                    lineTo(17.59f, 5.0f)
                    lineTo(12.0f, 10.59f)
                    lineTo(6.41f, 5.0f)
                    lineTo(5.0f, 6.41f)
                    lineTo(10.59f, 12.0f)
                    lineTo(5.0f, 17.59f)
                    lineTo(6.41f, 19.0f)
                    lineTo(12.0f, 13.41f)
                    lineTo(17.59f, 19.0f)
                    lineTo(19.0f, 17.59f)
                    lineTo(13.41f, 12.0f)
                    close()
                }
            }.build().also { closeIcon = it }
        }

        // Uses the same caching as getFilledCloseIcon, stored in favoriteBorderIcon.
        // AnalysisScreen calls this on every composition, so after the first call it costs only a
        // field read.
        @JvmStatic
        fun getOutlinedFavoriteBorderIcon(): ImageVector {
            favoriteBorderIcon?.let { return it }
            return ImageVector.Builder(
                name = "Outlined.FavoriteBorder",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
            ).apply {
                // Holds two closed subpaths: the outer contour, and the inner contour starting at
                // (12.1, 18.55) that forms the inside edge of the border.
                path(fill = SolidColor(Color.Black)) {
                    moveTo(16.5f, 3.0f)
                    curveToRelative(-1.74f, 0.0f, -3.41f, 0.81f, -4.5f, 2.09f)
                    curveTo(10.91f, 3.81f, 9.24f, 3.0f, 7.5f, 3.0f)
                    curveTo(4.42f, 3.0f, 2.0f, 5.42f, 2.0f, 8.5f)
                    curveToRelative(0.0f, 3.78f, 3.4f, 6.86f, 8.55f, 11.54f)
                    lineTo(12.0f, 21.35f)
                    lineToRelative(1.45f, -1.32f)
                    curveTo(18.6f, 15.36f, 22.0f, 12.28f, 22.0f, 8.5f)
                    curveTo(22.0f, 5.42f, 19.58f, 3.0f, 16.5f, 3.0f)
                    close()
                    moveTo(12.1f, 18.55f)
                    lineToRelative(-0.1f, 0.1f)
                    lineToRelative(-0.1f, -0.1f)
                    curveTo(7.14f, 14.24f, 4.0f, 11.39f, 4.0f, 8.5f)
                    curveTo(4.0f, 6.5f, 5.5f, 5.0f, 7.5f, 5.0f)
                    curveToRelative(1.54f, 0.0f, 3.04f, 0.99f, 3.57f, 2.36f)
                    horizontalLineToRelative(1.87f)
                    curveTo(13.46f, 5.99f, 14.96f, 5.0f, 16.5f, 5.0f)
                    curveToRelative(2.0f, 0.0f, 3.5f, 1.5f, 3.5f, 3.5f)
                    curveToRelative(0.0f, 2.89f, -3.14f, 5.74f, -7.9f, 10.05f)
                    close()
                }
            }.build().also { favoriteBorderIcon = it }
        }

        // Points to a resource id with no transformations and no format arguments.
        @JvmStatic
        fun emptyStyledText(idResource: Int): IdentifierResolvableString =
            IdentifierResolvableString(idResource, emptyList(), emptyList())

        // Wraps fixed text with no format arguments.
        @JvmStatic
        fun toPlainText(plainText: String): StaticResolvableString =
            StaticResolvableString(plainText, emptyList())

        // Checks only the region of the current default locale, not where the device is; a locale
        // such as fr-CA has region "CA" and returns false even though its language is French.
        @JvmStatic
        fun isTargetMarket(): Boolean {
            // The set is rebuilt on every call.
            val targetCountries =
                arrayOf(
                    "GB",
                    "ES",
                    "FR",
                    "IT",
                ).toSet()
            return targetCountries.contains(Locale.current.region)
        }

        // Sets scrollOffset to -delta when state.p() is true and to getMainAxisSize(state)
        // otherwise. It returns true when the sign of scrollOffset agrees with canScrollBackwards:
        // positive with the flag set, or zero or negative with it clear. Example: p() true, delta
        // -10 and canScrollBackwards true give scrollOffset 10 and a result of true, while delta
        // 10 gives false.
        @JvmStatic
        fun isOverscrolledAtStart(
            state: PagerState,
            delta: Float,
        ): Boolean {
            val canScrollBackwards = state.k().h
            val scrollOffset = when {
                state.p() -> -delta
                else -> getMainAxisSize(state)
            }
            val atStart = scrollOffset > 0
            return (atStart && canScrollBackwards) || (!atStart && !canScrollBackwards)
        }

        // Reads the analysis and subscription UI state, derives access flags from the subscription
        // status, and hands everything to AnalysisContent inside ScreenContainer, with the
        // preflight dialog composed alongside only while requested. viewModel defaults to an
        // instance from Koin, while subscriptionViewModel must be passed in.
        @JvmStatic
        @Composable
        fun AnalysisScreen(
            onNavigate: AnalysisCallback,
            navController: b4.v_2,
            onBack: () -> Unit,
            onOpen: (Any?) -> Unit,
            viewModel: AnalysisViewModel = koinViewModel(),
            subscriptionViewModel: SubscriptionViewModel,
        ) {
            val screenHost = LocalScreenHost.current
            val uiState = collectUiState(viewModel.uiState)
            val subscriptionState = collectUiState(subscriptionViewModel.uiState)
            // These three flags are read from the current subscription status on each
            // recomposition, so they follow status changes without needing state of their own.
            val unlocked = subscriptionState.value.status.isUnlocked
            val inFreeTier = subscriptionState.value.status.isInFreeTier
            val hasAnalysisCredit = subscriptionState.value.status.hasAnalysisCredit
            // Both values survive recomposition. permissionDenied goes to the permission callback
            // and to AnalysisContent; selectedType starts at GENERAL and is shared by the result
            // effect and AnalysisContent.
            val permissionDenied = remember { mutableStateOf(false) }
            val selectedType = remember { mutableStateOf(AnalysisType.GENERAL) }
            X.X0_2.f(true)
            val tiles = rememberAnalysisTiles()
            // The launcher requests a single permission, and its result goes to PermissionCallback
            // along with viewModel and permissionDenied.
            val permissionLauncher =
                rememberLauncherForActivityResult(
                    ActivityResultContracts.RequestPermission(),
                    PermissionCallback(8, viewModel, permissionDenied),
                )
            // Keyed on statusMessage, so the effect restarts whenever the message changes to an
            // unequal value; setting an equal message again does not restart it.
            LaunchedEffect(
                uiState.value.statusMessage,
                StatusMessageEffect(viewModel, subscriptionViewModel, onOpen, uiState, subscriptionState, null),
            )
            // Restarts when either resultTarget or resultArgument changes, and shares selectedType
            // with AnalysisContent.
            LaunchedEffect(
                uiState.value.resultTarget,
                uiState.value.resultArgument,
                ResultEffect(subscriptionViewModel, viewModel, onNavigate, uiState, selectedType, null),
            )
            // Each entry pairs a type with its label and a flag that is true only for GENERAL.
            // This list and the icon, color and description lists below each hold six entries in
            // the same type order, so a new type must go in at the same position in all four.
            val analysisOptions =
                listOf(
                    Triple(AnalysisType.GENERAL, stringResource(2131886130), true),
                    Triple(AnalysisType.FREUD, stringResource(2131886129), false),
                    Triple(AnalysisType.JUNG, stringResource(2131886131), false),
                    Triple(AnalysisType.SPIRITUAL, stringResource(2131886132), false),
                    Triple(AnalysisType.BMA, stringResource(2131886128), false),
                    Triple(AnalysisType.VISION, stringResource(2131886140), false),
                )
            val icons =
                listOf(
                    D0.d_2.z(),
                    getOutlinedFavoriteBorderIcon(),
                    a.a_2.N(),
                    D0.d_2.u(),
                    J4.e_2.M(),
                    H4.a_2.S(),
                )
            val colors =
                listOf(
                    Color(4281435391L),
                    Color(4293956603L),
                    Color(4283354564L),
                    Color(4286291957L),
                    Color(4278630100L),
                    Color(4288507903L),
                )
            val descriptions =
                listOf(
                    stringResource(2131887666),
                    stringResource(2131887665),
                    stringResource(2131887667),
                    stringResource(2131887668),
                    stringResource(2131887664),
                    stringResource(2131887669),
                )
            // The scroll state is created here and shared by ScrollTracker and AnalysisContent.
            val scrollState = rememberScreenScrollState()
            ScrollTracker(scrollState)
            val preflight = uiState.value.preflight
            // The dialog needs both the flag and a non-null preflight. Its accent comes from the
            // tile whose type matches preflightType, and falls back to the same color literal as
            // the first entry of colors when no tile matches.
            if (uiState.value.showPreflight && preflight != null) {
                val tile = tiles.firstOrNull { it.type == uiState.value.preflightType }
                PreflightDialog(
                    preflight,
                    tile?.color ?: Color(4281435391L),
                    AnalysisCallback(viewModel, 0),
                    PreflightCallback(viewModel, 0),
                )
            }
            // AnalysisContent receives the state holders themselves, such as uiState, selectedType
            // and permissionDenied, rather than snapshots of their values.
            ScreenContainer(
                Modifier.fillMaxSize(),
                AnalysisContent(
                    scrollState,
                    screenHost,
                    uiState,
                    viewModel,
                    permissionLauncher,
                    onBack,
                    subscriptionState,
                    selectedType,
                    analysisOptions,
                    unlocked,
                    inFreeTier,
                    hasAnalysisCredit,
                    descriptions,
                    icons,
                    colors,
                    permissionDenied,
                ),
            )
        }

        // Shows content in BottomSheetLayout with rounded top corners and a black scrim at 0.32
        // alpha, and fades a status-bar effect toward the scrim's alpha while the sheet is fully
        // expanded.
        @JvmStatic
        @Composable
        fun StatusBarBottomSheet(
            state: AppSheetState,
            modifier: Modifier = Modifier,
            onDismissed: () -> Unit,
            content: ComposableLambda,
        ) {
            val systemUiController = rememberSystemUiController()
            val scrimColor = Color.Black.copy(alpha = 0.32f)
            val cornerRadius = appDimensions().cornerRadius
            val containerColor = R.d0_2.a.current.i()
            // remember has no keys, so the shape and colors captured on first composition are kept
            // even if cornerRadius or containerColor change later.
            val appearance =
                remember {
                    SheetAppearance(
                        RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius),
                        containerColor,
                        scrimColor,
                    )
                }
            // Keyed on Unit, so it starts once when the sheet enters composition and is cancelled
            // when it leaves.
            LaunchedEffect(Unit, SheetOpenEffect(state, null))
            // the status bar follows the scrim only while the sheet is fully expanded
            val statusBarAlpha =
                animateFloatAsState(
                    targetValue =
                        if (state.sheetState.currentValue == SheetValue.Expanded) appearance.scrimColor.alpha else 0.0f,
                    animationSpec = tween(),
                    label = "StatusBarColorAlpha",
                )
            // statusBarAlpha.value is a key, so this effect restarts on each frame in which the
            // animated alpha changes between 0 and the scrim's alpha.
            LaunchedEffect(
                systemUiController,
                statusBarAlpha.value,
                StatusBarColorEffect(systemUiController, appearance, statusBarAlpha, null),
            )
            // Keyed only on the controller, so it runs once for each systemUiController instance.
            LaunchedEffect(systemUiController, NavigationBarColorEffect(systemUiController, null))
            // The layout gets the same appearance whose scrim alpha drives the status-bar
            // animation.
            BottomSheetLayout(state, appearance, modifier, onDismissed, content)
        }

        // Passes every argument by position to PagerSupport.Pager in a different order from its
        // own parameters; reordering either list could swap the two Boolean arguments,
        // reverseLayout and userScrollEnabled, without a compile error. The default flingBehavior
        // and pageNestedScrollConnection are built from the same state, the latter for vertical
        // orientation.
        @JvmStatic
        @Composable
        fun VerticalPager(
            state: PagerState,
            modifier: Modifier,
            contentPadding: PaddingValues = PaddingValues(0.dp),
            pageSize: PageSize = PageSize.Fill,
            beyondViewportPageCount: Int = 0,
            pageSpacing: Dp = 0.dp,
            horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
            flingBehavior: TargetedFlingBehavior = PagerDefaults.flingBehavior(state = state),
            userScrollEnabled: Boolean = true,
            reverseLayout: Boolean = false,
            key: ((index: Int) -> Any)? = null,
            pageNestedScrollConnection: NestedScrollConnection =
                PagerDefaults.pageNestedScrollConnection(state, Orientation.Vertical),
            snapPosition: SnapPosition = SnapPosition.Start,
            overscrollEffect: OverscrollEffect? = rememberOverscrollEffect(),
            pageContent: ComposableLambda,
        ) {
            PagerSupport.Pager(
                pageSpacing,
                beyondViewportPageCount,
                flingBehavior,
                snapPosition,
                contentPadding,
                pageNestedScrollConnection,
                state,
                pageSize,
                modifier,
                pageContent,
                key,
                horizontalAlignment,
                overscrollEffect,
                reverseLayout,
                userScrollEnabled,
            )
        }

        // Wires a lazy list from state and the layout options. The item provider is remembered per
        // state and always reads the latest content, the measure policy is rebuilt only when one
        // of its keys changes, and the beyond-bounds modifier is attached only when
        // userScrollEnabled is true.
        @JvmStatic
        @Composable
        fun LazyList(
            modifier: Modifier,
            state: F.I_2,
            contentPadding: PaddingValues,
            reverseLayout: Boolean,
            isVertical: Boolean,
            flingBehavior: FlingBehavior,
            userScrollEnabled: Boolean,
            overscrollEffect: OverscrollEffect?,
            beyondBoundsItemCount: Int,
            verticalAlignment: Alignment.Vertical? = null,
            verticalArrangement: D.i_2? = null,
            horizontalAlignment: Alignment.Horizontal? = null,
            horizontalArrangement: D.f_2? = null,
            content: LazyListScope.() -> Unit,
        ) {
            // Keeping content in a State lets the remembered derived states below see a new lambda
            // on recomposition without being recreated.
            val latestContent = rememberUpdatedState(content)
            // Two derived states are chained, the second reading the first, so the provider is
            // recomputed only when what it reads changes. The function reference returned here
            // reads itemProviderState.value on each call.
            val itemProviderLambda =
                remember(state) {
                    val scope = F.f_2()
                    scope.a = a0.g0_2(Int.MAX_VALUE)
                    scope.b = a0.g0_2(Int.MAX_VALUE)
                    val intervalContentState = derivedStateOf(a0.W_2.m, F.o_2(latestContent, 0))
                    val itemProviderState = derivedStateOf(a0.W_2.m, F.p_2(intervalContentState, state, scope, 0))
                    itemProviderState::value
                }
            // Rebuilt only when state or orientation changes.
            val semanticState = remember(state, isVertical) { F.g_2(state, isVertical, 0) }
            // rememberCoroutineScope returns the same scope on every recomposition, so the scope
            // can go into the measure policy without being a key.
            val coroutineScope = rememberCoroutineScope()
            val graphicsContext = M0.s0_2.g.current
            val stickyItemsPlacement = if (!M0.s0_2.v.current) H.k0_2.a else null
            // Everything the policy captures except itemProviderLambda and coroutineScope is a
            // key. Those two stay the same object while state is unchanged, so a change in any
            // keyed value rebuilds the policy.
            val measurePolicy =
                remember(
                    state,
                    contentPadding,
                    reverseLayout,
                    isVertical,
                    verticalAlignment,
                    horizontalAlignment,
                    horizontalArrangement,
                    verticalArrangement,
                    graphicsContext,
                    stickyItemsPlacement,
                ) {
                    F.t_2(
                        state,
                        isVertical,
                        contentPadding,
                        reverseLayout,
                        itemProviderLambda,
                        verticalArrangement,
                        horizontalArrangement,
                        0,
                        coroutineScope,
                        graphicsContext,
                        stickyItemsPlacement,
                        verticalAlignment,
                        horizontalAlignment,
                    )
                }
            val orientation = if (isVertical) Orientation.Vertical else Orientation.Horizontal
            // With user scrolling off, a plain Modifier is used, so nothing is added to the chain.
            val beyondBoundsModifier =
                if (userScrollEnabled) {
                    val beyondBoundsState = remember(state, 0) { F.h_2(state, 0) }
                    androidx.compose.foundation.lazy.layout.a_2.a(beyondBoundsState, state.n, reverseLayout, orientation)
                } else {
                    Modifier
                }
            // The chain applies modifier, then state.k and state.l, the semantics built with
            // itemProviderLambda, the beyond-bounds modifier and state.m.i, and finally the scroll
            // handling with flingBehavior and overscrollEffect; itemProviderLambda and
            // measurePolicy also go straight to the layout.
            H.F_2.a(
                itemProviderLambda,
                androidx.compose.foundation.a_2.k(
                    androidx.compose.foundation.lazy.layout.a_2.b(
                        modifier.then(state.k).then(state.l),
                        itemProviderLambda,
                        semanticState,
                        orientation,
                        userScrollEnabled,
                        reverseLayout,
                    ).then(beyondBoundsModifier).then(state.m.i),
                    state,
                    orientation,
                    userScrollEnabled,
                    reverseLayout,
                    flingBehavior,
                    state.f,
                    false,
                    overscrollEffect,
                    null,
                ),
                state.o,
                measurePolicy,
            )
        }
    }

    /**
     * Left to subclasses, like onErrorMessage.
     */
    abstract fun onRefresh()

}
