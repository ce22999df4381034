/*
 * Single callback returning the updated image list, name and description of a product.
 */
package org.zendeto.bsapp.ui.module.mine.view;

import java.util.List;

import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IEditProductView extends IBaseView {

    void updateProductCallback(List<String> productImageList, String productName, String productDesc);
}
