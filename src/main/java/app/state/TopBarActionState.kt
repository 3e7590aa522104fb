package app.state

/**
 * The top bar's text action (the variant picker's "Select"/"Done"): drawn only while [isVisible];
 * [isActive] picks the label; [action] runs on a tap.
 */
data class TopBarActionState(
    val isVisible: Boolean,
    val isActive: Boolean,
    val action: () -> Unit,
)
