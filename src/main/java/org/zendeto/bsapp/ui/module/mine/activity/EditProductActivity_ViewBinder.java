/*
 * Lets ButterKnife bind an EditProductActivity by creating its EditProductActivity_ViewBinding.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditProductActivity_ViewBinder implements ViewBinder<EditProductActivity> {
  @Override
  public Unbinder bind(Finder finder, EditProductActivity target, Object source) {
    return new EditProductActivity_ViewBinding<>(target, finder, source);
  }
}
