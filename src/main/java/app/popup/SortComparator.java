/*
 * Compares in one of two ways, fixed at construction. Kind 0 orders OrderedItem objects by
 * ascending order; any other kind orders reflected Field objects by name, ignoring case.
 */
package app.popup;

import java.lang.reflect.Field;
import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int sortKind;

    public SortComparator(int val) {
        this.sortKind = val;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (sortKind) {
            case 0:
                // order 3 against order 5 gives -2, so the item with the lower order sorts first.
                return ((OrderedItem) o1).order - ((OrderedItem) o2).order;
            default:
                return ((Field) o1).getName().compareToIgnoreCase(((Field) o2).getName());
        }
    }
}
