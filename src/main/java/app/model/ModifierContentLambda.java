/*
 * Wraps a Compose content call as a two-argument function. invoke receives the Composer and an
 * Integer and, based on index, calls one of five Content functions with the stored modifier. Each
 * branch sets the lowest bit of the stored changed flags with | 0x1 and passes the result through
 * updateChangedFlags before the call. The Integer argument is only dereferenced, so a null fails
 * at once; its value is never used.
 */
package app.model;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.navigation.NavigationHost;
import boxes.ModifierBox;
import destination.ComposeDestination;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import panes.ModifierPane;
import rows.ModifierRow;

public final class ModifierContentLambda implements Function2 {
    /**
     * 0 calls ModifierBox, 1 NavigationHost, 2 ModifierPane and 3 ModifierRow. Any other value
     * calls ComposeDestination.Content.
     */
    public final int index;
    public final Modifier $modifier;
    public final int $$changed;

    public ModifierContentLambda(final Modifier $modifier, final int $$changed, final int index) {
        this.index = index;
        this.$modifier = $modifier;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int index = this.index;
        final Composer composer = (Composer)o;
        final Integer flags = (Integer)o2;
        switch (index) {
            default: {
                flags.getClass();
                // Worked example: a stored $$changed of 6 becomes 7 here before updateChangedFlags
                // adjusts it.
                ComposeDestination.Content(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1));
                return Unit.INSTANCE;
            }
            case 3: {
                flags.getClass();
                ModifierRow.Content(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1));
                return Unit.INSTANCE;
            }
            case 2: {
                flags.intValue();
                ModifierPane.Content(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1));
                return Unit.INSTANCE;
            }
            case 1: {
                flags.getClass();
                NavigationHost.NavigationHostContent(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1));
                return Unit.INSTANCE;
            }
            case 0: {
                flags.getClass();
                ModifierBox.Content(this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
