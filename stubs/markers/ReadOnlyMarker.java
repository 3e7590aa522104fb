// Bridge: made-up name of Kotlin's read-only collection marker (kotlin.jvm.internal.markers.KMappedMarker).
package markers;

public interface ReadOnlyMarker extends kotlin.jvm.internal.markers.KMappedMarker {
}
