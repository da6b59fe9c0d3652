/*
 * Concrete binding for fragment_homepage. A static table from view id to slot drives one walk of
 * the view tree, and the views found are cast into the parent's fields. A dirty-flag word tracks
 * pending work: invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it. The single variable, the BaseViewModel M, is stored by setM or
 * through setVariable. executeBindings reads nothing from it and writes nothing to the views.
 */
package com.pridenex.hzzs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pridenex.hzzs.R;

public class FragmentHomepageBindingImpl extends FragmentHomepageBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array. Index 0 is kept for the root view,
        // so the mapped slots run from 1 to 29.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_select_app, 1);
        sViewsWithIds.put(R.id.tv_selected_app, 2);
        sViewsWithIds.put(R.id.card_60fps, 3);
        sViewsWithIds.put(R.id.switch_60fps, 4);
        sViewsWithIds.put(R.id.card_90fps, 5);
        sViewsWithIds.put(R.id.switch_90fps, 6);
        sViewsWithIds.put(R.id.card_120fps, 7);
        sViewsWithIds.put(R.id.switch_120fps, 8);
        sViewsWithIds.put(R.id.performance_container, 9);
        sViewsWithIds.put(R.id.switch_hdr, 10);
        sViewsWithIds.put(R.id.switch_highfps, 11);
        sViewsWithIds.put(R.id.switch_antialiasing, 12);
        sViewsWithIds.put(R.id.switch_dynamiclight, 13);
        sViewsWithIds.put(R.id.ll_cursor, 14);
        sViewsWithIds.put(R.id.tv_resolution, 15);
        sViewsWithIds.put(R.id.seekbar_resolution, 16);
        sViewsWithIds.put(R.id.tv_audio, 17);
        sViewsWithIds.put(R.id.seekbar_audio, 18);
        sViewsWithIds.put(R.id.tv_texture, 19);
        sViewsWithIds.put(R.id.seekbar_texture, 20);
        sViewsWithIds.put(R.id.card_gaming, 21);
        sViewsWithIds.put(R.id.img_gaming, 22);
        sViewsWithIds.put(R.id.txt_gaming, 23);
        sViewsWithIds.put(R.id.card_movie, 24);
        sViewsWithIds.put(R.id.img_movie, 25);
        sViewsWithIds.put(R.id.txt_movie, 26);
        sViewsWithIds.put(R.id.card_comic, 27);
        sViewsWithIds.put(R.id.img_comic, 28);
        sViewsWithIds.put(R.id.txt_comic, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks root once and fills an Object[30]: the root goes in slot 0 and the 29
     * id-mapped views in their slots. A slot whose id is not found in the tree stays null.
     */
    public FragmentHomepageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parent constructor's parameter order, not slot order. For example, the
     * second argument, card120fps, comes from bindings[7] because R.id.card_120fps maps to 7. The
     * 0 for local field count means no observable fields are watched.
     */
    private FragmentHomepageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[27]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.fragment.app.FragmentContainerView) bindings[9]
            , (android.widget.SeekBar) bindings[18]
            , (android.widget.SeekBar) bindings[16]
            , (android.widget.SeekBar) bindings[20]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            );
        // Field initialisers run as soon as super returns, so mDirtyFlags already holds all ones
        // here, before invalidateAll narrows it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is locked on this because the thread that requests a rebind and the thread that
        // runs it can differ.
        synchronized(this) {
                // Any non-zero value counts as pending, and 0x2 is the value this method writes.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writers, so a value written by another thread is
            // seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id used for variable M. Any other id returns false, telling the caller this
        // layout has no such variable. A value that is not a BaseViewModel throws
        // ClassCastException at the cast.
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
        // Only stores the reference. No dirty bit is set and no rebind is requested, so changing M
        // alone does not re-run executeBindings.
        this.mM = M;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so every change notification is reported as
        // unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags to 0 is the whole pass, after which hasPendingBindings returns
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
