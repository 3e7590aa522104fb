package app.navigation

/** The route builders' name for NavigationCallback: a screen's navigation callback by kind. */
typealias Theme = NavigationCallback
