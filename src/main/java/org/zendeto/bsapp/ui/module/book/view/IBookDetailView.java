/*
 * Callbacks through which BookDetailPresenter delivers book details, order details, the new
 * order's pay code and a scan-failure signal.
 */
package org.zendeto.bsapp.ui.module.book.view;

import org.zendeto.bsapp.entity.book.BookDetailEntity;
import org.zendeto.bsapp.entity.book.BookPayOrderEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IBookDetailView extends IBaseView {

	void setBookDetail(BookDetailEntity bookDetail);

	void setPayOrderInfo(BookPayOrderEntity payOrderInfo);

	void setOrderCode(String orderCode);

	void scanFailed();
}
