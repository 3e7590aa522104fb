/*
 * Returns the one shared TokenSerializer.INSTANCE as a KSerializer; no new serializer per call.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class TokenSerializerHolder {
    public final KSerializer serializer() {
        return TokenSerializer.INSTANCE;
    }
}
