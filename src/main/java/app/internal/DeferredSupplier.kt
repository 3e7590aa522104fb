/*
 * Builds a value lazily when invoked: kind 0 wraps one deprecation annotation (a warning-level
 * message with an empty replacement) in an annotation list, and any other kind returns the
 * settings from the owner module's built-ins.
 */
package app.internal

import annotations.AnnotationFactory
import annotations.AnnotationList
import annotations.EmptyAnnotations

class DeferredSupplier(
    val owner: DreamDao2,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Only kind 0 is special-cased, so every nonzero kind, including unexpected ones, falls
        // through to the settings lookup.
        return when (kind) {
            0 -> {
                val list = listOf(
                    AnnotationFactory.createDeprecated(
                        owner.module.builtIns,
                        "This member is not fully supported by Kotlin compiler, so it may be absent or have different signature in next major version",
                        "",
                        "WARNING",
                        true,
                    )
                )
                if (list.isEmpty()) EmptyAnnotations.INSTANCE else AnnotationList(list, 0)
            }
            else -> owner.module.builtIns.settings()
        }
    }
}
