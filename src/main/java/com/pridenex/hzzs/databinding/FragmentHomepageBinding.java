/*
 * Gives typed, final references to the views of the fragment_homepage layout, plus a bindable
 * BaseViewModel slot, so callers reach the widgets without looking them up by id. Callers get an
 * instance from the static inflate or bind factories. The overloads that take no component fetch
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass
 * R.layout.fragment_homepage to ViewDataBinding. A concrete subclass supplies the views through
 * the protected constructor and implements setM, and getM reads back the mM field they share.
 */
package com.pridenex.hzzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.pridenex.hzzs.R;
import com.pridenex.hzzs.base.BaseViewModel;

public abstract class FragmentHomepageBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSelectApp;

  @NonNull
  public final CardView card120fps;

  @NonNull
  public final CardView card60fps;

  @NonNull
  public final CardView card90fps;

  @NonNull
  public final CardView cardComic;

  @NonNull
  public final CardView cardGaming;

  @NonNull
  public final CardView cardMovie;

  @NonNull
  public final ImageView imgComic;

  @NonNull
  public final ImageView imgGaming;

  @NonNull
  public final ImageView imgMovie;

  @NonNull
  public final LinearLayout llCursor;

  @NonNull
  public final FragmentContainerView performanceContainer;

  @NonNull
  public final SeekBar seekbarAudio;

  @NonNull
  public final SeekBar seekbarResolution;

  @NonNull
  public final SeekBar seekbarTexture;

  @NonNull
  public final SwitchCompat switch120fps;

  @NonNull
  public final SwitchCompat switch60fps;

  @NonNull
  public final SwitchCompat switch90fps;

  @NonNull
  public final SwitchCompat switchAntialiasing;

  @NonNull
  public final SwitchCompat switchDynamiclight;

  @NonNull
  public final SwitchCompat switchHdr;

  @NonNull
  public final SwitchCompat switchHighfps;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvSelectedApp;

  @NonNull
  public final TextView tvTexture;

  @NonNull
  public final TextView txtComic;

  @NonNull
  public final TextView txtGaming;

  @NonNull
  public final TextView txtMovie;

  @Bindable
  protected BaseViewModel mM;

  /**
   * The views arrive in a fixed parameter order that a subclass must follow when casting its
   * bindings array. Two arguments of the same type that are swapped, such as two CardViews, still
   * compile but point a field at the wrong widget. _localFieldCount is the number of observable
   * fields the subclass tracks.
   */
  protected FragmentHomepageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSelectApp, CardView card120fps, CardView card60fps, CardView card90fps,
      CardView cardComic, CardView cardGaming, CardView cardMovie, ImageView imgComic,
      ImageView imgGaming, ImageView imgMovie, LinearLayout llCursor,
      FragmentContainerView performanceContainer, SeekBar seekbarAudio, SeekBar seekbarResolution,
      SeekBar seekbarTexture, SwitchCompat switch120fps, SwitchCompat switch60fps,
      SwitchCompat switch90fps, SwitchCompat switchAntialiasing, SwitchCompat switchDynamiclight,
      SwitchCompat switchHdr, SwitchCompat switchHighfps, TextView tvAudio, TextView tvResolution,
      TextView tvSelectedApp, TextView tvTexture, TextView txtComic, TextView txtGaming,
      TextView txtMovie) {
    // The base class must be set up first, because it records the root view and prepares per-field
    // observers from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelectApp = btnSelectApp;
    this.card120fps = card120fps;
    this.card60fps = card60fps;
    this.card90fps = card90fps;
    this.cardComic = cardComic;
    this.cardGaming = cardGaming;
    this.cardMovie = cardMovie;
    this.imgComic = imgComic;
    this.imgGaming = imgGaming;
    this.imgMovie = imgMovie;
    this.llCursor = llCursor;
    this.performanceContainer = performanceContainer;
    this.seekbarAudio = seekbarAudio;
    this.seekbarResolution = seekbarResolution;
    this.seekbarTexture = seekbarTexture;
    this.switch120fps = switch120fps;
    this.switch60fps = switch60fps;
    this.switch90fps = switch90fps;
    this.switchAntialiasing = switchAntialiasing;
    this.switchDynamiclight = switchDynamiclight;
    this.switchHdr = switchHdr;
    this.switchHighfps = switchHighfps;
    this.tvAudio = tvAudio;
    this.tvResolution = tvResolution;
    this.tvSelectedApp = tvSelectedApp;
    this.tvTexture = tvTexture;
    this.txtComic = txtComic;
    this.txtGaming = txtGaming;
    this.txtMovie = txtMovie;
  }

  /**
   * Abstract, so the concrete binding decides how a new view model is stored and whether a rebind
   * follows. Null is accepted.
   */
  public abstract void setM(@Nullable BaseViewModel m);

  @Nullable
  public BaseViewModel getM() {
    return mM;
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns the component installed with
    // DataBindingUtil.setDefaultComponent, or null if none was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaches it only when attachToRoot is true,
    // and returns the binding created for the result. With a null root the view stays detached.
    return ViewDataBinding.<FragmentHomepageBinding>inflateInternal(inflater, R.layout.fragment_homepage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent argument, so it ends up in the overload below with a null parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the returned root view gets no layout params
    // from a container, and the caller must add it to a hierarchy.
    return ViewDataBinding.<FragmentHomepageBinding>inflateInternal(inflater, R.layout.fragment_homepage, null, false, component);
  }

  @NonNull
  public static FragmentHomepageBinding bind(@NonNull View view) {
    // Binds a view that is already inflated from this layout instead of inflating a new one, again
    // with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomepageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for the layout id and returns a general ViewDataBinding,
    // hence the cast.
    return (FragmentHomepageBinding)bind(component, view, R.layout.fragment_homepage);
  }
}
