/*
 * Concrete binding for fragment_mine, whose root is a NestedScrollView. Fifteen ids are mapped to
 * slots in a bindings array filled by one tree walk, and the results are cast into the parent's
 * fields. The dirty-flag word is set by invalidateAll, reported by hasPendingBindings and cleared
 * by executeBindings, which assigns nothing to the views. M is stored by setM and through
 * setVariable, and nothing observes it.
 */
package com.pridenex.hzzs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pridenex.hzzs.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are bound separately, so null is passed on.
        sIncludes = null;
        // Index 0 belongs to the root view, so the id slots run from 1 to 15, and mapBindings is
        // asked for 16 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_profile, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.tv_nickname, 3);
        sViewsWithIds.put(R.id.tv_vip_tag, 4);
        sViewsWithIds.put(R.id.ll_function, 5);
        sViewsWithIds.put(R.id.rlClean, 6);
        sViewsWithIds.put(R.id.ivHelpCenter, 7);
        sViewsWithIds.put(R.id.tvHelpCenter, 8);
        sViewsWithIds.put(R.id.rlPrivacy, 9);
        sViewsWithIds.put(R.id.rlMessage, 10);
        sViewsWithIds.put(R.id.rlAbout, 11);
        sViewsWithIds.put(R.id.rlContact, 12);
        sViewsWithIds.put(R.id.rlOrderList, 13);
        sViewsWithIds.put(R.id.rlLogout, 14);
        sViewsWithIds.put(R.id.rlCancelAccount, 15);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot whose id is not found during the walk is left null in the returned array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Argument order follows the parent constructor, not the slots. For example, ivAvatar is first
     * but reads bindings[2], because R.id.iv_avatar maps to 2. The 0 means no observable local
     * fields.
     */
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.pridenex.hzzs.ComRoundImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (com.pridenex.hzzs.ComRoundLinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (com.pridenex.hzzs.ComRoundLinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (com.pridenex.hzzs.ComRoundLinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Because instance initialisers run once super returns, mDirtyFlags is all ones at this
        // point.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Removes the tag that mapBindings used to find the root view.
        this.mboundView0.setTag(null);
        // Links this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Locked so that a rebind requested on one thread and executed on another agree on
                // the flag. Any non-zero value means pending.
                mDirtyFlags = 0x2L;
        }
        // Posts the binding pass instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same monitor as the writers, so a recent change is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1, variable M, is accepted. Other ids return false, and a value of the wrong
        // type fails the cast with ClassCastException.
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
        // Stores the model only, without setting a dirty bit or requesting a rebind.
        this.mM = M;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so change notifications always go unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all this pass does; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
