/*
 * Lets ButterKnife bind an EditCompanyPhotoActivity by creating its
 * EditCompanyPhotoActivity_ViewBinding.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditCompanyPhotoActivity_ViewBinder implements ViewBinder<EditCompanyPhotoActivity> {
  @Override
  public Unbinder bind(Finder finder, EditCompanyPhotoActivity target, Object source) {
    return new EditCompanyPhotoActivity_ViewBinding<>(target, finder, source);
  }
}
