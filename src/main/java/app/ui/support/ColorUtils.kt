package app.ui.support

import D.A0_2
import D.y0_2

import G7.V

import M.e0_2
import M.h0_2

import Na.C0_2
import Na.s0_2
import Na.w0_2

import Q2.Q_2

import R.R2_2
import R.b0_2
import R.f2_2
import R.g2_2

import S8.o1_2

import W0.N_2
import W0.O_2

import X.P_2
import X.S
import X.U1_2
import X.i1_2
import X.p1_2
import X.t1_2

import a0.W_2
import a0.b1_2
import a0.m0_2
import a0.t0_2

import android.content.Context
import android.graphics.Color

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor
import java.lang.reflect.Member
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.util.Arrays
import java.util.concurrent.TimeUnit

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

import onboarding.NavigateWhenFinished
import app.language.settings.OnboardingAction
import onboarding.OnboardingComposables
import onboarding.OnboardingPage
import onboarding.OnboardingState
import app.language.settings.OnboardingViewModel
import onboarding.PageIndicatorRestart
import onboarding.StepRestart
import onboarding.SystemPromptEffect
import onboarding.ToggleConsent

import org.koin.androidx.compose.ViewModelInternalsKt
import org.koin.androidx.viewmodel.GetViewModelKt
import org.koin.compose.KoinApplicationKt
import org.koin.core.scope.Scope

import p2.d0_2

import palette.ThemePalette

import security.SecurityActions
import security.SecurityUiState
import security.ShowLinkDialog

import surfaces.SurfaceColors

import app.compose.graphics.M_2

import ui.theme.AppColors
import ui.theme.AppFonts
import theme.ThemeColors
import theme.ThemeLocals

abstract class ColorUtils : O6.b_2, P6.a_2 {

    abstract fun getAndClearListeners(future: F5.o_2?): F5.d_2?

    abstract fun getAndClearWaiters(future: F5.o_2?): F5.n_2?

    abstract fun asMap(): Map<*, *>

    abstract fun putNext(waiter: F5.n_2?, next: F5.n_2?)

    abstract fun putThread(waiter: F5.n_2?, thread: Thread?)

    abstract fun casListeners(future: F5.o_2?, expect: F5.d_2?, update: F5.d_2?): Boolean

    abstract fun casValue(future: F5.o_2?, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: F5.o_2?, expect: F5.n_2?, update: F5.n_2?): Boolean

