/*
 * Declares one callback beyond IBaseView, through which a presenter hands this view an issue
 * entity.
 */
package org.zendeto.bsapp.ui.module.knowledge.view;

import org.zendeto.bsapp.entity.knowledge.IssueEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IQuestionDetailsView extends IBaseView {

    void setDetails(IssueEntity issueEntity);
}
