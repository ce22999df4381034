/*
 * Shows one points-redeemable goods item, loaded by id through IntegralGoodsDetailsPresenter: an
 * image pager, name, points, struck-through price and an HTML description in a WebView. initViews
 * requests the details and sets up an empty pager, and setDetails then fills every view and
 * decides the exchange button's state. Pressing an enabled button opens a StandardDialog of the
 * goods' standards; picking one in onExchange hands the entity and the chosen standard to
 * ConfirmOrderActivity and closes this screen. Tapping an image opens a multi-picture viewer over
 * all pager URLs at the current position.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.shop.IntegralGoodsEntity;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.adapter.shop.ADPagerAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.shop.presenter.IntegralGoodsDetailsPresenter;
import org.zendeto.bsapp.ui.module.shop.view.IIntegralGoodsDetailsView;
import org.zendeto.bsapp.ui.widget.dialog.StandardDialog;
import org.zendeto.bsapp.util.BosumWebViewClient;
import org.zendeto.bsapp.util.CameraUtil;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.UIUtil;
import org.zendeto.bsapp.util.ValidationUtil;

public class IntegralGoodsDetailsActivity extends BaseActivity<IntegralGoodsDetailsPresenter> implements StandardDialog.OnClickListener,
        ViewPager.OnPageChangeListener, ADPagerAdapter.OnADClickListener,IIntegralGoodsDetailsView {

    @BindView(R.id.vp_images)
    ViewPager mVpImages;

    @BindView(R.id.tv_index)
    TextView mTvIndex;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.wv_goods_detail)
    WebView mWvDetails;

    @BindView(R.id.btn_submit)
    Button mBtnExchange;


    private ADPagerAdapter mADPagerAdapter;
    private String mGoodsId;


    /**
     * Set only in setDetails, and the exchange button only gets its listener after that, so the
     * dialog and onExchange always see a loaded entity.
     */
    private IntegralGoodsEntity mIntegralGoodsEntity;
    /**
     * Created on the first exchange press and reused afterwards, so it keeps the standard list it
     * was first built with.
     */
    private StandardDialog mStandardDialog;
    /**
     * Written by the background thread in initWebView and read back on the UI thread to load the
     * page.
     */
    private String descUrl;

    @Override
    protected IntegralGoodsDetailsPresenter createPresenter() {
        return new IntegralGoodsDetailsPresenter(this);
    }


    @Override
    protected int setResLayoutId() {
        return R.layout.activity_integral_goods_details;
    }


    @Override
    protected void initViews() {
        mGoodsId = getIntent().getStringExtra("integral_goods_details_id");
        mPresenter.getGoodsDetails(mGoodsId);

        mADPagerAdapter = new ADPagerAdapter(this, mVpImages);
        mADPagerAdapter.setDisplayMod(2);
        mVpImages.setAdapter(mADPagerAdapter);
        mVpImages.addOnPageChangeListener(this);
        mADPagerAdapter.setOnADClickListener(this);
        // The pager starts with an empty list so it has data before details arrive; setDetails
        // replaces it.
        mADPagerAdapter.setImageURLList(new ArrayList<>());
        UIUtil.setViewSquareScreen(this, mVpImages);
    }


    private void showExchangeDialog(){
        if (mStandardDialog == null) {
            mStandardDialog = new StandardDialog(this, mIntegralGoodsEntity.getStandardList());
            mStandardDialog.setClickListener(this);
        }
        mStandardDialog.show();
    }

    private void initWebView() {
        WebSettings setting = mWvDetails.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setLoadWithOverviewMode(true);
        mWvDetails.clearCache(true);
        setting.setLoadsImagesAutomatically(true);
        mWvDetails.setWebViewClient(new BosumWebViewClient());
        if (!ValidationUtil.isEmpty(mIntegralGoodsEntity.getDiscription())) {
            // 防止卡主线程
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The description is wrapped with a viewport meta tag fixing the scale to
                    // device width and a style capping images at full width, so wide images fit
                    // the screen.
                    descUrl = "<header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'><style>img{max-width:100%}</style></header>" + CommonUtil
                            .getHTML(mIntegralGoodsEntity.getDiscription(), "utf-8");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With a null base URL the markup loads as standalone data, with utf-8
                            // declared in both the MIME type and the encoding.
                            mWvDetails.loadDataWithBaseURL(null, descUrl, "text/html;charset=utf-8", "utf-8", null);
                        }
                    });
                }
            }).start();

        }
    }

    /**
     * Maps image models to their URLs in order; when ValidationUtil.isEmpty reports the input
     * empty it returns a fresh empty list, so the caller always gets a non-null list.
     */
    private List<String> getImageUrlList(List<IntegralGoodsEntity.CommodityImgurlModel> imgList) {
        List<String> list = new ArrayList<>();
        if (ValidationUtil.isEmpty(imgList)) {
            return  list;
        }

        for (IntegralGoodsEntity.CommodityImgurlModel imgUrl : imgList) {
            list.add(imgUrl.getImageUrl());
        }
        return  list;
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }


    @Override
    public void onExchange(IntegralGoodsEntity.CommodityStandardModel standardModel) {
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        // The extra keys match the ones ConfirmOrderActivity reads in initToolbar, and finishing
        // removes this screen so it is not left under the order screen.
        intent.putExtra("integral_goods_details_details", mIntegralGoodsEntity);
        intent.putExtra("integral_standard", standardModel);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, so the third of five pages shows 3/5.
        mTvIndex.setText((position+1) + "/" + mADPagerAdapter.getCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onADClick(int position,String url) {
        List<ImageItem> images = new ArrayList<>();
        for (String imgUrl : mADPagerAdapter.getImageURLList()) {
            ImageItem item = new ImageItem();
            item.setImagePath(imgUrl);
            images.add(item);
        }
        // The viewer opens at the pager's current item rather than at the clicked position
        // argument.
        CameraUtil.picMultiplePictures(
                this, mVpImages.getCurrentItem(),images
               );
    }

    @Override
    public void setDetails(IntegralGoodsEntity details) {
        // A null result leaves the screen as it was, with the exchange button still lacking a
        // listener.
        if (details == null) {
            return;
        }
        mIntegralGoodsEntity = details;
        mADPagerAdapter.setImageURLList(getImageUrlList(mIntegralGoodsEntity.getImageList()));
        // With no images the index label is hidden instead of showing a count; otherwise it starts
        // at 1 of the total.
        if (mADPagerAdapter.getCount() > 0) {
            mTvIndex.setText(1 + "/" + mADPagerAdapter.getCount());
        } else {
            mTvIndex.setVisibility(View.GONE);
        }
        mTvName.setText(mIntegralGoodsEntity.getCommodityName());
        mTvIntegral.setText(mIntegralGoodsEntity.getCommodityPoint() + "分");
        tv_price.setText("￥"+mIntegralGoodsEntity.getPrice());
        // ORing in the strike-through flag keeps the paint's existing flags.
        tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        initWebView();
        // The sale-status check comes before stock, so a delisted item is disabled even if it has
        // inventory; only the in-stock branch attaches a click listener.
        if ("已下架".equals(mIntegralGoodsEntity.getSaleStatus())) {
            mBtnExchange.setText("已下架");
            mBtnExchange.setEnabled(false);
            mBtnExchange.setBackgroundResource(R.color.text_color_999);
        } else  if (mIntegralGoodsEntity.getInventoryCount() > 0) {
            mBtnExchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showExchangeDialog();
                }
            });
        } else {
            // Zero or negative inventory disables the button and marks the item as sold out.
            mBtnExchange.setText("已抢光");
            mBtnExchange.setEnabled(false);
            mBtnExchange.setBackgroundResource(R.color.text_color_999);
        }

    }
}