    companion object {
        @JvmField
        var vectorCache: z0.f_2? = null

        @JvmField
        var vectorCacheAlt: z0.f_2? = null

        /**
         * Holds the vector built by getPersonIcon. While it is null, the next call builds the
         * icon; once it is set, that same object is returned without rebuilding.
         */
        @JvmField
        var personIconCache: z0.f_2? = null

        /** Splits SVG-style path data into nodes, one per command letter. */
        @JvmStatic
        fun parsePathData(pathData: String): Array<B1.f_2> {
            // Works in two nested passes. The outer loop cuts pathData into segments that each
            // begin at a command letter, and the number scanner splits the rest of each segment
            // into floats. For example, "M10-5.5.5z" yields a node for 'M' with values 10, -5.5
            // and 0.5, then a node for 'z' with no values.
            val nodes = ArrayList<B1.f_2>()
            // start marks the first character of the current segment and end runs ahead of it. end
            // begins at 1 so that the letter at index 0 is never taken as the next segment
            // boundary.
            var start = 0
            var end = 1
            while (end < pathData.length) {
                // Advances end to the next ASCII letter other than e or E, since those two letters
                // belong to numbers as exponents. If no such letter follows, end stops at
                // pathData.length and the rest of the string forms the last segment.
                while (end < pathData.length) {
                    val c = pathData[end]
                    // (c - 90) * (c - 65) <= 0 holds exactly when the code lies between 65 and 90,
                    // that is 'A' to 'Z'; the second product does the same for 'a' to 'z'.
                    if (((c.code - 90) * (c.code - 65) <= 0 || (c.code - 122) * (c.code - 97) <= 0) && c != 'e'
                        && c != 'E'
                    ) {
                        break
                    }
                    end++
                }
                // Drops leading and trailing characters at or below the space code, so whitespace
                // and control characters around a command are ignored. A segment made only of such
                // characters is skipped by the isNotEmpty check.
                val segment = pathData.substring(start, end).trim { it <= ' ' }
                if (segment.isNotEmpty()) {
                    // A segment that begins with z or Z gets an empty value array and is never
                    // scanned, so anything after that letter within the segment is discarded.
                    val values: FloatArray = if (segment[0] != 'z' && segment[0] != 'Z') {
                        try {
                            // Sized to the segment length because a segment can never hold more
                            // numbers than characters; resizeFloats trims the array to count
                            // afterwards.
                            val parsed = FloatArray(segment.length)
                            val length = segment.length
                            var count = 0
                            // Scanning starts at index 1 to skip the command letter, and each pass
                            // of this loop reads one number beginning at startPosition.
                            var startPosition = 1
                            while (startPosition < length) {
                                // afterExponent is true only right after an e or E, so a minus
                                // sign that follows one stays inside the number, as in 1e-3.
                                // seenDot lets through one decimal point per number.
                                var afterExponent = false
                                var seenDot = false
                                var endOfNumber = false
                                var nextStartsHere = false
                                var position = startPosition
                                while (position < segment.length) {
                                    val c = segment[position]
                                    if (c != ' ') {
                                        // Any character other than space, comma, minus, dot, e or
                                        // E is taken as part of the number and only clears
                                        // afterExponent. Whether the characters form a valid
                                        // number is left to toFloat.
                                        if (c != 'E' && c != 'e') {
                                            when (c) {
                                                ',' -> {
                                                    afterExponent = false
                                                    endOfNumber = true
                                                }
                                                '-' -> {
                                                    // A minus that is neither at the number's first
                                                    // position nor right after an exponent letter ends
                                                    // the current number. Through nextStartsHere it also
                                                    // begins the next number at the minus, so "3-4"
                                                    // yields 3 and -4.
                                                    if (position != startPosition && !afterExponent) {
                                                        afterExponent = false
                                                        endOfNumber = true
                                                        nextStartsHere = true
                                                    } else {
                                                        afterExponent = false
                                                    }
                                                }
                                                '.' -> {
                                                    // A second decimal point ends the number and starts
                                                    // the next one at that dot, so ".5.5" yields 0.5 and
                                                    // 0.5.
                                                    if (!seenDot) {
                                                        afterExponent = false
                                                        seenDot = true
                                                    } else {
                                                        afterExponent = false
                                                        endOfNumber = true
                                                        nextStartsHere = true
                                                    }
                                                }
                                                else -> afterExponent = false
                                            }
                                        } else {
                                            afterExponent = true
                                        }
                                    } else {
                                        // A space, like a comma, ends the number without starting
                                        // the next one, so the separator itself is skipped by the
                                        // position + 1 below. Consecutive separators produce empty
                                        // ranges, which the startPosition < position check
                                        // ignores.
                                        afterExponent = false
                                        endOfNumber = true
                                    }
                                    if (endOfNumber) {
                                        break
                                    }
                                    position++
                                }
                                // Only a non-empty range is parsed. When the scan runs off the end
                                // of the segment, position equals its length and this stores the
                                // final number.
                                if (startPosition < position) {
                                    parsed[count] = segment.substring(startPosition, position).toFloat()
                                    count++
                                }
                                // Restarts at the character that ended the number when that
                                // character begins a new one, and one past it otherwise.
                                startPosition = if (nextStartsHere) position else position + 1
                            }
                            // Returns a copy holding only the count parsed numbers, so a node's
                            // value array has exactly one entry per number in its segment.
                            resizeFloats(parsed, count)
                        } catch (e: NumberFormatException) {
                            // A malformed number such as "1e" makes toFloat throw
                            // NumberFormatException. It is rethrown as a RuntimeException whose
                            // message td.n_2.l builds with the segment, and the original exception
                            // is kept as the cause.
                            throw RuntimeException(td.n_2.l("error in parsing \"", segment, "\""), e)
                        }
                    } else {
                        FloatArray(0)
                    }
                    val command = segment[0]
                    nodes.add(B1.f_2(command, values))
                }
                // The next segment starts at the letter that stopped the scan. end moves one past
                // that letter so the inner scan does not stop on it again straight away.
                start = end
                end++
            }
            // The outer loop exits before a one-character segment at the very end, such as a
            // trailing z, so this adds that letter as a node with no values. When the last segment
            // was longer, start equals pathData.length and nothing is added. An empty pathData
            // returns an empty array.
            if (end - start == 1 && start < pathData.length) {
                val command = pathData[start]
                val values = FloatArray(0)
                nodes.add(B1.f_2(command, values))
            }
            return nodes.toTypedArray()
        }

        /**
         * Builds a Ka.F_2 for jClass with an owner and mapped type arguments. In the arguments
         * list, the class's own type parameters come first and the remaining entries belong to
         * enclosing classes. For Outer<A>.Inner<B> passed as [B, A], Inner takes [B] and the owner
         * is built recursively for Outer from [A].
         */
        @JvmStatic
        fun createPossiblyInnerType(jClass: Class<*>, arguments: List<Ka.B_2>): Ka.F_2 {
            val declaringClass = jClass.declaringClass
            // A top-level class has no owner, so every argument is its own.
            if (declaringClass == null) {
                return Ka.F_2(jClass, null, arguments.map { projectionJavaType(it) })
            }
            // A static nested class cannot use the type parameters of its enclosing class, so the
            // raw declaring class serves as the owner and again every argument belongs to jClass.
            if (Modifier.isStatic(jClass.modifiers)) {
                return Ka.F_2(jClass, declaringClass, arguments.map { projectionJavaType(it) })
            }
            val typeParameterCount = jClass.typeParameters.size
            // Recurses with the trailing arguments and stops once it reaches a top-level or static
            // class. If arguments has fewer entries than typeParameterCount, subList throws
            // IndexOutOfBoundsException.
            val owner = createPossiblyInnerType(declaringClass, arguments.subList(typeParameterCount, arguments.size))
            val ownArguments = arguments.subList(0, typeParameterCount)
            return Ka.F_2(jClass, owner, ownArguments.map { projectionJavaType(it) })
        }

        /**
         * Returns an L8.f_2 with a fixed message, the number 201 and the caller's detail.
         * invalidFormatError at the end of the class builds the same shape with 203.
         */
        @JvmStatic
        fun missingElementError(detail: String): L8.f_2 {
            val errorType = L8.j.UnrecognizedCriticalMessageExtensions
            return L8.f_2("A message element required as defined in Table A.1 is missing from the message.", 201, detail)
        }

        /**
         * Builds a new ThemePalette on every call from twenty colour strings followed by true;
         * nothing is cached. Color.parseColor turns each "#RRGGBB" literal into an opaque ARGB int
         * and would throw IllegalArgumentException for a malformed string.
         */
        @JvmStatic
        fun darkPalette(): ThemePalette {
            return ThemePalette(
                Color.parseColor("#100C1F"), Color.parseColor("#1A1533"), Color.parseColor("#2D2654"),
                Color.parseColor("#2D2654"), Color.parseColor("#FFFFFF"), Color.parseColor("#B8B1D1"),
                Color.parseColor("#6B7280"), Color.parseColor("#3184FF"), Color.parseColor("#5458FB"),
                Color.parseColor("#9D6FFF"), Color.parseColor("#FFC107"), Color.parseColor("#F59E0B"),
                Color.parseColor("#22C55E"), Color.parseColor("#EF4444"), Color.parseColor("#3184FF"),
                Color.parseColor("#F472B6"), Color.parseColor("#818CF8"), Color.parseColor("#2DD4BF"),
                Color.parseColor("#F59E0B"), Color.parseColor("#A78BFA"), true
            )
        }

        /** Shifts a 16-byte block left by one bit, folding the carry back in with 0x87. */
        @JvmStatic
        fun doubleBlock(block: ByteArray): ByteArray {
            // Rejects any length other than 16 with IllegalArgumentException before reading
            // anything. The input array is never written; a new array is returned.
            if (block.size != 16) {
                throw IllegalArgumentException("value must be a block.")
            }
            val result = ByteArray(16)
            // Byte i of the result is byte i shifted left by one, with the top bit of byte i + 1
            // carried into its lowest bit. Byte 15 has no right neighbour and gets its carry after
            // the loop.
            for (i in 0 until 16) {
                // toInt sign-extends the byte, so shl 1 can set bits above bit 7. Masking with
                // 0xfe keeps only bits 1 to 7, and bit 0 stays clear for the carry.
                val shifted = ((block[i].toInt() shl 1) and 0xfe).toByte()
                result[i] = shifted
                if (i < 15) {
                    // shr 7 on the sign-extended neighbour gives -1 or 0, and `and 1` reduces that
                    // to a carry of 1 or 0, which is ORed into the shifted byte.
                    result[i] = (((block[i + 1].toInt() shr 7) and 1).toByte().toInt() or shifted.toInt()).toByte()
                }
            }
            val last = result[15]
            // The bit shifted out of block[0] folds back into the last byte. block[0] shr 7 is -1
            // when its top bit is set, so masking with 0x87 yields 0x87 or 0, and that is XORed
            // into result[15]. For example, 0x80 followed by fifteen zero bytes gives fifteen
            // zeros and a last byte of 0x87.
            result[15] = (((block[0].toInt() shr 7) and 0x87).toByte().toInt() xor last.toInt()).toByte()
            return result
        }

        @JvmStatic
        fun copyPathNodes(nodes: Array<B1.f_2>): Array<B1.f_2> {
            // Returns a new array of the same length whose elements come from the B1.f_2
            // constructor that takes a node, so the caller's array is never handed back.
            return Array(nodes.size) { B1.f_2(nodes[it]) }
        }

        @JvmStatic
        fun isSameInt(first: Int, second: Int): Boolean {
            return first == second
        }

        @JvmStatic
        fun isSameIndex(first: Int, second: Int): Boolean {
            return first == second
        }

        /**
         * Compares name exactly and case-sensitively against four digest names and returns the
         * matching Jc.a_2 field. Any other name, including a lower-case spelling of one of them,
         * throws IllegalArgumentException that includes the name.
         */
        @JvmStatic
        fun digestFor(name: String): Hc.o_2 {
            if (name == "SHA-256") {
                return Jc.a_2.a
            }
            if (name == "SHA-512") {
                return Jc.a_2.c
            }
            if (name == "SHAKE128") {
                return Jc.a_2.g
            }
            if (name != "SHAKE256") {
                throw IllegalArgumentException("unrecognized digest: " + name)
            }
            return Jc.a_2.h
        }

        @JvmStatic
        fun javaTypeOf(type: Ka.y_2): Type {
            // When type is a kotlin.jvm.internal.m_2, it is cast to s0_2 and its k is read. A
            // non-null k is invoked, and a non-null Type from it is returned without computing
            // one.
            if (type is kotlin.jvm.internal.m_2) {
                // The cast relies on every m_2 reaching this point also being an s0_2; otherwise
                // it throws ClassCastException.
                val lazyJavaType = (type as s0_2).k
                val javaType: Type? = if (lazyJavaType != null) lazyJavaType.invoke() as Type? else null
                if (javaType != null) {
                    return javaType
                }
            }
            // Reached for every other type, and when k or its result is null. forceWrapper false
            // makes computeJavaType use J4.e_2.N for the outer class.
            return computeJavaType(type, false)
        }

        /**
         * Maps one type argument to a Java Type. A null variance returns the shared Ka.K_2.l
         * value. Otherwise ordinal 0 returns the argument's own type, ordinal 1 wraps it as
         * Ka.K_2(null, type) and ordinal 2 as Ka.K_2(type, null); any other ordinal throws
         * D4.b_2(0). Each form computes the type with forceWrapper true, so J4.e_2.O picks its
         * class.
         */
        @JvmStatic
        fun projectionJavaType(projection: Ka.B_2): Type {
            val variance = projection.a ?: return Ka.K_2.l
            // A non-null variance is expected to come with a non-null type; b!! throws
            // NullPointerException otherwise.
            val type = projection.b!!
            return when (variance.ordinal) {
                0 -> computeJavaType(type, true)
                1 -> Ka.K_2(null, computeJavaType(type, true))
                2 -> Ka.K_2(computeJavaType(type, true), null)
                else -> throw D4.b_2(0)
            }
        }

        /**
         * Builds the icon on the first call and stores it in personIconCache. Later calls return
         * the stored object and skip every builder and path call below.
         */
        @JvmStatic
        fun getPersonIcon(): z0.f_2 {
            val cached = personIconCache
            if (cached != null) {
                return cached
            }
            // The builder receives the name "Outlined.Person", four 24.0f values, 0L, 0, false and
            // 96. Its b() call at the end produces the icon.
            val builder = z0.e_2("Outlined.Person", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val defaultFillType = graphics.path.G_2.a
            val fill = M_2(t0.q_2.b)
            // The path calls below form two groups, each ended by path.d(). All of the icon's
            // geometry lives in their literal numbers, so editing any one of them changes the
            // icon.
            val path = Q3.e_2(5, 0.toByte())
            path.k(12.0f, 6.0f)
            path.f(1.1f, 0.0f, 2.0f, 0.9f, 2.0f, 2.0f)
            path.n(-0.9f, 2.0f, -2.0f, 2.0f)
            path.n(-2.0f, -0.9f, -2.0f, -2.0f)
            path.n(0.9f, -2.0f, 2.0f, -2.0f)
            path.l(0.0f, 10.0f)
            path.f(2.7f, 0.0f, 5.8f, 1.29f, 6.0f, 2.0f)
            path.i(6.0f, 18.0f)
            path.f(0.23f, -0.72f, 3.31f, -2.0f, 6.0f, -2.0f)
            path.l(0.0f, -12.0f)
            path.e(9.79f, 4.0f, 8.0f, 5.79f, 8.0f, 8.0f)
            path.n(1.79f, 4.0f, 4.0f, 4.0f)
            path.n(4.0f, -1.79f, 4.0f, -4.0f)
            path.n(-1.79f, -4.0f, -4.0f, -4.0f)
            path.d()
            path.k(12.0f, 14.0f)
            path.f(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f)
            path.p(2.0f)
            path.h(16.0f)
            path.p(-2.0f)
            path.f(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f)
            path.d()
            // Adds path.b with the fill M_2(t0.q_2.b) to the builder. This runs after the last
            // path call, so both groups are included.
            z0.e_2.a(builder, path.b, fill)
            val icon = builder.b()
            personIconCache = icon
            return icon
        }

        /**
         * Chooses between layoutResult.a(offset) and layoutResult.g(offset) by whether offset
         * shares a line with a neighbouring character. For non-empty text, a is used when the
         * character before or after offset sits on the same line as offset, according to
         * paragraph.d. g is used for empty text and for an offset whose neighbours both lie on
         * other lines. For text "ab" on one line and offset 1, paragraph.d(0) equals
         * paragraph.d(1), so a(1) is returned.
         */
        @JvmStatic
        fun textDirectionAt(layoutResult: W0.K_2, offset: Int): h1.j {
            val input = layoutResult.a_3
            if (input.a.k_2.length != 0) {
                val paragraph = layoutResult.b
                val line = paragraph.d(offset)
                // The offset != 0 and offset != length guards keep both neighbour lookups in
                // range: offset 0 checks only the next character, and offset == length checks only
                // the previous one.
                if (offset != 0 && line == paragraph.d(offset - 1) || offset != input.a.k_2.length && line == paragraph.d(offset + 1)) {
                    return layoutResult.a(offset)
                }
            }
            return layoutResult.g(offset)
        }

        /**
         * Returns null when check.a(descriptor) is true and the check's description otherwise, so
         * a non-null result always means check.a returned false.
         */
        @JvmStatic
        fun checkDescription(check: Ob.e_2, descriptor: eb.f_2): String? {
            return if (!check.a(descriptor)) check.description else null
        }

        /**
         * Returns false as soon as any reflective object found for callable has isAccessible
         * false, and true when every object found is accessible. A null result from a.a_2.J or
         * a.a_2.K is skipped rather than counted against the callable. Which objects are checked
         * depends on the callable's kind, tested in the order below.
         */
        @JvmStatic
        fun isCallableAccessible(callable: Ka.c_2): Boolean {
            // Ka.m_2 is tested before Ka.x_2 because the code also casts an m_2 to x_2. Reversing
            // the branches would send m_2 values down the x_2 branch and skip the setter check.
            val isMutableProperty = callable is Ka.m_2
            // denied is the constant false returned by every early exit; the only other result is
            // the final true.
            val denied = false
            if (isMutableProperty) {
                val property = callable as Ka.x_2
                val field: AccessibleObject? = a.a_2.J(property)
                if (if (field != null) !field.isAccessible else false) {
                    return denied
                }
                val getter: AccessibleObject? = a.a_2.K(property.getter)
                if (if (getter != null) !getter.isAccessible else false) {
                    return denied
                }
                // Only this branch checks a third object, taken from (callable as Ka.m_2).b(),
                // after the field and the getter.
                val setter: AccessibleObject? = a.a_2.K((callable as Ka.m_2).b())
                if (if (setter != null) !setter.isAccessible else false) {
                    return denied
                }
            } else if (callable is Ka.x_2) {
                val field: AccessibleObject? = a.a_2.J(callable)
                if (if (field != null) !field.isAccessible else false) {
                    return denied
                }
                val getter: AccessibleObject? = a.a_2.K(callable.getter)
                if (if (getter != null) !getter.isAccessible else false) {
                    return denied
                }
            } else if (callable is Ka.q_2) {
                val field: AccessibleObject? = a.a_2.J(callable.l())
                if (if (field != null) !field.isAccessible else false) {
                    return denied
                }
                val method: AccessibleObject? = a.a_2.K(callable as Ka.g_2)
                if (if (method != null) !method.isAccessible else false) {
                    return denied
                }
            } else if (callable is Ka.h_2) {
                val field: AccessibleObject? = a.a_2.J(callable.l())
                if (if (field != null) !field.isAccessible else false) {
                    return denied
                }
                val method: AccessibleObject? = a.a_2.K(callable as Ka.g_2)
                if (if (method != null) !method.isAccessible else false) {
                    return denied
                }
            } else {
                // Anything that matched none of the earlier kinds must be a Ka.g_2; otherwise
                // UnsupportedOperationException reports the callable and its runtime class.
                if (callable !is Ka.g_2) {
                    throw UnsupportedOperationException("Unknown callable: " + callable + " (" + callable.javaClass.toString() + ")")
                }
                val function = callable as Ka.g_2
                val method: AccessibleObject? = a.a_2.K(function)
                if (if (method != null) !method.isAccessible else false) {
                    return denied
                }
                // For a plain function, up to two more objects are checked after its method: the
                // member from b() of C0_2.a(callable).p(), when that member is an
                // AccessibleObject, and then the member behind n(), only when it is a Constructor.
                // A null from C0_2.a, p() or n() skips that check.
                val impl = C0_2.a(callable)
                var constructorObject: AccessibleObject? = null
                val defaultCaller: Oa.g_2?
                val member: Member? = if (impl != null && impl.p().also { defaultCaller = it } != null) {
                    defaultCaller!!.b()
                } else {
                    null
                }
                // A member that is null or not an AccessibleObject counts as nothing to check.
                val memberObject: AccessibleObject? = if (member is AccessibleObject) member else null
                if (if (memberObject != null) !memberObject.isAccessible else false) {
                    return denied
                }
                val functionImpl = C0_2.a(function)
                val constructorCaller: Oa.g_2?
                val constructorMember: Member? = if (functionImpl != null && functionImpl.n().also { constructorCaller = it } != null) {
                    constructorCaller!!.b()
                } else {
                    null
                }
                // A member from n() that is not a Constructor leaves constructorObject null, and
                // that check passes.
                if (constructorMember is Constructor<*>) {
                    constructorObject = constructorMember
                }
                if (if (constructorObject != null) !constructorObject.isAccessible else false) {
                    return denied
                }
            }
            return true
        }

        /**
         * Rejects a null initializer with IllegalArgumentException naming the parameter. It then
         * returns a new w0_2 holding initialValue, which may be null, and the initializer.
         */
        @JvmStatic
        fun lazySoft(initialValue: Ta.c_2?, initializer: Da.a_2?): w0_2 {
            if (initializer == null) {
                throw IllegalArgumentException("Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties.lazySoft must not be null")
            }
            return w0_2(initialValue, initializer)
        }

        /**
         * Uses the same slot order as darkPalette, with different colour strings and false as the
         * last argument. ThemePalette takes these positionally, so both palettes must keep the
         * same argument count and order.
         */
        @JvmStatic
        fun lightPalette(): ThemePalette {
            return ThemePalette(
                Color.parseColor("#FFFFFF"), Color.parseColor("#F4F3FF"), Color.parseColor("#E2DFF5"),
                Color.parseColor("#DDD9F3"), Color.parseColor("#1A1533"), Color.parseColor("#4B4776"),
                Color.parseColor("#6B6890"), Color.parseColor("#2563EB"), Color.parseColor("#4338CA"),
                Color.parseColor("#7C3AED"), Color.parseColor("#B45309"), Color.parseColor("#C47E0A"),
                Color.parseColor("#15803D"), Color.parseColor("#DC2626"), Color.parseColor("#1D6FE8"),
                Color.parseColor("#DB2777"), Color.parseColor("#4F46E5"), Color.parseColor("#0D9488"),
                Color.parseColor("#B45309"), Color.parseColor("#7C3AED"), false
            )
        }

        /**
         * Creates the controller through O_2.w0 from copied navigator keys, a b2.a_2 built from
         * R2.p_2.e and F.x_2(context, 23), and C3.b_2(context, 27). It then registers each
         * navigator on navController.w through a. Z(-312215566) at the start and p(false) before
         * the return enclose all of this work, with no early exit between them.
         */
        @JvmStatic
        fun rememberNavController(navigators: Array<Q_2>, composer: a0.m_2): Q2.D_2 {
            val composerImpl = composer as a0.q_2
            composerImpl.Z(-312215566)
            val context = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
            // The keys given to O_2.w0 are a fresh copy of navigators, so later writes to the
            // caller's array do not reach them.
            val keys = Arrays.copyOf(navigators, navigators.size)
            val restore = R2.p_2.e
            val save = F.x_2(context, 23)
            val defaultSaver = j0.m_2.a
            val navController = O_2.w0(keys, b2.a_2(8, restore, save), C3.b_2(context, 27), composerImpl, 72, 4) as Q2.D_2
            // Navigators are added in array order after the controller is obtained, and this loop
            // runs on every call, not only when the controller is first made.
            for (navigator in navigators) {
                navController.w.a(navigator)
            }
            composerImpl.p(false)
            return navController
        }

        /**
         * Packs operation and target into a C6.c_2 with a null third argument and runs it as a
         * suspend block on CoroutineScope through withContext. The caller suspends until the block
         * completes in context and gets its Result. An exception thrown inside the block
         * propagates out of withContext instead of being folded into the Result.
         */
        @JvmStatic
        suspend fun runInContext(context: CoroutineContext, target: d0_2, operation: w8.p_2): Result<Any?> {
            @Suppress("UNCHECKED_CAST")
            val block = C6.c_2(operation, target, null) as suspend CoroutineScope.() -> Result<Any?>
            return withContext(context, block)
        }

        /**
         * Passes the channel from response.k().j() to O_2.u0, casts that result to ha.d_2 and
         * converts it with O_2.t0. It then builds an H9.f_2 from response.e, response.j(),
         * response.k() and those bytes.
         */
        @JvmStatic
        suspend fun readBody(response: H9.c_2): H9.f_2 {
            val channel: io.ktor.utils.io.p_2 = response.k().j()
            val packet = O_2.u0(channel)
            val bytes = O_2.t0(packet as ha.d_2)
            return H9.f_2(response.e, response.j(), response.k(), bytes)
        }

        /**
         * Checks error against three kinds in a fixed order and returns the first match. Any
         * K6.a_2 gives Ac.m_2.v(2131887361). A K6.g_2 with a non-null o, or a K6.h_2 whose e and
         * e.k are both non-null, gives that text through Ac.m_2.w. Every other error, including
         * those kinds when their text is null, falls through to Ac.m_2.v(2131887507).
         */
        @JvmStatic
        fun toResolvableMessage(error: Throwable): Q6.c_2 {
            if ((error as? K6.a_2) != null) {
                return Ac.m_2.v(2131887361)
            }
            val apiError = error as? K6.g_2
            if (apiError != null) {
                val message = apiError.o
                if (message != null) {
                    return Ac.m_2.w(message)
                }
            }
            val requestError = error as? K6.h_2
            if (requestError != null) {
                val details = requestError.e
                if (details != null) {
                    val message = details.k
                    if (message != null) {
                        return Ac.m_2.w(message)
                    }
                }
            }
            return Ac.m_2.v(2131887507)
        }

        /**
         * Reads item index of measured.l as a G.q_2 and returns its q when isVertical is true and
         * its r otherwise. An index outside the list throws IndexOutOfBoundsException, and an item
         * of another type throws ClassCastException.
         */
        @JvmStatic
        fun mainAxisValue(isVertical: Boolean, measured: G.p_2, index: Int): Int {
            return if (isVertical) ((measured.l as List<*>)[index] as G.q_2).q else ((measured.l as List<*>)[index] as G.q_2).r
        }

        /**
         * Fills in defaults and change bits, then delegates to alertDialogContent with dismiss and
         * confirmButton wrapped together as its buttons argument. Each parameter owns a group of
         * bits in changed starting at bit 1, and bit 0 of changed is read separately. Bits 8 and
         * 0x10 of defaults mark dismissButton and title as left out, and in the default branch
         * they become null.
         */
        @JvmStatic
        fun alertDialog(
            onDismissRequest: Da.a_2,
            confirmButton: i0.b_2,
            modifier: androidx.compose.ui.Modifier,
            dismissButton: Da.o_2?,
            title: Da.o_2?,
            text: Da.o_2,
            shape: app.compose.graphics.K_2?,
            backgroundColor: Long,
            contentColor: Long,
            properties: m1.o_2?,
            composer: a0.m_2,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as a0.q_2
            composerImpl.a0(-606536823)
            // For each argument whose group in changed is zero, the group is filled from a
            // composer check: 4 when composerImpl.i (g for the modifier) returns true, 2 when it
            // returns false. A group the caller already set is copied unchanged.
            var dirty = if ((changed and 6) == 0) (if (composerImpl.i(onDismissRequest)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.i(confirmButton)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.g(modifier)) 256 else 128)
            }
            // A nonzero dismissIsDefault or titleIsDefault means that argument was left out. Its
            // group is then forced to both of its bits, 0xc00 or 0x6000, and no composer check is
            // made.
            val dismissIsDefault = defaults and 8
            var dismiss = dismissButton
            if (dismissIsDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.i(dismissButton)) 2048 else 1024)
            }
            val titleIsDefault = defaults and 0x10
            var dialogTitle = title
            if (titleIsDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.i(title)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.i(text)) 131072 else 65536)
            }
            // shape, the two colours and properties get fixed group values without any composer
            // check: 0x80000, 0x400000 and 0x2000000 when the caller left them zero, and
            // 0x30000000 always for properties.
            if ((0x180000 and changed) == 0) {
                dirty = dirty or 0x80000
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or 0x400000
            }
            val allDirty = (if ((0x6000000 and changed) == 0) dirty or 0x2000000 else dirty) or 0x30000000
            val resolvedShape: app.compose.graphics.K_2?
            var background = backgroundColor
            // background and content start as the caller's colours and are replaced only in the
            // default branch below.
            var content = contentColor
            val resolvedProperties: m1.o_2?
            if ((0x12492493 and allDirty) == 306783378 && composerImpl.B()) {
                // Taken when the masked dirty value equals 0x12492492 and composerImpl.B() is
                // true. That needs bit 0 of changed clear and the bit worth 2 set within each
                // tested group, so a group holding 2 passes and one holding 4 fails. No layout
                // call is made here, and the caller's shape and properties pass to the restart
                // object.
                composerImpl.R()
                resolvedShape = shape
                resolvedProperties = properties
            } else {
                composerImpl.T()
                val effectiveDirty: Int
                // When bit 0 of changed is set and composerImpl.z() is false, the caller's shape
                // and properties are used as given; otherwise the default branch runs.
                if ((changed and 1) != 0 && !composerImpl.z()) {
                    composerImpl.R()
                    // Clearing bits 19 to 27 zeroes the groups of shape, backgroundColor and
                    // contentColor before they reach alertDialogContent.
                    effectiveDirty = allDirty and 0xf007ffff.toInt()
                    resolvedShape = shape
                    resolvedProperties = properties
                } else {
                    // In this branch, shape comes from composerImpl.k(g2_2.a), backgroundColor
                    // from composerImpl.k(R.d0_2.a), contentColor from R.d0_2.b applied to that
                    // background, and properties is a new m1.o_2(7). The caller's shape, colours
                    // and properties are not used here.
                    if (dismissIsDefault != 0) {
                        dismiss = null
                    }
                    if (titleIsDefault != 0) {
                        dialogTitle = null
                    }
                    resolvedShape = (composerImpl.k(g2_2.a) as f2_2).b
                    background = (composerImpl.k(R.d0_2.a) as b0_2).i()
                    content = R.d0_2.b(background, composerImpl)
                    effectiveDirty = allDirty and 0xf007ffff.toInt()
                    resolvedProperties = m1.o_2(7)
                }
                composerImpl.q()
                // Wraps dismiss and confirmButton with R.B_2 under key -1849673151 through
                // i0.c_2.e. The result is passed as the buttons argument of alertDialogContent.
                val buttons = i0.c_2.e(-1849673151, composerImpl, R.B_2(dismiss, confirmButton, 1))
                // The shift realigns groups because alertDialogContent has no dismissButton
                // parameter. title moves from bits 13-15 to 10-12, text from 16-18 to 13-15 and
                // properties from 28-30 to 25-27. onDismissRequest and modifier keep their bits,
                // and buttons gets 0x30. The shape and colour groups arrive as zero, so
                // alertDialogContent checks them itself.
                val shifted = effectiveDirty shr 3
                alertDialogContent(
                    onDismissRequest, buttons, modifier, dialogTitle, text, resolvedShape, background, content, resolvedProperties, composerImpl,
                    (effectiveDirty and 0xe) or 0x30 or (effectiveDirty and 0x380) or (shifted and 0x1c00) or (0xe000 and shifted) or (shifted and 0xe000000)
                )
            }
            // Runs whether or not the body was skipped. When t() returns a scope, its d receives
            // an R.C_2 carrying the values chosen above for dismiss, title, shape, colours and
            // properties, along with the original changed and defaults.
            val scope: t0_2? = composerImpl.t()
            if (scope != null) {
                scope.d = R.C_2(onDismissRequest, confirmButton, modifier, dismiss, dialogTitle, text, resolvedShape, background, content, resolvedProperties, changed, defaults)
            }
        }

        /**
         * Computes change bits for its nine arguments in the same way, using composerImpl.f for
         * the two colours, g for modifier, shape and properties, and i for the lambdas. It then
         * calls W1.b_2.J with onDismissRequest, properties and a lambda from R.D_2 holding
         * buttons, modifier, title, text, shape and both colours.
         */
        @JvmStatic
        fun alertDialogContent(
            onDismissRequest: Da.a_2,
            buttons: i0.b_2,
            modifier: androidx.compose.ui.Modifier,
            title: Da.o_2?,
            text: Da.o_2,
            shape: app.compose.graphics.K_2?,
            backgroundColor: Long,
            contentColor: Long,
            properties: m1.o_2?,
            composer: a0.m_2,
            changed: Int
        ) {
            val composerImpl = composer as a0.q_2
            composerImpl.a0(1035523925)
            var dirty = if ((changed and 6) == 0) (if (composerImpl.i(onDismissRequest)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.i(buttons)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.g(modifier)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.i(title)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.i(text)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.g(shape)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.f(backgroundColor)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.f(contentColor)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.g(properties)) 67108864 else 33554432)
            }
            // The W1.b_2.J call is skipped only when bit 0 is clear, each of the nine groups has
            // its bit worth 2 set (giving 0x2492492), and composerImpl.B() is true.
            if ((0x2492493 and dirty) == 38347922 && composerImpl.B()) {
                composerImpl.R()
            } else {
                composerImpl.T()
                // Bit 0 of changed with z() false leads to R(), but unlike in alertDialog the
                // W1.b_2.J call below still runs, because it sits outside this if.
                if ((changed and 1) != 0 && !composerImpl.z()) {
                    composerImpl.R()
                }
                composerImpl.q()
                // The packed value keeps onDismissRequest's group, sets 0x180 for the third group,
                // and moves properties' group from bits 25-27 down to bits 4-6 with shr 21.
                W1.b_2.J(
                    onDismissRequest, properties,
                    i0.c_2.e(-1787418772, composerImpl, R.D_2(buttons, modifier, title, text, shape, backgroundColor, contentColor)),
                    composerImpl, (dirty and 0xe) or 0x180 or ((dirty shr 21) and 0x70), 0
                )
            }
            // When t() returns a scope, its d receives an R.E_2 with all ten original arguments.
            val scope: t0_2? = composerImpl.t()
            if (scope != null) {
                scope.d = R.E_2(onDismissRequest, buttons, modifier, title, text, shape, backgroundColor, contentColor, properties, changed)
            }
        }

        /**
         * Builds nested layout nodes for the card, header, link rows, divider and email form, and
         * composes a dialog after them while the dialog content is non-null. Three values are
         * remembered across compositions: dialog content, starting as null, and the dialog title
         * and typed email, each starting as an empty string. Each link row's click object is a
         * ShowLinkDialog holding the link label and both dialog states.
         */
        @JvmStatic
        fun securitySection(uiState: SecurityUiState, actions: SecurityActions, composer: a0.m_2, changed: Int) {
            val composerImpl = composer as a0.q_2
            composerImpl.a0(130619093)
            // colors is read once through composerImpl.k(ThemeLocals.localAppColors). It supplies
            // the surface, text, divider and accent colours for the whole section.
            val colors = composerImpl.k(ThemeLocals.localAppColors) as AppColors
            composerImpl.Y(-1290679893)
            // Each remembered value follows one pattern: read the slot with L(); when it equals
            // the empty marker a0.l_2.a, create the value with a0.c_2.p and store it with j0.
            // Creation therefore happens only when the slot is empty.
            var dialogContentSlot = composerImpl.L()
            val empty: W_2 = a0.l_2.a
            if (dialogContentSlot == empty) {
                dialogContentSlot = a0.c_2.p(null)
                composerImpl.j0(dialogContentSlot)
            }
            val dialogContent = dialogContentSlot as a0.b0_2
            // Z3.d_2.d is called with false and the key for the next remembered value, and its
            // result is compared with the empty marker just as the L() result above is.
            var dialogTitleSlot = Z3.d_2.d(composerImpl, false, -1290677824)
            if (dialogTitleSlot == empty) {
                dialogTitleSlot = a0.c_2.p("")
                composerImpl.j0(dialogTitleSlot)
            }
            val dialogTitle = dialogTitleSlot as a0.b0_2
            var emailSlot = Z3.d_2.d(composerImpl, false, -1290675840)
            if (emailSlot == empty) {
                emailSlot = a0.c_2.p("")
                composerImpl.j0(emailSlot)
            }
            val emailState = emailSlot as a0.b0_2
            composerImpl.p(false)
            // base, m0.o_2.a, is the starting modifier for every child here. cardModifier chains
            // fullWidth, p2.x_2.l with a 20f corner shape, colors.surface through
            // androidx.compose.foundation.a_2.a, and a final 20f through layout.a_2.l.
            val base = m0.o_2.a
            val fullWidth = androidx.compose.foundation.layout.c_2.e(base, 1.0f)
            val cornerSize = 20f
            val cardModifier = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.a_2.a(p2.x_2.l(fullWidth, L.f_2.a(cornerSize)), colors.surface), cornerSize
            )
            val boxPolicy = D.r_2.d(m0.c_2.e, false)
            // Every layout node in this method opens with the same sequence. It captures
            // composerImpl.P, the locals from m() and the materialized modifier, then calls c0(),
            // then l(nodeFactory) when O is true or m0() otherwise. Finally b1_2.a applies the
            // L0.j setters for measure policy, locals, composite key and modifier. Each node is
            // closed later by a matching p(true), so adding or removing a node means changing the
            // opening sequence and its close together.
            val cardKey = composerImpl.P
            val cardLocals: m0_2 = composerImpl.m()
            val cardMaterialized = m0.a_2.d(composerImpl, cardModifier)
            val nodeFactory = L0.j.b
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.m0()
            }
            val setMeasurePolicy = L0.j.f
            b1_2.a(setMeasurePolicy, composerImpl, boxPolicy)
            val setLocals = L0.j.e
            b1_2.a(setLocals, composerImpl, cardLocals)
            val setCompositeKey = L0.j.g
            // The composite-key setter runs only when O is true or the slot read by L() differs
            // from the captured key.
            if (composerImpl.O || composerImpl.L() != cardKey) {
                td.n_2.q(cardKey, composerImpl, cardKey, setCompositeKey)
            }
            val setModifier = L0.j.d
            b1_2.a(setModifier, composerImpl, cardMaterialized)
            // The content column uses D.k.g(16f) spacing with alignment m0.c_2.v. The header row
            // below uses D.k.g(8f) with m0.c_2.t.
            val sectionSpacing = D.k.g(16f)
            val startAlignment = m0.c_2.v
            val contentPolicy = D.z_2.a(sectionSpacing, startAlignment, composerImpl, 6)
            val contentKey = composerImpl.P
            val contentLocals: m0_2 = composerImpl.m()
            val contentMaterialized = m0.a_2.d(composerImpl, base)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.m0()
            }
            b1_2.a(setMeasurePolicy, composerImpl, contentPolicy)
            b1_2.a(setLocals, composerImpl, contentLocals)
            if (composerImpl.O || composerImpl.L() != contentKey) {
                td.n_2.q(contentKey, composerImpl, contentKey, setCompositeKey)
            }
            b1_2.a(setModifier, composerImpl, contentMaterialized)
            val centerVertically = m0.c_2.t
            val smallGap = 8f
            val headerPolicy: A0_2 = y0_2.a(D.k.g(smallGap), centerVertically, composerImpl, 54)
            val headerKey = composerImpl.P
            val headerLocals: m0_2 = composerImpl.m()
            val headerMaterialized = m0.a_2.d(composerImpl, base)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.m0()
            }
            b1_2.a(setMeasurePolicy, composerImpl, headerPolicy)
            b1_2.a(setLocals, composerImpl, headerLocals)
            if (composerImpl.O || composerImpl.L() != headerKey) {
                td.n_2.q(headerKey, composerImpl, headerKey, setCompositeKey)
            }
            b1_2.a(setModifier, composerImpl, headerMaterialized)
            val iconSize = O_2.g0(20)
            X.g2_2.b(
                "\ud83d\udd12", null, 0L, iconSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                3078, 0, 131062
            )
            val titlePolicy = D.z_2.a(D.k.c, startAlignment, composerImpl, 0)
            val titleKey = composerImpl.P
            val titleLocals: m0_2 = composerImpl.m()
            val titleMaterialized = m0.a_2.d(composerImpl, base)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.m0()
            }
            b1_2.a(setMeasurePolicy, composerImpl, titlePolicy)
            b1_2.a(setLocals, composerImpl, titleLocals)
            if (composerImpl.O || composerImpl.L() != titleKey) {
                td.n_2.q(titleKey, composerImpl, titleKey, setCompositeKey)
            }
            b1_2.a(setModifier, composerImpl, titleMaterialized)
            // The section title string comes from D0.d_2.b0 with key 2131887024. It is drawn with
            // colors.textPrimary, size 16, weight a1.z_2.r and AppFonts.display.
            val sectionTitle = D0.d_2.b0(composerImpl, 2131887024)
            val titleSize = O_2.g0(16)
            val titleWeight = a1.z_2.r
            val displayFont = AppFonts.display
            X.g2_2.b(
                sectionTitle, null, colors.textPrimary, titleSize, null, titleWeight, displayFont, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 199680, 0,
                130962
            )
            // These two p(true) calls close the title column and then the header row, returning to
            // the content column.
            composerImpl.p(true)
            composerImpl.p(true)
            val linksPolicy = D.z_2.a(D.k.g(smallGap), startAlignment, composerImpl, 6)
            val linksKey = composerImpl.P
            val linksLocals: m0_2 = composerImpl.m()
            val linksMaterialized = m0.a_2.d(composerImpl, base)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.m0()
            }
            b1_2.a(setMeasurePolicy, composerImpl, linksPolicy)
            b1_2.a(setLocals, composerImpl, linksLocals)
            if (composerImpl.O || composerImpl.L() != linksKey) {
                td.n_2.q(linksKey, composerImpl, linksKey, setCompositeKey)
            }
            b1_2.a(setModifier, composerImpl, linksMaterialized)
            // The three link labels are read before the rows are built. Each row's click object is
            // remembered under its own Y key and rebuilt when composerImpl.g returns true for its
            // label or its slot is empty, so a new label gets a fresh ShowLinkDialog carrying that
            // label and an index of 0, 1 or 2.
            val firstLink = D0.d_2.b0(composerImpl, 2131886577)
            val secondLink = D0.d_2.b0(composerImpl, 2131886578)
            val thirdLink = D0.d_2.b0(composerImpl, 2131886576)
            composerImpl.Y(1680995391)
            val firstChanged = composerImpl.g(firstLink)
            var firstSlot = composerImpl.L()
            if (firstChanged || firstSlot == empty) {
                firstSlot = ShowLinkDialog(firstLink, dialogTitle, dialogContent, 0)
                composerImpl.j0(firstSlot)
            }
            val openFirst = firstSlot as Da.a_2
            composerImpl.p(false)
            linkRow(firstLink, openFirst, composerImpl, 0)
            composerImpl.Y(1681002142)
            val secondChanged = composerImpl.g(secondLink)
            var secondSlot = composerImpl.L()
            if (secondChanged || secondSlot == empty) {
                secondSlot = ShowLinkDialog(secondLink, dialogTitle, dialogContent, 1)
                composerImpl.j0(secondSlot)
            }
            val openSecond = secondSlot as Da.a_2
            composerImpl.p(false)
            linkRow(secondLink, openSecond, composerImpl, 0)
            composerImpl.Y(1681008921)
            val thirdChanged = composerImpl.g(thirdLink)
            var thirdSlot = composerImpl.L()
            if (thirdChanged || thirdSlot == empty) {
                thirdSlot = ShowLinkDialog(thirdLink, dialogTitle, dialogContent, 2)
                composerImpl.j0(thirdSlot)
            }
            val openThird = thirdSlot as Da.a_2
            composerImpl.p(false)
            linkRow(thirdLink, openThird, composerImpl, 0)
            // Closes the links column, so the divider and the email column that follow are
            // children of the content column.
            composerImpl.p(true)
            val dividerColor = colors.divider
            t1_2.f(null, 0.0f, dividerColor, composerImpl, 0, 3)
            val emailPolicy = D.z_2.a(D.k.g(smallGap), startAlignment, composerImpl, 6)
            val emailKey = composerImpl.P
            val emailLocals: m0_2 = composerImpl.m()
            val emailMaterialized = m0.a_2.d(composerImpl, base)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.m0()
            }
            b1_2.a(setMeasurePolicy, composerImpl, emailPolicy)
            b1_2.a(setLocals, composerImpl, emailLocals)
            if (composerImpl.O || composerImpl.L() != emailKey) {
                td.n_2.q(emailKey, composerImpl, emailKey, setCompositeKey)
            }
            b1_2.a(setModifier, composerImpl, emailMaterialized)
            val emailTitle = D0.d_2.b0(composerImpl, 2131887054)
            val emailTitleSize = O_2.g0(14)
            val labelWeight = a1.z_2.q
            X.g2_2.b(
                emailTitle, null, colors.textPrimary, emailTitleSize, null, labelWeight, displayFont, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 199680, 0,
                130962
            )
            val emailDescription = D0.d_2.b0(composerImpl, 2131887050)
            val descriptionSize = O_2.g0(12)
            val descriptionLineHeight = O_2.g0(17)
            X.g2_2.b(
                emailDescription, null, colors.textSecondary, descriptionSize, null, null, null, 0L, null, null, descriptionLineHeight, 0, false, 0, 0, null, null, composerImpl, 3072, 6,
                130034
            )
            // email is read from the remembered state on every composition and passed to i1_2.a.
            // The change handler J3.h_2 wraps emailState and is built only when its slot is empty.
            val email = emailState.value as String
            val fieldModifier = androidx.compose.foundation.layout.c_2.e(base, 1.0f)
            val defaultTextStyle = N_2.d
            val fieldTextSize = O_2.g0(14)
            val fieldTextColor = colors.textPrimary
            val fieldStyle = N_2(fieldTextColor, fieldTextSize, null, null, 0L, 0, 0L, 16777212)
            val fieldShape = L.f_2.a(10f)
            val keyboardOptions = h0_2(0, null, 6, 0, null, 123)
            val textFieldDefaults = X.b1_2.a
            // Only two colour arguments are set here, the fixed G_2.d(4281435391L) and
            // colors.accent; every other colour argument is 0L.
            val fieldColors: U1_2 = X.b1_2.c(0L, 0L, 0L, 0L, 0L, app.compose.graphics.G_2.d(4281435391L), colors.accent, 0L, 0L, 0L, 0L, 0L, 0L, composerImpl, 2147477503)
            composerImpl.Y(1681041593)
            var onEmailChangeSlot = composerImpl.L()
            if (onEmailChangeSlot == empty) {
                onEmailChangeSlot = J3.h_2(emailState, 8)
                composerImpl.j0(onEmailChangeSlot)
            }
            @Suppress("UNCHECKED_CAST")
            val onEmailChange = onEmailChangeSlot as (Any?) -> Unit
            composerImpl.p(false)
            // The placeholder lambda comes from i0.c_2.e with J3.m_2 over colors under key
            // -1560031885.
            val emailPlaceholder = i0.c_2.e(-1560031885, composerImpl, J3.m_2(colors, 3))
            i1_2.a(
                email, onEmailChange, fieldModifier, false, false, fieldStyle, null, emailPlaceholder, null, null, null, null, null, false, null, keyboardOptions,
                null, true, 0, 0, null, fieldShape, fieldColors, composerImpl, 12583344, 12779520, 0, 1933144
            )
            composerImpl.Y(1681068302)
            // The error text is composed only while uiState.emailError is non-null. Y(1681068302)
            // and its p(false) run either way, so they stay paired in both cases.
            val emailError = uiState.emailError
            if (emailError != null) {
                val errorColor = app.compose.graphics.G_2.d(4293870660L)
                val errorSize = O_2.g0(12)
                X.g2_2.b(
                    emailError, null, errorColor, errorSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3456, 0,
                    131058
                )
            }
            composerImpl.p(false)
            val actionRowModifier = androidx.compose.foundation.layout.c_2.e(base, 1.0f)
            val actionPolicy: A0_2 = y0_2.a(D.k.b, centerVertically, composerImpl, 54)
            val actionKey = composerImpl.P
            val actionLocals: m0_2 = composerImpl.m()
            val actionMaterialized = m0.a_2.d(composerImpl, actionRowModifier)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.m0()
            }
            b1_2.a(setMeasurePolicy, composerImpl, actionPolicy)
            b1_2.a(setLocals, composerImpl, actionLocals)
            if (composerImpl.O || composerImpl.L() != actionKey) {
                td.n_2.q(actionKey, composerImpl, actionKey, setCompositeKey)
            }
            b1_2.a(setModifier, composerImpl, actionMaterialized)
            // When uiState.emailSent is true, the action row shows a fixed prefix joined by
            // e2.a_2.x to a string from D0.d_2.b0; otherwise it shows the send label. Each branch
            // opens its own Y key and closes it with p(false).
            if (uiState.emailSent) {
                composerImpl.Y(-1127826365)
                X.g2_2.b(
                    e2.a_2.x("\u2713 ", D0.d_2.b0(composerImpl, 2131887067)), null, app.compose.graphics.G_2.d(4280468830L), O_2.g0(13), null, labelWeight,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200064, 0, 131026
                )
                composerImpl.p(false)
            } else {
                composerImpl.Y(-1127483722)
                val sendLabel = D0.d_2.b0(composerImpl, 2131887052)
                // The send label's colour and its enabled flag follow the same test: Ub.o_2.E0 on
                // the current email with "@" and false must return true, and uiState.isSending
                // must be false. While isSending is true, the colour is colors.textSecondary and
                // p1_2.a adds one more element after the label.
                val hasAt = Ub.o_2.E0(emailState.value as String, "@", false)
                val sending = uiState.isSending
                val sendColor = if (hasAt && !sending) app.compose.graphics.G_2.d(4281435391L) else colors.textSecondary
                val sendSize = O_2.g0(13)
                val sendWeight = a1.z_2.p
                // canSend calls E0 again on the current state value. It is passed as the last
                // argument of androidx.compose.foundation.a_2.e together with N3.j(7, actions,
                // emailState), which is created anew on every composition.
                val canSend = Ub.o_2.E0(emailState.value as String, "@", false) && !sending
                X.g2_2.b(
                    sendLabel, androidx.compose.foundation.a_2.e(6, N3.j(7, actions, emailState), base, null, canSend), sendColor, sendSize, null, sendWeight,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 199680, 0, 131024
                )
                if (sending) {
                    p1_2.a(null, app.compose.graphics.G_2.d(4281435391L), 2f, 0L, 0, composerImpl, 432, 25)
                }
                composerImpl.p(false)
            }
            composerImpl.p(true)
            composerImpl.p(true)
            // dialogContent doubles as the show flag, with null meaning no dialog. Y(1999022553)
            // and the p(false) after the if stay paired whether or not the dialog is composed.
            val dialogText = dialogContent.value as String?
            composerImpl.Y(1999022553)
            if (dialogText != null) {
                val title = dialogTitle.value as String
                composerImpl.Y(1999028566)
                var dismissSlot = composerImpl.L()
                if (dismissSlot == empty) {
                    // The dismiss handler J3.c_2 around dialogContent is created only when its
                    // slot is empty, then reused.
                    dismissSlot = J3.c_2(dialogContent, 16)
                    composerImpl.j0(dismissSlot)
                }
                val dismiss = dismissSlot as Da.a_2
                composerImpl.p(false)
                // O_2.J receives the remembered title, the non-null dialog text and the remembered
                // dismiss handler.
                O_2.J(title, dialogText, dismiss, composerImpl, 384)
            }
            composerImpl.p(false)
            // These two p(true) calls close the content column and then the card node opened at
            // the top.
            composerImpl.p(true)
            composerImpl.p(true)
            val scope: t0_2? = composerImpl.t()
            if (scope != null) {
                scope.d = J3.d_2(uiState, changed, 11, actions)
            }
        }

        /**
         * Draws one row holding a badge with emoji and a column with title and description.
         * Colours come from ThemeColors and SurfaceColors rather than from a passed colour object,
         * and all three strings are checked with composerImpl.g.
         */
        @JvmStatic
        fun featureCard(emoji: String, title: String, description: String, composer: a0.m_2, changed: Int) {
            val composerImpl = composer as a0.q_2
            composerImpl.a0(-1067985502)
            var dirty = if ((changed and 0xe) == 0) (if (composerImpl.g(emoji)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.g(title)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composerImpl.g(description)) 256 else 128)
            }
            // The body is skipped when bit 0 is clear, each group has its low bit set and its high
            // bit clear, and composerImpl.B() is true. For example, 2 + 16 + 128 = 146 passes,
            // while a title group of 32 gives 162, which masks to 130 and fails.
            if ((dirty and 0x2db) == 146 && composerImpl.B()) {
                composerImpl.R()
            } else {
                val base = m0.o_2.a
                val fullWidth = androidx.compose.foundation.layout.c_2.e(base, 1.0f)
                val cornerSize = 16f
                val cardBackground = androidx.compose.foundation.a_2.a(
                    p2.x_2.l(fullWidth, L.f_2.a(cornerSize)),
                    SurfaceColors.card
                )
                val verticalPadding = 14f
                // cornerSize (16f) is reused as the first a_2.m argument, and verticalPadding
                // (14f) serves as both the second argument and the row spacing.
                val padded = androidx.compose.foundation.layout.a_2.m(cardBackground, cornerSize, verticalPadding)
                val rowPolicy: A0_2 = y0_2.a(D.k.g(verticalPadding), m0.c_2.t, composerImpl, 54)
                val rowKey = composerImpl.P
                val rowLocals: m0_2 = composerImpl.m()
                val rowMaterialized = m0.a_2.d(composerImpl, padded)
                val nodeFactory = L0.j.b
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                val setMeasurePolicy = L0.j.f
                b1_2.a(setMeasurePolicy, composerImpl, rowPolicy)
                val setLocals = L0.j.e
                b1_2.a(setLocals, composerImpl, rowLocals)
                val setCompositeKey = L0.j.g
                if (composerImpl.O || composerImpl.L() != rowKey) {
                    td.n_2.q(rowKey, composerImpl, rowKey, setCompositeKey)
                }
                val setModifier = L0.j.d
                b1_2.a(setModifier, composerImpl, rowMaterialized)
                // The badge modifier uses size 48f, the shape L.f_2.a, and t0.q_2.b(0.15f,
                // ThemeColors.accent) with G_2.a through androidx.compose.foundation.a_2.b.
                val badgeModifier = androidx.compose.foundation.a_2.b(
                    p2.x_2.l(
                        androidx.compose.foundation.layout.c_2.n(base, 48f), L.f_2.a
                    ), t0.q_2.b(0.15f, ThemeColors.accent), app.compose.graphics.G_2.a
                )
                val badgePolicy = D.r_2.d(m0.c_2.n, false)
                val badgeKey = composerImpl.P
                val badgeLocals: m0_2 = composerImpl.m()
                val badgeMaterialized = m0.a_2.d(composerImpl, badgeModifier)
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                b1_2.a(setMeasurePolicy, composerImpl, badgePolicy)
                b1_2.a(setLocals, composerImpl, badgeLocals)
                if (composerImpl.O || composerImpl.L() != badgeKey) {
                    td.n_2.q(badgeKey, composerImpl, badgeKey, setCompositeKey)
                }
                b1_2.a(setModifier, composerImpl, badgeMaterialized)
                X.g2_2.b(
                    emoji, null, 0L, O_2.g0(22), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                    (dirty and 0xe) or 0xc00, 0, 131062
                )
                composerImpl.p(true)
                if (!(1.0f > 0.0)) {
                    E.a_2.a("invalid weight; must be greater than zero")
                }
                // The text column takes a LayoutWeightElement whose weight is H4.a_2.A(1.0f,
                // Float.MAX_VALUE) and whose fill is true, so it takes the row's width left over
                // after the badge.
                val weight = LayoutWeightElement(H4.a_2.A(1.0f, Float.MAX_VALUE), true)
                val textPolicy = D.z_2.a(D.k.g(3f), m0.c_2.v, composerImpl, 6)
                val textKey = composerImpl.P
                val textLocals: m0_2 = composerImpl.m()
                val textMaterialized = m0.a_2.d(composerImpl, weight)
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                b1_2.a(setMeasurePolicy, composerImpl, textPolicy)
                b1_2.a(setLocals, composerImpl, textLocals)
                if (composerImpl.O || composerImpl.L() != textKey) {
                    td.n_2.q(textKey, composerImpl, textKey, setCompositeKey)
                }
                b1_2.a(setModifier, composerImpl, textMaterialized)
                // The title and description flags take their strings' groups from dirty. shr 3
                // moves title's bits 4-6 down to 1-3 and shr 6 moves description's bits 7-9 there,
                // so a title group of 32 reaches X.g2_2.b as 4.
                X.g2_2.b(
                    title, null, ThemeColors.title, O_2.g0(14), null, a1.z_2.q, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composerImpl, ((dirty shr 3) and 0xe) or 0x30c00, 0, 131026
                )
                X.g2_2.b(
                    description, null, ThemeColors.body, O_2.g0(12), null, null, null, 0L, null, null, O_2.g0(17), 0, false, 0, 0, null,
                    null, composerImpl, ((dirty shr 6) and 0xe) or 0xc00, 6, 130034
                )
                // Closes the text column and then the row.
                composerImpl.p(true)
                composerImpl.p(true)
            }
            val scope: t0_2? = composerImpl.t()
            if (scope != null) {
                scope.d = J3.W_2(emoji, changed, title, 1, description)
            }
        }

        /**
         * Draws label and a fixed second string in ThemeColors.accent inside a row whose click
         * modifier calls a remembered wrapper around onClick.
         */
        @JvmStatic
        fun linkRow(label: String, onClick: Da.a_2, composer: a0.m_2, changed: Int) {
            val composerImpl = composer as a0.q_2
            composerImpl.a0(192283878)
            var dirty = if ((changed and 0xe) == 0) (if (composerImpl.g(label)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.i(onClick)) 32 else 16)
            }
            // Two groups are tested: bit 0 and the high bit of each group must be clear and each
            // low bit set, so dirty 2 + 16 = 18 passes when B() is true.
            if ((dirty and 0x5b) == 18 && composerImpl.B()) {
                composerImpl.R()
            } else {
                val colors = composerImpl.k(ThemeLocals.localAppColors) as AppColors
                val rowModifier = androidx.compose.foundation.layout.c_2.e(m0.o_2.a, 1.0f)
                composerImpl.Y(766739343)
                // onClickChanged is true only when onClick's group holds 32, which is what a true
                // composerImpl.i(onClick) writes or what a caller may pass. Then J3.o_2(6,
                // onClick) replaces the stored wrapper.
                val onClickChanged = (dirty and 0x70) == 32
                var clickSlot = composerImpl.L()
                if (onClickChanged || clickSlot == a0.l_2.a) {
                    clickSlot = J3.o_2(6, onClick)
                    composerImpl.j0(clickSlot)
                }
                val click = clickSlot as Da.a_2
                composerImpl.p(false)
                val padded = androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.a_2.e(7, click, rowModifier, null, false), 0.0f, 6f, 1
                )
                val rowPolicy: A0_2 = y0_2.a(D.k.g, m0.c_2.t, composerImpl, 54)
                val rowKey = composerImpl.P
                val rowLocals: m0_2 = composerImpl.m()
                val rowMaterialized = m0.a_2.d(composerImpl, padded)
                val nodeFactory = L0.j.b
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                b1_2.a(L0.j.f, composerImpl, rowPolicy)
                b1_2.a(L0.j.e, composerImpl, rowLocals)
                val setCompositeKey = L0.j.g
                if (composerImpl.O || composerImpl.L() != rowKey) {
                    td.n_2.q(rowKey, composerImpl, rowKey, setCompositeKey)
                }
                b1_2.a(L0.j.d, composerImpl, rowMaterialized)
                // label's flags carry its group from dirty, while the fixed second string uses
                // constant flags.
                X.g2_2.b(
                    label, null, colors.textPrimary, O_2.g0(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                    (dirty and 0xe) or 0xc00, 0, 131058
                )
                X.g2_2.b(
                    "\u2192", null, ThemeColors.accent, O_2.g0(13), null, a1.z_2.r, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composerImpl, 199686, 0, 131026
                )
                composerImpl.p(true)
            }
            val scope: t0_2? = composerImpl.t()
            if (scope != null) {
                scope.d = J3.d_2(label, changed, 12, onClick)
            }
        }

        /**
         * Resolves element.b with the format arguments in element.c through D0.d_2.a0 and draws
         * the result with R2_2.b. The style comes from R.i1_2.c(composerImpl).l with weight
         * a1.z_2.o, and the colour from X8.l_2.j(composerImpl).g. The modifier gets the remembered
         * P6.d_2(23) through T0.k.a and the string "mandate_test_tag".
         */
        @JvmStatic
        fun mandateText(element: o1_2, modifier: androidx.compose.ui.Modifier, composer: a0.m_2, changed: Int) {
            val composerImpl = composer as a0.q_2
            composerImpl.a0(1816070877)
            val dirty = if ((changed and 6) == 0) (if (composerImpl.i(element)) 4 else 2) or changed else changed
            // The modifier's group enters only this skip test and is not stored. Mask 0x13 with 18
            // needs bit 0 clear, element's group equal to 2, modifier's group equal to 16, and B()
            // true.
            if (((if ((changed and 0x30) == 0) dirty or (if (composerImpl.g(modifier)) 32 else 16) else dirty) and 0x13) == 18 && composerImpl.B()) {
                composerImpl.R()
            } else {
                // element.c is turned into an array and copied again, and the copy is what
                // D0.d_2.a0 receives.
                val formatArgs = element.c.toTypedArray()
                val args = Arrays.copyOf(formatArgs, formatArgs.size)
                val text = D0.d_2.a0(element.b, args, composerImpl)
                val style = N_2.a(R.i1_2.c(composerImpl).l, 0L, 0L, a1.z_2.o, null, 0L, 5, 0L, null, null, 16744443)
                val color = X8.l_2.j(composerImpl).g
                composerImpl.Y(15899612)
                var semanticsSlot = composerImpl.L()
                if (semanticsSlot == a0.l_2.a) {
                    semanticsSlot = P6.d_2(23)
                    composerImpl.j0(semanticsSlot)
                }
                @Suppress("UNCHECKED_CAST")
                val semantics = semanticsSlot as (Any?) -> Unit
                composerImpl.p(false)
                R2_2.b(
                    text, androidx.compose.ui.platform.a_2.a(T0.k.a(modifier, true, semantics), "mandate_test_tag"), color, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composerImpl, 0, 0, 65528
                )
            }
            val scope: t0_2? = composerImpl.t()
            if (scope != null) {
                scope.d = J3.d_2(element, changed, 9, modifier)
            }
        }

        /**
         * Resolves or reuses an OnboardingViewModel and collects its state. It passes finished and
         * promptRequested to a0.K_2.d together with two effect objects, composes messageDialog
         * while an error message is set, and hands page content to W3.f_2.e.
         */
        @JvmStatic
        fun onboardingScreen(navigator: b4.p_2, onFinished: Da.a_2, viewModel: OnboardingViewModel?, composer: a0.m_2, changed: Int) {
            val composerImpl = composer as a0.q_2
            composerImpl.a0(-1886429396)
            var dirty = if ((changed and 0xe) == 0) (if (composerImpl.i(navigator)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.i(onFinished)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                // viewModel's group is always set to 0x80, the low bit of its group, with no
                // composer check. The 0x2db skip test therefore turns on navigator and onFinished
                // alone; for example 2 + 16 + 128 = 146 passes.
                dirty = dirty or 0x80
            }
            var model = viewModel
            val resolvedModel: OnboardingViewModel?
            if ((dirty and 0x2db) == 146 && composerImpl.B()) {
                composerImpl.R()
                resolvedModel = viewModel
            } else {
                composerImpl.T()
                // On the composed path, bit 0 of changed with z() false keeps the passed
                // viewModel, and model!! below throws NullPointerException if it is null. In every
                // other case the argument is replaced by one resolved through Koin.
                if ((changed and 1) != 0 && !composerImpl.z()) {
                    composerImpl.R()
                } else {
                    composerImpl.Z(-1614864554)
                    // The owner from N2.b_2.a must be non-null, or IllegalStateException is
                    // thrown. The view model is then resolved against that owner's store with
                    // default extras and the current Koin scope.
                    val owner = N2.b_2.a(composerImpl)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val extras = ViewModelInternalsKt.defaultExtras(owner, composerImpl, 8)
                    val scope: Scope = KoinApplicationKt.currentKoinScope(composerImpl, 0)
                    val resolved = GetViewModelKt.resolveViewModel(
                        OnboardingViewModel::class,
                        owner.viewModelStore, null, extras, null, scope, null
                    )
                    composerImpl.p(false)
                    model = resolved as OnboardingViewModel
                }
                // Clearing viewModel's group leaves only the bits of navigator and onFinished for
                // the effect check below.
                val stableDirty = dirty and 0x380.inv()
                composerImpl.q()
                // state is collected from model.state through Fa.a_2.p, and each flag below is
                // read from its current value cast to OnboardingState.
                val state = Fa.a_2.p(model!!.state, composerImpl)
                val pages = OnboardingPage.entries
                val context = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
                val finished = (state.value as OnboardingState).finished
                composerImpl.Y(-36658568)
                // NavigateWhenFinished is rebuilt when navigator's group holds 4, when
                // composerImpl.g(state) returns true, or when the slot is empty. It is then handed
                // to a0.K_2.d along with finished.
                val effectChanged = ((stableDirty and 0xe) == 4) or composerImpl.g(state)
                var finishedSlot = composerImpl.L()
                if (effectChanged || finishedSlot == a0.l_2.a) {
                    finishedSlot = NavigateWhenFinished(navigator, state, null)
                    composerImpl.j0(finishedSlot)
                }
                val finishedEffect = finishedSlot as Da.o_2
                composerImpl.p(false)
                a0.K_2.d(finishedEffect, composerImpl, finished)
                val promptRequested = (state.value as OnboardingState).promptRequested
                // SystemPromptEffect is constructed anew on every composition, unlike the
                // remembered finished effect, and is passed along with promptRequested.
                a0.K_2.d(SystemPromptEffect(context, state, null), composerImpl, promptRequested)
                val errorMessage = (state.value as OnboardingState).errorMessage
                composerImpl.Y(-36640294)
                // messageDialog is composed only while errorMessage is non-null, with
                // OnboardingAction(model, 0) as its dismiss argument. The surrounding Y and
                // p(false) run either way.
                if (errorMessage != null) {
                    messageDialog(errorMessage, OnboardingAction(model, 0), composerImpl, 0)
                }
                composerImpl.p(false)
                resolvedModel = model
                // Content goes to W3.f_2.e as a P3.t_2 lambda over the page entries, the resolved
                // model, onFinished and state, together with c_2.d(base, 1.0f).
                W3.f_2.e(
                    androidx.compose.foundation.layout.c_2.d(m0.o_2.a, 1.0f),
                    i0.c_2.e(-305276271, composerImpl, P3.t_2(pages, resolvedModel, onFinished, state, 2)), composerImpl, 54
                )
            }
            val scope: t0_2? = composerImpl.t()
            if (scope != null) {
                // resolvedModel holds the viewModel argument when the body was skipped and the
                // model used above otherwise. It, not the original argument, goes into the K3.e_2
                // restart object.
                scope.d = K3.e_2(navigator, onFinished, resolvedModel, changed, 7)
            }
        }

        /**
         * Draws count dots in a row spaced 8f. Indices below current get 8f dots in
         * ThemeColors.accent. The current index gets a 10f dot with a t0.q_2.h background and
         * p2.x_2.g with 2f and accent. Later indices get 6f dots from ThemeColors.body at 0.3. For
         * count 4 and current 1 this gives one accent dot, the current dot and two small ones. A
         * current at or beyond count makes every dot accent, and a count of 0 or less draws none.
         */
        @JvmStatic
        fun pageIndicator(count: Int, current: Int, composer: a0.m_2, changed: Int) {
            val composerImpl = composer as a0.q_2
            composerImpl.a0(262554187)
            val dirty = if ((changed and 0xe) == 0) (if (composerImpl.e(count)) 4 else 2) or changed else changed
            // Both ints are checked with composerImpl.e. Mask 0x5b with 18 skips the body when
            // both groups hold their low pattern, bit 0 is clear and B() is true.
            if (((if ((changed and 0x70) == 0) dirty or (if (composerImpl.e(current)) 32 else 16) else dirty) and 0x5b) == 18 && composerImpl.B()) {
                composerImpl.R()
            } else {
                val dotSize = 8f
                val spacing = D.k.g(dotSize)
                val centerVertically = m0.c_2.t
                val base = m0.o_2.a
                val rowPolicy: A0_2 = y0_2.a(spacing, centerVertically, composerImpl, 54)
                val rowKey = composerImpl.P
                val rowLocals: m0_2 = composerImpl.m()
                val rowMaterialized = m0.a_2.d(composerImpl, base)
                val nodeFactory = L0.j.b
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                b1_2.a(L0.j.f, composerImpl, rowPolicy)
                b1_2.a(L0.j.e, composerImpl, rowLocals)
                val setCompositeKey = L0.j.g
                if (composerImpl.O || composerImpl.L() != rowKey) {
                    td.n_2.q(rowKey, composerImpl, rowKey, setCompositeKey)
                }
                b1_2.a(L0.j.d, composerImpl, rowMaterialized)
                composerImpl.Y(-471660535)
                // Each of the three branches inside the loop opens its own Y key and closes it
                // with p(false), and the loop as a whole sits inside Y(-471660535).
                for (index in 0 until count) {
                    val rectangle = app.compose.graphics.G_2.a
                    if (index < current) {
                        composerImpl.Y(1039437118)
                        D.r_2.a(
                            androidx.compose.foundation.a_2.b(
                                p2.x_2.l(androidx.compose.foundation.layout.c_2.n(base, dotSize), L.f_2.a),
                                ThemeColors.accent, rectangle
                            ), composerImpl, 0
                        )
                        composerImpl.p(false)
                    } else if (index == current) {
                        composerImpl.Y(1039441879)
                        val currentDot = androidx.compose.foundation.layout.c_2.n(base, 10f)
                        val circle = L.f_2.a
                        D.r_2.a(
                            p2.x_2.g(
                                androidx.compose.foundation.a_2.b(p2.x_2.l(currentDot, circle), t0.q_2.h, rectangle), 2f,
                                ThemeColors.accent, circle
                            ), composerImpl, 0
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(1039449938)
                        D.r_2.a(
                            androidx.compose.foundation.a_2.b(
                                p2.x_2.l(androidx.compose.foundation.layout.c_2.n(base, 6f), L.f_2.a),
                                t0.q_2.b(0.3f, ThemeColors.body), rectangle
                            ), composerImpl, 0
                        )
                        composerImpl.p(false)
                    }
                }
                composerImpl.p(false)
                composerImpl.p(true)
            }
            val scope: t0_2? = composerImpl.t()
            if (scope != null) {
                scope.d = PageIndicatorRestart(count, current, changed)
            }
        }

        /**
         * Shows message through W2.B_2.l with a P3.u_2 content lambda. The lambda receives
         * onDismiss, message, the context and a remembered Boolean state that starts false.
         */
        @JvmStatic
        fun messageDialog(message: String, onDismiss: OnboardingAction, composer: a0.m_2, changed: Int) {
            val composerImpl = composer as a0.q_2
            composerImpl.a0(214721709)
            val dirty = if ((changed and 0xe) == 0) (if (composerImpl.g(message)) 4 else 2) or changed else changed
            // Mask 0x5b with 18 needs message's group at 2, onDismiss's group at 16, bit 0 clear
            // and B() true before the body is skipped.
            if (((if ((changed and 0x70) == 0) dirty or (if (composerImpl.i(onDismiss)) 32 else 16) else dirty) and 0x5b) == 18 && composerImpl.B()) {
                composerImpl.R()
            } else {
                val context = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
                composerImpl.Y(424520969)
                var expandedSlot = composerImpl.L()
                if (expandedSlot == a0.l_2.a) {
                    expandedSlot = a0.c_2.p(false)
                    composerImpl.j0(expandedSlot)
                }
                val expanded = expandedSlot as a0.b0_2
                composerImpl.p(false)
                W2.B_2.l(i0.c_2.e(1299275098, composerImpl, P3.u_2(onDismiss, message, context, expanded, 4)), composerImpl, 6)
            }
            val scope: t0_2? = composerImpl.t()
            if (scope != null) {
                scope.d = J3.d_2(message, changed, 7, onDismiss)
            }
        }

        /**
         * Takes no data arguments, so the body is skipped only when changed is exactly 0 and
         * composerImpl.B() is true. It lays out a column with a centred header, a D.c_2.d call
         * with a 4f modifier, and three featureCard rows built from fixed emoji and string keys.
         */
        @JvmStatic
        fun welcomeStep(composer: a0.m_2, changed: Int) {
            val composerImpl = composer as a0.q_2
            composerImpl.a0(-718311981)
            if (changed == 0 && composerImpl.B()) {
                composerImpl.R()
            } else {
                val base = m0.o_2.a
                val fullWidth = androidx.compose.foundation.layout.c_2.e(base, 1.0f)
                val columnPolicy = D.z_2.a(D.k.g(16f), m0.c_2.v, composerImpl, 6)
                val columnKey = composerImpl.P
                val columnLocals: m0_2 = composerImpl.m()
                val columnMaterialized = m0.a_2.d(composerImpl, fullWidth)
                val nodeFactory = L0.j.b
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                val setMeasurePolicy = L0.j.f
                b1_2.a(setMeasurePolicy, composerImpl, columnPolicy)
                val setLocals = L0.j.e
                b1_2.a(setLocals, composerImpl, columnLocals)
                val setCompositeKey = L0.j.g
                if (composerImpl.O || composerImpl.L() != columnKey) {
                    td.n_2.q(columnKey, composerImpl, columnKey, setCompositeKey)
                }
                val setModifier = L0.j.d
                b1_2.a(setModifier, composerImpl, columnMaterialized)
                val headerModifier = androidx.compose.foundation.layout.c_2.e(base, 1.0f)
                val centerHorizontally = m0.c_2.w
                val headerPolicy = D.z_2.a(D.k.g(8f), centerHorizontally, composerImpl, 54)
                val headerKey = composerImpl.P
                val headerLocals: m0_2 = composerImpl.m()
                val headerMaterialized = m0.a_2.d(composerImpl, headerModifier)
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                b1_2.a(setMeasurePolicy, composerImpl, headerPolicy)
                b1_2.a(setLocals, composerImpl, headerLocals)
                if (composerImpl.O || composerImpl.L() != headerKey) {
                    td.n_2.q(headerKey, composerImpl, headerKey, setCompositeKey)
                }
                b1_2.a(setModifier, composerImpl, headerMaterialized)
                val emojiSize = O_2.g0(52)
                val centered = h1.k(3)
                // features is allocated here but filled only after the header column is closed and
                // D.c_2.d has run. Each element is an na.r_2 of emoji, title string and
                // description string.
                val features = arrayOfNulls<na.r_2>(3)
                X.g2_2.b(
                    "\ud83c\udf19", null, 0L, emojiSize, null, null, null, 0L, null, centered, 0L, 0, false, 0, 0, null, null, composerImpl,
                    3078, 0, 130550
                )
                // stepTitle draws the heading. The line below draws the subtitle in
                // ThemeColors.body at size 14 with O_2.g0(21) as the line-height argument.
                stepTitle(D0.d_2.b0(composerImpl, 2131886837), composerImpl, 0)
                X.g2_2.b(
                    D0.d_2.b0(composerImpl, 2131886836), null, ThemeColors.body, O_2.g0(14), null, null, null, 0L, null, h1.k(3),
                    O_2.g0(21), 0, false, 0, 0, null, null, composerImpl, 3072, 6, 129522
                )
                composerImpl.p(true)
                D.c_2.d(composerImpl, androidx.compose.foundation.layout.c_2.f(base, 4f))
                features[0] = na.r_2("\u270d\ufe0f", D0.d_2.b0(composerImpl, 2131886850), D0.d_2.b0(composerImpl, 2131886849))
                features[1] = na.r_2("\ud83d\udd2e", D0.d_2.b0(composerImpl, 2131886852), D0.d_2.b0(composerImpl, 2131886851))
                features[2] = na.r_2("\ud83d\udcd6", D0.d_2.b0(composerImpl, 2131886854), D0.d_2.b0(composerImpl, 2131886853))
                // oa.p_2.d0 turns the array into items. featureCard reads each item's e, k and l
                // as emoji, title and description, so na.r_2 must keep that field order.
                val items = oa.p_2.d0(features)
                composerImpl.Y(1321079770)
                items.forEachIndexed { _, item ->
                    val feature = item as na.r_2
                    featureCard(feature.e as String, feature.k as String, feature.l as String, composerImpl, 0)
                }
                composerImpl.p(false)
                composerImpl.p(true)
            }
            val scope: t0_2? = composerImpl.t()
            if (scope != null) {
                scope.d = StepRestart(changed, 0)
            }
        }

        /**
         * Draws text full width in ThemeColors.title at size 26 with weight a1.z_2.r and
         * AppFonts.display. Mask 0xb with 2 skips the body when text's group holds 2, bit 0 is
         * clear and B() is true.
         */
        @JvmStatic
        fun stepTitle(text: String, composer: a0.m_2, changed: Int) {
            val composerImpl = composer as a0.q_2
            composerImpl.a0(1546463551)
            val dirty = if ((changed and 0xe) == 0) (if (composerImpl.g(text)) 4 else 2) or changed else changed
            if ((dirty and 0xb) == 2 && composerImpl.B()) {
                composerImpl.R()
            } else {
                val titleColor = ThemeColors.title
                val titleSize = O_2.g0(26)
                val titleWeight = a1.z_2.r
                val displayFont = AppFonts.display
                X.g2_2.b(
                    text, androidx.compose.foundation.layout.c_2.e(m0.o_2.a, 1.0f), titleColor, titleSize, null, titleWeight, displayFont, 0L, null,
                    h1.k(3), 0L, 0, false, 0, 0, null, null, composerImpl, (dirty and 0xe) or 0x30c30, 0, 130448
                )
            }
            val scope: t0_2? = composerImpl.t()
            if (scope != null) {
                scope.d = K3.j(text, changed, 1)
            }
        }

        /**
         * Lays out a name field, a continue action, a clickable consent card containing X.O_2.a
         * and a linked consent sentence, plus a dialog driven by a remembered title and content
         * pair, as in securitySection. Change bits cover five groups in the order name, accepted,
         * onNameChange, onContinue and onAcceptedChange, and accepted is checked with
         * composerImpl.h.
         */
        @JvmStatic
        fun consentStep(
            name: String,
            accepted: Boolean,
            onNameChange: V,
            onContinue: Da.a_2,
            onAcceptedChange: N8.t_2,
            composer: a0.m_2,
            changed: Int
        ) {
            val composerImpl = composer as a0.q_2
            composerImpl.a0(-1192395343)
            var dirty = if ((changed and 0xe) == 0) (if (composerImpl.g(name)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.h(accepted)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composerImpl.i(onNameChange)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composerImpl.i(onContinue)) 2048 else 1024)
            }
            if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composerImpl.i(onAcceptedChange)) 16384 else 8192)
            }
            // Mask 0xb6db with 9362 needs each of the five groups to hold its low pattern and bit
            // 0 to be clear: 2 + 16 + 128 + 1024 + 8192 = 9362.
            if ((0xb6db and dirty) == 9362 && composerImpl.B()) {
                composerImpl.R()
            } else {
                composerImpl.Y(-768864341)
                var dialogContentSlot = composerImpl.L()
                val empty: W_2 = a0.l_2.a
                if (dialogContentSlot == empty) {
                    dialogContentSlot = a0.c_2.p(null)
                    composerImpl.j0(dialogContentSlot)
                }
                val dialogContent = dialogContentSlot as a0.b0_2
                var dialogTitleSlot = Z3.d_2.d(composerImpl, false, -768862208)
                if (dialogTitleSlot == empty) {
                    dialogTitleSlot = a0.c_2.p("")
                    composerImpl.j0(dialogTitleSlot)
                }
                val dialogTitle = dialogTitleSlot as a0.b0_2
                composerImpl.p(false)
                // privacyContent and termsContent are read here, before the dialog check, and are
                // later passed to P3.m_2 together with both dialog states.
                val privacyContent = D0.d_2.b0(composerImpl, 2131886565)
                val termsContent = D0.d_2.b0(composerImpl, 2131886566)
                // The dialog is composed before the layout column, and a null dialogContent means
                // no dialog is composed.
                val dialogText = dialogContent.value as String?
                composerImpl.Y(-768856143)
                if (dialogText != null) {
                    val title = dialogTitle.value as String
                    composerImpl.Y(208300153)
                    var dismissSlot = composerImpl.L()
                    if (dismissSlot == empty) {
                        dismissSlot = J3.c_2(dialogContent, 12)
                        composerImpl.j0(dismissSlot)
                    }
                    val dismiss = dismissSlot as Da.a_2
                    composerImpl.p(false)
                    O_2.J(title, dialogText, dismiss, composerImpl, 384)
                }
                composerImpl.p(false)
                val base = m0.o_2.a
                val fullWidth = androidx.compose.foundation.layout.c_2.e(base, 1.0f)
                val centerHorizontally = m0.c_2.w
                val columnPolicy = D.z_2.a(D.k.g(20f), centerHorizontally, composerImpl, 54)
                val columnKey = composerImpl.P
                val columnLocals: m0_2 = composerImpl.m()
                val columnMaterialized = m0.a_2.d(composerImpl, fullWidth)
                val nodeFactory = L0.j.b
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                val setMeasurePolicy = L0.j.f
                b1_2.a(setMeasurePolicy, composerImpl, columnPolicy)
                val setLocals = L0.j.e
                b1_2.a(setLocals, composerImpl, columnLocals)
                val setCompositeKey = L0.j.g
                if (composerImpl.O || composerImpl.L() != columnKey) {
                    td.n_2.q(columnKey, composerImpl, columnKey, setCompositeKey)
                }
                val setModifier = L0.j.d
                b1_2.a(setModifier, composerImpl, columnMaterialized)
                X.g2_2.b(
                    "\u2728", null, 0L, O_2.g0(52), null, null, null, 0L, null, h1.k(3), 0L, 0, false, 0, 0, null,
                    null, composerImpl, 3078, 0, 130550
                )
                val headerPolicy = D.z_2.a(D.k.g(8f), centerHorizontally, composerImpl, 54)
                val headerKey = composerImpl.P
                val headerLocals: m0_2 = composerImpl.m()
                val headerMaterialized = m0.a_2.d(composerImpl, base)
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                b1_2.a(setMeasurePolicy, composerImpl, headerPolicy)
                b1_2.a(setLocals, composerImpl, headerLocals)
                if (composerImpl.O || composerImpl.L() != headerKey) {
                    td.n_2.q(headerKey, composerImpl, headerKey, setCompositeKey)
                }
                b1_2.a(setModifier, composerImpl, headerMaterialized)
                val heading = D0.d_2.b0(composerImpl, 2131886835)
                val titleColor = ThemeColors.title
                X.g2_2.b(
                    heading, null, titleColor, O_2.g0(26), null, a1.z_2.r, AppFonts.display, 0L, null, h1.k(3), O_2.g0(36), 0, false, 0,
                    0, null, null, composerImpl, 199680, 6, 129426
                )
                val subheading = D0.d_2.b0(composerImpl, 2131886843)
                val bodyColor = ThemeColors.body
                X.g2_2.b(
                    subheading, null, bodyColor, O_2.g0(15), null, null, null, 0L, null, h1.k(3), 0L, 0, false, 0, 0, null, null,
                    composerImpl, 3072, 0, 130546
                )
                composerImpl.p(true)
                val fieldModifier = androidx.compose.foundation.layout.c_2.e(base, 1.0f)
                val cornerSize = 16f
                val fieldShape = L.f_2.a(cornerSize)
                composerImpl.Y(-1960335619)
                val textFieldDefaults = X.b1_2.a
                val inputBackground = ThemeColors.inputBackground
                val inputBorderFocused = ThemeColors.inputBorderFocused
                val inputBorder = ThemeColors.inputBorder
                val accent = ThemeColors.accent
                // Unlike securitySection, every colour argument is set from ThemeColors here.
                // titleColor, accent and bodyColor each fill several positions.
                val fieldColors: U1_2 = X.b1_2.c(
                    titleColor, titleColor, inputBackground, inputBackground, accent, inputBorderFocused, inputBorder, accent, bodyColor, accent,
                    bodyColor, 0L, 0L, composerImpl, 2120738508
                )
                composerImpl.p(false)
                val nameLabel = OnboardingComposables.nameLabel
                // shiftedBy3 and shiftedBy9 realign groups for the callees. shr 3 moves
                // onNameChange from bits 7-9 to 4-6 for i1_2.a and accepted from bits 4-6 to 1-3
                // for X.O_2.a. shr 9 moves onContinue from bits 10-12 to 1-3 for t1_2.k and
                // onAcceptedChange from bits 13-15 to 4-6 for X.O_2.a.
                val shiftedBy3 = dirty shr 3
                i1_2.a(
                    name, onNameChange, fieldModifier, false, false, null, nameLabel, null, null, null, null, null, null, false, null, null,
                    null, true, 0, 0, null, fieldShape, fieldColors, composerImpl, 0x180180 or (dirty and 0xe) or (shiftedBy3 and 0x70), 12582912, 0, 1966008
                )
                val continueLabel = OnboardingComposables.continueLabel
                val shiftedBy9 = dirty shr 9
                t1_2.k(onContinue, null, false, null, null, null, null, null, null, continueLabel, composerImpl, (shiftedBy9 and 0xe) or 0x30000000, 510)
                val consentPrefix = D0.d_2.b0(composerImpl, 2131886829)
                val consentJoiner = D0.d_2.b0(composerImpl, 2131886828)
                val consentSuffix = D0.d_2.b0(composerImpl, 2131886831)
                val privacyLinkText = D0.d_2.b0(composerImpl, 2131886830)
                val termsLinkText = D0.d_2.b0(composerImpl, 2131886832)
                // The consent sentence is assembled from five strings: a prefix, a privacy span, a
                // joiner, a terms span and a suffix, with single spaces added between them. Each
                // span is styled with W0.E_2 using accent and h1.l_2.c. The strings "privacy" and
                // "terms" are the values given to builder.f.
                val builder = W0.d_2()
                builder.c(consentPrefix + " ")
                val underline = h1.l_2.c
                val privacyStyle = builder.g(W0.E_2(accent, 0L, null, null, null, null, null, 0L, null, null, null, 0L, underline, null, 61438))
                // The try/finally makes builder.e(privacyStyle) run even when a call inside
                // throws, so the index returned by builder.g is always handed back to e. The terms
                // span below follows the same pattern.
                try {
                    builder.f("privacy", "privacy")
                    builder.c(privacyLinkText)
                    builder.d()
                } finally {
                    builder.e(privacyStyle)
                }
                builder.c(" " + consentJoiner + " ")
                val termsStyle = builder.g(W0.E_2(accent, 0L, null, null, null, null, null, 0L, null, null, null, 0L, underline, null, 61438))
                try {
                    builder.f("terms", "terms")
                    builder.c(termsLinkText)
                    builder.d()
                } finally {
                    builder.e(termsStyle)
                }
                builder.c(" " + consentSuffix)
                val consentText = builder.h()
                val cardModifier = androidx.compose.foundation.a_2.a(
                    p2.x_2.l(
                        androidx.compose.foundation.layout.c_2.e(base, 1.0f), L.f_2.a(cornerSize)
                    ), SurfaceColors.card
                )
                composerImpl.Y(208395245)
                // ToggleConsent is rebuilt when onAcceptedChange's group holds 16384, when
                // accepted's group holds 32, or when the slot is empty. Those are the values
                // written when the composer checks for those arguments return true.
                val toggleChanged = ((dirty and 0xe000) == 16384) or ((dirty and 0x70) == 32)
                var toggleSlot = composerImpl.L()
                if (toggleChanged || toggleSlot == empty) {
                    toggleSlot = ToggleConsent(onAcceptedChange, accepted)
                    composerImpl.j0(toggleSlot)
                }
                val toggle = toggleSlot as Da.a_2
                composerImpl.p(false)
                val clickableCard = androidx.compose.foundation.a_2.e(7, toggle, cardModifier, null, false)
                val cardPadding = 14f
                val paddedCard = androidx.compose.foundation.layout.a_2.m(clickableCard, cardPadding, cardPadding)
                val topAlignment = m0.c_2.s
                val rowGap = 12f
                val rowPolicy: A0_2 = y0_2.a(D.k.g(rowGap), topAlignment, composerImpl, 54)
                val rowKey = composerImpl.P
                val rowLocals: m0_2 = composerImpl.m()
                val rowMaterialized = m0.a_2.d(composerImpl, paddedCard)
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                b1_2.a(setMeasurePolicy, composerImpl, rowPolicy)
                b1_2.a(setLocals, composerImpl, rowLocals)
                if (composerImpl.O || composerImpl.L() != rowKey) {
                    td.n_2.q(rowKey, composerImpl, rowKey, setCompositeKey)
                }
                b1_2.a(setModifier, composerImpl, rowMaterialized)
                val uncheckedBorder = t0.q_2.b(0.5f, bodyColor)
                val unspecified = t0.q_2.i
                // Default colours are computed once per colour scheme object read with
                // composerImpl.k(S.a) and stored in its field P; later calls reuse them. The
                // disabled entries pass S.c colours through t0.q_2.b(0.38f, …).
                val colorScheme = composerImpl.k(S.a) as P_2
                var defaults = colorScheme.P
                if (defaults == null) {
                    val checkmark = S.c(colorScheme, Z.a_2.d)
                    val transparentColor = t0.q_2.h
                    val checkedToken = Z.a_2.b
                    val checkedBox = S.c(colorScheme, checkedToken)
                    val disabledToken = Z.a_2.c
                    val disabledCheckedBox = t0.q_2.b(0.38f, S.c(colorScheme, disabledToken))
                    val disabledIndeterminateBox = t0.q_2.b(0.38f, S.c(colorScheme, disabledToken))
                    val checkedBorder = S.c(colorScheme, checkedToken)
                    val uncheckedBorderDefault = S.c(colorScheme, Z.a_2.f)
                    val disabledBorder = t0.q_2.b(0.38f, S.c(colorScheme, disabledToken))
                    val disabledUncheckedBorder = t0.q_2.b(0.38f, S.c(colorScheme, Z.a_2.e))
                    val disabledIndeterminateBorder = t0.q_2.b(0.38f, S.c(colorScheme, disabledToken))
                    defaults = X.M_2(
                        checkmark, transparentColor, checkedBox, transparentColor, disabledCheckedBox, transparentColor, disabledIndeterminateBox,
                        checkedBorder, uncheckedBorderDefault, disabledBorder, disabledUncheckedBorder, disabledIndeterminateBorder
                    )
                    colorScheme.P = defaults
                }
                val transparent = t0.q_2.h
                // Each position takes the local colour unless that colour equals 16L, in which
                // case the cached default for the same position is used. transparent and
                // unspecified come from t0.q_2.h and t0.q_2.i.
                val checkedCheckmark = if (titleColor != 16L) titleColor else defaults.a
                val uncheckedCheckmark = if (transparent != 16L) transparent else defaults.b
                val checkedBoxColor = if (accent != 16L) accent else defaults.c
                val uncheckedBoxColor = if (transparent != 16L) transparent else defaults.d
                val disabledCheckedBoxColor: Long
                if (unspecified != 16L) {
                    disabledCheckedBoxColor = unspecified
                } else {
                    disabledCheckedBoxColor = defaults.e
                }
                val disabledUncheckedBoxColor = if (transparent == 16L) defaults.f else transparent
                val disabledIndeterminateBoxColor = if (unspecified != 16L) unspecified else defaults.g
                val checkedBorderColor = if (accent != 16L) accent else defaults.h
                val uncheckedBorderColor = if (uncheckedBorder == 16L) defaults.i else uncheckedBorder
                val disabledBorderColor = if (unspecified != 16L) unspecified else defaults.j
                val disabledUncheckedBorderColor = if (unspecified != 16L) unspecified else defaults.k
                val disabledIndeterminateBorderColor = if (unspecified != 16L) unspecified else defaults.l
                // X.O_2.a receives accepted and onAcceptedChange directly, while the card around
                // it uses the ToggleConsent wrapper. Its flags combine the realigned groups of
                // accepted and onAcceptedChange.
                X.O_2.a(
                    accepted, onAcceptedChange, null, false,
                    X.M_2(
                        checkedCheckmark, uncheckedCheckmark, checkedBoxColor, uncheckedBoxColor, disabledCheckedBoxColor, disabledUncheckedBoxColor,
                        disabledIndeterminateBoxColor, checkedBorderColor, uncheckedBorderColor, disabledBorderColor, disabledUncheckedBorderColor,
                        disabledIndeterminateBorderColor
                    ), null, composerImpl,
                    (shiftedBy3 and 0xe) or (shiftedBy9 and 0x70)
                )
                val consentStyle = N_2(bodyColor, O_2.g0(13), null, null, 0L, 0, O_2.g0(19), 16646140)
                if (!(1.0f > 0.0)) {
                    E.a_2.a("invalid weight; must be greater than zero")
                }
                // The text gets weight 1 with fill true, and rowGap (12f) is reused as the second
                // argument of the a_2.p call that follows.
                val weight = H4.a_2.A(1.0f, Float.MAX_VALUE)
                val textModifier = androidx.compose.foundation.layout.a_2.p(
                    LayoutWeightElement(weight, true), 0.0f, rowGap, 0.0f, 0.0f, 13
                )
                composerImpl.Y(-1515276185)
                // All three composerImpl.g calls run on every pass because `or` does not
                // short-circuit. The P3.m_2 link handler is rebuilt when any of them returns true
                // or the slot is empty.
                val linkChanged = composerImpl.g(consentText) or composerImpl.g(privacyContent) or composerImpl.g(termsContent)
                var linkSlot = composerImpl.L()
                if (linkChanged || linkSlot == empty) {
                    linkSlot = P3.m_2(consentText, privacyContent, dialogTitle, dialogContent, termsContent)
                    composerImpl.j0(linkSlot)
                }
                @Suppress("UNCHECKED_CAST")
                val onLinkClick = linkSlot as (Any?) -> Unit
                composerImpl.p(false)
                // e0_2.e receives consentText, the weighted and padded modifier, consentStyle and
                // onLinkClick, with 0 and 120 as its flag arguments.
                e0_2.e(consentText, textModifier, consentStyle, false, 0, 0, null, onLinkClick, composerImpl, 0, 120)
                composerImpl.p(true)
                composerImpl.p(true)
            }
            val scope: t0_2? = composerImpl.t()
            if (scope != null) {
                // O8.h_2 holds changed and all five original arguments for the restart object.
                scope.d = O8.h_2(changed, 1, name, onNameChange, onContinue, onAcceptedChange, accepted)
            }
        }

        /**
         * Makes a Q2.D_2 for context and adds three R2 objects to its w field. The first, R2.g_2,
         * is built with that same field.
         */
        @JvmStatic
        fun createNavController(context: Context): Q2.D_2 {
            val navController = Q2.D_2(context)
            val provider: Q2.S = navController.w
            provider.a(R2.g_2(provider))
            navController.w.a(R2.i_2())
            navController.w.a(R2.n_2())
            return navController
        }

        /**
         * Class.getName returns descriptor forms such as "[I" for arrays, so array classes take a
         * separate path. Tb.n_2.l0 with Ka.I_2.e builds componentTypes; n0 of it gives the class
         * whose name is used, and h0 gives the count passed with "[]" to Ub.w_2.w0.
         */
        @JvmStatic
        fun typeName(type: Type): String {
            val name: String
            if (type is Class<*>) {
                if (type.isArray) {
                    val componentTypes: Tb.k = Tb.n_2.l0(type, Ka.I_2.e)
                    name = (Tb.n_2.n0(componentTypes) as Class<*>).name + Ub.w_2.w0(Tb.n_2.h0(componentTypes), "[]")
                } else {
                    // Non-array classes use their plain name, and any other Type falls to toString
                    // below.
                    name = type.name
                }
            } else {
                name = type.toString()
            }
            return name
        }

        /**
         * Avoids wrapping when one side is empty. An empty first returns second as is, an empty
         * second returns first, and only two non-empty values become a new Ua.i_2 with first
         * placed before second.
         */
        @JvmStatic
        fun combineAnnotations(first: Ua.h_2, second: Ua.h_2): Ua.h_2 {
            var combined = first
            if (first.isEmpty()) {
                combined = second
            } else if (!second.isEmpty()) {
                combined = Ua.i_2(arrayOf(first, second))
            }
            return combined
        }

        /**
         * Converts a Ka.y_2 into a Java Type by its classifier. A Ka.z_2 classifier becomes
         * Ka.G_2, a Ka.d_2 becomes its class, and anything else throws
         * UnsupportedOperationException. Parameterized non-array classes go on to
         * createPossiblyInnerType, which maps each argument through projectionJavaType and back
         * here, so the recursion ends at types without arguments.
         */
        @JvmStatic
        fun computeJavaType(type: Ka.y_2, forceWrapper: Boolean): Type {
            val classifier = type.j()
            if (classifier is Ka.z_2) {
                return Ka.G_2(classifier)
            }
            if (classifier !is Ka.d_2) {
                throw UnsupportedOperationException("Unsupported type classifier: " + type)
            }
            var result: Type
            val jClass: Class<*>
            // forceWrapper chooses J4.e_2.O over J4.e_2.N. projectionJavaType passes true for
            // every argument, and javaTypeOf passes false for the outer type.
            if (forceWrapper) {
                jClass = J4.e_2.O(classifier)
                result = jClass
            } else {
                jClass = J4.e_2.N(classifier)
                result = jClass
            }
            val arguments = type.f()
            // A class with no type arguments is returned as is.
            if (arguments.isEmpty()) {
                return result
            }
            if (jClass.isArray) {
                // An array whose component type is primitive is returned as is, whatever its
                // argument says.
                if (jClass.componentType.isPrimitive) {
                    return result
                }
                // The argument list must have exactly one element. When oa.o_2.d1 returns null,
                // IllegalArgumentException is thrown with the type in its message.
                val projection = oa.o_2.d1(arguments) as Ka.B_2?
                    ?: throw IllegalArgumentException("kotlin.Array must have exactly one type argument: " + type)
                val variance = projection.a
                // varianceCase comes from the switch map over the variance ordinal, with -1
                // standing for a null variance. Cases -1 and 1 keep the raw array class, 2 and 3
                // look at the element type, and any other value throws D4.b_2(0).
                val varianceCase: Int = if (variance == null) {
                    -1
                } else {
                    Ka.H_2.`$SwitchMap$Ka$C_2`[variance.ordinal]
                }
                if (varianceCase != -1 && varianceCase != 1) {
                    if (varianceCase != 2 && varianceCase != 3) {
                        throw D4.b_2(0)
                    }
                    val elementType = projection.b!!
                    val javaElementType = computeJavaType(elementType, false)
                    // Only an element type that is not a plain Class is wrapped in Ka.a_2. A Class
                    // element leaves the array class unchanged.
                    if (javaElementType !is Class<*>) {
                        result = Ka.a_2(javaElementType)
                    }
                }
                return result
            }
            return createPossiblyInnerType(jClass, arguments)
        }

        /**
         * Converts without dropping the fraction by working with whole-unit ratios, where ratio is
         * how many target units fit in one source unit. From seconds to milliseconds it is 1000,
         * so 2.5 becomes 2500.0. From milliseconds to seconds it truncates to 0, so the division
         * below uses the reverse ratio of 1000 and 2500.0 becomes 2.5.
         */
        @JvmStatic
        fun convertDurationUnit(value: Double, sourceUnit: Vb.c_2, targetUnit: Vb.c_2): Double {
            val targetTimeUnit: TimeUnit = targetUnit.e
            val sourceTimeUnit: TimeUnit = sourceUnit.e
            val ratio = targetTimeUnit.convert(1L, sourceTimeUnit)
            if (ratio > 0L) {
                return value * ratio
            }
            return value / sourceTimeUnit.convert(1L, targetTimeUnit)
        }

        @JvmStatic
        fun convertDurationUnit(value: Long, sourceUnit: Vb.c_2, targetUnit: Vb.c_2): Long {
            // Delegates to TimeUnit.convert, which truncates toward zero when going to a coarser
            // unit and saturates at Long.MAX_VALUE or Long.MIN_VALUE on overflow. For example,
            // 1500 milliseconds become 1 second.
            return targetUnit.e.convert(value, sourceUnit.e)
        }

        /**
         * Makes the same TimeUnit.convert call as the Long overload above, with the same
         * truncation and saturation.
         */
        @JvmStatic
        fun convertDurationUnitOverflow(value: Long, sourceUnit: Vb.c_2, targetUnit: Vb.c_2): Long {
            return targetUnit.e.convert(value, sourceUnit.e)
        }

        /**
         * Returns a new array of length newLength. The first min(newLength, source.size) values
         * are copied and any extra positions are 0.0f, so [1, 2, 3] resized to 2 gives [1, 2] and
         * resized to 5 gives [1, 2, 3, 0, 0]. A negative newLength throws IllegalArgumentException
         * before anything is allocated.
         */
        @JvmStatic
        fun resizeFloats(source: FloatArray, newLength: Int): FloatArray {
            if (newLength < 0) {
                throw IllegalArgumentException()
            }
            val length = source.size
            if (length < 0) {
                throw ArrayIndexOutOfBoundsException()
            }
            val copied = Math.min(newLength, length)
            val result = FloatArray(newLength)
            System.arraycopy(source, 0, result, 0, copied)
            return result
        }

        /**
         * Built the same way as missingElementError, with its own fixed message and the number
         * 203.
         */
        @JvmStatic
        fun invalidFormatError(detail: String): L8.f_2 {
            val errorType = L8.j.UnrecognizedCriticalMessageExtensions
            return L8.f_2("Data element not in the required format or value is invalid as defined in Table A.1", 203, detail)
        }
    }
}
