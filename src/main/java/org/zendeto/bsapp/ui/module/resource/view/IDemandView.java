/*
 * Callbacks for a screen that loads an untyped List<Object> through ILoadDataView, reacts to
 * collect, share and cooperate results at an index position, and toggles a shop display.
 */
package org.zendeto.bsapp.ui.module.resource.view;

import java.util.List;

import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;

public interface IDemandView extends ILoadDataView<List<Object>> {

    void collectResourceSuccessful(String resourceId, int indexPosition, String state);

    void shareRecordSuccessful(int indexPosition);

    void cooperateSuccessful(int indexPosition);

    void showShop(boolean showShop);
}
