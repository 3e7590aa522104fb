package ui.colors;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;

public abstract class ColorStates {
    public static final int[] enabledPressedStates = {android.R.attr.state_enabled, android.R.attr.state_pressed};

    // Returns the given list as is, or a transparent one when none is given.
    public static ColorStateList ensureVisibleColor(ColorStateList list) {
        if (list != null) {
            // Before API 28 a transparent default is probed with the enabled and pressed state,
            // but the result is discarded, so the list is always returned unchanged.
            if (Build.VERSION.SDK_INT <= 27 && Color.alpha(list.getDefaultColor()) == 0) {
                Color.alpha(list.getColorForState(enabledPressedStates, 0));
            }
            return list;
        }
        // With no list given, a fully transparent color is used, so callers never receive null.
        return ColorStateList.valueOf(0);
    }
}
