/*
 * Returns the one shared AccountSerializer.INSTANCE as a KSerializer; no new serializer per call.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class AccountSerializerHolder {
    public final KSerializer serializer() {
        return AccountSerializer.INSTANCE;
    }
}
