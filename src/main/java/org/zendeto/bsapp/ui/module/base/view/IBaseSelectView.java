/*
 * Adds to IBaseView two callbacks, one taking a type and a string list and one a map of string
 * lists.
 */
package org.zendeto.bsapp.ui.module.base.view;

import java.util.HashMap;
import java.util.List;

public interface IBaseSelectView extends IBaseView {

    void setCodeValue(String type, List<String> list);

    void setLevel(HashMap<String, List<String>> list, String type);

}
