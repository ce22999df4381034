/*
 * Loads a book's details and a book order's details, and places a book purchase that opens WeChat
 * payment, reporting each result to an IBookDetailView. Each public method sends the session token
 * from getToken() with its arguments through request(), paired with a BaseObserver that calls back
 * into the view. On success, only the first element of the returned data list is used, and an
 * empty list leads to no view call. buyBook builds a BuyBookVO from the current user and the ISBN,
 * then copies the server's payment fields into a WeChat PayReq and passes the order's pay code to
 * the view.
 */
package org.zendeto.bsapp.ui.module.book.presenter;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.entity.book.BookDetailEntity;
import org.zendeto.bsapp.entity.book.BookPayOrderEntity;
import org.zendeto.bsapp.entity.common.PayEntity;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.book.view.IBookDetailView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.bsapp.vo.book.BuyBookVO;

public class BookDetailPresenter extends BasePresenter {

	/**
	 * Created once in the constructor and shared by all three requests.
	 */
	private final DiscoveryApi mDiscoveryApi;
	private IBookDetailView mIBookDetailView;

	public BookDetailPresenter(IBookDetailView mIBookDetailView) {
		super(mIBookDetailView);
		this.mIBookDetailView = mIBookDetailView;
		mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
	}

	/**
	 * 获取书籍详情
	 */
	public void getBookDetail(String isbn) {
		// Unlike the other two requests, this observer is built without an explicit status
		// argument.
		request(mDiscoveryApi.getBookDetail(getToken(), isbn), new BaseObserver(mIBookDetailView) {
			@Override
			public void onSuccess(ResultEntity entity) {
				List data = entity.getData();
				if (!ValidationUtil.isEmpty(data)) {
					mIBookDetailView.setBookDetail((BookDetailEntity) data.get(0));
				}
			}

			@Override
			public void onError(String msg) {
				LogUtils.e(BookDetailPresenter.class, "获取书籍详情:error" + msg);
			}

			@Override
			public void onErrorCode(ResultEntity entity) {
				super.onErrorCode(entity);
				// The base handling runs first for every error code; only 5202 and 5101 also
				// trigger scanFailed, and any other code gets the base handling alone.
				if (5202 == entity.getCode() || 5101 == entity.getCode()) {
					mIBookDetailView.scanFailed();
				}
			}
		});
	}

	/**
	 * 获取书籍订单详情
	 */
	public void getBookPayDetail(String orderId) {
		// The result is handed to setPayOrderInfo; failures are only logged, with no view
		// callback.
		request(mDiscoveryApi.getBookOrderInfo(getToken(), orderId), new BaseObserver(mIBookDetailView, BaseObserver.STATUS_NORMAL) {
			@Override
			public void onSuccess(ResultEntity entity) {
				List data = entity.getData();
				if (!ValidationUtil.isEmpty(data)) {
					mIBookDetailView.setPayOrderInfo((BookPayOrderEntity) data.get(0));
				}
			}

			@Override
			public void onError(String msg) {
				LogUtils.e(BookDetailPresenter.class, "获取书籍订单详情:error" + msg);
			}
		});
	}

	/**
	 * 书籍预下单
	 */
	public void buyBook(final Context context, String isbnCode) {
		BuyBookVO vo = new BuyBookVO();
		// With no stored user the order is still sent, carrying only the ISBN; a stored user with
		// an empty phone ends the method with no request and no view callback.
		UserEntity userInfo = UserManager.instance.getUserInfo();
		if (userInfo != null) {
			if (StringUtils.isEmpty(userInfo.getPhone())) {
				return;
			}
			vo.setBuyerCompany(userInfo.getCompanyName());
			vo.setBuyerName(userInfo.getName());
			vo.setBuyerMobile(userInfo.getPhone());
		}
		vo.setIsbnCode(isbnCode);
		request(mDiscoveryApi.buyBook(getToken(), vo), new BaseObserver(mIBookDetailView, BaseObserver.STATUS_NORMAL) {
			@Override
			public void onSuccess(ResultEntity entity) {

				List payEntities = entity.getData();
				if (!ValidationUtil.isEmpty(payEntities)) {
					PayEntity payEntity = (PayEntity) payEntities.get(0);
					//调用支付接口
					IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER");
					// The WeChat API object is created and registered on every purchase, before
					// sendReq.
					wxapi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
					PayReq req = new PayReq();
					// Every PayReq field is copied unchanged from the server's PayEntity, so the
					// presenter computes none of the payment values itself.
					req.appId = payEntity.getAppid();
					req.partnerId = payEntity.getPartnerid();
					req.prepayId = payEntity.getPrepayid();
					req.nonceStr = payEntity.getNoncestr();
					req.timeStamp = payEntity.getTimestamp();
					req.packageValue = payEntity.getPackageX();
					req.sign = payEntity.getSign();
					req.signType = payEntity.getSign_type();
					wxapi.sendReq(req);
					// sendReq only hands the request to WeChat, so the view gets the pay code
					// without knowing the payment's outcome.
					mIBookDetailView.setOrderCode(payEntity.getPayCode());
				}
			}

			@Override
			public void onError(String msg) {
				LogUtils.e(BookDetailPresenter.class, "书籍预下单:error" + msg);
			}
		});
	}
}
