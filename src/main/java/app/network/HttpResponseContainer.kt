/*
 * Pairs a received response object with the type it is expected to have, and gives the pair
 * value-based equality, hashing and text built from both fields.
 */
package app.network

import ea.TypeInfo

/**
 * Holds the expected type ([TypeInfo]) together with the received response.
 */
internal class HttpResponseContainer(
    public val expectedType: TypeInfo,
    public val response: Any
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpResponseContainer) return false

        if (expectedType != other.expectedType) return false
        if (response != other.response) return false

        return true
    }

    /**
     * Mixes the two field hashes with the multiplier 31, so containers that equals accepts as
     * equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = expectedType.hashCode()
        result = 31 * result + response.hashCode()
        return result
    }

    override fun toString(): String = "HttpResponseContainer(expectedType=$expectedType, response=$response)"
}
