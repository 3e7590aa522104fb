// Bridge: made-up name of kotlin.jvm.functions.Function4 (the report drawers take canvas, x, y, width and return the next y).
package render

typealias AnimatedContentRenderer = Function4<Any?, Any?, Any?, Any?, Any?>
