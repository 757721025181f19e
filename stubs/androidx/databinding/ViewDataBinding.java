// Stand-in for androidx.databinding.ViewDataBinding of the data binding runtime (not on Maven Central).
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Holds the views of one inflated layout. Changes of registered observables call onFieldChange;
 * a change it accepts schedules executeBindings on the main thread, deferred while the lifecycle
 * owner is not started.
 */
public abstract class ViewDataBinding extends BaseObservable {
    private ViewDataBinding mContainingBinding;
    private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();
    /**
     * Rebinds are posted through a main-looper Handler; the library posts a Choreographer frame
     * callback on API 16 and later.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private final Object[] mLocalFieldObservers;
    private final Observable.OnPropertyChangedCallback[] mPropertyCallbacks;
    private final Observer<Object>[] mLiveDataObservers;
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    /**
     * Runs the bindings even when the root is detached; the library's runnable waits until the
     * root is attached to a window.
     */
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    };
    private final LifecycleEventObserver mOnStartListener = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) {
            executePendingBindings();
        }
    };

    /**
     * Needs no looper on the creating thread; the library throws IllegalStateException when the
     * thread has none.
     */
    @SuppressWarnings("unchecked")
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
        mLocalFieldObservers = new Object[localFieldCount];
        mPropertyCallbacks = new Observable.OnPropertyChangedCallback[localFieldCount];
        mLiveDataObservers = new Observer[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
        for (int i = 0; i < mLocalFieldObservers.length; i++) {
            if (mLocalFieldObservers[i] instanceof LiveData) {
                LiveData<?> liveData = (LiveData<?>) mLocalFieldObservers[i];
                liveData.removeObserver(mLiveDataObservers[i]);
                if (lifecycleOwner != null) {
                    liveData.observe(lifecycleOwner, mLiveDataObservers[i]);
                }
            }
        }
    }

    public abstract boolean setVariable(int variableId, Object value);

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /**
     * Executes this binding itself even when it is included, and calls no OnRebindCallback; the
     * library hands the call to the containing binding.
     */
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /**
     * Ignores mContainingBinding, so an included binding posts its own rebind; the library
     * forwards the request to the containing binding.
     */
    protected void requestRebind() {
        if (mLifecycleOwner != null
                && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        MAIN.post(mRebindRunnable);
    }

    /** Records this binding as the one holding an included layout's binding. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    /**
     * Records the binding in a weak map keyed by view and leaves the view's tags alone; the
     * library stores it in a tag on the view.
     */
    protected void setRootTag(View view) {
        BINDINGS.put(view, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            BINDINGS.put(view, this);
        }
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : BINDINGS.get(view);
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    private void unregisterFrom(int localFieldId) {
        Object old = mLocalFieldObservers[localFieldId];
        if (old instanceof Observable) {
            ((Observable) old).removeOnPropertyChangedCallback(mPropertyCallbacks[localFieldId]);
        } else if (old instanceof LiveData) {
            ((LiveData<?>) old).removeObserver(mLiveDataObservers[localFieldId]);
        }
        mLocalFieldObservers[localFieldId] = null;
    }

    /** Watches observable as local field localFieldId; returns whether the registration changed. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        if (mLocalFieldObservers[localFieldId] == observable) {
            return false;
        }
        unregisterFrom(localFieldId);
        if (observable != null) {
            if (mPropertyCallbacks[localFieldId] == null) {
                // The callback holds this binding strongly, so a registered observable keeps it
                // alive; the library's listeners reference the binding weakly.
                mPropertyCallbacks[localFieldId] = new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        handleFieldChange(localFieldId, sender, propertyId);
                    }
                };
            }
            mLocalFieldObservers[localFieldId] = observable;
            observable.addOnPropertyChangedCallback(mPropertyCallbacks[localFieldId]);
        }
        return true;
    }

    /** Watches liveData as local field localFieldId while the lifecycle owner is active. */
    @SuppressWarnings("unchecked")
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        if (mLocalFieldObservers[localFieldId] == liveData) {
            return false;
        }
        unregisterFrom(localFieldId);
        if (liveData != null) {
            if (mLiveDataObservers[localFieldId] == null) {
                mLiveDataObservers[localFieldId] = value -> handleFieldChange(localFieldId, mLocalFieldObservers[localFieldId], 0);
            }
            mLocalFieldObservers[localFieldId] = liveData;
            // observe can deliver the current value at once, which here calls onFieldChange and
            // may request a rebind; the library ignores changes that arrive during this
            // registration.
            if (mLifecycleOwner != null) {
                ((LiveData<Object>) liveData).observe(mLifecycleOwner, mLiveDataObservers[localFieldId]);
            }
        }
        return true;
    }

    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    /**
     * Puts each view at its index: the root by its "layout/name_N" tag, others by a "binding_N"
     * tag or by their id in viewsWithIds; included layouts are bound and put at their index.
     */
    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
                                    IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (!isRoot && getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int indexInIncludes = -1;
        boolean isBound = false;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscore = tag.lastIndexOf('_');
            if (underscore > 0 && isNumeric(tag, underscore + 1)) {
                int index = Integer.parseInt(tag.substring(underscore + 1));
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        } else if (tag != null && tag.startsWith("binding_") && isNumeric(tag, 8)) {
            int index = Integer.parseInt(tag.substring(8));
            if (bindings[index] == null) {
                bindings[index] = view;
            }
            indexInIncludes = includes == null ? -1 : index;
            isBound = true;
        }
        if (!isBound && viewsWithIds != null && view.getId() != View.NO_ID) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                boolean isInclude = false;
                if (indexInIncludes >= 0 && includes.layouts[indexInIncludes] != null
                        && child.getTag() instanceof String) {
                    String childTag = (String) child.getTag();
                    int slash = childTag.indexOf('/');
                    int underscore = childTag.lastIndexOf('_');
                    if (childTag.startsWith("layout") && slash > 0 && underscore > slash) {
                        String name = childTag.substring(slash + 1, underscore);
                        String[] layouts = includes.layouts[indexInIncludes];
                        for (int j = 0; j < layouts.length; j++) {
                            if (layouts[j].equals(name)) {
                                int index = includes.indexes[indexInIncludes][j];
                                bindings[index] = DataBindingUtil.bind(bindingComponent, child,
                                        includes.layoutIds[indexInIncludes][j]);
                                isInclude = true;
                                break;
                            }
                        }
                    }
                }
                if (!isInclude) {
                    mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
                }
            }
        }
    }

    private static boolean isNumeric(String s, int start) {
        if (start >= s.length()) {
            return false;
        }
        for (int i = start; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Layouts included in a binding layout: for each parent index, their names, indexes and ids. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
