/*
 * Returns the one shared RectSerializer.INSTANCE as a KSerializer; no new serializer per call.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class RectSerializerHolder {
    public final KSerializer serializer() {
        return RectSerializer.INSTANCE;
    }
}
