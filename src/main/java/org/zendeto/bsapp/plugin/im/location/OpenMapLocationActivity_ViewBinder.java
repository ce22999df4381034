/*
 * Binds an OpenMapLocationActivity by returning a new binding that looks up its views from the
 * given source; the returned Unbinder releases them later.
 */
package org.zendeto.bsapp.plugin.im.location;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OpenMapLocationActivity_ViewBinder implements ViewBinder<OpenMapLocationActivity> {
  @Override
  public Unbinder bind(Finder finder, OpenMapLocationActivity target, Object source) {
    return new OpenMapLocationActivity_ViewBinding<>(target, finder, source);
  }
}
