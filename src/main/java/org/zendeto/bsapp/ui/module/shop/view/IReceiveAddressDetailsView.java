/*
 * View callbacks for an address edit screen: a two-level keyed map of string lists for setCity,
 * plus save and delete confirmations.
 */
package org.zendeto.bsapp.ui.module.shop.view;

import java.util.HashMap;
import java.util.List;

import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IReceiveAddressDetailsView extends IBaseView {

    void setCity(HashMap<String, HashMap<String, List<String>>> map);

    void saveSuccess();

    void deleteSuccess();
}
