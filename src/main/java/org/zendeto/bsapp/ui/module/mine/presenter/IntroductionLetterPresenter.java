/*
 * Supports the introduction-letter form. It looks up the letter types for a code so the view can
 * offer them, and it saves a filled-in letter through the discovery service, showing a loading
 * dialog while the save runs. Code lookups go through mCommonApi, inherited from BasePresenter,
 * while saves use the discovery API created here.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import java.util.List;

import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.mine.TradeLetterEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.view.IIntroductionLetterView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 引荐函业务类
 */

public class IntroductionLetterPresenter extends BasePresenter {

    /**
     * Used only for saving letters. The code lookup in getCodeValue goes through the inherited
     * mCommonApi.
     */
    private final DiscoveryApi mDiscoveryApi;
    private IIntroductionLetterView mIIntroductionLetterView;

    public IntroductionLetterPresenter(IIntroductionLetterView view) {
        super(view);
        mIIntroductionLetterView = view;
        mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
    }

    // 获取信函类型
    public void getCodeValue(String code) {
        // The code selects which set of values the server returns.
        request(mCommonApi.getCodeValue(getToken(), code), new BaseObserver<ResultEntity>(mIIntroductionLetterView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List dataList = result.getData();
                // An empty or missing list keeps the view's current type list instead of clearing
                // it.
                if (ValidationUtil.isEmpty(dataList)) {
                    return;
                }
                mIIntroductionLetterView.setTypeList(dataList);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(MyResGroupMemberPresenter.class, "获取编码值error：" + msg);
            }
        });
    }

    // 保存引荐函
    public void submitLetter(TradeLetterEntity tradeLetterVO) {
        // The dialog is shown before the request, and on success it is hidden before
        // saveSuccessful runs.
        mIIntroductionLetterView.showLoading(true);
        // The second argument is passed as null, and the entity is sent as it is.
        request(mDiscoveryApi.saveTradeLetter(getToken(), null, tradeLetterVO), new BaseObserver<ResultEntity>(mIIntroductionLetterView) {
            @Override
            public void onSuccess(ResultEntity result) {
                mIIntroductionLetterView.hideLoading();
                mIIntroductionLetterView.saveSuccessful();
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(MyResGroupMemberPresenter.class, "保存引荐函error：" + msg);
            }
        });
    }
}
