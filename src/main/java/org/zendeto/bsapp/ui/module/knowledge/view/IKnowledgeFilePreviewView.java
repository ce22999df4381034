/*
 * Declares the two callbacks a presenter uses to hand this view a knowledge file entity and a file
 * URL string.
 */
package org.zendeto.bsapp.ui.module.knowledge.view;

import org.zendeto.bsapp.entity.knowledge.KnowledgeFileEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IKnowledgeFilePreviewView extends IBaseView {

    void setDetails(KnowledgeFileEntity fileDetails);

    void setFileUrl(String url);
}
