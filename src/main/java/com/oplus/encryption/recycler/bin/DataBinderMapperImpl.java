/*
 * Turns the recycler bin's data-binding layouts into binding objects. getLayoutId reads a view's
 * layout tag string through LayoutIdMap to get a layout resource id. getDataBinder then maps that
 * id through layoutIds to a small local index that picks which binding to build. Before building,
 * it checks the root view's tag against the one expected tag string and throws if the tag is
 * missing or different. collectDependencies lists six further mappers, and convertBrIdToString
 * reads names from BrIdNames. All tables are static, filled once, and must agree with each other
 * and with the switch cases.
 */
package com.oplus.encryption.recycler.bin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.checkbox.COUICheckBox;
import com.garberex.appcompat.imageview.COUIRoundImageView;

import app.log.StringUtilsKt;
import encryption.binding.BrowserBindingImpl;
import encryption.binding.ListItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps a layout resource id to a local index of 1 or 2. SparseIntArray.get returns 0 for an
     * absent key, and getDataBinder reads 0 as a layout this mapper does not handle.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        // Indexes must stay above zero and equal the case labels in getDataBinder, or a layout
        // would fall through to null.
        layoutIds.put(RecyclerLayouts.recycler_bin_file_item2, 1);
        layoutIds.put(RecyclerLayouts.recycler_bin_main_layout, 2);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 6 matches the six mappers added below, each one for another module or
        // library, so the binding framework can consult them for layouts not keyed here.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.oplus.encryption.common.DataBinderMapperImpl());
        result.add(new com.oplus.encryption.main.DataBinderMapperImpl());
        result.add(new com.oplus.encryption.taskmanager.DataBinderMapperImpl());
        result.add(new com.support.card.DataBinderMapperImpl());
        result.add(new com.support.emptyview.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, recycler_bin_main_layout gives 2 and selects the BrowserBindingImpl case,
        // while an id not in the table gives 0 and the method returns null without reading the
        // tag.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // Only the tag ending in _0 is accepted for this layout; any other tag value
                    // reaches the IllegalArgumentException below.
                    if("layout/recycler_bin_file_item2_0".equals(tag)) {
                        // Map the item layout's child views, then mark every binding dirty
                        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 7, null,
                                ListItemBinding.sViewsWithIds);
                        // The array slots follow the mapped view indexes: 0 is the
                        // LinearLayoutCompat, 1 the RelativeLayout, 2 the round image, 3 and 4
                        // text views, 5 the checkbox and 6 a plain View. If the layout changes,
                        // these casts and the count of 7 must change with it.
                        ListItemBinding binding = new ListItemBinding(bindingComponent, view, (TextView) bindings[4],
                                (COUIRoundImageView) bindings[2], (TextView) bindings[3], (View) bindings[6],
                                (COUICheckBox) bindings[5], (LinearLayoutCompat) bindings[0],
                                (RelativeLayout) bindings[1]);
                        binding.mDirtyFlags = -1L;
                        ((LinearLayoutCompat) binding.container).setTag(null);
                        // The binding is stored under the dataBinding key so it can be fetched
                        // from the root view later. This keyed tag is separate from the plain tag
                        // checked above.
                        view.setTag(com.oplus.encryption.R.id.dataBinding, binding);
                        // Schedules a rebind of all expressions, driven by the dirty flags set
                        // just before.
                        binding.invalidateAll();
                        return binding;
                    }
                    // Reached when the layout id matched but the tag did not; the message includes
                    // the tag that was received.
                    throw new IllegalArgumentException(
                            StringUtilsKt.concatObject("The tag for recycler_bin_file_item2 is invalid. Received: ", tag));
                }
                case  2: {
                    if("layout/recycler_bin_main_layout_0".equals(tag)) {
                        // Same tag check as the item case, but building the binding is left
                        // entirely to the BrowserBindingImpl constructor.
                        return new BrowserBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(
                            StringUtilsKt.concatObject("The tag for recycler_bin_main_layout is invalid. Received: ", tag));
                }
            }
        }
        // Reached for any layout id that is not in layoutIds.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same result as a tag not found in layoutTags.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutTags.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int sourceId) {
        // SparseArray.get returns null for an id that is not in BrIdNames.
        return BrIdNames.brIds.get(sourceId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Only the tag of views[0] is checked. No case builds a binding from several root views,
        // so every path returns null.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    public static final class BrIdNames {

        /**
         * Id 0, "_all", stands for every variable. Ids 1 to 14 are the variable names in
         * alphabetical order.
         */
        public static final SparseArray<String> brIds = new SparseArray<String>(15);

        static {
            brIds.put(0, "_all");
            brIds.put(1, "browserAdapter");
            brIds.put(2, "browserVM");
            brIds.put(3, "checked");
            brIds.put(4, "defaultFolderEdit");
            brIds.put(5, "duration");
            brIds.put(6, "folderVM");
            brIds.put(7, "item");
            brIds.put(8, "normalImageType");
            brIds.put(9, "searchVM");
            brIds.put(10, "selectedState");
            brIds.put(11, "setShowDivider");
            brIds.put(12, "showVideoIcon");
            brIds.put(13, "size");
            brIds.put(14, "title");
        }
    }

    public static final class LayoutIdMap {

        /**
         * The reverse of layoutIds: each tag string set on a layout's root maps back to that
         * layout's resource id, and getLayoutId looks it up.
         */
        public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(2);

        static {
            layoutTags.put("layout/recycler_bin_file_item2_0", RecyclerLayouts.recycler_bin_file_item2);
            layoutTags.put("layout/recycler_bin_main_layout_0", RecyclerLayouts.recycler_bin_main_layout);
        }
    }
}
