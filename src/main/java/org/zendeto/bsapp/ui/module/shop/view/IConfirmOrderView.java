/*
 * Declares the same callbacks as IConfirmBrcOrderView: the default address or its absence, the
 * submit result with id or message, and the inventory check outcome.
 */
package org.zendeto.bsapp.ui.module.shop.view;

import org.zendeto.bsapp.entity.shop.ShopAddressEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IConfirmOrderView extends IBaseView {

    void showDefaultAddress(ShopAddressEntity address);

    void submitOrderSuccess(String id);

    void submitOrderFail(String msg);

    void showNoAddress();

    void checkInventorySuccess();

    void checkInventoryFail();
}
