/*
 * Validates and saves a user's product profile: a description, an optional product link and a list
 * of images. uploadImg runs the input checks, shows the loading dialog, then splits the images
 * into new local picks, which are read into bitmaps and uploaded to OSS, and items that already
 * have a server path, which are kept as they are. Both sets end up in one productList. When the
 * edit comes from the user's own product page, that list is saved through updateProduct. Otherwise
 * the list is only handed back to the view.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.UserApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.OSSUtil;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.view.IEditProductView;
import org.zendeto.bsapp.util.Bimp;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.bsapp.vo.mine.EditProductVO;

/**
 * 编辑产品通用业务类
 */

public class EditProductPresenter extends BasePresenter {

    /**
     * Retrofit service for the user endpoints, created once in the constructor and used by
     * updateProduct.
     */
    private final UserApi mUserApi;
    private IEditProductView mIEditProductView;

    public EditProductPresenter(IEditProductView view) {
        super(view);
        mIEditProductView = view;
        mUserApi = RetrofitHelper.create(UserApi.class);
    }

    // 上传图片
    public void uploadImg(final boolean mIsFromMyProduct, final Activity activity, List<ImageItem> mProductImgList, final String desc, final String mainProductUrl, boolean isRead) {
        // Each precondition returns before the loading dialog is shown, so a rejected call leaves
        // the screen untouched. The first check is that the product agreement has been accepted.
        if (!isRead) {
            ToastUtils.showShortCenterToast(activity, activity.getString(R.string.please_check_product_agreement));
            return;
        }
        // With no logged-in user the method returns silently, without a toast.
        UserEntity userInfo = UserManager.instance.getUserInfo();
        if (userInfo == null) {
            return;
        }
        // A link needs at least a description or an image. For example, a link with an empty
        // description and one image passes, but a link with neither is rejected.
        if (!ValidationUtil.isEmpty(mainProductUrl) && ValidationUtil.isEmpty(desc) && ValidationUtil.isEmpty(mProductImgList)) {
            ToastUtils.showLongCenterToast(activity, "配置产品链接时，产品描述或者产品图片不能为空");
            return;
        }
        // Only users whose contact type equals the student value may set a link. An empty link
        // skips this check.
        if (!StringUtils.isEmpty(mainProductUrl) && !"学员".equals(userInfo.getContactType())) {
            ToastUtils.showShortCenterToast(activity, activity.getString(R.string.only_student_can_add_product_url));
            return;
        }
        // 显示正在加载对话框
        mIEditProductView.showLoading(true);

        // Collects the final image URLs. Existing server paths are added during the loop and OSS
        // URLs are appended after it, so items [new A, existing B] become [B, URL of A].
        final ArrayList<String> productList = new ArrayList<>();
        if (!ValidationUtil.isEmpty(mProductImgList)) {
            final ArrayList<Bitmap> uploadList = new ArrayList<>();
            for (ImageItem item : mProductImgList) {
                // An error while reading any item aborts the whole save.
                try {
                    // 服务器有的就不用再上传了，没有的需要先上传
                    if (!ValidationUtil.isEmpty(item.getImgUri())) {
                        // An item with a local URI counts as a new pick and is turned into a
                        // Bitmap for upload.
                        uploadList.add(Bimp.revitionImageSize(item.getImgUri()));
                    } else {
                        if (!ValidationUtil.isEmpty(item.getImagePath())) {
                            productList.add(item.getImagePath());
                        }
                    }
                } catch (Exception e) {
                    // Hides the loading dialog before returning, because the dialog was already
                    // shown above.
                    e.printStackTrace();
                    mIEditProductView.hideLoading();
                    ToastUtils.showShortCenterToast(activity, activity.getString(R.string.img_upload_failed));
                    return;
                }
            }
            if (!ValidationUtil.isEmpty(uploadList)) {
                // Any upload error abandons the whole save. The save continues only when the
                // number of returned URLs equals the number of bitmaps sent.
                OSSUtil.uploadImgs(activity, uploadList, new OSSUtil.OnImgsCompleteListener() {
                    @Override
                    public void imgsComplete(List<String> imgs, List<String> errorLis) {
                        if (!ValidationUtil.isEmpty(errorLis)) {
                            mIEditProductView.hideLoading();
                            ToastUtils.showShortCenterToast(activity, activity.getString(R.string.img_upload_failed));
                        } else if (imgs.size() == uploadList.size()) {
                            productList.addAll(imgs);
                            // 更新产品
                            if (mIsFromMyProduct) {
                                // Edits from the user's own product page go to the server. Other
                                // callers get the merged list straight back through
                                // processUploadOssSuccessful.
                                updateProduct(activity, productList, desc, mainProductUrl);
                            } else {
                                processUploadOssSuccessful(activity, productList, desc, mainProductUrl);
                            }
                        }
                    }
                });
            } else {
                // No new images were picked, so productList holds only the existing server paths.
                processNoUploadImgs(activity, mIsFromMyProduct, productList, desc, mainProductUrl);
            }
        } else {
            // No images at all: productList is empty, but a description or link may still be
            // saved.
            processNoUploadImgs(activity, mIsFromMyProduct, productList, desc, mainProductUrl);
        }
    }

    // 执行没有上传图片的操作
    private void processNoUploadImgs(Activity activity, boolean mIsFromMyProduct, ArrayList<String> productList, String desc, String mainProductUrl) {
        if (mIsFromMyProduct) {
            updateProduct(activity, productList, desc, mainProductUrl);
        } else {
            // No request is made here. The view receives the data and the dialog is hidden at
            // once.
            mIEditProductView.updateProductCallback(productList, desc, mainProductUrl);
            mIEditProductView.hideLoading();
        }
    }

    // 更新产品
    public void updateProduct(final Activity activity, final List<String> productList, final String desc, final String mainProductUrl) {
        // Also reached from both upload paths of uploadImg. It packs the three values into one
        // EditProductVO for the request body.
        EditProductVO editProductVO = new EditProductVO();
        editProductVO.setProductList(productList);
        editProductVO.setMainProductDesc(desc);
        editProductVO.setMainProductUrl(mainProductUrl);

        // On success it reuses processUploadOssSuccessful, so the view gets the same callback as
        // in the local-only path. Errors are only logged.
        request(mUserApi.uploadProduct(getToken(), editProductVO), new BaseObserver<ResultEntity>(mIEditProductView, BaseObserver.STATUS_NORMAL) {
            @Override
            public void onSuccess(ResultEntity result) {
                // 处理上传成功之后的结果
                processUploadOssSuccessful(activity, productList, desc, mainProductUrl);
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(EditProductPresenter.class, "产品上传:error" + msg);
            }
        });
    }

    // 产品上传成功之后执行
    private void processUploadOssSuccessful(final Activity activity, final List<String> productList, final String desc, final String mainProductUrl) {
        // runOnUiThread runs the block at once on the main thread, or posts it there from another
        // thread, so the toast and view calls always run on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShortCenterToast(activity, activity.getString(R.string.upload_successful));
                mIEditProductView.updateProductCallback(productList, desc, mainProductUrl);
                mIEditProductView.hideLoading();
            }
        });
    }
}
