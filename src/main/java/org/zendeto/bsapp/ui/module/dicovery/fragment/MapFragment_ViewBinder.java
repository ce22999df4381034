/*
 * Butter Knife entry for MapFragment: bind hands target, finder and source to a new
 * MapFragment_ViewBinding, which assigns the views.
 */
package org.zendeto.bsapp.ui.module.dicovery.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MapFragment_ViewBinder implements ViewBinder<MapFragment> {
  @Override public Unbinder bind(Finder finder, MapFragment target, Object source) {
    return new MapFragment_ViewBinding<>(target, finder, source);
  }
}
