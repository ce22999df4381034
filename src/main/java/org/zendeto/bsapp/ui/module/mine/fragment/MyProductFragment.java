/*
 * Shows a user's product section: a description, a link label with a visit count, and a nine-grid
 * of product images. It fills these first from the UserEntity passed in the fragment arguments.
 * Later it refills them from UserManager's user when EventBus delivers an update event or a retry
 * of type 2 or 3 arrives. Tapping the label opens the visitor list when is_mine is set; otherwise
 * it records a visit through MyProductPresenter and opens the product URL in a browser.
 * mMainProductUrl, mContactId and mProductVisitCount are shared between the display code and the
 * click path.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.eventbus.mine.UpdateProductEvent;
import org.zendeto.bsapp.eventbus.mine.UpdateProductLinkCountEvent;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment;
import org.zendeto.bsapp.ui.module.mine.activity.VisitorListActivity;
import org.zendeto.bsapp.ui.module.mine.presenter.MyProductPresenter;
import org.zendeto.bsapp.ui.widget.ninegridimageview.BosumNineGridAdapter;
import org.zendeto.bsapp.ui.widget.ninegridimageview.NineGridImageView;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyProductFragment extends BaseFragment<MyProductPresenter> {

    @BindView(R.id.tv_link)
    TextView mTvLink;
    @BindView(R.id.tv_product_desc)
    TextView mTvProductDesc;
    @BindView(R.id.gv_img)
    NineGridImageView mGvImg;
    @BindView(R.id.tv_desc_title)
    TextView mTvDescTitle;

    /**
     * Read from the is_mine argument; it decides whether tapping the link lists visitors or opens
     * the URL.
     */
    private boolean mIsMine;
    private String mMainProductUrl;
    private String mContactId;
    /**
     * Count shown on the link label. recordCount bumps it locally, so the label changes without
     * reloading the user.
     */
    private int mProductVisitCount;

    @Override
    protected MyProductPresenter createPresenter() {
        return new MyProductPresenter(this);
    }

    /**
     * getArguments() must be non-null, since bundle is used unchecked. A missing user_entity
     * leaves the views in their layout state, with the grid adapter still set.
     */
    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        UserEntity entity = (UserEntity) bundle.getSerializable("user_entity");
        mIsMine = bundle.getBoolean("is_mine", false);
        BosumNineGridAdapter mAdapter = new BosumNineGridAdapter();
        mGvImg.setAdapter(mAdapter);
        if (null != entity) {
            mMainProductUrl = entity.getMainProductUrl();
            mProductVisitCount = entity.getProductVisitQuantity();
            mContactId = entity.getContactId();
            updateProduct(entity.getProductList(), entity.getMainProductDesc(),
                    entity.getMainProductUrl(), entity.getProductVisitQuantity());
        }
    }

    /**
     * Example: visitQuantity 3 gives the label "3 次访问产品橱窗", while 0 or a negative value falls back
     * to R.string.product_link. The label is hidden when mainProductUrl is empty.
     */
    private void updateProduct(List<String> productList, String mainProductDesc, String mainProductUrl, int visitQuantity) {
        mTvProductDesc.setText(mainProductDesc);
        // 链接
        mTvLink.setVisibility(ValidationUtil.isEmpty(mainProductUrl) ? View.GONE : View.VISIBLE);
        mTvDescTitle.setVisibility(StringUtils.isEmpty(mainProductDesc) ? View.GONE : View.VISIBLE);
        if (visitQuantity > 0) {
            mTvLink.setText(visitQuantity + " 次访问产品橱窗");
        } else {
            mTvLink.setText(mContext.getString(R.string.product_link));
        }

        // 主产品图片
        ArrayList<ImageItem> mSelectImgList = new ArrayList<>();
        // An empty or missing list clears the grid. The no-data state appears only when the
        // description and URL are empty too, so a text-only product still shows.
        if (ValidationUtil.isEmpty(productList)) {
            mGvImg.setImagesData(mSelectImgList);
            if (ValidationUtil.isEmpty(mainProductDesc) && ValidationUtil.isEmpty(mainProductUrl)) {
                showNoData();
            }
        } else {
            // 添加图片
            hideLoading();
            for (String img : productList) {
                ImageItem imageItem = new ImageItem();
                imageItem.setImagePath(img);
                mSelectImgList.add(imageItem);
            }
            mGvImg.setImagesData(mSelectImgList);
        }
    }

    @Override
    public void onRetry(int type) {
        super.onRetry(type);
        // Only retry types 2 and 3 reload from UserManager; other types get just the base
        // behaviour.
        if (type == 3 || type == 2) {
            update();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateProduct(UpdateProductEvent event) {
        update();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recordProductLinkCount(UpdateProductLinkCountEvent event) {
        recordCount();
    }

    /**
     * Reads UserManager's user rather than the arguments, so after an update the fields and views
     * reflect that user. Nothing happens when it returns null.
     */
    private void update() {
        UserEntity userEntity = UserManager.instance.getUserInfo();
        if (userEntity != null) {
            mMainProductUrl = userEntity.getMainProductUrl();
            mProductVisitCount = userEntity.getProductVisitQuantity();
            mContactId = userEntity.getContactId();
            updateProduct(userEntity.getProductList(), userEntity.getMainProductDesc(),
                    userEntity.getMainProductUrl(), userEntity.getProductVisitQuantity());
        }
    }

    /**
     * Registration is tried on every resume and guarded by isRegistered, because EventBus rejects
     * registering the same subscriber twice. The fragment stays registered while paused and is
     * removed only in onDestroy.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 重新订阅
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * When is_mine is set, the visitor list opens with visitor_type set to the product-link value;
     * otherwise the URL is opened.
     */
    @OnClick(R.id.tv_link)
    public void onViewClicked() {
        if (mIsMine) {
            IntentUtil.showIntent(mContext, VisitorListActivity.class, new String[]{"visitor_type"}, new String[]{"产品链接"});
        } else {
            clickLink();
        }
    }

    private void clickLink() {
        if (!ValidationUtil.isEmpty(mMainProductUrl)) {
            recordCount();
            // 打开浏览器
            IntentUtil.openBrowser(getActivity(), mMainProductUrl);
        }
    }

    /**
     * Skipped when mContactId is empty. Otherwise the count is bumped without waiting on
     * recordProductCount's outcome: for example, 4 becomes 5 and the label reads "5 次访问产品橱窗" at
     * once.
     */
    private void recordCount() {
        if (!ValidationUtil.isEmpty(mContactId)) {
            // 更新次数
            mPresenter.recordProductCount(mContactId);
            mProductVisitCount ++;
            mTvLink.setText(mProductVisitCount + " 次访问产品橱窗");
        }
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_my_product;
    }
}
