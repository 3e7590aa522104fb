package com.galveren.app.core.util

import app.subscription.UiError

/**
 * UI text backed by a plain string value.
 */
data class DynamicString(
    val value: String,
) : UiError()
