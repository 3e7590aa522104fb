/*
 * Returns the one shared AddressSerializer.INSTANCE as a KSerializer; no new serializer per call.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class AddressSerializerHolder {
    public final KSerializer serializer() {
        return AddressSerializer.INSTANCE;
    }
}
