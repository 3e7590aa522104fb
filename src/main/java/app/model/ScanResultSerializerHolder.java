/*
 * Returns the one shared ScanResultSerializer.INSTANCE as a KSerializer; no new serializer per
 * call.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ScanResultSerializerHolder {
    public final KSerializer serializer() {
        return ScanResultSerializer.INSTANCE;
    }
}
