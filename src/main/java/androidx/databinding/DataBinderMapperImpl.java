/*
 * Turns a layout resource id and its inflated root into the matching binding object. getDataBinder
 * picks the Impl class by id, after passing the root through checkTag, which returns it unchanged
 * only when its tag equals "layout/" + name + "_0". The Impl constructor then walks that root for
 * its views. Merge roots, tag lookups and unknown ids get null or 0 instead of a binding or a
 * layout.
 */
package androidx.databinding;

import android.view.View;

import com.pridenex.hzzs.R;
import com.pridenex.hzzs.databinding.ActivityGameDetailBindingImpl;
import com.pridenex.hzzs.databinding.ActivityMemberCenterBindingImpl;
import com.pridenex.hzzs.databinding.ActivitySanjiaozhouBindingImpl;
import com.pridenex.hzzs.databinding.DialogOptimizeMoreBindingImpl;
import com.pridenex.hzzs.databinding.FragmentClassBindingImpl;
import com.pridenex.hzzs.databinding.FragmentHomepageBindingImpl;
import com.pridenex.hzzs.databinding.FragmentMineBindingImpl;
import com.pridenex.hzzs.databinding.FragmentRatioBindingImpl;

/**
 * The mapper that DataBindingUtil loads: maps each bound layout to its binding class. A bound
 * layout's root carries the tag "layout/&lt;name&gt;_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a root tagged "layout/fragment_mine_0" passed with R.layout.fragment_class
    // fails in checkTag, so no Impl ever casts the children of the wrong layout.
    switch (layoutId) {
      case R.layout.activity_game_detail:
        return new ActivityGameDetailBindingImpl(component, checkTag(view, "activity_game_detail"));
      case R.layout.activity_member_center:
        return new ActivityMemberCenterBindingImpl(component, checkTag(view, "activity_member_center"));
      case R.layout.activity_sanjiaozhou:
        return new ActivitySanjiaozhouBindingImpl(component, checkTag(view, "activity_sanjiaozhou"));
      case R.layout.dialog_optimize_more:
        return new DialogOptimizeMoreBindingImpl(component, checkTag(view, "dialog_optimize_more"));
      case R.layout.fragment_class:
        return new FragmentClassBindingImpl(component, checkTag(view, "fragment_class"));
      case R.layout.fragment_homepage:
        return new FragmentHomepageBindingImpl(component, checkTag(view, "fragment_homepage"));
      case R.layout.fragment_mine:
        return new FragmentMineBindingImpl(component, checkTag(view, "fragment_mine"));
      case R.layout.fragment_ratio:
        return new FragmentRatioBindingImpl(component, checkTag(view, "fragment_ratio"));
      default:
        // An unlisted id gives null, not an exception.
        return null;
    }
  }

  /**
   * The root of a bound layout must carry "layout/&lt;name&gt;_0"; any other root is refused.
   */
  private static View checkTag(View view, String layoutName) {
    Object tag = view.getTag();
    // Calling equals on the built string keeps a null tag from throwing NullPointerException; a
    // null tag simply fails the match, and the message then reads "Received: null".
    if (!("layout/" + layoutName + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + layoutName + " is invalid. Received: " + tag);
    }
    return view;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No bound layout here has a merge root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // No tag resolves to a layout here.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 1 is the only variable id that each binding's setVariable accepts, and it is named "m";
    // any other id has no name.
    return localId == 1 ? "m" : null;
  }
}
