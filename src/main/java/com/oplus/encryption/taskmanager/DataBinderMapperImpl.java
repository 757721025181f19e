/*
 * Data-binding mapper for this module that produces no bindings itself: both getDataBinder
 * overloads end in null. Layout and BR lookups fall back to 0 or null for names it does not hold.
 * collectDependencies hands the framework four further mappers for layouts outside this module.
 */
package com.oplus.encryption.taskmanager;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout ID to this module's own ID. It is created empty, so get returns the
     * SparseIntArray default of 0 for any key unless entries are added.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 4 matches the four mappers added below; adding another mapper only makes the
        // list grow.
        ArrayList<DataBinderMapper> resources = new ArrayList<DataBinderMapper>(4);

        resources.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        resources.add(new com.oplus.encryption.common.DataBinderMapperImpl());
        resources.add(new com.support.card.DataBinderMapperImpl());
        resources.add(new com.support.emptyview.DataBinderMapperImpl());
        return resources;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only a value above 0 marks a known layout; with 0, the tag check is skipped and the
        // method returns null.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout needs a tagged root view, and a missing tag is raised as an exception
            // instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Guards the views[0] read below: a null or empty array returns null before any lookup.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag returns 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIdByName.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // SparseArray.get returns null for absent keys, so only 0 yields a name, "_all"; 5, for
        // example, gives null.
        String tmpVal = BrIdNameMap.brIdNames.get(localId);
        return tmpVal;
    }

    public static final class BrIdNameMap {
        public static final SparseArray<String> brIdNames = new SparseArray<>(1);

        static {
            brIdNames.put(0, "_all");
        }
    }

    public static final class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIdByName = new HashMap<>(0);
    }
}
