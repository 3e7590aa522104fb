package app.header

/**
 * The header's leading button (ScreenHeader in app.subscription): kind 2 closes the screen (X),
 * any other kind goes back (arrow).
 */
@JvmInline
value class HeaderAction(val kind: Int)
