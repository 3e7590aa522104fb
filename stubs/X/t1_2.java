// Bridge: minified name of R8-merged material3 statics (Button, TextButton, Card, IconButton, CardDefaults.cardColors).
package X;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import bridges.Lowered;
import java.lang.reflect.Method;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

@SuppressWarnings("unchecked")
public final class t1_2 {
    private static final Method CARD_COLORS = Lowered.method(CardDefaults.class, "cardColors-ro_MJ88", long.class, long.class,
            long.class, long.class, Composer.class, int.class, int.class);

    private t1_2() {}

    /** Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content). */
    public static void b(@SuppressWarnings("rawtypes") Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding, MutableInteractionSource interactionSource,
            @SuppressWarnings("rawtypes") Function3 content, Composer composer, int changed, int defaults) {
        ButtonKt.Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content,
                composer, changed, defaults);
    }

    /** TextButton, same parameters as Button. */
    public static void k(@SuppressWarnings("rawtypes") Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding, MutableInteractionSource interactionSource,
            @SuppressWarnings("rawtypes") Function3 content, Composer composer, int changed, int defaults) {
        ButtonKt.TextButton(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content,
                composer, changed, defaults);
    }

    /** Card(onClick, modifier, enabled, shape, colors, elevation, border, interactionSource, content). */
    public static void c(@SuppressWarnings("rawtypes") Function0 onClick, Modifier modifier, boolean enabled, Shape shape, CardColors colors,
            CardElevation elevation, BorderStroke border, MutableInteractionSource interactionSource,
            @SuppressWarnings("rawtypes") Function3 content, Composer composer, int changed, int defaults) {
        CardKt.Card(onClick, modifier, enabled, shape, colors, elevation, border, interactionSource, content, composer, changed,
                defaults);
    }

    /** Card(modifier, shape, colors, elevation, border, content). */
    public static void d(Modifier modifier, Shape shape, CardColors colors, CardElevation elevation, BorderStroke border,
            @SuppressWarnings("rawtypes") Function3 content, Composer composer, int changed, int defaults) {
        CardKt.Card(modifier, shape, colors, elevation, border, content, composer, changed, defaults);
    }

    /** IconButton(onClick, modifier, enabled, colors, interactionSource, content). */
    public static void g(@SuppressWarnings("rawtypes") Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors colors,
            MutableInteractionSource interactionSource, @SuppressWarnings("rawtypes") Function2 content, Composer composer,
            int changed, int defaults) {
        IconButtonKt.IconButton(onClick, modifier, enabled, colors, interactionSource, content, composer, changed, defaults);
    }

    /** CardDefaults.cardColors(containerColor), the other colors left to their defaults. */
    public static CardColors l(long containerColor, Composer composer, int changed) {
        return (CardColors) Lowered.call(CARD_COLORS, CardDefaults.INSTANCE, containerColor, 0L, 0L, 0L, composer, changed, 14);
    }
}
