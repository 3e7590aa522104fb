/*
 * Returns the one shared PaymentCardInfo.INSTANCE as a KSerializer; no new serializer per call.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class ImageSerializerHolder {
    public final KSerializer serializer() {
        return PaymentCardInfo.INSTANCE;
    }
}
