/*
 * Collects unrelated one-line helpers: code-to-name lookups, string and hash builders, composer
 * group wrappers, Koin instance-factory creation and a few argument checks. The methods share no
 * state, so each can be called alone and in any order.
 */
package app.util.misc

import D.AxisAlignment
import D4.SelectorFunction
import Ka.ReflectedCallable
import W0.TextValue
import W3.Results
import a0.ContentScope
import a0.GroupComposer
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Parcel
import androidx.recyclerview.widget.RecyclerView
import app.ui.attrs.ComposableFunction
import kotlin.jvm.internal.D_2
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.o_2
import m0.UiModifier
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import rb.Element
import rb.ResolvedElement

object CanvasMeasure {
    /**
     * Codes 1 to 10 map to token names; any other code returns the literal text "null", not a null
     * reference.
     */
    fun tokenTypeName(i: Int): String = when (i) {
        1 -> "BEGIN_ARRAY"
        2 -> "END_ARRAY"
        3 -> "BEGIN_OBJECT"
        4 -> "END_OBJECT"
        5 -> "NAME"
        6 -> "STRING"
        7 -> "NUMBER"
        8 -> "BOOLEAN"
        9 -> "NULL"
        10 -> "END_DOCUMENT"
        else -> "null"
    }

    fun unboxFloat(f: Float?, context: Context?, contextName: String, canvas: Canvas?, canvasName: String): Float {
        // A null f throws here, before either argument check runs.
        val floatValue = f!!
        Intrinsics.f(context, contextName)
        Intrinsics.f(canvas, canvasName)
        return floatValue
    }

    /**
     * Adds i to the value's hash, then multiplies by i1: a hash of 7 with i = 3 and i1 = 31 gives
     * 310. Int overflow wraps around.
     */
    fun hashCombine(i: Int, i1: Int, n: TextValue): Int = (n.hashCode() + i) * i1

    fun hashCombineString(i: Int, i1: Int, s: String): Int = (s.hashCode() + i) * i1

    fun wrapNonNull(o: Any?): SelectorFunction {
        Results.throwIfFailure(o)
        // The returned object does not depend on o; o is only passed to the failure check.
        return SelectorFunction(0)
    }

    fun createFunctionReference(c: Class<*>, s: String, s1: String, i: Int, factory: D_2): ReflectedCallable = factory.e(
        o_2(c, s, s1, i)
    )

    fun concatWithChar(c: Char, s: String, s1: String): String =
        StringBuilder(s).append(s1).append(c).toString()

    fun withGroup(composer: GroupComposer, i: Int, i1: Int, composer1: GroupComposer, z: Boolean): String {
        composer.startGroup(i)
        // The lookup happens after group i is started on composer and before that group is ended
        // with z.
        val s = StringResources.stringResource(composer1, i1)
        composer.endGroup(z)
        return s
    }

    fun appendViewId(view: RecyclerView, builder: StringBuilder): String {
        builder.append(view.B())
        return builder.toString()
    }

    fun concatObject(o: Any?, s: String): String =
        StringBuilder(s).append(o).toString().toString()

    fun concatFive(s: String, s1: String, s2: String, s3: String, s4: String): String =
        StringBuilder(s).append(s1).append(s2).append(s3).append(s4).toString()

    fun appendClassName(factory: D_2, c: Class<*>, builder: StringBuilder): String {
        builder.append(factory.b(c))
        return builder.toString()
    }

    fun applyPaddingAndGet(o: UiModifier, f: Float, composer: GroupComposer, i: Int, composer1: GroupComposer): String {
        AxisAlignment.emit(composer, androidx.compose.foundation.layout.c_2.f(o, f))
        return StringResources.stringResource(composer1, i)
    }

    fun singletonMap(s: String, s1: String): Map<*, *> = mapOf(Pair(s, s1))

    fun singletonNestedMap(s: String, map: Map<*, *>?): Map<*, *> = mapOf(Pair(s, map))

    fun createFactory(definition: BeanDefinition<Any>, module: org.koin.core.module.Module): FactoryInstanceFactory<Any> {
        val factory = FactoryInstanceFactory(definition)
        // The module indexes the new factory before it is returned, so the caller gets the same
        // instance that was registered.
        module.indexPrimaryType(factory)
        return factory
    }

    fun createSingleFactory(definition: BeanDefinition<Any>, module: org.koin.core.module.Module): SingleInstanceFactory<Any> {
        // Same as createFactory, but with a single-instance factory.
        val factory = SingleInstanceFactory(definition)
        module.indexPrimaryType(factory)
        return factory
    }

    fun resolveChecked(c: Element?, s: String, c1: Element, s1: String): ResolvedElement {
        Intrinsics.e(c, s)
        val f = c1.resolve()
        Intrinsics.e(f, s1)
        return f
    }

    fun checkAll(i: Int, i1: Int, i2: Int, i3: Int, i4: Int) {
        Rd.ValueChecks.check(i)
        Rd.ValueChecks.check(i1)
        Rd.ValueChecks.check(i2)
        Rd.ValueChecks.check(i3)
        Rd.ValueChecks.check(i4)
    }

    fun invokeAndRecord(i: Int, function: ComposableFunction, scope: ContentScope, composer: GroupComposer, i1: Int) {
        // i is boxed for the function call, and group i1 is entered only after the function
        // returns.
        function.invoke(scope, composer, Integer.valueOf(i))
        composer.enterGroup(i1)
    }

    fun registerDefaults(o: Hc.StringCollector) {
        Xc.Registrar.register(o, Bd.EntryFactory(5))
    }

    fun addAllStrings(o: Hc.StringCollector, s: String, s1: String, s2: String, s3: String) {
        o.add(s)
        o.add(s1)
        o.add(s2)
        o.add(s3)
    }

    fun setBooleans(composer: GroupComposer, z: Boolean, z1: Boolean, z2: Boolean) {
        // Ends three groups on the same composer, using z, z1 and z2 in that order.
        composer.endGroup(z)
        composer.endGroup(z1)
        composer.endGroup(z2)
    }

    fun writeIntPair(parcel: Parcel, i: Int, integer: Int?) {
        parcel.writeInt(i)
        // A null integer throws after i has already been written, which leaves the parcel with one
        // extra int.
        parcel.writeInt(integer!!)
    }

    fun requireNull(o: Any?) {
        // Any non-null argument throws ClassCastException; null returns normally.
        if (o != null) {
            throw ClassCastException()
        }
    }

    fun descriptorKindName(i: Int): String = when (i) {
        // Codes 1 to 4 map to kind names; other codes return the text "null".
        1 -> "DECLARATION"
        2 -> "FAKE_OVERRIDE"
        3 -> "DELEGATION"
        4 -> "SYNTHESIZED"
        else -> "null"
    }
}
