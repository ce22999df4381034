/*
 * Presenter for a poster preview screen. updatePoster sends the chosen poster URL and text
 * position to the server and echoes both back to the IPosterPreviewView on success. The three
 * param builders make ConstraintLayout params that place a view by bias values. Each copies the
 * given params, so width and height are kept, and then sets constraints and biases.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.UserApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.view.IPosterPreviewView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.vo.mine.UploadPosterVO;

/**
 * 海报分享预览页面presenter
 */

public class PosterPreviewPresenter extends BasePresenter {

    private final UserApi mUserApi;
    private IPosterPreviewView mIPosterPreviewView;

    public PosterPreviewPresenter(IPosterPreviewView iPosterPreviewView) {
        super(iPosterPreviewView);
        mIPosterPreviewView = iPosterPreviewView;
        mUserApi = RetrofitHelper.create(UserApi.class);
    }

    /**
     * 上传海报
     */
    public void updatePoster(final String posterUrl, final String posterTextPos) {
        // The text position goes in as fontPlace and the poster URL as homePageUrl.
        UploadPosterVO uploadPosterVO = new UploadPosterVO();
        uploadPosterVO.setFontPlace(posterTextPos);
        uploadPosterVO.setHomePageUrl(posterUrl);
        request(mUserApi.uploadPoster(getToken(), uploadPosterVO), new BaseObserver(mIPosterPreviewView) {

            @Override
            public void onSuccess(ResultEntity resultEntity) {
                // The view gets back the same values it asked to save, not data from the reply;
                // errors are only logged.
                mIPosterPreviewView.updatePosterCallback(posterUrl, posterTextPos);
            }

            @Override
            public void onError(String e) {
                LogUtils.e(PosterPreviewPresenter.class, "海报上传:error" + e);
            }
        });
    }

    /**
     * Ties all four sides to cl_container, so the biases place the view inside the container: 0
     * puts it at the left or top edge, 1 at the right or bottom, and 0.5 centres it.
     */
    public ConstraintLayout.LayoutParams getParam(ViewGroup.LayoutParams layoutParams, float topBias, float leftBias) {
        ConstraintLayout.LayoutParams constraintParam = new ConstraintLayout.LayoutParams(
                layoutParams);
        constraintParam.leftToLeft = R.id.cl_container;
        constraintParam.rightToRight = R.id.cl_container;
        constraintParam.horizontalBias = leftBias;
        constraintParam.topToTop = R.id.cl_container;
        constraintParam.verticalBias = topBias;
        constraintParam.bottomToBottom = R.id.cl_container;
        return constraintParam;
    }

    /**
     * Aligns the view's left edge with ll_credit's left edge and places it vertically by topBias
     * between the container's top and bottom; horizontalBias is set to 0.1f.
     */
    public ConstraintLayout.LayoutParams getLeftParam(ViewGroup.LayoutParams layoutParams, float topBias) {
        ConstraintLayout.LayoutParams constraintParam = new ConstraintLayout.LayoutParams(
                layoutParams);
        constraintParam.horizontalBias = 0.1f;
        constraintParam.leftToLeft = R.id.ll_credit;
        constraintParam.topToTop = R.id.cl_container;
        constraintParam.verticalBias = topBias;
        constraintParam.bottomToBottom = R.id.cl_container;
        return constraintParam;
    }

    /**
     * Same anchors as getLeftParam; only horizontalBias differs, 0.6f instead of 0.1f.
     */
    public ConstraintLayout.LayoutParams getRightParam(ViewGroup.LayoutParams layoutParams, float topBias) {
        ConstraintLayout.LayoutParams constraintParam = new ConstraintLayout.LayoutParams(
                layoutParams);
        constraintParam.horizontalBias = 0.6f;
        constraintParam.topToTop = R.id.cl_container;
        constraintParam.leftToLeft = R.id.ll_credit;
        constraintParam.verticalBias = topBias;
        constraintParam.bottomToBottom = R.id.cl_container;
        return constraintParam;
    }

}
