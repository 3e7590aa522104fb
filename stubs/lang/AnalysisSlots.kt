// Bridge: made-up readable name of kotlin.Unit (instance is Unit).
package lang

object UnitValue {
    @JvmField val instance: Unit = Unit
}
