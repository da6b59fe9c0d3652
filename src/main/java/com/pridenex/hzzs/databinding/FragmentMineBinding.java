/*
 * Exposes the views of the fragment_mine layout as fifteen final fields, plus the bindable
 * BaseViewModel mM. Several of these are ComRoundImageView or ComRoundLinearLayout, so callers get
 * those types without casting. The static inflate and bind methods create instances for
 * R.layout.fragment_mine, filling in DataBindingUtil's default component when none is passed. A
 * subclass supplies the views through the constructor and decides what setM does, and getM returns
 * the stored model.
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

import com.pridenex.hzzs.ComRoundImageView;
import com.pridenex.hzzs.ComRoundLinearLayout;
import com.pridenex.hzzs.R;
import com.pridenex.hzzs.base.BaseViewModel;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final ComRoundImageView ivAvatar;

  @NonNull
  public final ImageView ivHelpCenter;

  @NonNull
  public final ComRoundLinearLayout llFunction;

  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final LinearLayout rlAbout;

  @NonNull
  public final ComRoundLinearLayout rlCancelAccount;

  @NonNull
  public final LinearLayout rlClean;

  @NonNull
  public final LinearLayout rlContact;

  @NonNull
  public final ComRoundLinearLayout rlLogout;

  @NonNull
  public final LinearLayout rlMessage;

  @NonNull
  public final LinearLayout rlOrderList;

  @NonNull
  public final LinearLayout rlPrivacy;

  @NonNull
  public final TextView tvHelpCenter;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvVipTag;

  @Bindable
  protected BaseViewModel mM;

  /**
   * A subclass must pass the views in exactly this order. Adjacent arguments of the same type,
   * such as several LinearLayouts, would compile even if swapped and then bind the wrong rows.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComRoundImageView ivAvatar, ImageView ivHelpCenter, ComRoundLinearLayout llFunction,
      LinearLayout llProfile, LinearLayout rlAbout, ComRoundLinearLayout rlCancelAccount,
      LinearLayout rlClean, LinearLayout rlContact, ComRoundLinearLayout rlLogout,
      LinearLayout rlMessage, LinearLayout rlOrderList, LinearLayout rlPrivacy,
      TextView tvHelpCenter, TextView tvNickname, TextView tvVipTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivHelpCenter = ivHelpCenter;
    this.llFunction = llFunction;
    this.llProfile = llProfile;
    this.rlAbout = rlAbout;
    this.rlCancelAccount = rlCancelAccount;
    this.rlClean = rlClean;
    this.rlContact = rlContact;
    this.rlLogout = rlLogout;
    this.rlMessage = rlMessage;
    this.rlOrderList = rlOrderList;
    this.rlPrivacy = rlPrivacy;
    this.tvHelpCenter = tvHelpCenter;
    this.tvNickname = tvNickname;
    this.tvVipTag = tvVipTag;
  }

  /**
   * Left to the subclass, which chooses whether setting a model triggers a rebind; null is
   * allowed.
   */
  public abstract void setM(@Nullable BaseViewModel m);

  @Nullable
  public BaseViewModel getM() {
    return mM;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_mine into root, attaching only if attachToRoot is true, and returns the
    // binding made for it.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent and forwards to the overload below with a null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the caller must add the returned root view to a container.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_mine instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding that the base bind returns for this layout id.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
