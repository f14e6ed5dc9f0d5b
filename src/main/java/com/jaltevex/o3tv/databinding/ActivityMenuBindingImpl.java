/*
 * Binds the menu screen layout. A static table assigns the menu container and the list to slots 1
 * and 2 of the array that mapBindings fills, and slot 0 is the root. A MenuViewModule and a
 * VersionViewModule can be set by id; each setter marks its bit in mDirtyFlags and requests a
 * rebind. executeBindings only clears the flags, so setting either variable changes no view.
 */
package com.jaltevex.o3tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltevex.o3tv.BR;
import com.jaltevex.o3tv.R;
import com.jaltevex.o3tv.module.MenuViewModule;
import com.jaltevex.o3tv.module.VersionViewModule;

public class ActivityMenuBindingImpl extends ActivityMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The values are slots in mapBindings' result array, not view ids; the constructor's casts
        // read these same numbers.
        sViewsWithIds.put(R.id.menuLL, 1);
        sViewsWithIds.put(R.id.menuRV, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root plus the two ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after the root tag is set, so the first rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all flag; assignment rather than OR drops any variable bits
                // already set.
                mDirtyFlags = 0x4L;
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
        // Unknown ids return false, so the caller can tell the variable was not taken; a wrong
        // object type for a known id throws ClassCastException.
        if (BR.menuModule == variableId) {
            setMenuModule((com.jaltevex.o3tv.module.MenuViewModule) variable);
        }
        else if (BR.versionModule == variableId) {
            setVersionModule((com.jaltevex.o3tv.module.VersionViewModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMenuModule(@Nullable MenuViewModule MenuModule) {
        this.mMenuModule = MenuModule;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.menuModule);
        super.requestRebind();
    }
    public void setVersionModule(@Nullable VersionViewModule VersionModule) {
        this.mVersionModule = VersionModule;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.versionModule);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed under the lock, so a setter running during the pass
            // marks them again for the next pass. The field starts with every bit set, so
            // hasPendingBindings is true until this first runs.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menuModule
        flag 1 (0x2L): versionModule
        flag 2 (0x4L): null
    flag mapping end*/
}
