/*
 * Butter Knife binder entry point that creates a QuestionDetailsActivity_ViewBinding for the given
 * target and source; its unbind releases those bindings.
 */
package org.zendeto.bsapp.ui.module.knowledge.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionDetailsActivity_ViewBinder implements ViewBinder<QuestionDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, QuestionDetailsActivity target, Object source) {
    return new QuestionDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
