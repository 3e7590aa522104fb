/*
 * Returns the value of the Lazy in ScanSettings.cachedSerializer, cast to KSerializer, so it is
 * computed on first access and then reused.
 */
package app.model;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class ScanSettingsSerializerHolder {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) ScanSettings.cachedSerializer).getValue();
    }
}
