/*
 * Supplies the data binding framework's mapper for this package: it answers layout, binding and
 * name lookups from static tables and points at three other mappers through collectDependencies.
 * The tables sit in nested holder classes, which Java initializes on first access. Every table is
 * empty except one entry mapping id 0 to "_all". As a result, getLayoutId answers 0 and both
 * getDataBinder overloads return null.
 */
package com.oplus.encryption.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
    /**
     * Keyed by layout id; nothing is ever put into it, so get returns its default 0 for every id.
     */
    public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    public static final class LayoutIds {
        public static final HashMap<String, Integer> layoutIdMap = new HashMap<>(0);
    }

    public static final class BrIdNames {
        public static final SparseArray<String> brIdNames = new SparseArray<>(1);

        static {
            brIdNames.put(0, "_all");
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<androidx.databinding.DataBinderMapper> collectDependencies() {
        // A fresh list is built on each call, holding the base-adapters, card and emptyview
        // mappers in that order.
        ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.support.card.DataBinderMapperImpl());
        result.add(new com.support.emptyview.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final String convertBrIdToString(int id) {
        // SparseArray.get yields null for any id other than 0.
        return BrIdNames.brIdNames.get(id);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
        // The lookup runs before the view is touched; a result of 0 or less, as for any id absent
        // from the table, returns null at once.
        int tag = tagRequiredIds.get(layoutId);
        if (tag <= 0) {
            return null;
        }
        Object tagObj = view.getTag();
        // Reached only for layouts with a positive entry; a view without a tag throws.
        if (tagObj == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Null or empty arrays return early, so views[0] below is never read on an empty array.
        if (views == null || views.length == 0 || tagRequiredIds.get(layoutId) <= 0) {
            return null;
        }
        Object tagObj = views[0].getTag();
        if (tagObj == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag and an unknown tag both yield 0; for example, getLayoutId("x") returns 0
        // because the map is empty.
        if (tag == null || (tmpVal = LayoutIds.layoutIdMap.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }
}
