/*
 * Returns the one shared FrameSerializer.INSTANCE as a KSerializer; no new serializer per call.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class FrameSerializerHolder {
    public final KSerializer serializer() {
        return FrameSerializer.INSTANCE;
    }
}
