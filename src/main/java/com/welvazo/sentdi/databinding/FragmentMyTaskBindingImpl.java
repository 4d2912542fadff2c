/*
 * Binds the task-list fragment layout: a SwipeRefreshLayout root holding a LinearLayout, a
 * ShimmerFrameLayout and a RecyclerView, plus a TaskListViewModel that no view expression reads.
 * Construction maps the views with ids into an array, passes them to the base class, tags the root
 * and calls invalidateAll. That call marks the binding dirty until executeBindings runs and clears
 * it.
 */
package com.welvazo.sentdi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvazo.sentdi.BR;
import com.welvazo.sentdi.R;

/**
 * The layout has no expressions, so no observable fields are tracked.
 */
public class FragmentMyTaskBindingImpl extends FragmentMyTaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 1 to 3 and the root takes slot 0, which is why mapBindings is given a
        // size of 4.
        sViewsWithIds.put(R.id.ln_no_car, 1);
        sViewsWithIds.put(R.id.shimmerFrameLayout, 2);
        sViewsWithIds.put(R.id.rv_my_task, 3);
    }
    // views

    public FragmentMyTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A single tree walk fills every slot before the private constructor reads the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMyTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects; slot 0, the
        // SwipeRefreshLayout, becomes swipPage.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        // Clearing the root's tag and then calling setRootTag lets this binding be looked up from
        // the root view.
        this.swipPage.setTag(null);
        setRootTag(root);
        // Must follow all field assignment, because it requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit replaces whatever was pending, so hasPendingBindings reports true
                // until the next pass.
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
        // An id other than viewModel returns false; a value of the wrong type fails at this cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.welvazo.sentdi.feature.task.presentation.taskList.TaskListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvazo.sentdi.feature.task.presentation.taskList.TaskListViewModel ViewModel) {
        // Only stores the model and requests no rebind, since no view reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark the binding dirty.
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
