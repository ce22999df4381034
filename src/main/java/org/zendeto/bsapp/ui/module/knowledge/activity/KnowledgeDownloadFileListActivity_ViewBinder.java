/*
 * Butter Knife's entry point for this activity: it builds the view binding for a source, and the
 * returned Unbinder is later used to release those views.
 */
package org.zendeto.bsapp.ui.module.knowledge.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KnowledgeDownloadFileListActivity_ViewBinder implements ViewBinder<KnowledgeDownloadFileListActivity> {
  @Override
  public Unbinder bind(Finder finder, KnowledgeDownloadFileListActivity target, Object source) {
    return new KnowledgeDownloadFileListActivity_ViewBinding<>(target, finder, source);
  }
}
