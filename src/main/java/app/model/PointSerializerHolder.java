/*
 * Returns the one shared DreamEntityAction.INSTANCE as a KSerializer; no new serializer per call.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class PointSerializerHolder {
    public final KSerializer serializer() {
        return DreamEntityAction.INSTANCE;
    }
}
