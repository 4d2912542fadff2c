/*
 * Binds the fragment_get_task layout. The constructor finds the root RelativeLayout and eight
 * views with ids in one mapBindings pass, then passes them to the base class fields. The layout
 * has no binding expressions, so invalidateAll, hasPendingBindings and executeBindings only set
 * and clear a dirty flag, and the view model is stored but never read.
 */
package com.welvazo.sentdi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvazo.sentdi.BR;
import com.welvazo.sentdi.R;

public class FragmentGetTaskBindingImpl extends FragmentGetTaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids fill
        // slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_order_name, 2);
        sViewsWithIds.put(R.id.received, 3);
        sViewsWithIds.put(R.id.delivery, 4);
        sViewsWithIds.put(R.id.ln_remark, 5);
        sViewsWithIds.put(R.id.tv_note_detail, 6);
        sViewsWithIds.put(R.id.button_get_task, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentGetTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentGetTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing observable is read; each cast picks a slot by the
        // number put in sViewsWithIds, e.g. slot 7 is the Button.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (com.welvazo.sentdi.utills.customeView.DetailShippingTask) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.welvazo.sentdi.utills.customeView.ProgressDialog) bindings[8]
            , (com.welvazo.sentdi.utills.customeView.DetailShippingTask) bindings[3]
            , (com.welvazo.sentdi.utills.customeView.ToolbarView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that bind and getBinding on that view return it.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Accepts only BR.viewModel; any other id returns false, which tells a generic caller the
     * layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.welvazo.sentdi.feature.task.presentation.taskDetail.TaskDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvazo.sentdi.feature.task.presentation.taskDetail.TaskDetailViewModel ViewModel) {
        // Only stores the model and requests no rebind, since no view reads it.
        this.mViewModel = ViewModel;
    }

    /**
     * Never reports a change, because no observable fields are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions, a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
