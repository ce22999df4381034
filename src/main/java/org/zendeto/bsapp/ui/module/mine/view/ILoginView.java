/*
 * Login callbacks: one for success and one passing back a phone token.
 */
package org.zendeto.bsapp.ui.module.mine.view;

import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface ILoginView extends IBaseView {

    void loginSuccessful();

    void setVerifyCode(String phoneToken);
}
