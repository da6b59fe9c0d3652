/*
 * Builds the binding for a scrolling ratio page: eight cards, each followed by its unlock text
 * view in the next slot, with the root NestedScrollView in slot 0. Slots 1 to 8 hold one group of
 * four cards and slots 9 to 16 hold the pubg group. mapBindings fills a 17-slot array, and the
 * private constructor passes the views to FragmentRatioBinding in that class's parameter order. A
 * single long of dirty flags tracks whether a rebind is pending, and the M variable is kept but no
 * view reads it.
 */
package com.pridenex.hzzs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pridenex.hzzs.R;

/**
 * Holds no binding expressions; slot 0 is the NestedScrollView root.
 */
public class FragmentRatioBindingImpl extends FragmentRatioBinding {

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
        // Each card takes an odd slot and its button the next even one. For example,
        // card_ratio_16_9 is 1 and btn_unlock_ratio_16_9 is 2.
        sViewsWithIds.put(R.id.card_ratio_16_9, 1);
        sViewsWithIds.put(R.id.btn_unlock_ratio_16_9, 2);
        sViewsWithIds.put(R.id.card_ratio_god_view, 3);
        sViewsWithIds.put(R.id.btn_unlock_ratio_god_view, 4);
        sViewsWithIds.put(R.id.card_ratio_no_black, 5);
        sViewsWithIds.put(R.id.btn_unlock_ratio_no_black, 6);
        sViewsWithIds.put(R.id.card_ratio_tablet, 7);
        sViewsWithIds.put(R.id.btn_unlock_ratio_tablet, 8);
        sViewsWithIds.put(R.id.card_pubg_ratio_16_9, 9);
        sViewsWithIds.put(R.id.btn_pubg_unlock_ratio_16_9, 10);
        sViewsWithIds.put(R.id.card_pubg_ratio_god_view, 11);
        sViewsWithIds.put(R.id.btn_pubg_unlock_ratio_god_view, 12);
        sViewsWithIds.put(R.id.card_pubg_ratio_no_black, 13);
        sViewsWithIds.put(R.id.btn_pubg_unlock_ratio_no_black, 14);
        sViewsWithIds.put(R.id.card_pubg_ratio_tablet, 15);
        sViewsWithIds.put(R.id.btn_pubg_unlock_ratio_tablet, 16);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentRatioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one past the highest slot, 16, so every read in the private constructor is in
        // range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentRatioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is FragmentRatioBinding's parameter order: the pubg buttons from slots 10 to 16,
        // then the other buttons from slots 2 to 8, then the pubg cards from slots 9 to 15, then
        // the other cards from slots 1 to 7. A type mismatch throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[7]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // mapBindings has already read the root's tag, so it is cleared.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a lookup of the root returns this instance.
        setRootTag(root);
        // Leaves a rebind pending so executeBindings runs once.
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
        // Only id 1 is handled, and it is cast to BaseViewModel for setM. Other ids return false.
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
        // Kept for getM only. Nothing is marked dirty and no rebind is requested.
        this.mM = M;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, since the constructor passed 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A rebind only clears the flags, because no view reads a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
