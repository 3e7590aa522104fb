/*
 * Holds every argument of one AppComponents.formField call and repeats that call each time it is
 * invoked, using the composer it is given.
 */
package app.forms;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public final class DropdownContent implements Da.o_2 {

    public final FormFieldState $state;
    public final boolean $enabled;
    public final int $flags;
    public final Modifier $modifier;
    public final Function1 $onSelect;
    public final int $count;
    public final int $offset;
    public final r0.r_2 $focusRequester;
    public final int $changed;
    public final int $default;

    /**
     * Values are stored by reference without checks, so null arguments reach formField unchanged.
     */
    public DropdownContent(FormFieldState formFieldState, boolean enabled, int flags, Modifier modifier, Function1 onSelect, int count, int offset, r0.r_2 focusRequester, int changed, int defaults) {
        this.$state = formFieldState;
        this.$enabled = enabled;
        this.$flags = flags;
        this.$modifier = modifier;
        this.$onSelect = onSelect;
        this.$count = count;
        this.$offset = offset;
        this.$focusRequester = focusRequester;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        a0.m_2 composer = (a0.m_2) obj;
        ((Integer) obj2).intValue();
        // Only $changed gets its lowest bit set before a0.c_2.w, so 8 becomes 9. $default goes to
        // formField unchanged.
        int changed = a0.c_2.w(this.$changed | 1);
        r0.r_2 focusRequester = this.$focusRequester;
        int defaults = this.$default;
        AppComponents.formField(this.$state, this.$enabled, this.$flags, this.$modifier, this.$onSelect, this.$count, this.$offset, focusRequester, composer, changed, defaults);
        return na.B_2.a;
    }
}
