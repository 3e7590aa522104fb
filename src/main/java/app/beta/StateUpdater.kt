package app.beta

/**
 * A survey answer setter that takes the chosen option's index: survey.ClickHandler hands the
 * index of variants outside 0..3 to it.
 */
fun interface StateUpdater : (Int) -> Unit
