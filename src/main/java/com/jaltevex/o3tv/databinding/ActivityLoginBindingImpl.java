/*
 * Links the login layout's three text views to a LoginRequestInfo in both directions. Setting the
 * request object marks it dirty and schedules a rebind. executeBindings then copies userid,
 * password and dbaias into the views. On a full pass it also installs text watchers whose
 * listeners write edits back into whatever request object is held at that moment. Dirty state is
 * one long bit field, read and changed only while synchronized on the instance.
 */
package com.jaltevex.o3tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.jaltevex.o3tv.R;
import com.jaltevex.o3tv.bean.LoginRequestInfo;
import com.jaltevex.o3tv.module.LoginViewModule;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the views that have no bound expression their slots in the bindings array. Slot 0
        // is the root and db, user and password fill slots 1 to 3, making eight slots in all to
        // match the 8 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settingLL, 4);
        sViewsWithIds.put(R.id.log, 5);
        sViewsWithIds.put(R.id.loginLL, 6);
        sViewsWithIds.put(R.id.login, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of eight slots, indices 0 to 7, which the
        // private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base constructor by position: 1 is db, 5 is log, 7 is login, 6 is
        // loginLL, 3 is password, 4 is settingLL and 2 is user. No local observable fields are
        // passed.
        super(bindingComponent, root, 0
            , (CheckedTextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.EditText) bindings[2]
            );
        // Each bound view is tagged with the slot it was read from, for example user came from
        // slot 2 and gets "binding_2". The root container's tag is cleared.
        this.db.setTag("binding_1");
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.password.setTag("binding_3");
        this.user.setTag("binding_2");
        setRootTag(root);
        // Forces a full first pass, so the text watchers are installed even if no request object
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, leaving only bit 0x4. executeBindings tests 0x5,
                // so a full pass also copies text, which is null while no request object is set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the request object and id 2 is the view module. Any other id returns false, so
        // the caller learns this binding has no such variable. A value of the wrong type throws
        // ClassCastException at the cast.
        if (1 == variableId) {
            setLoginRequestInfo((com.jaltevex.o3tv.bean.LoginRequestInfo) variable);
        }
        else if (2 == variableId) {
            setLoginViewModule((com.jaltevex.o3tv.module.LoginViewModule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLoginRequestInfo(@Nullable LoginRequestInfo LoginRequestInfo) {
        this.mLoginRequestInfo = LoginRequestInfo;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings copy the new object's fields into the views.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 1 before scheduling the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setLoginViewModule(@Nullable LoginViewModule LoginViewModule) {
        // Only stores the value. It sets no dirty bit and requests no rebind, so the views do not
        // react.
        this.mLoginViewModule = LoginViewModule;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here, so any change is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so a setter that runs during the
            // pass sets fresh bits for the next pass and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String loginRequestInfoUserid = null;
        java.lang.String loginRequestInfoPassword = null;
        java.lang.String loginRequestInfoDbaias = null;
        // Read once into a local, so a concurrent setter cannot swap the object partway through
        // the pass.
        com.jaltevex.o3tv.bean.LoginRequestInfo loginRequestInfo = mLoginRequestInfo;

        // Mask 0x5 covers the request object (0x1) and the full pass (0x4). Flags of 0x1 after
        // setLoginRequestInfo pass this test, while 0x2 alone would not.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null object, the three strings stay null and are passed to setText as
                // null.
                if (loginRequestInfo != null) {
                    // read LoginRequestInfo.userid
                    loginRequestInfoUserid = loginRequestInfo.userid;
                    // read LoginRequestInfo.password
                    loginRequestInfoPassword = loginRequestInfo.password;
                    // read LoginRequestInfo.dbaias
                    loginRequestInfoDbaias = loginRequestInfo.dbaias;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // TextViewBindingAdapter.setText leaves a view alone when its text already matches.
            // This keeps the write-back listeners from sending the same value round in a loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.db, loginRequestInfoDbaias);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.password, loginRequestInfoPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.user, loginRequestInfoUserid);
        }
        // Only passes started by invalidateAll reach this block, so the watchers are not
        // reinstalled on every rebind triggered by the request object.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.db, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, dbandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.user, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginRequestInfo
        flag 1 (0x2L): loginViewModule
        flag 2 (0x4L): null
    flag mapping end*/

    private androidx.databinding.InverseBindingListener dbandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when db's text changes. It reads the current text and writes it into dbaias of the
        // request object held at that moment, and drops the edit if none is set.
        @Override
        public void onChange() {
            // Inverse of loginRequestInfo.dbaias
            //         is loginRequestInfo.dbaias = callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(db);
            // localize variables for thread safety
            // loginRequestInfo != null
            boolean loginRequestInfoJavaLangObjectNull = false;
            // loginRequestInfo
            com.jaltevex.o3tv.bean.LoginRequestInfo loginRequestInfo = mLoginRequestInfo;



            // The check uses the local copy, so a setter that clears the field between the check
            // and the write cannot cause a null dereference.
            loginRequestInfoJavaLangObjectNull = (loginRequestInfo) != (null);
            if (loginRequestInfoJavaLangObjectNull) {




                // The write goes straight to the public field with no notification, so the binding
                // does not rebind and the other views stay as they are.
                loginRequestInfo.dbaias = callbackArg_0;
            }
        }
    };
    /**
     * Performs the same write-back for the password field, into password. The locals are declared
     * in a different order than in db's listener, with no effect on the result.
     */
    private androidx.databinding.InverseBindingListener passwordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginRequestInfo.password
            //         is loginRequestInfo.password = callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(password);
            // localize variables for thread safety
            // loginRequestInfo
            com.jaltevex.o3tv.bean.LoginRequestInfo loginRequestInfo = mLoginRequestInfo;
            // loginRequestInfo != null
            boolean loginRequestInfoJavaLangObjectNull = false;



            loginRequestInfoJavaLangObjectNull = (loginRequestInfo) != (null);
            if (loginRequestInfoJavaLangObjectNull) {




                loginRequestInfo.password = callbackArg_0;
            }
        }
    };
    /**
     * Performs the same write-back for the user field, into userid, with the same null check on a
     * local copy.
     */
    private androidx.databinding.InverseBindingListener userandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginRequestInfo.userid
            //         is loginRequestInfo.userid = callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(user);
            // localize variables for thread safety
            // loginRequestInfo
            com.jaltevex.o3tv.bean.LoginRequestInfo loginRequestInfo = mLoginRequestInfo;
            // loginRequestInfo != null
            boolean loginRequestInfoJavaLangObjectNull = false;



            loginRequestInfoJavaLangObjectNull = (loginRequestInfo) != (null);
            if (loginRequestInfoJavaLangObjectNull) {




                loginRequestInfo.userid = callbackArg_0;
            }
        }
    };

}
