/*
 * Returns the one shared PaymentMethodInfo.INSTANCE as a KSerializer; no new serializer per call.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class MetaSerializerHolder {
    public final KSerializer serializer() {
        return PaymentMethodInfo.INSTANCE;
    }
}
