// Bridge: made-up name of Kotlin's mutable map marker (kotlin.jvm.internal.markers.KMutableMap).
package markers;

public interface MutableMapMarker extends kotlin.jvm.internal.markers.KMutableMap {
}
