package com.galveren.app.core.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class TimeFormatHolder {
    public static final int DEFAULT_VALUE = 0;

    static {
        // The formatter is created here but not kept.
        new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());
    }
}
