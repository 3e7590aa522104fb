// Bridge: made-up readable name of Compose's throwIllegalArgumentException precondition helper.
package checks

object Preconditions {
    @JvmStatic fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}
