/*
 * Assigns MapFragment's map view and center image from the layout after the base binding runs, and
 * clears both fields again on unbind.
 */
package org.zendeto.bsapp.ui.module.dicovery.fragment;

import android.widget.ImageView;

import butterknife.internal.Finder;

import com.tencent.tencentmap.mapsdk.map.MapView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment_ViewBinding;

// Generated code from Butter Knife. Do not modify!
public class MapFragment_ViewBinding<T extends MapFragment> extends BaseFragment_ViewBinding<T> {
  public MapFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // These are required lookups, so binding fails if either id is missing from the layout or has
    // another type.
    target.mMapview = finder.findRequiredViewAsType(source, R.id.map_view, "field 'mMapview'", MapView.class);
    target.mIvCenter = finder.findRequiredViewAsType(source, R.id.iv_center, "field 'mIvCenter'", ImageView.class);
  }

  @Override public void unbind() {
    MapFragment target = this.target;

    super.unbind();

    // After unbind both fields are null, which the fragment's null checks in its lifecycle methods
    // and startAnim rely on.
    target.mMapview = null;
    target.mIvCenter = null;
  }
}
