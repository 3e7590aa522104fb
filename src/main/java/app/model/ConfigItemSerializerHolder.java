/*
 * Returns the one shared TagExtractor.INSTANCE as a KSerializer; no new serializer per call.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ConfigItemSerializerHolder {
    public final KSerializer serializer() {
        return TagExtractor.INSTANCE;
    }
}
