/*
 * Abstract typed holder for R.layout.dialog_optimize_more: five LinearLayouts, five SwitchCompats
 * and six TextViews that have ids, plus variable m. The Impl subclass passes them to the protected
 * constructor and implements setM. Static inflate and bind produce instances, and overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.pridenex.hzzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridenex.hzzs.R;
import com.pridenex.hzzs.base.BaseViewModel;

/**
 * Typed holder for the views of R.layout.dialog_optimize_more. Each public field is set once in the
 * constructor and is non-null from then on.
 */
public abstract class DialogOptimizeMoreBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutGame1;

  @NonNull
  public final LinearLayout layoutGame2;

  @NonNull
  public final LinearLayout layoutGame3;

  @NonNull
  public final LinearLayout layoutGame4;

  @NonNull
  public final LinearLayout layoutGame5;

  /**
   * The numbered layoutGame, switch and tvGame fields share the suffixes 1 to 5; nothing in this
   * class ties them together beyond their names.
   */
  @NonNull
  public final SwitchCompat switch1;

  @NonNull
  public final SwitchCompat switch2;

  @NonNull
  public final SwitchCompat switch3;

  @NonNull
  public final SwitchCompat switch4;

  @NonNull
  public final SwitchCompat switch5;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvGame1;

  @NonNull
  public final TextView tvGame2;

  @NonNull
  public final TextView tvGame3;

  @NonNull
  public final TextView tvGame4;

  @NonNull
  public final TextView tvGame5;

  /**
   * Value of m, null until setM stores one; getM returns it as is.
   */
  @Bindable
  protected BaseViewModel mM;

  /**
   * Parameters come in alphabetical field order: the layouts, then the switches, then tvDel, then
   * the tvGame texts.
   */
  protected DialogOptimizeMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutGame1, LinearLayout layoutGame2, LinearLayout layoutGame3,
      LinearLayout layoutGame4, LinearLayout layoutGame5, SwitchCompat switch1,
      SwitchCompat switch2, SwitchCompat switch3, SwitchCompat switch4, SwitchCompat switch5,
      TextView tvDel, TextView tvGame1, TextView tvGame2, TextView tvGame3, TextView tvGame4,
      TextView tvGame5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutGame1 = layoutGame1;
    this.layoutGame2 = layoutGame2;
    this.layoutGame3 = layoutGame3;
    this.layoutGame4 = layoutGame4;
    this.layoutGame5 = layoutGame5;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.switch3 = switch3;
    this.switch4 = switch4;
    this.switch5 = switch5;
    this.tvDel = tvDel;
    this.tvGame1 = tvGame1;
    this.tvGame2 = tvGame2;
    this.tvGame3 = tvGame3;
    this.tvGame4 = tvGame4;
    this.tvGame5 = tvGame5;
  }

  /**
   * Only the subclass defines what storing m does.
   */
  public abstract void setM(@Nullable BaseViewModel m);

  @Nullable
  public BaseViewModel getM() {
    return mM;
  }

  @NonNull
  public static DialogOptimizeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the dialog's tree is added to root; otherwise root only lends
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOptimizeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Goes through the mapper, which rejects a root whose tag does not belong to this layout
    // before any view is cast.
    return ViewDataBinding.<DialogOptimizeMoreBinding>inflateInternal(inflater, R.layout.dialog_optimize_more, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOptimizeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOptimizeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root is returned detached and without parent layout params.
    return ViewDataBinding.<DialogOptimizeMoreBinding>inflateInternal(inflater, R.layout.dialog_optimize_more, null, false, component);
  }

  @NonNull
  public static DialogOptimizeMoreBinding bind(@NonNull View view) {
    // Wraps a root that was inflated elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOptimizeMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // IllegalArgumentException results when view's tag is not "layout/dialog_optimize_more_0"; the
    // cast assumes the mapper maps this id to this class.
    return (DialogOptimizeMoreBinding)bind(component, view, R.layout.dialog_optimize_more);
  }
}
