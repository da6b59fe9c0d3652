/*
 * Builds the binding for fragment_class, whose views are an image, six text views showing device
 * details, seven text buttons and six cards. The static table assigns those twenty views slots 1
 * to 20, and the root LinearLayout sits in slot 0. mapBindings fills the array from the inflated
 * tree, and the private constructor passes the slots to FragmentClassBinding in that class's
 * parameter order. mDirtyFlags is the only state: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings checks it.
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
public class FragmentClassBindingImpl extends FragmentClassBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers only need to be unique and below the array size. Their order need not match
        // the superclass fields.
        sViewsWithIds.put(R.id.iv_sanjiaozhou, 1);
        sViewsWithIds.put(R.id.tv_phone_model, 2);
        sViewsWithIds.put(R.id.tv_android_version, 3);
        sViewsWithIds.put(R.id.tv_processor, 4);
        sViewsWithIds.put(R.id.tv_resolution, 5);
        sViewsWithIds.put(R.id.tv_battery, 6);
        sViewsWithIds.put(R.id.tv_sdk, 7);
        sViewsWithIds.put(R.id.btn_unlock_wide_angle, 8);
        sViewsWithIds.put(R.id.btn_unlock_ultra_high, 9);
        sViewsWithIds.put(R.id.btn_unlock_high, 10);
        sViewsWithIds.put(R.id.btn_unlock_balanced, 11);
        sViewsWithIds.put(R.id.btn_unlock_ultra_audio, 12);
        sViewsWithIds.put(R.id.btn_unlock_high_audio, 13);
        sViewsWithIds.put(R.id.btn_unlock_low_audio, 14);
        sViewsWithIds.put(R.id.card_angle_170, 15);
        sViewsWithIds.put(R.id.card_angle_200, 16);
        sViewsWithIds.put(R.id.card_angle_250, 17);
        sViewsWithIds.put(R.id.card_angle_300, 18);
        sViewsWithIds.put(R.id.card_angle_350, 19);
        sViewsWithIds.put(R.id.card_angle_400, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentClassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one more than the highest slot, 20, so the constructor's reads of bindings[20]
        // stay in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentClassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow FragmentClassBinding's parameters, not slot order. For example,
        // btnUnlockBalanced comes first but reads slot 11, and tvPhoneModel reads slot 2. Swapping
        // two slots of the same type compiles but binds the wrong view. A type mismatch throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 is always the root, which mapBindings places there itself.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already read this tag, so it is cleared.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so looking the root up returns this instance.
        setRootTag(root);
        // Leaves a rebind pending until executeBindings first runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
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
        // Only id 1 is handled, and it goes to setM. Other ids return false, meaning the layout
        // has no such variable. A value of the wrong type throws ClassCastException.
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
        // Stores the model for getM only. Nothing is marked dirty, because no view reads it.
        this.mM = M;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so no change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
