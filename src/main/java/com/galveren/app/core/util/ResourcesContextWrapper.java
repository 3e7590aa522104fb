/*
 * Wraps a Context so that getResources returns the Resources passed in, while every other call
 * still goes to the base context.
 */
package com.galveren.app.core.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

public final class ResourcesContextWrapper extends ContextWrapper {
    public final Resources resources;

    public ResourcesContextWrapper(Context base, Resources resources) {
        super(base);
        this.resources = resources;
    }

    @Override
    public final Resources getResources() {
        return this.resources;
    }
}
