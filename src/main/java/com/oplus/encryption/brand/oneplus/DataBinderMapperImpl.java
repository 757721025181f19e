/*
 * Data-binding mapper for this module that binds no layouts itself. Its tag and layout tables are
 * empty, so lookups fall through to the six module mappers it lists as dependencies. It also maps
 * binding-resource ids 0 to 11 to their property names.
 */
package com.oplus.encryption.brand.oneplus;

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
     * Maps a layout id to its tag requirement. Because the table is empty, get returns 0 for every
     * id, so neither getDataBinder method ever throws.
     */
    public static final SparseIntArray tagRequired;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray(0);
        tagRequired = sparseIntArray;
    }

    public static final class BrIds {
        public static final SparseArray<String> brNames;
        static {
            // The index is the binding-resource id, and index 0 is the catch-all entry.
            SparseArray<String> sparseArray = new SparseArray<>(12);
            brNames = sparseArray;
            sparseArray.put(0, "_all");
            sparseArray.put(1, "browserVM");
            sparseArray.put(2, "checked");
            sparseArray.put(3, "duration");
            sparseArray.put(4, "isEmpty");
            sparseArray.put(5, "item");
            sparseArray.put(6, "normalImageType");
            sparseArray.put(7, "selectedState");
            sparseArray.put(8, "setShowDivider");
            sparseArray.put(9, "showVideoIcon");
            sparseArray.put(10, "title");
            sparseArray.put(11, "type");
        }
    }

    public static final class LayoutIds {
        public static final HashMap<String, Integer> layoutIds;
        static {
            // Empty, so getLayoutId finds no name and returns 0.
            HashMap<String, Integer> hashMap = new HashMap<>(0);
            layoutIds = hashMap;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // A positive value would mean the view must carry a tag. With the table empty this is
        // always 0, and the method returns null.
        int localizedLayoutId = tagRequired.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only the first view's tag is checked, and only when the array is non-empty.
        if (((views != null) && (views.length != 0)) && (tagRequired.get(layoutId) > 0)) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returned so the binding runtime can search these mappers for layouts this one lacks.
        ArrayList<DataBinderMapper> maps = new ArrayList<>(6);
        maps.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        maps.add(new com.oplus.encryption.common.DataBinderMapperImpl());
        maps.add(new com.oplus.encryption.main.DataBinderMapperImpl());
        maps.add(new com.oplus.encryption.settings.DataBinderMapperImpl());
        maps.add(new com.oplus.encryption.taskmanager.DataBinderMapperImpl());
        maps.add(new com.oplus.encryption.update.DataBinderMapperImpl());
        return maps;
    }

    @Override
    public int getLayoutId(String str) {
        Integer num;
        if (str != null) {
            num = LayoutIds.layoutIds.get(str);
        } else {
            num = 0;
        }
        // Null input and unknown names both give 0.
        return (num != null ? num : 0);
    }

    @Override
    public String convertBrIdToString(int id) {
        // Ids outside 0 to 11 give null, as SparseArray.get does for missing keys.
        return BrIds.brNames.get(id);
    }
}
