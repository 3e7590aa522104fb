/*
 * Plain value types with no logic: StartupState compares by its two fields, and a null destination
 * means no decision has been made yet.
 */
package app.startup

/** Where startup sends the user; each value is a route of the graph. */
enum class StartupDestination {
    ONBOARDING,
    LOGIN,
    DREAM_EDITOR,
}

/** The startup screen's state: loading until the session check sets a destination. */
data class StartupState(
    val isLoading: Boolean,
    val destination: StartupDestination?,
)
