/*
 * Profile-screen contract receiving the year keyword, a refreshed user, and the UserEntity to
 * switch to via change2Boss.
 */
package org.zendeto.bsapp.ui.module.mine.view;

import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.entity.mine.YearKeywordEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IMineView extends IBaseView {

    void setYearKeyword(YearKeywordEntity yearKeyword);

    void change2Boss(UserEntity bossPhoneToken);

    void refreshUser(UserEntity newUser);
}
