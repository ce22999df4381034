/*
 * Creates the EcosphereFragment_ViewBinding that attaches EcosphereFragment's views and click
 * handlers from a given source.
 */
package org.zendeto.bsapp.ui.module.resource.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EcosphereFragment_ViewBinder implements ViewBinder<EcosphereFragment> {
  @Override
  public Unbinder bind(Finder finder, EcosphereFragment target, Object source) {
    return new EcosphereFragment_ViewBinding<>(target, finder, source);
  }
}
