package com.galveren.app.core.util

import android.util.Log

/** Debug traces of the analysis flow, written to logcat under one tag. */
object DebugLog {
    private const val TAG = "GalverenDebug"

    fun d(message: String) {
        Log.d(TAG, message)
    }
}
