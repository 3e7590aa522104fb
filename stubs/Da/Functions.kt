// Bridge: minified names of kotlin.jvm.functions.Function0/2/3 as the lowered code casts and passes them.
package Da

typealias a_2 = Function0<Unit>
typealias o_2 = Function2<Any?, Any?, Unit>
typealias p_2 = Function3<Any?, Any?, Any?, Unit>
