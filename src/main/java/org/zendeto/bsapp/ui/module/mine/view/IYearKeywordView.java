/*
 * Single callback handing a YearKeywordEntity to the screen, matching the one in IMineView.
 */
package org.zendeto.bsapp.ui.module.mine.view;

import org.zendeto.bsapp.entity.mine.YearKeywordEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IYearKeywordView extends IBaseView {

    void setYearKeyword(YearKeywordEntity yearKeywordEntity);
}
