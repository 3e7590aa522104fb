/*
 * Packs many two-argument helpers into one function object, with the integer kind choosing the
 * branch, so InputAddressFunctions(n) can stand wherever a two-argument lambda is needed. Most
 * branches cast their untyped arguments first, so wrong argument types fail with
 * ClassCastException. The kinds cover hidden-field filtering, state pairing, serializer building
 * and coroutine-context joining.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package inputaddress

import app.data.CoroutineUtils
import app.fields.FormFieldEntry
import app.forms.FieldIdentifier
import app.model.AppendedFormElement
import app.model.FormElement
import app.model.TrailingFormElement
import app.vision.VisionPagerLambda
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineContextKt
import kotlinx.coroutines.debug.internal.ConcurrentWeakMap
import kotlinx.coroutines.flow.internal.SafeCollector
import prefs.PrefKeyFactory
import serialmodules.SerializerModules

/**
 * Two-argument functions; [kind] selects which one [invoke] runs.
 */
internal class InputAddressFunctions(private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 keeps only the entries whose identifier is not hidden; for example {Name,
                // Phone} with Phone hidden gives {Name}.
                val elementsList = p1 as Map<FieldIdentifier, FormFieldEntry>
                val hiddenIdentifiers = p2 as Set<FieldIdentifier>
                return elementsList.filterKeys { it !in hiddenIdentifiers }
            }

            1 -> {
                val p1 = p1 as Set<FieldIdentifier>
                val p2 = p2 as List<FieldIdentifier>
                // Scans from the end: with hidden {C} and list [A, B, C] the result is B, and an
                // empty or all-hidden list gives null.
                return p2.lastOrNull { it !in p1 }
            }

            2 -> {
                // Kind 2 pairs the address details with the loading flag; either of them may be
                // null.
                val p1 = p1 as AddressDetails?
                val p2 = p2 as Boolean?
                return Pair(p1, p2)
            }

            3 -> {
                val d = p1 as KClass<*>
                val l = p2 as List<*>
                // The !! throws NullPointerException when serializersForTypes returns null for the
                // argument list.
                val serializers = CoroutineUtils.serializersForTypes(SerializerModules.EMPTY, l, true)!!
                return CoroutineUtils.parametrizedSerializer(
                    d,
                    serializers,
                    VisionPagerLambda(
                        l,
                        1,
                    ),
                )
            }

            4 -> {
                val d = p1 as KClass<*>
                val l = p2 as List<*>
                val serializers = CoroutineUtils.serializersForTypes(SerializerModules.EMPTY, l, true)!!
                // Works like kind 3 with a different lambda variant, then hands a non-null
                // serializer to PrefKeyFactory.nullable; a null serializer stays null.
                return CoroutineUtils.parametrizedSerializer(
                    d,
                    serializers,
                    VisionPagerLambda(
                        l,
                        2,
                    ),
                )
                    ?.let { PrefKeyFactory.nullable(it) }
            }

            5 -> {
                val p1 = p1 as String
                val p2 = p2 as Throwable
                return Unit
            }

            6 -> {
                val p1 = p1 as Set<FieldIdentifier>
                val p2 = p2 as Set<FieldIdentifier>
                // Returns a new set: p2's identifiers, followed by those of p1 not already in it.
                return p2 + p1
            }

            7 -> {
                val p1 = p1 as Set<FieldIdentifier>
                val p2 = p2 as List<FieldIdentifier>
                return p2.lastOrNull { it !in p1 }
            }

            8 -> {
                val p1 = p1 as FormElement?
                val p2 = p2 as FormElement?
                return when {
                    // Gives a compare-style result that puts trailing and appended elements after
                    // the rest. When both are such elements, p1's check wins and the result is 1;
                    // when neither is, the result is 0.
                    p1 is TrailingFormElement || p1 is AppendedFormElement -> 1
                    p2 is TrailingFormElement || p2 is AppendedFormElement -> -1
                    else -> 0
                }
            }

            // Kinds 9 through 13 forward their arguments, cast where shown, to helper functions
            // and return whatever those helpers give.
            9 -> {
                val p1 = p1 as Boolean
                val p2 = p2 as CoroutineContext.Element
                return CoroutineContextKt.c(p1, p2)
            }

            10 -> {
                val p1 = p1 as CoroutineContext
                val p2 = p2 as CoroutineContext.Element
                return CoroutineContextKt.b(p1, p2)
            }

            11 -> {
                return ConcurrentWeakMap.a(p1, p2)
            }

            12 -> {
                return ConcurrentWeakMap.b(p1, p2)
            }

            13 -> {
                val p1 = p1 as Int
                val p2 = p2 as CoroutineContext.Element
                return SafeCollector.d(p1, p2)
            }

            14 -> {
                val p1 = p1 as String
                val p2 = p2 as CoroutineContext.Element
                // Joins element strings with commas: starting from an empty string, adding A gives
                // "A", then adding B gives "A, B".
                return if (p1.isEmpty()) p2.toString() else "$p1, $p2"
            }

            15 -> {
                val p1 = p1 as CoroutineContext
                val p2 = p2 as CoroutineContext.Element
                // Drops any element that has p2's key, so the new element replaces it; if nothing
                // else remains, the result is p2 alone.
                val minusKey = p1.minusKey(p2.key)
                if (minusKey === EmptyCoroutineContext) {
                    return p2
                }
                // Any interceptor is pulled out and re-added as the final element of the combined
                // context.
                val interceptor = minusKey[ContinuationInterceptor]
                return if (interceptor == null) {
                    CombinedContext(
                        minusKey,
                        p2,
                    )
                } else {
                    val minusKey2 = minusKey.minusKey(ContinuationInterceptor)
                    if (minusKey2 === EmptyCoroutineContext) {
                        CombinedContext(
                            p2,
                            interceptor,
                        )
                    } else {
                        CombinedContext(
                            CombinedContext(
                                minusKey2,
                                p2,
                            ),
                            interceptor,
                        )
                    }
                }
            }

            else -> {
                val p1 = p1 as String
                val p2 = p2 as String
                return p1
            }
        }
    }
}
