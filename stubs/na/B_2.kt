// Bridge: minified name of kotlin.Unit; a is Unit.INSTANCE.
package na

object B_2 {
    @JvmField val a: Unit = Unit
}
