/*
 * Adds the stats list's items to a lazy list. It builds StatsLazyListContent from the given
 * callbacks, colours, context and flags, then invokes it on this scope.
 */
package app.home

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.subscription.StatsLazyListContent
import ui.theme.AppColors

/**
 * The stats list's items (header, overview and the sections the state allows, then the feedback
 * footer), as app.ui2's home list adds them: StatsLazyListContent's stats case over [statsState].
 */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.homeItems(
    onBack: () -> Unit,
    colors: AppColors,
    statsState: MutableState<*>,
    context: Context,
    showRating: Boolean,
    showSurvey: Boolean,
    onFeedback: () -> Unit,
) {
    // The cast to MutableState<Any?> never fails here, because generic types are erased at
    // runtime.
    StatsLazyListContent(onBack, colors, statsState as MutableState<Any?>, context, showRating, showSurvey, onFeedback).invoke(this)
}
