/*
 * Builds the binding for a dialog layout that has five rows, each holding a layout, a text view
 * and a switch, plus one more text view. The static table assigns each view with an id its own
 * slot, and mapBindings fills a 17-slot array from the inflated tree. The private constructor then
 * passes those slots, cast to their view types, to DialogOptimizeMoreBinding's fields. mDirtyFlags
 * is the only mutable state: invalidateAll sets it and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reports whether it is nonzero.
 */
package com.pridenex.hzzs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pridenex.hzzs.R;

/**
 * Holds no binding expressions; slot 0 is the LinearLayout root.
 */
public class DialogOptimizeMoreBindingImpl extends DialogOptimizeMoreBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its slot in the bindings array. Slots must be unique and below the
        // size passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_del, 1);
        sViewsWithIds.put(R.id.layout_game_1, 2);
        sViewsWithIds.put(R.id.tv_game_1, 3);
        sViewsWithIds.put(R.id.switch1, 4);
        sViewsWithIds.put(R.id.layout_game_2, 5);
        sViewsWithIds.put(R.id.tv_game_2, 6);
        sViewsWithIds.put(R.id.switch2, 7);
        sViewsWithIds.put(R.id.layout_game_3, 8);
        sViewsWithIds.put(R.id.tv_game_3, 9);
        sViewsWithIds.put(R.id.switch3, 10);
        sViewsWithIds.put(R.id.layout_game_4, 11);
        sViewsWithIds.put(R.id.tv_game_4, 12);
        sViewsWithIds.put(R.id.switch4, 13);
        sViewsWithIds.put(R.id.layout_game_5, 14);
        sViewsWithIds.put(R.id.tv_game_5, 15);
        sViewsWithIds.put(R.id.switch5, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogOptimizeMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one more than the highest slot, 16, so every index the private constructor reads
        // exists in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DialogOptimizeMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // handle. Arguments follow the superclass parameter order, not slot order: layouts from
        // slots 2, 5, 8, 11 and 14, then the switches, then the text views. A cast that does not
        // match the layout's view type throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already read the root's tag, so it is cleared here.
        this.mboundView0.setTag(null);
        // Records this binding on the root, so looking the root view up returns this instance.
        setRootTag(root);
        // Leaves a rebind pending, so the first executeBindings runs.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only one handled, and it goes to setM. A value that is not a BaseViewModel
        // throws ClassCastException. Any other id returns false, telling the caller the layout has
        // no such variable.
        if (1 == variableId) {
            setM((com.pridenex.hzzs.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable com.pridenex.hzzs.base.BaseViewModel M) {
        // Only stored for getM. No dirty bit is set and no rebind is requested, because no view
        // reads it.
        this.mM = M;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, since no view depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
