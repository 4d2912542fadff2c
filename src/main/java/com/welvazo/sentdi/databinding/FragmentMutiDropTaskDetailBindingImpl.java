/*
 * Concrete binding for fragment_muti_drop_task_detail. The constructor maps the layout's views
 * into a 16-slot array by id and passes them to the base in its alphabetical parameter order, not
 * in slot order. A long of dirty flags, synchronized on the binding, marks a pending rebind.
 * invalidateAll sets a flag and schedules a rebind, and executeBindings clears the flags without
 * writing to any view. The stored view model is not read here.
 */
package com.welvazo.sentdi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvazo.sentdi.R;

public class FragmentMutiDropTaskDetailBindingImpl extends FragmentMutiDropTaskDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the fifteen ids take slots 1 to 15 in the order they appear in
        // the map.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_tel, 3);
        sViewsWithIds.put(R.id.tv_address, 4);
        sViewsWithIds.put(R.id.tv_remark, 5);
        sViewsWithIds.put(R.id.ln_payment, 6);
        sViewsWithIds.put(R.id.iv_payment_check, 7);
        sViewsWithIds.put(R.id.tv_price, 8);
        sViewsWithIds.put(R.id.ln_image, 9);
        sViewsWithIds.put(R.id.iv_image_check, 10);
        sViewsWithIds.put(R.id.ln_signature, 11);
        sViewsWithIds.put(R.id.iv_signature_check, 12);
        sViewsWithIds.put(R.id.btn_hold, 13);
        sViewsWithIds.put(R.id.btn_ok, 14);
        sViewsWithIds.put(R.id.progressBar, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentMutiDropTaskDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The size of 16 is the root plus the fifteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentMutiDropTaskDetailBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The arguments follow the base parameter order: for example btnHold comes first but is
        // slot 13, and toolbar is slot 1 but is tenth.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (com.welvazo.sentdi.utills.customeView.ProgressDialog) bindings[15]
            , (com.welvazo.sentdi.utills.customeView.ToolbarView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // The root RelativeLayout in slot 0 has no public field, so it is held privately and its
        // tag is cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so a later bind on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value keeps hasPendingBindings true until executeBindings runs.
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
        // Only variable id 1 is recognised; any other id returns false so the caller can tell it
        // was ignored.
        if (1 == variableId) {
            setViewModel((com.welvazo.sentdi.feature.multidrop.presentation.taskDetail.MutiDropTaskDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvazo.sentdi.feature.multidrop.presentation.taskDetail.MutiDropTaskDetailViewModel ViewModel) {
        // Assigning a model only stores it and schedules no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole rebind, since no expression reads the model.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
