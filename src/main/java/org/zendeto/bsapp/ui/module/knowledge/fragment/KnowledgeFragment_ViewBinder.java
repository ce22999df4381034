/*
 * Creates a KnowledgeFragment_ViewBinding for the fragment; the returned Unbinder later releases
 * those views and clicks.
 */
package org.zendeto.bsapp.ui.module.knowledge.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 知识库
 */

public final class KnowledgeFragment_ViewBinder implements ViewBinder<KnowledgeFragment> {
  @Override public Unbinder bind(Finder finder, KnowledgeFragment target, Object source) {
    return new KnowledgeFragment_ViewBinding<>(target, finder, source);
  }
}
