/*
 * Serializes the DreamViewModel enum as its value string. Decoding scans the entries and returns
 * the first whose value exactly equals the decoded string.
 */
package auth.providers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public class DreamViewModelSerializer : KSerializer<DreamViewModel> {

    override val descriptor: SerialDescriptor
        get() = DreamViewModel.serialDescriptor

    override fun serialize(encoder: Encoder, value: DreamViewModel) {
        encoder.encodeString(value.value)
    }

    override fun deserialize(decoder: Decoder): DreamViewModel {
        val decoded = decoder.decodeString()
        for (entry in DreamViewModel.entries as Iterable<DreamViewModel>) {
            if (entry.value == decoded) {
                return entry
            }
        }
        // Any string that matches no entry ends here with an exception instead of a fallback
        // entry.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    @Suppress("UNCHECKED_CAST")
    public fun serializer(): KSerializer<DreamViewModel> {
        // This reads DreamViewModel.cachedSerializer, and the unchecked cast relies on it being a
        // serializer for DreamViewModel.
        return DreamViewModel.cachedSerializer.value as KSerializer<DreamViewModel>
    }
}
