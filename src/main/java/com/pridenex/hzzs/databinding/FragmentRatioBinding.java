/*
 * Gives typed access to the views of the fragment_ratio layout. Its sixteen final fields form two
 * parallel sets, each holding four CardViews and four TextViews paired by name suffix (169,
 * GodView, NoBlack, Tablet). The names in the second set carry an extra prefix. Besides the views,
 * it holds the bindable BaseViewModel mM, read by getM and written through the abstract setM.
 * Instances come from the static inflate and bind methods, which pass R.layout.fragment_ratio to
 * ViewDataBinding, with DataBindingUtil's default component when none is given.
 */
package com.pridenex.hzzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridenex.hzzs.R;
import com.pridenex.hzzs.base.BaseViewModel;

public abstract class FragmentRatioBinding extends ViewDataBinding {
  /**
   * The eight TextView fields are final and assigned once. The ones named btnPubgUnlock* pair with
   * the cardPubg* fields, and the ones named btnUnlock* pair with the card* fields of the same
   * suffix.
   */
  @NonNull
  public final TextView btnPubgUnlockRatio169;

  @NonNull
  public final TextView btnPubgUnlockRatioGodView;

  @NonNull
  public final TextView btnPubgUnlockRatioNoBlack;

  @NonNull
  public final TextView btnPubgUnlockRatioTablet;

  @NonNull
  public final TextView btnUnlockRatio169;

  @NonNull
  public final TextView btnUnlockRatioGodView;

  @NonNull
  public final TextView btnUnlockRatioNoBlack;

  @NonNull
  public final TextView btnUnlockRatioTablet;

  /**
   * CardView fields, again four per set, each sharing its suffix with one of the TextViews above.
   */
  @NonNull
  public final CardView cardPubgRatio169;

  @NonNull
  public final CardView cardPubgRatioGodView;

  @NonNull
  public final CardView cardPubgRatioNoBlack;

  @NonNull
  public final CardView cardPubgRatioTablet;

  @NonNull
  public final CardView cardRatio169;

  @NonNull
  public final CardView cardRatioGodView;

  @NonNull
  public final CardView cardRatioNoBlack;

  @NonNull
  public final CardView cardRatioTablet;

  @Bindable
  protected BaseViewModel mM;

  /**
   * Every parameter in one group has the same type, so a subclass that passes two of them out of
   * order still compiles but attaches a field to the wrong card or label. _localFieldCount tells
   * the base class how many observable fields to track.
   */
  protected FragmentRatioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnPubgUnlockRatio169, TextView btnPubgUnlockRatioGodView,
      TextView btnPubgUnlockRatioNoBlack, TextView btnPubgUnlockRatioTablet,
      TextView btnUnlockRatio169, TextView btnUnlockRatioGodView, TextView btnUnlockRatioNoBlack,
      TextView btnUnlockRatioTablet, CardView cardPubgRatio169, CardView cardPubgRatioGodView,
      CardView cardPubgRatioNoBlack, CardView cardPubgRatioTablet, CardView cardRatio169,
      CardView cardRatioGodView, CardView cardRatioNoBlack, CardView cardRatioTablet) {
    // The base class must be initialised before any field is assigned, since it records the root
    // view.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPubgUnlockRatio169 = btnPubgUnlockRatio169;
    this.btnPubgUnlockRatioGodView = btnPubgUnlockRatioGodView;
    this.btnPubgUnlockRatioNoBlack = btnPubgUnlockRatioNoBlack;
    this.btnPubgUnlockRatioTablet = btnPubgUnlockRatioTablet;
    this.btnUnlockRatio169 = btnUnlockRatio169;
    this.btnUnlockRatioGodView = btnUnlockRatioGodView;
    this.btnUnlockRatioNoBlack = btnUnlockRatioNoBlack;
    this.btnUnlockRatioTablet = btnUnlockRatioTablet;
    this.cardPubgRatio169 = cardPubgRatio169;
    this.cardPubgRatioGodView = cardPubgRatioGodView;
    this.cardPubgRatioNoBlack = cardPubgRatioNoBlack;
    this.cardPubgRatioTablet = cardPubgRatioTablet;
    this.cardRatio169 = cardRatio169;
    this.cardRatioGodView = cardRatioGodView;
    this.cardRatioNoBlack = cardRatioNoBlack;
    this.cardRatioTablet = cardRatioTablet;
  }

  /**
   * The subclass defines what storing a model does, including whether a rebind follows; null is
   * permitted.
   */
  public abstract void setM(@Nullable BaseViewModel m);

  @Nullable
  public BaseViewModel getM() {
    return mM;
  }

  @NonNull
  public static FragmentRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_ratio into root, attaching only when attachToRoot is true, and returns the
    // binding built for it.
    return ViewDataBinding.<FragmentRatioBinding>inflateInternal(inflater, R.layout.fragment_ratio, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRatioBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent argument; it reaches the overload below with a null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attachment leave the returned root without container layout params
    // until the caller adds it somewhere.
    return ViewDataBinding.<FragmentRatioBinding>inflateInternal(inflater, R.layout.fragment_ratio, null, false, component);
  }

  @NonNull
  public static FragmentRatioBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_ratio instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRatioBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the layout id, so the result is cast to
    // this type.
    return (FragmentRatioBinding)bind(component, view, R.layout.fragment_ratio);
  }
}
