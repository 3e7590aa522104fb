/*
 * Returns the one shared ResponseSerializer.INSTANCE as a KSerializer; no new serializer per call.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ResponseSerializerHolder {
    public final KSerializer serializer() {
        return ResponseSerializer.INSTANCE;
    }
}
