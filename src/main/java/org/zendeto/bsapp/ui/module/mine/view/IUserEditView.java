/*
 * Edit contract receiving values for a code, an industry map from key to value list, and a success
 * callback.
 */
package org.zendeto.bsapp.ui.module.mine.view;

import java.util.HashMap;
import java.util.List;

import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IUserEditView extends IBaseView {

    void setCodeValues(String code, List<String> valueList);

    void setIndustry(HashMap<String, List<String>> industryMap);

    void editSuccessful();
}
