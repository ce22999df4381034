package org.zendeto.bsapp.ui.module.knowledge.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding for the question screen.
 */
public final class AddQuestionActivity_ViewBinder implements ViewBinder<AddQuestionActivity> {
  @Override
  public Unbinder bind(Finder finder, AddQuestionActivity target, Object source) {
    return new AddQuestionActivity_ViewBinding<>(target, finder, source);
  }
}
