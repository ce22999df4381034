/*
 * ButterKnife entry point for MineQuestionFragment that creates the
 * MineQuestionFragment_ViewBinding which fills its bound view fields.
 */
package org.zendeto.bsapp.ui.module.knowledge.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineQuestionFragment_ViewBinder implements ViewBinder<MineQuestionFragment> {
  @Override
  public Unbinder bind(Finder finder, MineQuestionFragment target, Object source) {
    return new MineQuestionFragment_ViewBinding<>(target, finder, source);
  }
}
