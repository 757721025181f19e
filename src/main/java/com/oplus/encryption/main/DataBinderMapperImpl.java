/*
 * Turns a layout resource id and an inflated root view into the matching generated binding object,
 * and resolves layout tags and bindable property ids back to ids and names. getDataBinder first
 * maps the resource id through INTERNAL_LAYOUT_ID_LOOKUP to a small local index. It then checks
 * the root view's tag against the one literal string expected for that layout. Some branches
 * construct the binding directly from the root view. Others first scan the view tree with
 * ViewDataBinding.mapBindings and hand the found child views to the binding constructor.
 * getLayoutId runs the reverse direction, from tag string to resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString names property ids through InnerBrLookup; all
 * tables are static and filled once when their class loads.
 */
package com.oplus.encryption.main;

import app.log.StringUtilsKt;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.encryption.R;
import app.res.LayoutRes;

import com.garberex.appcompat.bottomnavigation.COUINavigationView;
import com.garberex.appcompat.grid.COUIPercentWidthRecyclerView;
import com.garberex.appcompat.imageview.COUIRoundImageView;
import com.garberex.appcompat.searchview.COUISearchBar;
import com.garberex.appcompat.tablayout.COUITabLayout;
import com.garberex.appcompat.toolbar.COUIToolbar;
import com.garberex.appcompat.viewpager.COUIViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.encryption.common.utils.ui.SingleCheckBox;
import com.oplus.encryption.main.view.FlowLayout;
import com.oplus.encryption.main.view.MaskView;
import com.oplus.encryption.main.view.SortEntryView;
import com.oplus.encryption.main.view.TextViewSnippet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.ToolbarBindingImpl;
import app.binding.SelectButtonBindingImpl;
import app.binding.RecyclerBindingImpl;
import app.binding.FolderFragmentBindingImpl;
import app.binding.BrowserFragmentBindingImpl;
import app.binding.PhotoFragmentBindingImpl;
import app.binding.EmptyGridBindingImpl;
import app.binding.GridBindingImpl;
import app.binding.FolderPanelBindingImpl;
import app.binding.EncryptionPickBindingImpl;
import app.binding.SearchFragmentContentBinding;
import app.binding.FolderItemBinding;
import app.binding.FolderEditItemBinding;
import app.binding.ItemFileSelectBinding;
import app.binding.PhotoItemBindingImpl;
import app.binding.GalleryGridItemBindingImpl;
import app.binding.EncryptedImageItemBindingImpl;
import app.binding.ItemBrowserImageListBinding;
import app.binding.CheckItemBinding;
import app.binding.ItemFileCardBinding;
import app.binding.IconItemBinding;
import app.binding.IconNameItemBinding;
import app.binding.CheckableItemBinding;
import app.binding.CheckableImageBindingImpl;
import app.binding.SquareItemBinding;
import app.binding.ItemFileRowBinding;
import app.binding.FolderEntryItemBinding;
import app.binding.CategoryItemBinding;
import app.binding.FileItemBinding;
import app.binding.SelectableImageItemBinding;
import app.binding.FileListItemBinding;

