/*
 * A no-argument callback that runs one of four stored actions chosen by kind, fed by the generic
 * target, index and source fields. Kind 0 picks a Dream from a list and passes its id to a
 * DestinationNavigator. Kind 1 forwards a character sequence and the index to an Ub.m_2. Kind 2
 * closes a dropdown and selects an item. Any other kind builds an array of descriptors. The
 * four-argument constructor lets the caller pick kind; the other two fix it at 2 and 3.
 */
package app.ui.analysis;

import com.galveren.app.core.data.model.Dream;

import app.forms.DropDownMenuKt;
import forms.DropDownState;
import app.navigation.DestinationNavigator;

import java.util.List;

public final class LazyAction implements Da.a_2 {
    public final int kind;
    public final Object target;
    public final int index;
    public final Object source;

    @Override
    public final Object invoke() {
        na.B_2 unit = na.B_2.a;
        Object source = this.source;
        Object target = this.target;
        int index = this.index;
        switch (this.kind) {
            case 0:
                // source must be a List of Dream and index within its bounds, otherwise List.get
                // throws IndexOutOfBoundsException.
                final DestinationNavigator destinationNavigator = (DestinationNavigator)target;
                ((DestinationNavigator)destinationNavigator).invoke(((Dream)((List)source).get(index)).getId());
                return unit;
            case 1:
                final CharSequence charSequence = (CharSequence)source;
                return ((Ub.m_2)target).a(charSequence, index);
            case 2:
                final a0.b0_2 mutableState = (a0.b0_2)source;
                final a0.b0_2 mutableState2 = mutableState;
                final float menuWidth = DropDownMenuKt.MenuWidth;
                // The open flag goes false before the index test, so the menu closes even when the
                // selection is rejected.
                mutableState2.setValue(false);
                final DropDownState dropDownState = (DropDownState)target;
                final Integer value = index;
                // Only the upper bound is tested: with three items, index 3 leaves selectedIndex
                // unchanged.
                if (value < dropDownState.items.size()) {
                    dropDownState.selectedIndex.setValue(value);
                }
                return unit;
            default:
                final String string = (String)target;
                final int n = index;
                final kc.x_2 descriptor = (kc.x_2)source;
                final kc.x_2 enumDescriptor = descriptor;
                // Here index is the element count: with index 3 the array gets three entries built
                // from e[0], e[1] and e[2], and index 0 returns an empty array.
                final ic.g_2[] array = new ic.g_2[n];
                final int n2 = 0;
                // one descriptor per element name, prefixed with the owner's name
                for (int i = n2; i < n; ++i) {
                    array[i] = W3.x_2.B(string + '.' + enumDescriptor.e[i], ic.k.o, new ic.g_2[0]);
                }
                return array;
        }
    }

    public LazyAction(final int index, final String target, final kc.x_2 source) {
        this.kind = 3;
        this.index = index;
        this.target = target;
        this.source = source;
    }

    public LazyAction(final DropDownState target, final int index, final a0.b0_2 source) {
        this.kind = 2;
        this.target = target;
        this.index = index;
        this.source = source;
    }

    /**
     * The caller chooses kind; values 0 and 1 are reachable only through this constructor.
     */
    public LazyAction(final Object target, final int index, final int kind, final Object source) {
        this.kind = kind;
        this.target = target;
        this.source = source;
        this.index = index;
    }
}
