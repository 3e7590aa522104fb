/*
 * Aliases the profile view model and its action class, and derives the greeting name and the
 * initials; for example, first and last names starting with "m" and "k" give "MK".
 */
package app.settings

/** The profile body's names for the profile's view model and its actions (kinds 2 logout, 3 ask to delete). */
typealias ProfileViewModel = AuthViewModel
internal typealias ProfileClickAction = ViewModelAction

/** The name the greeting uses: the first name. */
val ProfileUiState.name: String get() = firstName

/** The avatar's letters: the first letters of the first and last name, upper-cased; empty when there is no name. */
val ProfileUiState.initials: String get() = (firstName.take(1) + lastName.take(1)).uppercase()
