/*
 * Looks up the map view for OpenMapLocationActivity after the parent toolbar bindings run, and
 * clears that field again on unbind.
 */
package org.zendeto.bsapp.plugin.im.location;

import butterknife.internal.Finder;

import com.tencent.tencentmap.mapsdk.map.MapView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class OpenMapLocationActivity_ViewBinding<T extends OpenMapLocationActivity> extends BaseToolbarActivity_ViewBinding<T> {

  public OpenMapLocationActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Because the view is required, binding fails if the layout lacks a map_view of type MapView.
    target.mMapview = finder.findRequiredViewAsType(source, R.id.map_view, "field 'mMapview'", MapView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local before super.unbind() so the field can still be cleared after the parent's
    // unbind runs.
    T target = this.target;

    super.unbind();

    target.mMapview = null;
  }
}
