/*
 * Returns the one shared SizeSerializer.INSTANCE as a KSerializer; no new serializer per call.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class SizeSerializerHolder {
    public final KSerializer serializer() {
        return SizeSerializer.INSTANCE;
    }
}
