/*
 * Top-level data binding mapper for the app, which hands most lookups to the module and library
 * mappers listed in collectDependencies. Its layout tables start empty, so layout lookups here
 * find nothing and fall through to those dependencies. convertBrIdToString maps binding ids 0 to
 * 14 to property names from a fixed table.
 */
package com.oplus.encryption;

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
     * Holds per-layout tag counts; it is created empty, so get returns the default 0 for any
     * layout that was never put in.
     */
    public static final SparseIntArray viewTagCounts = new SparseIntArray(0);

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // The binding framework also consults each mapper listed here for layouts and ids that
        // this one does not map.
        ArrayList arrayList = new ArrayList(10);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.oplus.encryption.backuprestore.DataBinderMapperImpl());
        arrayList.add(new com.oplus.encryption.cloud.DataBinderMapperImpl());
        arrayList.add(new com.oplus.encryption.common.DataBinderMapperImpl());
        arrayList.add(new com.oplus.encryption.main.DataBinderMapperImpl());
        arrayList.add(new com.oplus.encryption.recycler.bin.DataBinderMapperImpl());
        arrayList.add(new com.oplus.encryption.taskmanager.DataBinderMapperImpl());
        arrayList.add(new com.oplus.encryption.update.DataBinderMapperImpl());
        arrayList.add(new com.support.card.DataBinderMapperImpl());
        arrayList.add(new com.support.emptyview.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Returns null when the layout has no positive count: an id never added reads as 0 and
        // gives null. It throws only for a counted layout whose root view has no tag.
        if (viewTagCounts.get(layoutId) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Applies the same rule to the first view of a multi-root layout; null or empty arrays
        // return null before views[0] is read.
        if (views == null || views.length == 0 || viewTagCounts.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String str) {
        Integer num;
        // A null or unknown layout name yields 0 rather than throwing.
        if (str == null || (num = LayoutIdMap.layoutIds.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public final String convertBrIdToString(int brId) {
        // SparseArray.get returns null for ids outside the table: 14 yields title, while 15 yields
        // null.
        return BrIdNames.brIdNames.get(brId);
    }

    public static final class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }

    public static final class BrIdNames {
        /**
         * Initial capacity 15 matches the ids 0 through 14 put below.
         */
        public static final SparseArray<String> brIdNames = new SparseArray<>(15);

        static {
            brIdNames.put(0, "_all");
            brIdNames.put(1, "browserAdapter");
            brIdNames.put(2, "browserVM");
            brIdNames.put(3, "checked");
            brIdNames.put(4, "defaultFolderEdit");
            brIdNames.put(5, "duration");
            brIdNames.put(6, "folderVM");
            brIdNames.put(7, "item");
            brIdNames.put(8, "normalImageType");
            brIdNames.put(9, "searchVM");
            brIdNames.put(10, "selectedState");
            brIdNames.put(11, "setShowDivider");
            brIdNames.put(12, "showVideoIcon");
            brIdNames.put(13, "size");
            brIdNames.put(14, "title");
        }
    }
}
