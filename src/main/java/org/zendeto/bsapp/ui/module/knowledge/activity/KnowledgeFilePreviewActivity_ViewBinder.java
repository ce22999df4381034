/*
 * Returns a KnowledgeFilePreviewActivity_ViewBinding that binds the preview activity's views to
 * the given source.
 */
package org.zendeto.bsapp.ui.module.knowledge.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KnowledgeFilePreviewActivity_ViewBinder implements ViewBinder<KnowledgeFilePreviewActivity> {
    @Override
    public Unbinder bind(Finder finder, KnowledgeFilePreviewActivity target, Object source) {
        return new KnowledgeFilePreviewActivity_ViewBinding<>(target, finder, source);
    }
}
