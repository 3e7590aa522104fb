/*
 * A UiError carrying an int text id plus its format arguments; the varargs array is stored as
 * given.
 */
package com.galveren.app.core.util;

import app.subscription.UiError;

public final class FormatArgsError extends UiError {

    public final int textResId;

    public final Object[] args;

    public FormatArgsError(int i, Object... args) {
        this.textResId = i;
        this.args = args;
    }
}
