/*
 * Declares typed handles to the views of fragment_class and the factories that produce them. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_class and a
 * binding component. The overloads without one use DataBindingUtil's default component. bind wraps
 * a view that is already inflated in the same way. A generated subclass passes the found views to
 * the protected constructor and implements setM, and getM returns whatever setM last stored in mM.
 */
package com.pridenex.hzzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridenex.hzzs.R;
import com.pridenex.hzzs.base.BaseViewModel;

/**
 * Typed holder for the views of R.layout.fragment_class. Each public field is set once in the
 * constructor and is non-null from then on.
 */
public abstract class FragmentClassBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnUnlockBalanced;

  @NonNull
  public final TextView btnUnlockHigh;

  @NonNull
  public final TextView btnUnlockHighAudio;

  @NonNull
  public final TextView btnUnlockLowAudio;

  @NonNull
  public final TextView btnUnlockUltraAudio;

  @NonNull
  public final TextView btnUnlockUltraHigh;

  @NonNull
  public final TextView btnUnlockWideAngle;

  @NonNull
  public final CardView cardAngle170;

  @NonNull
  public final CardView cardAngle200;

  @NonNull
  public final CardView cardAngle250;

  @NonNull
  public final CardView cardAngle300;

  @NonNull
  public final CardView cardAngle350;

  @NonNull
  public final CardView cardAngle400;

  @NonNull
  public final ImageView ivSanjiaozhou;

  @NonNull
  public final TextView tvAndroidVersion;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvPhoneModel;

  @NonNull
  public final TextView tvProcessor;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvSdk;

  /**
   * Null until setM stores a model. The subclass writes it and getM reads it back.
   */
  @Bindable
  protected BaseViewModel mM;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
   * tracks, and FragmentClassBindingImpl passes 0. The views arrive in this parameter order, which
   * differs from slot order, so a subclass must pass each view to its matching parameter.
   */
  protected FragmentClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnUnlockBalanced, TextView btnUnlockHigh, TextView btnUnlockHighAudio,
      TextView btnUnlockLowAudio, TextView btnUnlockUltraAudio, TextView btnUnlockUltraHigh,
      TextView btnUnlockWideAngle, CardView cardAngle170, CardView cardAngle200,
      CardView cardAngle250, CardView cardAngle300, CardView cardAngle350, CardView cardAngle400,
      ImageView ivSanjiaozhou, TextView tvAndroidVersion, TextView tvBattery, TextView tvPhoneModel,
      TextView tvProcessor, TextView tvResolution, TextView tvSdk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUnlockBalanced = btnUnlockBalanced;
    this.btnUnlockHigh = btnUnlockHigh;
    this.btnUnlockHighAudio = btnUnlockHighAudio;
    this.btnUnlockLowAudio = btnUnlockLowAudio;
    this.btnUnlockUltraAudio = btnUnlockUltraAudio;
    this.btnUnlockUltraHigh = btnUnlockUltraHigh;
    this.btnUnlockWideAngle = btnUnlockWideAngle;
    this.cardAngle170 = cardAngle170;
    this.cardAngle200 = cardAngle200;
    this.cardAngle250 = cardAngle250;
    this.cardAngle300 = cardAngle300;
    this.cardAngle350 = cardAngle350;
    this.cardAngle400 = cardAngle400;
    this.ivSanjiaozhou = ivSanjiaozhou;
    this.tvAndroidVersion = tvAndroidVersion;
    this.tvBattery = tvBattery;
    this.tvPhoneModel = tvPhoneModel;
    this.tvProcessor = tvProcessor;
    this.tvResolution = tvResolution;
    this.tvSdk = tvSdk;
  }

  /**
   * Implemented by the generated subclass. setVariable with the M id arrives here too.
   */
  public abstract void setM(@Nullable BaseViewModel m);

  @Nullable
  public BaseViewModel getM() {
    return mM;
  }

  @NonNull
  public static FragmentClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes DataBindingUtil's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout params, and the caller adds the view itself.
    return ViewDataBinding.<FragmentClassBinding>inflateInternal(inflater, R.layout.fragment_class, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClassBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false leave the returned root detached, for the caller to place in a
    // container.
    return ViewDataBinding.<FragmentClassBinding>inflateInternal(inflater, R.layout.fragment_class, null, false, component);
  }

  @NonNull
  public static FragmentClassBinding bind(@NonNull View view) {
    // For a view inflated from fragment_class without a binding, which gives it typed access
    // afterwards.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClassBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id and casts the result to this type.
    return (FragmentClassBinding)bind(component, view, R.layout.fragment_class);
  }
}
