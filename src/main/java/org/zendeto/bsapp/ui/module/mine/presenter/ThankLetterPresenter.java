/*
 * Presenter for composing a thank-you letter. getCodeValue loads selectable type codes, and
 * submitLetter resizes the album images, uploads them through OSSUtil and only then saves the
 * letter through DiscoveryApi. The loading indicator is shown at the start of submitLetter and
 * hidden on the image error paths and after a successful save. Uploaded image URLs are written
 * into the passed TradeLetterEntity before it is saved, so the caller's entity is changed.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.mine.TradeLetterEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.OSSUtil;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.adapter.common.AlbumListAdapter;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.view.IThankLetterView;
import org.zendeto.bsapp.util.Bimp;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 发布感谢函presenter
 */

public class ThankLetterPresenter extends BasePresenter {

    private final DiscoveryApi mDiscoveryApi;
    private IThankLetterView mIThankLetterView;

    public ThankLetterPresenter(IThankLetterView iThankLetterView) {
        super(iThankLetterView);
        mIThankLetterView = iThankLetterView;
        mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
    }

    public void getCodeValue(String type) {
        // Uses mCommonApi inherited from the base presenter. An empty or missing list returns
        // without calling setTypeList, so the view keeps whatever list it had; errors are only
        // logged.
        request(mCommonApi.getCodeValue(getToken(), type), new BaseObserver(mIThankLetterView) {

            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List typeList = resultEntity.getData();
                if (ValidationUtil.isEmpty(typeList)) {
                    return;
                }

                mIThankLetterView.setTypeList(typeList);
            }

            @Override
            public void onError(String e) {
                LogUtils.e(MyResGroupMemberPresenter.class, "获取编码值error：" + e);
            }
        });
    }

    /**
     * 感谢函信息保存
     */
    public void submitLetter(final Activity context, final TradeLetterEntity tradeLetterEntity, final AlbumListAdapter mAdapter) {
        final List<ImageItem> albumList = mAdapter.getAlbumList();

        mIThankLetterView.showLoading(true);

        // With no images there is nothing to upload, so the letter is saved at once and its
        // voucher picture is left as it was.
        if (ValidationUtil.isEmpty(albumList)) {
            save(tradeLetterEntity);
            return;
        }

        // All images are resized before any upload starts, so a single failure stops the submit
        // before anything is sent.
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (ImageItem imageItem : albumList) {
            try {
                // Images are resized before upload. One that throws hides the loading indicator
                // and stops the submit with a toast.
                bitmaps.add(Bimp.revitionImageSize(imageItem.getImgUri()));
            } catch (Exception e) {
                mIThankLetterView.hideLoading();
                e.printStackTrace();
                ToastUtils.showShortCenterToast(context, context.getString(R.string.img_upload_failed));
                return;
            }
        }

        OSSUtil.uploadImgs(context, bitmaps, new OSSUtil.OnImgsCompleteListener() {
            @Override
            public void imgsComplete(List<String> successList, List<String> failList) {
                // Successful URLs are joined with commas in list order, e.g. ["a", "b"] becomes
                // "a,b", and stored as the voucher picture.
                if (!ValidationUtil.isEmpty(successList)) {
                    String voucherPic = "";
                    for (String imgUrl : successList) {
                        if (successList.indexOf(imgUrl) > 0) {
                            voucherPic += ",";
                        }
                        voucherPic += imgUrl;
                    }
                    tradeLetterEntity.setVoucherPic(voucherPic);

                }

                // Any failed upload stops the submit even if others succeeded, so save is not
                // reached.
                if (!ValidationUtil.isEmpty(failList)) {
                    mIThankLetterView.hideLoading();
                    ToastUtils.showShortCenterToast(context, context.getString(R.string.img_upload_failed));
                    return;
                }

                // Saves only when every album image got a URL, e.g. three images need three
                // successful uploads.
                if (successList.size() == albumList.size()) {
                    save(tradeLetterEntity);
                }
            }
        });
    }

    private void save(final TradeLetterEntity tradeLetterEntity) {
        // Sends the letter with a null second argument. On success the loading indicator is hidden
        // before saveSuccessful is called.
        request(mDiscoveryApi.saveTradeLetter(getToken(), null, tradeLetterEntity), new BaseObserver(mIThankLetterView) {

            @Override
            public void onSuccess(ResultEntity resultEntity) {
                mIThankLetterView.hideLoading();
                mIThankLetterView.saveSuccessful();
            }

            @Override
            public void onError(String e) {
                LogUtils.e(MyResGroupMemberPresenter.class, "保存感谢函error：" + e);
            }
        });
    }
}