/**
 * Instances keep no state of their own: every method reads only the static tables below or builds
 * new objects, so one instance can serve any number of lookups. Adding a layout means touching
 * four places that must agree: a LAYOUT_ constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a switch
 * case in getDataBinder, and a tag entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run densely from 1 to 31 and serve only as switch labels in getDataBinder. Index
   * 0 is never used because SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder treats 0 as not this module's layout. A new constant must therefore be positive
   * and distinct from every other one, or two layouts would share a switch case.
   */
  private static final int LAYOUT_BROWSERPHOTOTOOLBARLAYOUT = 1;

  private static final int LAYOUT_FILEPICKERCONTENTFRAGMENT = 2;

  private static final int LAYOUT_FILEPICKERLISTFRAGMENT = 3;

  private static final int LAYOUT_FRAGMENTBORWSERFOLDERLAYOUT = 4;

  private static final int LAYOUT_FRAGMENTBROWSERLAYOUT = 5;

  private static final int LAYOUT_FRAGMENTBROWSERPHOTO = 6;

  private static final int LAYOUT_FRAGMENTBROWSERTABLAYOUT = 7;

  private static final int LAYOUT_FRAGMENTCHANGEALBUMCOVER = 8;

  private static final int LAYOUT_FRAGMENTMOVEFILE = 9;

  private static final int LAYOUT_FRAGMENTPICKLAYOUT = 10;

  private static final int LAYOUT_FRAGMENTSEARCHLAYOUT = 11;

  private static final int LAYOUT_ITEMAUDIOFOLDERGRID = 12;

  private static final int LAYOUT_ITEMAUDIOFOLDERLIST = 13;

  private static final int LAYOUT_ITEMBROWSERFILEGRID = 14;

  private static final int LAYOUT_ITEMBROWSERFILELIST = 15;

  private static final int LAYOUT_ITEMBROWSERIMAGEGRID = 16;

  private static final int LAYOUT_ITEMBROWSERIMAGELAYOUT = 17;

  private static final int LAYOUT_ITEMBROWSERIMAGELIST = 18;

  private static final int LAYOUT_ITEMBROWSERIMAGETITLELAYOUT = 19;

  private static final int LAYOUT_ITEMBROWSERLAYOUT = 20;

  private static final int LAYOUT_ITEMCREATEFOLDER = 21;

  private static final int LAYOUT_ITEMCREATEFOLDERAUDIO = 22;

  private static final int LAYOUT_ITEMIMAGEFOLDERGRID = 23;

  private static final int LAYOUT_ITEMIMAGEFOLDERLIST = 24;

  private static final int LAYOUT_ITEMPICKIMAGELAYOUT = 25;

  private static final int LAYOUT_ITEMPICKLAYOUT = 26;

  private static final int LAYOUT_ITEMSEARCHAUDIOFOLDERLIST = 27;

  private static final int LAYOUT_ITEMSEARCHFILELIST = 28;

  private static final int LAYOUT_ITEMSEARCHIMAGEFOLDERLIST = 29;

  private static final int LAYOUT_ITEMSEARCHIMAGELIST = 30;

  private static final int LAYOUT_SELECTDIRPATHRECYCLERITEM = 31;

  /**
   * Public and mutable, with an initial capacity of 31 to match the 31 puts in the static block,
   * so filling it needs no growth. Keys are resource ids from LayoutRes, and values are the
   * LAYOUT_ constants above.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Each put ties one resource id to its local index; the same resource id appears as a value in
    // InnerLayoutIdLookup. A repeated key would keep only the last value, sending the earlier
    // layout to the wrong switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.browser_photo_toolbar_layout, LAYOUT_BROWSERPHOTOTOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.file_picker_content_fragment, LAYOUT_FILEPICKERCONTENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.file_picker_list_fragment, LAYOUT_FILEPICKERLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_borwser_folder_layout, LAYOUT_FRAGMENTBORWSERFOLDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_browser_layout, LAYOUT_FRAGMENTBROWSERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_browser_photo, LAYOUT_FRAGMENTBROWSERPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_browser_tab_layout, LAYOUT_FRAGMENTBROWSERTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_change_album_cover, LAYOUT_FRAGMENTCHANGEALBUMCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_move_file, LAYOUT_FRAGMENTMOVEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_pick_layout, LAYOUT_FRAGMENTPICKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_search_layout, LAYOUT_FRAGMENTSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_audio_folder_grid, LAYOUT_ITEMAUDIOFOLDERGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_audio_folder_list, LAYOUT_ITEMAUDIOFOLDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_browser_file_grid, LAYOUT_ITEMBROWSERFILEGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_browser_file_list, LAYOUT_ITEMBROWSERFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_browser_image_grid, LAYOUT_ITEMBROWSERIMAGEGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_browser_image_layout, LAYOUT_ITEMBROWSERIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_browser_image_list, LAYOUT_ITEMBROWSERIMAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_browser_image_title_layout, LAYOUT_ITEMBROWSERIMAGETITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_browser_layout, LAYOUT_ITEMBROWSERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_create_folder, LAYOUT_ITEMCREATEFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_create_folder_audio, LAYOUT_ITEMCREATEFOLDERAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_image_folder_grid, LAYOUT_ITEMIMAGEFOLDERGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_image_folder_list, LAYOUT_ITEMIMAGEFOLDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_pick_image_layout, LAYOUT_ITEMPICKIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_pick_layout, LAYOUT_ITEMPICKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_search_audio_folder_list, LAYOUT_ITEMSEARCHAUDIOFOLDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_search_file_list, LAYOUT_ITEMSEARCHFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_search_image_folder_list, LAYOUT_ITEMSEARCHIMAGEFOLDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_search_image_list, LAYOUT_ITEMSEARCHIMAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.selectdir_path_recycler_item, LAYOUT_SELECTDIRPATHRECYCLERITEM);
  }

  /**
   * Returns the binding for a single-root layout, or null when layoutId is not one of the 31
   * layouts registered here. An unregistered id is not an error, because the caller can fall back
   * to other mappers, while a registered id with a wrong or missing root tag throws. Example: a
   * resource id that only a dependency mapper knows returns null here, while
   * LayoutRes.item_pick_layout with an untagged root throws RuntimeException.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A missing key yields 0, which skips the whole block and falls through to the final return
    // null. The id is looked up before the tag is read, so root views of foreign layouts are never
    // rejected for a missing tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Layouts processed by data binding carry a tag on their root view naming the layout and its
      // variant. This check runs before the switch, so a registered layout with an untagged root
      // always fails here rather than in its case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same rule: an exact equals against one literal tag ending in "_0",
      // then either return a binding or throw IllegalArgumentException. Because equals is called
      // on the literal, a non-String tag simply fails the comparison instead of throwing a
      // ClassCastException.
      switch(localizedLayoutId) {
        case  LAYOUT_BROWSERPHOTOTOOLBARLAYOUT: {
          // The literal must match, character for character, the key for the same layout in
          // InnerLayoutIdLookup. If the two disagree, getLayoutId would hand back an id whose tag
          // this switch then rejects.
          if ("layout/browser_photo_toolbar_layout_0".equals(tag)) {
            Object viewsWithIds = ToolbarBindingImpl.viewIdMap;
            // mapBindings walks the tree under view and fills an array of the given length, 2
            // here. Slot 0 is the root, and the other slots are placed by the id map passed as the
            // last argument; the include argument is null because no included layouts are
            // expected. The casts that follow depend on that slot order, so a changed view type in
            // the layout surfaces as a ClassCastException at these lines.
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, null, ToolbarBindingImpl.viewIdMap);
            AppBarLayout appBarLayout = (AppBarLayout) bindings[0];
            COUIToolbar toolbar = (COUIToolbar) bindings[1];
            ToolbarBindingImpl binding = new ToolbarBindingImpl(bindingComponent, view, appBarLayout, toolbar);
            // -1L has all 64 bits set, marking every bound expression dirty so the first execution
            // evaluates all of them. This has to happen before invalidateAll so no bit is left
            // clear.
            binding.dirtyFlags = -1L;
            // The child's tag only served mapBindings to locate it. It is cleared once the binding
            // holds a direct reference, so it will not be mistaken for binding data later.
            binding.appBarLayout.setTag(null);
            // Storing the binding under R.id.dataBinding lets later lookups on this root view find
            // the existing binding instead of building a second one. It is set before
            // invalidateAll, so the binding is already attached when a rebind is requested.
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          // Reached only for a registered layout whose root tag is not the expected literal, for
          // example a different variant suffix. The prefix and the received tag are passed to
          // StringUtilsKt.concatObject to build the message.
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for browser_photo_toolbar_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_FILEPICKERCONTENTFRAGMENT: {
          if ("layout/file_picker_content_fragment_0".equals(tag)) {
            // In direct branches like this one the method only passes the component and root to
            // the constructor. It scans no views, sets no dirty flags and stores no tag itself.
            return new SelectButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for file_picker_content_fragment is invalid. Received: ", tag));
        }
        case  LAYOUT_FILEPICKERLISTFRAGMENT: {
          if ("layout/file_picker_list_fragment_0".equals(tag)) {
            // No id map is passed, so only tagged views are placed, and the single slot, index 0,
            // is the root cast straight to the recycler view type. The array from mapBindings is
            // indexed inline without being kept.
            COUIPercentWidthRecyclerView recyclerView = (COUIPercentWidthRecyclerView) ViewDataBinding.mapBindings(bindingComponent, view,
                1, null, null)[0];
            RecyclerBindingImpl binding = new RecyclerBindingImpl(bindingComponent, view, recyclerView);
            binding.dirtyFlags = -1L;
            binding.recyclerView.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for file_picker_list_fragment is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTBORWSERFOLDERLAYOUT: {
          if ("layout/fragment_borwser_folder_layout_0".equals(tag)) {
            Object viewsWithIds = FolderFragmentBindingImpl.viewIds;
            // Four slots, with the root coordinator layout in slot 0 as always. The constructor's
            // argument order differs from the slot order: slot 2 is passed first and slot 1 last.
            // Reordering slots in the id map therefore requires matching changes to the indices
            // here.
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null, FolderFragmentBindingImpl.viewIds);
            COUINavigationView primaryNavigationView = (COUINavigationView) bindings[2];
            COUIPercentWidthRecyclerView recyclerView = (COUIPercentWidthRecyclerView) bindings[3];
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
            COUINavigationView secondaryNavigationView = (COUINavigationView) bindings[1];
            FolderFragmentBindingImpl binding = new FolderFragmentBindingImpl(bindingComponent, view, primaryNavigationView, recyclerView,
                coordinatorLayout, secondaryNavigationView);
            // Same setup order as the other scanned branches: fill the dirty bits, clear child
            // tags, attach the binding to the root, then request a full rebind.
            binding.dirtyFlags = -1L;
            // Three tags are cleared here through the binding's own fields, whose names differ
            // from the local variables: bottomNavigation, coordinatorLayout and
            // bottomNavigationAlt.
            binding.bottomNavigation.setTag(null);
            binding.coordinatorLayout.setTag(null);
            binding.bottomNavigationAlt.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for fragment_borwser_folder_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTBROWSERLAYOUT: {
          if ("layout/fragment_browser_layout_0".equals(tag)) {
            Object viewsWithIds = BrowserFragmentBindingImpl.viewIds;
            // Nine slots, filled by the tagged views and by BrowserFragmentBindingImpl.viewIds.
            // The view pager comes from slot 3, the tab layout from slot 6 and the mask view from
            // slot 8. The constructor receives seven of the nine views, in an order that differs
            // from the slot order.
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 9, null, BrowserFragmentBindingImpl.viewIds);
            AppBarLayout appBarLayout = (AppBarLayout) bindings[4];
            COUINavigationView primaryNavigationView = (COUINavigationView) bindings[2];
            MaskView maskView = (MaskView) bindings[8];
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
            COUINavigationView secondaryNavigationView = (COUINavigationView) bindings[1];
            SortEntryView sortEntryView = (SortEntryView) bindings[7];
            COUITabLayout tabLayout = (COUITabLayout) bindings[6];
            COUIToolbar toolbar = (COUIToolbar) bindings[5];
            COUIViewPager2 viewPager = (COUIViewPager2) bindings[3];
            BrowserFragmentBindingImpl binding = new BrowserFragmentBindingImpl(bindingComponent, view, primaryNavigationView, maskView,
                coordinatorLayout, secondaryNavigationView, sortEntryView, tabLayout, viewPager);
            binding.dirtyFlags = -1L;
            binding.bottomNavigation.setTag(null);
            binding.coordinatorLayout.setTag(null);
            binding.bottomNavigationAlt.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for fragment_browser_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTBROWSERPHOTO: {
          if ("layout/fragment_browser_photo_0".equals(tag)) {
            // Another direct branch: PhotoFragmentBindingImpl gets only the component and root
            // view, and no tag or flag handling happens in this method.
            return new PhotoFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for fragment_browser_photo is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTBROWSERTABLAYOUT: {
          if ("layout/fragment_browser_tab_layout_0".equals(tag)) {
            return new EmptyGridBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for fragment_browser_tab_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTCHANGEALBUMCOVER: {
          if ("layout/fragment_change_album_cover_0".equals(tag)) {
            // The layout key is fragment_change_album_cover, yet the binding class is
            // GridBindingImpl, so the class name alone does not say which layout reached this
            // branch.
            return new GridBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for fragment_change_album_cover is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMOVEFILE: {
          if ("layout/fragment_move_file_0".equals(tag)) {
            Object viewsWithIds = FolderPanelBindingImpl.viewIds;
            // Five slots with a constraint layout root at index 0. The round image view comes from
            // slot 2, the text view from slot 3 and the recycler view from slot 4. Only the root's
            // tag is cleared afterwards.
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, null, FolderPanelBindingImpl.viewIds);
            COUIPercentWidthRecyclerView recyclerView = (COUIPercentWidthRecyclerView) bindings[4];
            COUIRoundImageView roundImageView = (COUIRoundImageView) bindings[2];
            LinearLayout linearLayout = (LinearLayout) bindings[1];
            TextView textView = (TextView) bindings[3];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            FolderPanelBindingImpl binding = new FolderPanelBindingImpl(bindingComponent, view, recyclerView, roundImageView, textView,
                rootLayout);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for fragment_move_file is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPICKLAYOUT: {
          if ("layout/fragment_pick_layout_0".equals(tag)) {
            return new EncryptionPickBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for fragment_pick_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSEARCHLAYOUT: {
          if ("layout/fragment_search_layout_0".equals(tag)) {
            Object viewsWithIds = SearchFragmentContentBinding.viewIds;
            // The largest scan, with 20 slots. The root coordinator layout is slot 0, the toolbar
            // slot 1, the search bar slot 2, the tab layout slot 3, the sort entry slot 4, the
            // navigation view slot 5 and the view pager slot 6. The remaining slots hold labels,
            // flow layouts, images and containers in no order that follows their names, so each
            // index must be checked against SearchFragmentContentBinding.viewIds when the layout
            // changes.
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 20, null, SearchFragmentContentBinding.viewIds);
            AppBarLayout appBarLayout = (AppBarLayout) bindings[13];
            COUINavigationView navigationView = (COUINavigationView) bindings[5];
            TextView firstLabel = (TextView) bindings[9];
            TextView secondLabel = (TextView) bindings[11];
            TextView thirdLabel = (TextView) bindings[12];
            TextView fourthLabel = (TextView) bindings[10];
            ConstraintLayout constraintLayout = (ConstraintLayout) bindings[14];
            FlowLayout firstFlowLayout = (FlowLayout) bindings[8];
            FlowLayout secondFlowLayout = (FlowLayout) bindings[18];
            MaskView maskView = (MaskView) bindings[19];
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
            ImageView imageView = (ImageView) bindings[17];
            LinearLayout firstLinearLayout = (LinearLayout) bindings[16];
            LinearLayout secondLinearLayout = (LinearLayout) bindings[7];
            COUISearchBar searchBar = (COUISearchBar) bindings[2];
            SortEntryView sortEntryView = (SortEntryView) bindings[4];
            COUITabLayout tabLayout = (COUITabLayout) bindings[3];
            COUIToolbar toolbar = (COUIToolbar) bindings[1];
            TextView fifthLabel = (TextView) bindings[15];
            COUIViewPager2 viewPager = (COUIViewPager2) bindings[6];
            // Fifteen arguments, passed in the constructor's order and not in slot order. Example:
            // the app bar layout is passed first although it comes from slot 13.
            SearchFragmentContentBinding binding = new SearchFragmentContentBinding(bindingComponent, view, appBarLayout, navigationView,
                constraintLayout, firstFlowLayout, secondFlowLayout, coordinatorLayout, imageView, secondLinearLayout,
                searchBar, sortEntryView, tabLayout, toolbar, viewPager);
            binding.dirtyFlags = -1L;
            // Six tags are cleared after construction: navigation view, coordinator layout, search
            // bar, sort entry, tab layout and toolbar. These are the views the binding reaches
            // through its fields; views passed only to the constructor keep their tags untouched
            // here.
            binding.navigationView.setTag(null);
            binding.coordinatorLayout.setTag(null);
            binding.searchBar.setTag(null);
            binding.sortEntry.setTag(null);
            binding.tabLayout.setTag(null);
            binding.toolbar.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for fragment_search_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMAUDIOFOLDERGRID: {
          // Direct branch: the item layouts from here through item_pick_image_layout each go
          // straight to their binding constructor after the tag check.
          if ("layout/item_audio_folder_grid_0".equals(tag)) {
            return new FolderItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for item_audio_folder_grid is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMAUDIOFOLDERLIST: {
          if ("layout/item_audio_folder_list_0".equals(tag)) {
            return new FolderEditItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for item_audio_folder_list is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMBROWSERFILEGRID: {
          if ("layout/item_browser_file_grid_0".equals(tag)) {
            return new ItemFileSelectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for item_browser_file_grid is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMBROWSERFILELIST: {
          if ("layout/item_browser_file_list_0".equals(tag)) {
            return new PhotoItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for item_browser_file_list is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMBROWSERIMAGEGRID: {
          if ("layout/item_browser_image_grid_0".equals(tag)) {
            return new GalleryGridItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for item_browser_image_grid is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMBROWSERIMAGELAYOUT: {
          if ("layout/item_browser_image_layout_0".equals(tag)) {
            return new EncryptedImageItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for item_browser_image_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMBROWSERIMAGELIST: {
          if ("layout/item_browser_image_list_0".equals(tag)) {
            return new ItemBrowserImageListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for item_browser_image_list is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMBROWSERIMAGETITLELAYOUT: {
          if ("layout/item_browser_image_title_layout_0".equals(tag)) {
            return new CheckItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for item_browser_image_title_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMBROWSERLAYOUT: {
          if ("layout/item_browser_layout_0".equals(tag)) {
            return new ItemFileCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for item_browser_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMCREATEFOLDER: {
          if ("layout/item_create_folder_0".equals(tag)) {
            return new IconNameItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for item_create_folder is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMCREATEFOLDERAUDIO: {
          if ("layout/item_create_folder_audio_0".equals(tag)) {
            return new IconItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for item_create_folder_audio is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMIMAGEFOLDERGRID: {
          if ("layout/item_image_folder_grid_0".equals(tag)) {
            return new CheckableItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for item_image_folder_grid is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMIMAGEFOLDERLIST: {
          if ("layout/item_image_folder_list_0".equals(tag)) {
            return new CheckableImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for item_image_folder_list is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMPICKIMAGELAYOUT: {
          if ("layout/item_pick_image_layout_0".equals(tag)) {
            return new SquareItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for item_pick_image_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMPICKLAYOUT: {
          if ("layout/item_pick_layout_0".equals(tag)) {
            // Six slots with no id map, so every slot is placed by a tag inside the layout itself.
            // The root relative layout sits at index 0, and the icon, title, subtitle, check box
            // and divider take slots 1 to 5.
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 6, null, null);
            AppCompatImageView iconView = (AppCompatImageView) bindings[1];
            TextView subtitleView = (TextView) bindings[3];
            TextView titleView = (TextView) bindings[2];
            SingleCheckBox checkBox = (SingleCheckBox) bindings[4];
            View dividerView = (View) bindings[5];
            RelativeLayout rootLayout = (RelativeLayout) bindings[0];
            // The subtitle view is passed before the title view, matching the constructor's
            // parameter order rather than slot order, where the title is slot 2 and the subtitle
            // slot 3.
            ItemFileRowBinding binding = new ItemFileRowBinding(bindingComponent, view, iconView, subtitleView, titleView, checkBox,
                dividerView, rootLayout);
            // Every one of the six mapped views has its tag cleared below, unlike the scanned
            // branches above, which clear only some, because here each view was found through its
            // tag.
            binding.dirtyFlags = -1L;
            binding.imageView.setTag(null);
            binding.subtitleView.setTag(null);
            binding.titleView.setTag(null);
            ((SingleCheckBox) binding.checkBox).setTag(null);
            // After the five child tags are gone, the root's own layout tag is cleared too, just
            // before the binding is stored on the root under R.id.dataBinding.
            binding.divider.setTag(null);
            binding.rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for item_pick_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMSEARCHAUDIOFOLDERLIST: {
          if ("layout/item_search_audio_folder_list_0".equals(tag)) {
            // The three search list layouts below are direct branches that go straight to their
            // binding constructors once the tag matches.
            return new FolderEntryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for item_search_audio_folder_list is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMSEARCHFILELIST: {
          if ("layout/item_search_file_list_0".equals(tag)) {
            return new CategoryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for item_search_file_list is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMSEARCHIMAGEFOLDERLIST: {
          if ("layout/item_search_image_folder_list_0".equals(tag)) {
            return new FileItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for item_search_image_folder_list is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMSEARCHIMAGELIST: {
          if ("layout/item_search_image_list_0".equals(tag)) {
            return new SelectableImageItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for item_search_image_list is invalid. Received: ", tag));
        }
        case  LAYOUT_SELECTDIRPATHRECYCLERITEM: {
          if ("layout/selectdir_path_recycler_item_0".equals(tag)) {
            Object viewsWithIds = FileListItemBinding.viewIds;
            // Eight slots with a relative layout root at index 0 and the icon container at slot 1.
            // The constructor receives only the root, the divider from slot 7, the first snippet
            // from slot 3 and the text view from slot 4.
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 8, null, FileListItemBinding.viewIds);
            TextViewSnippet secondSnippet = (TextViewSnippet) bindings[5];
            RelativeLayout rootLayout = (RelativeLayout) bindings[0];
            View dividerView = (View) bindings[7];
            ImageView iconView = (ImageView) bindings[2];
            TextViewSnippet firstSnippet = (TextViewSnippet) bindings[3];
            FrameLayout iconContainer = (FrameLayout) bindings[1];
            ImageView arrowView = (ImageView) bindings[6];
            TextView textView = (TextView) bindings[4];
            FileListItemBinding binding = new FileListItemBinding(bindingComponent, view, rootLayout, dividerView, firstSnippet,
                textView);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(StringUtilsKt.concatObject("The tag for selectdir_path_recycler_item is invalid. Received: ", tag));
        }
      }
    }
    // Reached when the resource id was not found, because any registered id either returns a
    // binding or throws in its case. Returning null rather than throwing lets the caller try other
    // mappers, such as those listed by collectDependencies.
    return null;
  }

  /**
   * Overload for layouts inflated as several root views. A null or empty array returns null at
   * once. For a registered id it only requires a tag on views[0], throwing RuntimeException when
   * that tag is missing. On every path that does not throw it returns null, since none of the 31
   * layouts here has a case in this overload.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: an unregistered id gives 0, so no tag is read and
    // null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: it maps a root tag such as
   * "layout/item_pick_layout_0" to LayoutRes.item_pick_layout. A null tag or any string not among
   * the 31 keys gives 0. Example: "layout/item_pick_layout_1" is a different key and also yields
   * 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key. The null test below must come before the
    // unboxing to int, which would otherwise throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Resolves a bindable property id to its name through InnerBrLookup. SparseArray.get returns
   * null for a missing key, so any id outside 0 to 14 yields null.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists six other mappers, built as new instances on each call, that cover layouts and property
   * ids from other modules and libraries. The list is sized for exactly those six entries.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oplus.encryption.common.DataBinderMapperImpl());
    result.add(new com.oplus.encryption.settings.DataBinderMapperImpl());
    result.add(new com.oplus.encryption.taskmanager.DataBinderMapperImpl());
    result.add(new com.support.card.DataBinderMapperImpl());
    result.add(new com.support.emptyview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Property-id table holding 15 entries with ids 0 to 14, whose names are in alphabetical order.
   * Id 0 is "_all", the name data binding uses for every property at once. Changing an id here
   * without matching the ids used by the bindings would make convertBrIdToString return the wrong
   * name.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "browserAdapter");
      sKeys.put(2, "browserVM");
      sKeys.put(3, "checked");
      sKeys.put(4, "defaultFolderEdit");
      sKeys.put(5, "duration");
      sKeys.put(6, "folderVM");
      sKeys.put(7, "item");
      sKeys.put(8, "normalImageType");
      sKeys.put(9, "searchVM");
      sKeys.put(10, "selectedState");
      sKeys.put(11, "setShowDivider");
      sKeys.put(12, "showVideoIcon");
      sKeys.put(13, "size");
      sKeys.put(14, "title");
    }
  }

  /**
   * Tag-to-id table read only by getLayoutId, sized for its 31 entries. Each key must equal the
   * literal compared in getDataBinder for the same layout, and each value is that layout's
   * resource id. Example: "layout/fragment_move_file_0" maps to LayoutRes.fragment_move_file,
   * whose local index is 9.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      sKeys.put("layout/browser_photo_toolbar_layout_0", LayoutRes.browser_photo_toolbar_layout);
      sKeys.put("layout/file_picker_content_fragment_0", LayoutRes.file_picker_content_fragment);
      sKeys.put("layout/file_picker_list_fragment_0", LayoutRes.file_picker_list_fragment);
      sKeys.put("layout/fragment_borwser_folder_layout_0", LayoutRes.fragment_borwser_folder_layout);
      sKeys.put("layout/fragment_browser_layout_0", LayoutRes.fragment_browser_layout);
      sKeys.put("layout/fragment_browser_photo_0", LayoutRes.fragment_browser_photo);
      sKeys.put("layout/fragment_browser_tab_layout_0", LayoutRes.fragment_browser_tab_layout);
      sKeys.put("layout/fragment_change_album_cover_0", LayoutRes.fragment_change_album_cover);
      sKeys.put("layout/fragment_move_file_0", LayoutRes.fragment_move_file);
      sKeys.put("layout/fragment_pick_layout_0", LayoutRes.fragment_pick_layout);
      sKeys.put("layout/fragment_search_layout_0", LayoutRes.fragment_search_layout);
      sKeys.put("layout/item_audio_folder_grid_0", LayoutRes.item_audio_folder_grid);
      sKeys.put("layout/item_audio_folder_list_0", LayoutRes.item_audio_folder_list);
      sKeys.put("layout/item_browser_file_grid_0", LayoutRes.item_browser_file_grid);
      sKeys.put("layout/item_browser_file_list_0", LayoutRes.item_browser_file_list);
      sKeys.put("layout/item_browser_image_grid_0", LayoutRes.item_browser_image_grid);
      sKeys.put("layout/item_browser_image_layout_0", LayoutRes.item_browser_image_layout);
      sKeys.put("layout/item_browser_image_list_0", LayoutRes.item_browser_image_list);
      sKeys.put("layout/item_browser_image_title_layout_0", LayoutRes.item_browser_image_title_layout);
      sKeys.put("layout/item_browser_layout_0", LayoutRes.item_browser_layout);
      sKeys.put("layout/item_create_folder_0", LayoutRes.item_create_folder);
      sKeys.put("layout/item_create_folder_audio_0", LayoutRes.item_create_folder_audio);
      sKeys.put("layout/item_image_folder_grid_0", LayoutRes.item_image_folder_grid);
      sKeys.put("layout/item_image_folder_list_0", LayoutRes.item_image_folder_list);
      sKeys.put("layout/item_pick_image_layout_0", LayoutRes.item_pick_image_layout);
      sKeys.put("layout/item_pick_layout_0", LayoutRes.item_pick_layout);
      sKeys.put("layout/item_search_audio_folder_list_0", LayoutRes.item_search_audio_folder_list);
      sKeys.put("layout/item_search_file_list_0", LayoutRes.item_search_file_list);
      sKeys.put("layout/item_search_image_folder_list_0", LayoutRes.item_search_image_folder_list);
      sKeys.put("layout/item_search_image_list_0", LayoutRes.item_search_image_list);
      // The last entry pairs with LAYOUT_SELECTDIRPATHRECYCLERITEM, index 31, completing the same
      // 31 layouts registered in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/selectdir_path_recycler_item_0", LayoutRes.selectdir_path_recycler_item);
    }
  }
}
