/*
 * Returns the one shared QueryFactory.INSTANCE as a KSerializer; no new serializer per call.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class CardSerializerHolder {
    public final KSerializer serializer() {
        return QueryFactory.INSTANCE;
    }
}
