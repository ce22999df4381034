/*
 * Extends the login view with callbacks for the assistant list, a successful add, and a removal
 * identified by phone.
 */
package org.zendeto.bsapp.ui.module.mine.view;

import java.util.List;

import org.zendeto.bsapp.entity.mine.AssistantEntity;

public interface IAssistantAccountView extends ILoginView {

    void setAssistant(List<AssistantEntity> assistantList);

    void addAssistantSuccess();

    void relieveAssistantSuccess(String assistantPhone);
}
