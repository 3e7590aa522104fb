/*
 * Describes a dropdown field as a value made of a title, a hide flag, the current option and the
 * option list, with equality and hashing over all four.
 */
package app.forms;

import java.util.ArrayList;

public final class DropdownData extends FieldItem {
    public final Q6.b_2 title;
    public final boolean hide;
    public final DropdownOption currentItem;
    public final ArrayList items;

    public DropdownData(Q6.b_2 title, boolean hide, DropdownOption dropdownOption, ArrayList arrayList) {
        this.title = title;
        this.hide = hide;
        this.currentItem = dropdownOption;
        this.items = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DropdownData)) {
            return false;
        }
        DropdownData dropdownData = (DropdownData) obj;
        Q6.b_2 otherTitle = dropdownData.title;
        if (!this.title.equals(otherTitle)) {
            return false;
        }
        // Items are compared with ArrayList.equals, so the same options in a different order make
        // the two values unequal.
        if (this.hide != dropdownData.hide || !this.currentItem.equals(dropdownData.currentItem) || !this.items.equals(dropdownData.items)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds title, hide, currentItem and items in that order with factor 31, which
        // matches the fields equals compares. Title, currentItem and items must be non-null, or
        // equals and hashCode throw.
        int hash = td.n_2.d(this.title.hashCode() * 31, this.hide, 31);
        return this.items.hashCode() + ((this.currentItem.hashCode() + hash) * 31);
    }

    @Override
    public final String toString() {
        return "Dropdown(title=" + this.title + ", hide=" + this.hide + ", currentItem=" + this.currentItem + ", items=" + this.items + ")";
    }
}
