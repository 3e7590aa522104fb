/*
 * Runs one unforced backoff refresh on its owner, so the attempt cap applies.
 */
package session.refresh

internal class RefreshLoopContinuation(private val owner: TokenRefresher) {
    suspend operator fun invoke() {
        owner.refreshWithBackoff(force = false)
    }
}
