/*
 * Holds the secret sent with each status fetch and the attempt cap.
 */
package session.refresh

data class ClientConfig(val clientSecret: String, val maxAttempts: Int) {
    override fun toString() = "Config(clientSecret=$clientSecret, maxAttempts=$maxAttempts)"
}
