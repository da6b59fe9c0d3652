/*
 * Concrete binding for the game detail layout. The static table gives each view with an id a slot,
 * the public constructor has mapBindings fill a 20-slot array from the root, and the private
 * constructor casts those slots into the parent's fields. No expression reads m or any view, so a
 * binding pass only clears the dirty flags.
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
public class ActivityGameDetailBindingImpl extends ActivityGameDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 19 with no gaps, and mapBindings places the view carrying each id at
        // its slot. Adding a view needs a new entry here, a larger array size and a new
        // constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionLeft, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_tutorial, 3);
        sViewsWithIds.put(R.id.btn_apply_permission, 4);
        sViewsWithIds.put(R.id.tv_warning, 5);
        sViewsWithIds.put(R.id.tv_quality_title, 6);
        sViewsWithIds.put(R.id.tv_quality_desc, 7);
        sViewsWithIds.put(R.id.tv_quality_value, 8);
        sViewsWithIds.put(R.id.iv_quality_arrow, 9);
        sViewsWithIds.put(R.id.tv_fps_title, 10);
        sViewsWithIds.put(R.id.tv_fps_desc, 11);
        sViewsWithIds.put(R.id.tv_fps_value, 12);
        sViewsWithIds.put(R.id.iv_fps_arrow, 13);
        sViewsWithIds.put(R.id.tv_style_title, 14);
        sViewsWithIds.put(R.id.tv_style_desc, 15);
        sViewsWithIds.put(R.id.tv_style_value, 16);
        sViewsWithIds.put(R.id.iv_style_arrow, 17);
        sViewsWithIds.put(R.id.btn_reset_config, 18);
        sViewsWithIds.put(R.id.tv_save_action, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGameDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array length, one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityGameDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, so slots are not read in sequence: actionLeft
        // takes slot 1, btnApplyPermission slot 4 and btnResetConfig slot 18.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's "layout/activity_game_detail_0" tag; setRootTag then stores this
        // binding on the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the state dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true until executeBindings
                // runs.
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
        // Only id 1 is accepted, and false tells the caller the variable is unknown here; a value
        // that is not a BaseViewModel throws ClassCastException in the cast.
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
        // Only stores the value, with no dirty bit or rebind, since nothing in this binding reads
        // m.
        this.mM = M;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags start as all ones and invalidateAll sets them non-zero; resetting them is
            // the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
