/*
 * Returns the one shared OnboardingViewModel.INSTANCE as a KSerializer; no new serializer per
 * call.
 */
package app.model;

import kotlinx.serialization.KSerializer;

public final class RequestSerializerHolder {
    public final KSerializer serializer() {
        return OnboardingViewModel.INSTANCE;
    }
}
