/*
 * Drives the visibility of the two bottom navigation bars from the view model's select-mode
 * LiveData. setViewModel and LiveData changes set bits in dirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock, reads the current Boolean, and
 * shows one bar while hiding the other. Bit 1 marks a change seen on observer slot 0, bit 2 a
 * change on slot 1, bit 4 a new view model and bit 8 a full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;

import app.res.IdRes;

import com.garberex.appcompat.bottomnavigation.COUINavigationView;
import com.garberex.appcompat.tablayout.COUITabLayout;
import com.garberex.appcompat.viewpager.COUIViewPager2;
import com.oplus.encryption.main.view.MaskView;
import com.oplus.encryption.main.view.SortEntryView;
import com.oplus.encryption.main.viewmodel.browser.EncryptionBrowserViewModel;

public final class BrowserFragmentBindingImpl extends BrowserFragmentBinding {
    /**
     * Maps layout view ids to their positions in the mapped view array.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    public BrowserFragmentBindingImpl(Object bindingComponent, View root, COUINavigationView bottomNavigation, MaskView maskView, CoordinatorLayout coordinatorLayout, COUINavigationView bottomNavigationAlt, SortEntryView sortEntryView, COUITabLayout tabLayout, COUIViewPager2 viewPager) {
        super(bindingComponent, root, bottomNavigation, maskView, coordinatorLayout, bottomNavigationAlt, sortEntryView, tabLayout, viewPager);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags = 0L;
        // Snapshot and reset happen under the lock, so a change arriving during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        EncryptionBrowserViewModel model = this.viewModel;
        int navVisibility = 0;
        int altVisibility = 0;
        // 15 is 1|2|4|8, so any pending change enters. The first bar's mask 13 is 1|4|8 and the
        // second bar's mask 14 is 2|4|8, so a slot 1 change alone leaves the first bar untouched.
        if ((15L & flags) != 0L) {
            if ((13L & flags) != 0L) {
                LiveData<Boolean> navVisible = null;
                if (model != null) {
                    navVisible = model.getSelectModeLive();
                }

                // Points observer slot 0 at the current model's LiveData; with a null model
                // nothing is observed and the value below stays null.
                this.updateLiveDataRegistration(0, navVisible);
                Boolean navValue = null;
                if (navVisible != null) {
                    navValue = navVisible.getValue();
                }

                // A null value counts as false, so the first bar stays hidden until select mode is
                // reported true.
                boolean showNav = navValue == null ? false : navValue;
                if ((13L & flags) != 0L) {
                    if (showNav) {
                        flags |= 32L;
                    } else {
                        flags |= 16L;
                    }
                }

                // 0 and 8 are View.VISIBLE and View.GONE.
                if (showNav) {
                    navVisibility = 0;
                } else {
                    navVisibility = 8;
                }
            }

            if ((14L & flags) != 0L) {
                LiveData<Boolean> altVisible = null;
                if (model != null) {
                    altVisible = model.getSelectModeLive();
                }

                // Slot 1 must differ from slot 0 so the two observers reach different dirty bits
                // in onFieldChange.
                this.updateLiveDataRegistration(1, altVisible);
                Boolean altValue = null;
                if (altVisible != null) {
                    altValue = altVisible.getValue();
                }

                // This is the inverse of the first bar: null counts as true, so with no model or
                // no value the second bar shows. Select mode true gives 8 (GONE) and false gives
                // 0.
                boolean showAlt = altValue == null ? true : !altValue;
                if ((flags & 14L) != 0L) {
                    if (showAlt) {
                        flags |= 128L;
                    } else {
                        flags |= 64L;
                    }
                }

                if (!showAlt) {
                    altVisibility = 8;
                }
            }
        }

        // Example: select mode turns true and slot 0 reports it, so flags is 1. 1 & 13 is not 0,
        // so the first bar becomes VISIBLE. 1 & 14 is 0, so the second bar waits for slot 1's own
        // report.
        if ((13L & flags) != 0L) {
            this.bottomNavigation.setVisibility(navVisibility);
        }

        if ((14L & flags) != 0L) {
            this.bottomNavigationAlt.setVisibility(altVisibility);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, whether from a field change, a new model or
            // invalidateAll.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns 8 rather than OR-ing it in; bit 8 alone satisfies both the 13 and 14 masks
            // and forces both bars to be recomputed.
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to bit 1 and slot 1 to bit 2. fieldId 0 means the LiveData value changed;
        // any other id is reported as unhandled.
        switch(localFieldId) {
        case 0:
            LiveData navData = (LiveData)object;
            if (fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }

            return false;
        case 1:
            LiveData altData = (LiveData)object;
            if (fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 2L;
                    return true;
                }
            }

            return false;
        default:
            return false;
        }
    }

    @Override
    public final void setViewModel(EncryptionBrowserViewModel model) {
        // The model is stored before bit 4 is set so the next pass reads it. Bit 4 is in both
        // masks, so both bars and both LiveData registrations move to the new model.
        this.viewModel = model;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        // Reports property 2 as changed to listeners, then schedules the binding pass.
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }

    static {
        SparseIntArray ids = new SparseIntArray();
        viewIds = ids;
        ids.put(IdRes.viewPager, 3);
        viewIds.put(IdRes.appBarLayout, 4);
        viewIds.put(IdRes.toolbar, 5);
        viewIds.put(IdRes.tab_layout, 6);
        viewIds.put(IdRes.sort_entry_view, 7);
        viewIds.put(IdRes.floating_button_mask, 8);
    }
}
