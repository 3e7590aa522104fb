/*
 * Sets up a Ktor request as a POST with the given content type, a JSON body and an optional
 * redirect_to query parameter. Both branches of invoke run the same steps; they differ only in how
 * the body reaches setBody.
 */
package auth.providers

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonElement

// Mode 0 accepts a missing body; any other mode expects one.
public class AuthRequestConfigurator(
    public val contentType: ContentType,
    public val body: JsonElement?,
    public val redirectUrl: String?,
    public val mode: Int,
) : (HttpRequestBuilder) -> Unit {

    override fun invoke(builder: HttpRequestBuilder) {
        when (mode) {
            0 -> {
                builder.method = HttpMethod.Post
                val redirect = redirectUrl
                if (redirect != null) {
                    // append adds a value rather than replacing one, so a redirect_to already on
                    // the URL stays alongside this one.
                    builder.url.parameters.append("redirect_to", redirect)
                }
                builder.contentType(contentType)
                // The body is passed with its nullable type here, so a null body reaches setBody
                // unchanged.
                builder.setBody(body)
            }
            else -> {
                builder.method = HttpMethod.Post
                val redirect = redirectUrl
                if (redirect != null) {
                    builder.url.parameters.append("redirect_to", redirect)
                }
                builder.contentType(contentType)
                // A null body fails this cast before any body is set.
                builder.setBody(body as JsonElement)
            }
        }
    }
}
