/*
 * Abstract typed holder for the member center layout's views that have ids, plus variable m. Its
 * Impl passes the views into the protected constructor and implements setM. Static inflate and
 * bind overloads create instances, and those without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.pridenex.hzzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridenex.hzzs.R;
import com.pridenex.hzzs.base.BaseViewModel;

/**
 * Typed holder for the views of R.layout.activity_member_center. Each public field is set once in the
 * constructor and is non-null from then on.
 */
public abstract class ActivityMemberCenterBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPayNow;

  @NonNull
  public final ImageView ivAgreementChecked;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutAgreement;

  @NonNull
  public final LinearLayout layoutAlipay;

  @NonNull
  public final LinearLayout layoutWechat;

  @NonNull
  public final TextView tvAgreement;

  /**
   * Backs variable m; it is null until setM runs and getM returns it as is.
   */
  @Bindable
  protected BaseViewModel mM;

  /**
   * Parameters are in field-name order, with btnPayNow first and tvAgreement last.
   */
  protected ActivityMemberCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnPayNow, ImageView ivAgreementChecked, ImageView ivBack,
      LinearLayout layoutAgreement, LinearLayout layoutAlipay, LinearLayout layoutWechat,
      TextView tvAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPayNow = btnPayNow;
    this.ivAgreementChecked = ivAgreementChecked;
    this.ivBack = ivBack;
    this.layoutAgreement = layoutAgreement;
    this.layoutAlipay = layoutAlipay;
    this.layoutWechat = layoutWechat;
    this.tvAgreement = tvAgreement;
  }

  /**
   * Implemented by the Impl, which only stores the value.
   */
  public abstract void setM(@Nullable BaseViewModel m);

  @Nullable
  public BaseViewModel getM() {
    return mM;
  }

  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only lends layout params to the inflated
    // tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The mapper checks the inflated root's tag before the Impl casts its children.
    return ViewDataBinding.<ActivityMemberCenterBinding>inflateInternal(inflater, R.layout.activity_member_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null, so the returned root is detached.
    return ViewDataBinding.<ActivityMemberCenterBinding>inflateInternal(inflater, R.layout.activity_member_center, null, false, component);
  }

  @NonNull
  public static ActivityMemberCenterBinding bind(@NonNull View view) {
    // Wraps a root that is already inflated; see the component overload for how it fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws IllegalArgumentException from the mapper if view's tag is not
    // "layout/activity_member_center_0".
    return (ActivityMemberCenterBinding)bind(component, view, R.layout.activity_member_center);
  }
}
