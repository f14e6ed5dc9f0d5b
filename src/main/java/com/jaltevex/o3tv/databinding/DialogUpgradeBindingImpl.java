/*
 * Builds the dialog_upgrade binding by mapping the layout's views into a five-slot array. The four
 * views with ids go to the base class, and the root LinearLayout, which has no id, is kept here.
 * Changes are tracked as bits in mDirtyFlags under the object's lock: setting VersionViewModule
 * raises 0x1, invalidateAll sets 0x2, and each then requests a rebind. executeBindings takes and
 * clears those bits in one locked step.
 */
package com.jaltevex.o3tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltevex.o3tv.BR;
import com.jaltevex.o3tv.R;
import com.jaltevex.o3tv.module.VersionViewModule;

public class DialogUpgradeBindingImpl extends DialogUpgradeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indexes into the array that mapBindings returns; slot 0 is not listed
        // here because it is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.upgradeTitleTV, 1);
        sViewsWithIds.put(R.id.upgradeInfoTV, 2);
        sViewsWithIds.put(R.id.upgradeLL, 3);
        sViewsWithIds.put(R.id.upgradeProgress, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogUpgradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes info, layout, progress and title in that order, hence slots
        // 2, 3, 4 and 1; the 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view, so a later bind call on that view finds it instead
        // of creating a new one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending variable bit is dropped and only the
                // invalidate-all bit remains.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other BR id is refused by returning false, and the binding is left unchanged.
        if (BR.versionViewModule == variableId) {
            setVersionViewModule((com.jaltevex.o3tv.module.VersionViewModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVersionViewModule(@Nullable VersionViewModule VersionViewModule) {
        this.mVersionViewModule = VersionViewModule;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.versionViewModule);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable fields are registered, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step means a flag set at the same time lands
            // either in this pass or in the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): versionViewModule
        flag 1 (0x2L): null
    flag mapping end*/
}
