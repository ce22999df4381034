/*
 * Returns a KnowledgeHistoryActivity_ViewBinding that binds the history activity's views to the
 * given source.
 */
package org.zendeto.bsapp.ui.module.knowledge.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KnowledgeHistoryActivity_ViewBinder implements ViewBinder<KnowledgeHistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, KnowledgeHistoryActivity target, Object source) {
    return new KnowledgeHistoryActivity_ViewBinding<>(target, finder, source);
  }
}
