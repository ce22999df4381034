/*
 * Lets ButterKnife bind a BookDetailActivity by building a BookDetailActivity_ViewBinding for the
 * finder and source; that object is the returned Unbinder.
 */
package org.zendeto.bsapp.ui.module.book.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookDetailActivity_ViewBinder implements ViewBinder<BookDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, BookDetailActivity target, Object source) {
    return new BookDetailActivity_ViewBinding<>(target, finder, source);
  }
}
