/*
 * Encodes and decodes EmailConfig as a four-element structure: gotrue_meta_security, data, email
 * and password. Encoding writes the inherited fields through ProviderConfig.writeSelf and then
 * writes email and password. Decoding reads elements in whatever order the input gives them and
 * records each index read as a bit in seenMask. It then builds the config from the inherited
 * values and fills email and password from what was read.
 */
package auth.providers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonElement

public object EmailConfigSerializer : GeneratedSerializer<EmailConfig> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "io.github.jan.supabase.gotrue.providers.builtin.Email.Config", this, 4
    ).apply {
        // Every element is marked optional, so input that lacks any of them still decodes.
        addElement("gotrue_meta_security", true)
        addElement("data", true)
        addElement("email", true)
        addElement("password", true)
    }

    override fun serialize(encoder: Encoder, value: EmailConfig) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        ProviderConfig.writeSelf(value, output, descriptor)
        // Email is written when the format asks for defaults or when it is not the empty default;
        // with defaults off, an empty email is left out.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.email != "") {
            output.encodeStringElement(descriptor, 2, value.email)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.password != "") {
            output.encodeStringElement(descriptor, 3, value.password)
        }
        output.endStructure(descriptor)
    }

    /**
     * The order here must follow descriptor indices 0 to 3, matching the serializers used in
     * deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            MetaSecuritySerializer.nullable,
            JsonElement.serializer().nullable,
            String.serializer(),
            String.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): EmailConfig {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var captchaToken: String? = null
        var reading = true
        var seenMask = 0
        var data: JsonElement? = null
        var email: String? = null
        var password: String? = null
        while (reading) {
            // -1 is the decoder's done signal and ends the loop; any index outside 0 to 3 throws
            // UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    // The earlier value is passed as the previous value, so a repeated element
                    // replaces it.
                    captchaToken = input.decodeNullableSerializableElement(descriptor, 0, MetaSecuritySerializer, captchaToken)
                    seenMask = seenMask or 1
                }
                1 -> {
                    data = input.decodeNullableSerializableElement(descriptor, 1, JsonElement.serializer(), data)
                    seenMask = seenMask or 2
                }
                2 -> {
                    email = input.decodeStringElement(descriptor, 2)
                    seenMask = seenMask or 4
                }
                3 -> {
                    password = input.decodeStringElement(descriptor, 3)
                    seenMask = seenMask or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // seenMask is handed to ProviderConfig together with the decoded captcha token and data.
        val config = EmailConfig(seenMask, captchaToken, data)
        // Bit 4 marks email as read. For example, input holding only password gives seenMask 8, so
        // email becomes "" and password keeps the decoded value.
        if ((seenMask and 4) == 0) {
            config.email = ""
        } else {
            // This line runs only after index 2 was read, and decodeStringElement returns a
            // non-null String.
            config.email = email as String
        }
        if ((seenMask and 8) == 0) {
            config.password = ""
        } else {
            config.password = password as String
        }
        return config
    }
}
