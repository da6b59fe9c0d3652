/*
 * Abstract typed holder for R.layout.activity_sanjiaozhou: its image views, text views, a
 * SlidingTabLayout and a ViewPager, plus variable m. The Impl subclass supplies the views and
 * setM. Static inflate and bind create instances, defaulting the component to
 * DataBindingUtil.getDefaultComponent().
 */
package com.pridenex.hzzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.pridenex.hzzs.R;
import com.pridenex.hzzs.base.BaseViewModel;

/**
 * Typed holder for the views of R.layout.activity_sanjiaozhou. Each public field is set once in the
 * constructor and is non-null from then on.
 */
public abstract class ActivitySanjiaozhouBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRefresh;

  /**
   * This type comes from the flyco tablayout library, and the Impl casts slot 8 to it, so the
   * layout must use that view class for tabWall.
   */
  @NonNull
  public final SlidingTabLayout tabWall;

  @NonNull
  public final TextView tvCopyM4a1;

  @NonNull
  public final TextView tvCopyM7;

  @NonNull
  public final TextView tvCopyRandom;

  @NonNull
  public final TextView tvRandomWeaponCode;

  @NonNull
  public final TextView tvRandomWeaponName;

  @NonNull
  public final ViewPager vpWall;

  /**
   * Value of m, set only through setM and null until then.
   */
  @Bindable
  protected BaseViewModel mM;

  /**
   * Arguments come in alphabetical order of field name, with tabWall third and vpWall last.
   */
  protected ActivitySanjiaozhouBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivRefresh, SlidingTabLayout tabWall, TextView tvCopyM4a1,
      TextView tvCopyM7, TextView tvCopyRandom, TextView tvRandomWeaponCode,
      TextView tvRandomWeaponName, ViewPager vpWall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivRefresh = ivRefresh;
    this.tabWall = tabWall;
    this.tvCopyM4a1 = tvCopyM4a1;
    this.tvCopyM7 = tvCopyM7;
    this.tvCopyRandom = tvCopyRandom;
    this.tvRandomWeaponCode = tvRandomWeaponCode;
    this.tvRandomWeaponName = tvRandomWeaponName;
    this.vpWall = vpWall;
  }

  /**
   * The Impl's version stores the value without rebinding.
   */
  public abstract void setM(@Nullable BaseViewModel m);

  @Nullable
  public BaseViewModel getM() {
    return mM;
  }

  @NonNull
  public static ActivitySanjiaozhouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false leaves it detached, with root only
    // lending layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySanjiaozhouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one call, with the mapper verifying the root's layout tag.
    return ViewDataBinding.<ActivitySanjiaozhouBinding>inflateInternal(inflater, R.layout.activity_sanjiaozhou, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySanjiaozhouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySanjiaozhouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root comes back standalone.
    return ViewDataBinding.<ActivitySanjiaozhouBinding>inflateInternal(inflater, R.layout.activity_sanjiaozhou, null, false, component);
  }

  @NonNull
  public static ActivitySanjiaozhouBinding bind(@NonNull View view) {
    // Wraps a root that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySanjiaozhouBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper throws IllegalArgumentException for a view not tagged
    // "layout/activity_sanjiaozhou_0".
    return (ActivitySanjiaozhouBinding)bind(component, view, R.layout.activity_sanjiaozhou);
  }
}
