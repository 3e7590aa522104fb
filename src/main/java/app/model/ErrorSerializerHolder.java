/*
 * Returns the one shared DreamDao2.INSTANCE as a KSerializer; no new serializer per call.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ErrorSerializerHolder {
    public final KSerializer serializer() {
        return DreamDao2.INSTANCE;
    }
}
