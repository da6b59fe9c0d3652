/*
 * Abstract typed view holder for R.layout.activity_game_detail, plus its variable m. The Impl
 * subclass finds the views, hands them to the protected constructor and supplies setM. Callers
 * obtain an instance through inflate, which builds the layout and its binding together, or through
 * bind, which wraps a root that is already inflated. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() along.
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

import com.pridenex.hzzs.R;
import com.pridenex.hzzs.base.BaseViewModel;

/**
 * Typed holder for the views of R.layout.activity_game_detail. Each public field is set once in the
 * constructor and is non-null from then on.
 */
public abstract class ActivityGameDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionLeft;

  @NonNull
  public final TextView btnApplyPermission;

  @NonNull
  public final TextView btnResetConfig;

  @NonNull
  public final ImageView ivFpsArrow;

  @NonNull
  public final ImageView ivQualityArrow;

  @NonNull
  public final ImageView ivStyleArrow;

  @NonNull
  public final TextView tvFpsDesc;

  @NonNull
  public final TextView tvFpsTitle;

  @NonNull
  public final TextView tvFpsValue;

  @NonNull
  public final TextView tvQualityDesc;

  @NonNull
  public final TextView tvQualityTitle;

  @NonNull
  public final TextView tvQualityValue;

  @NonNull
  public final TextView tvSaveAction;

  @NonNull
  public final TextView tvStyleDesc;

  @NonNull
  public final TextView tvStyleTitle;

  @NonNull
  public final TextView tvStyleValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTutorial;

  @NonNull
  public final TextView tvWarning;

  /**
   * Value of variable m, which setVariable reaches with id 1; it stays null until setM stores
   * something, and getM returns it as is.
   */
  @Bindable
  protected BaseViewModel mM;

  /**
   * Views arrive sorted by field name, not by layout position, and the Impl picks each one from
   * its own slot to match; _localFieldCount counts observed fields.
   */
  protected ActivityGameDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionLeft, TextView btnApplyPermission, TextView btnResetConfig,
      ImageView ivFpsArrow, ImageView ivQualityArrow, ImageView ivStyleArrow, TextView tvFpsDesc,
      TextView tvFpsTitle, TextView tvFpsValue, TextView tvQualityDesc, TextView tvQualityTitle,
      TextView tvQualityValue, TextView tvSaveAction, TextView tvStyleDesc, TextView tvStyleTitle,
      TextView tvStyleValue, TextView tvTitle, TextView tvTutorial, TextView tvWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLeft = actionLeft;
    this.btnApplyPermission = btnApplyPermission;
    this.btnResetConfig = btnResetConfig;
    this.ivFpsArrow = ivFpsArrow;
    this.ivQualityArrow = ivQualityArrow;
    this.ivStyleArrow = ivStyleArrow;
    this.tvFpsDesc = tvFpsDesc;
    this.tvFpsTitle = tvFpsTitle;
    this.tvFpsValue = tvFpsValue;
    this.tvQualityDesc = tvQualityDesc;
    this.tvQualityTitle = tvQualityTitle;
    this.tvQualityValue = tvQualityValue;
    this.tvSaveAction = tvSaveAction;
    this.tvStyleDesc = tvStyleDesc;
    this.tvStyleTitle = tvStyleTitle;
    this.tvStyleValue = tvStyleValue;
    this.tvTitle = tvTitle;
    this.tvTutorial = tvTutorial;
    this.tvWarning = tvWarning;
  }

  /**
   * Abstract so that the Impl controls what else an assignment triggers.
   */
  public abstract void setM(@Nullable BaseViewModel m);

  @Nullable
  public BaseViewModel getM() {
    return mM;
  }

  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through the binding mapper, so the root's tag is checked against this layout
    // before any view is cast.
    return ViewDataBinding.<ActivityGameDetailBinding>inflateInternal(inflater, R.layout.activity_game_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root comes back detached and without parent layout params.
    return ViewDataBinding.<ActivityGameDetailBinding>inflateInternal(inflater, R.layout.activity_game_detail, null, false, component);
  }

  @NonNull
  public static ActivityGameDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails with IllegalArgumentException from the mapper's tag check when view is not the root of
    // this layout; the cast relies on the mapper returning this class for this id.
    return (ActivityGameDetailBinding)bind(component, view, R.layout.activity_game_detail);
  }
}
