/*
 * Shows one shop item: the id comes from the intent, the presenter is asked for details, and
 * setDetails fills the image pager, name, prices, sales count and buy button, then starts loading
 * the description page. Buying needs a logged-in user with a phone number, otherwise the login
 * screen opens instead. The standard picker dialog is built from the loaded item and leads through
 * onExchange to the order confirmation screen. mBrcGoodsEntity is the shared state: each load
 * replaces it and drops the cached dialog, and a background description download checks it before
 * applying its result.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.entity.shop.BrcGoodsEntity;
import org.zendeto.bsapp.entity.shop.IntegralGoodsEntity;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.adapter.shop.ADPagerAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.mine.activity.LoginActivity;
import org.zendeto.bsapp.ui.module.shop.presenter.BrcGoodsDetailsPresenter;
import org.zendeto.bsapp.ui.module.shop.view.IBrcGoodsDetailsView;
import org.zendeto.bsapp.ui.widget.dialog.StandardDialog;
import org.zendeto.bsapp.util.BosumWebViewClient;
import org.zendeto.bsapp.util.CameraUtil;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.UIUtil;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;

public class BrcGoodsDetailsActivity extends BaseActivity<BrcGoodsDetailsPresenter> implements StandardDialog.OnClickListener, ViewPager.OnPageChangeListener, ADPagerAdapter.OnADClickListener, IBrcGoodsDetailsView {

    @BindView(R.id.vp_images)
    ViewPager mVpImages;
    @BindView(R.id.tv_index)
    TextView mTvIndex;
    @BindView(R.id.wv_goods_detail)
    WebView mWvDetails;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    @BindView(R.id.tv_old_price)
    TextView tv_old_price;
    @BindView(R.id.tv_sales)
    TextView tv_sales;
    @BindView(R.id.btn_buy)
    Button btn_buy;
    private ADPagerAdapter mADPagerAdapter;
    /**
     * This is null until the first buy after a load, and setDetails resets it to null so that the
     * next dialog reflects the new item's standards.
     */
    private StandardDialog mStandardDialog;
    /**
     * This is the last non-null item passed to setDetails; showExchangeDialog and onMyShop return
     * early while it is still null.
     */
    private BrcGoodsEntity mBrcGoodsEntity;
    private String mGoodsId;
    /**
     * The button's default background and text are captured before any item loads, so setDetails
     * can restore them after an earlier item marked 已下架 greyed the button out.
     */
    private Drawable mBuyBackground;
    private CharSequence mBuyText;
    @Override
    protected BrcGoodsDetailsPresenter createPresenter() {
        return new BrcGoodsDetailsPresenter(this);
    }




    @Override
    protected void initViews() {
        mGoodsId = getIntent().getStringExtra("brc_goods_details_id");
        // Saved here, before setDetails can overwrite the button's look.
        mBuyBackground = btn_buy.getBackground();
        mBuyText = btn_buy.getText();
        mPresenter.getBrcGoodsDetails(mGoodsId);
        mADPagerAdapter = new ADPagerAdapter(this, mVpImages);
        mADPagerAdapter.setDisplayMod(3);
        mVpImages.setAdapter(mADPagerAdapter);
        mVpImages.addOnPageChangeListener(this);
        mADPagerAdapter.setOnADClickListener(this);
        // The adapter gets an empty list until setDetails supplies the item's image URLs.
        mADPagerAdapter.setImageURLList(new ArrayList<String>());
        UIUtil.setViewSquareScreen(this, mVpImages);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The same instance is reused for another item: the id is replaced and the details are
        // requested again, and setDetails then swaps in the new item and discards the old dialog.
        mGoodsId = intent.getStringExtra("brc_goods_details_id");
        mPresenter.getBrcGoodsDetails(mGoodsId);
    }

    /**
     * Opens the standard picker; nothing happens until details have loaded.
     */
    private void showExchangeDialog() {
        if (mBrcGoodsEntity == null) {
            return;
        }
        // The dialog is built from the standard list of the loaded item, and reused until
        // another item loads.
        if (mStandardDialog == null) {
            // The item's standard list is copied into a new ArrayList before it is handed to the
            // dialog.
            mStandardDialog = new StandardDialog(this,new ArrayList<IntegralGoodsEntity.CommodityStandardModel>(mBrcGoodsEntity.getStandardModelList()),true);
            mStandardDialog.setClickListener(this);
        }
        mStandardDialog.show();
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_brc_goods_details;
    }

    /**
     * Runs from setDetails on every load, so these settings are applied again each time; the page
     * is fetched only when the item has a description URL.
     */
    private void initWebView() {

        WebSettings settings = mWvDetails.getSettings();
        settings.setJavaScriptEnabled(true);
        //支持DOM存储(HTML5新特性)
        settings.setDomStorageEnabled(true);
        //设置WebView的布局算法
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置WebView是否自动改变网页内容以方便用户浏览(缩放显示)
        settings.setLoadWithOverviewMode(true);



        // The true argument also clears disk-cached files, before each new description is shown.
        mWvDetails.clearCache(true);
        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        mWvDetails.setWebViewClient(new BosumWebViewClient());
        // When the description URL is empty, no page is fetched or loaded.
        if(!ValidationUtil.isEmpty(mBrcGoodsEntity.getProductDescUrl())){
            // Captures the item this download belongs to, so the result can later be matched
            // against whatever item is current.
            final BrcGoodsEntity entity = mBrcGoodsEntity;
            // 在子线程中下载商品描述页面，再回到主线程加载
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The prefix sets the page width to the device width, fixes the scale so it
                    // can't be zoomed, and caps images at the container width; the fetched page
                    // text is appended after it.
                    final String html = "<header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'><style>img{max-width:100%}</style></header>"+
                            CommonUtil.getHTML(entity.getProductDescUrl(), "utf-8");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Drops a stale result: if item A's slow download finishes after item
                            // B has loaded, mBrcGoodsEntity is B, so A's description is not shown
                            // under B.
                            if (entity != mBrcGoodsEntity) {
                                return;
                            }
                            descUrl = html;
                            mWvDetails.loadDataWithBaseURL(null, descUrl, "text/html;charset=utf-8", "utf-8",null);
                        }
                    });
                }
            }).start();
        }
    }
    /**
     * Written and read inside runOnUiThread.
     */
    private String descUrl;

    /**
     * The WebView is torn down before the base destroy runs: loading stops, the view is detached
     * from its parent, its children and clients are cleared, and destroy is called once it is out
     * of the view hierarchy, as Android expects.
     */
    @Override
    protected void onDestroy() {
        if (mWvDetails != null) {
            mWvDetails.stopLoading();
            ((ViewGroup) mWvDetails.getParent()).removeView(mWvDetails);
            mWvDetails.removeAllViews();
            mWvDetails.setWebChromeClient(null);
            mWvDetails.setWebViewClient(null);
            unregisterForContextMenu(mWvDetails);
            mWvDetails.destroy();
        }

        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    /**
     * The dialog calls this with the chosen standard; the item and the standard go to the
     * confirmation screen as extras, and finish removes this screen from the back stack.
     */
    @Override
    public void onExchange(IntegralGoodsEntity.CommodityStandardModel commodityStandardModel) {
        Intent intent = new Intent(this, ConfirmBrcOrderActivity.class);
        intent.putExtra("brc_goods_details_details", mBrcGoodsEntity);
        intent.putExtra("integral_standard", commodityStandardModel);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The position is shown 1-based: on the first of four pages (position 0) the label reads
        // 1/4.
        mTvIndex.setText((position + 1) + "/" + mADPagerAdapter.getCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The tapped url and position are ignored; every image URL in the pager is wrapped as an
     * ImageItem and passed with the pager's current index.
     */
    @Override
    public void onADClick(int position, String url) {

        List<ImageItem> list = new ArrayList<ImageItem>();
        for (String item : mADPagerAdapter.getImageURLList()) {
            ImageItem imageItem = new ImageItem();
            imageItem.setImagePath(item);
            list.add(imageItem);
        }
        CameraUtil.picMultiplePictures(this, mVpImages.getCurrentItem(), list);
    }

    /**
     * A null item is ignored, so the previously shown item stays in place.
     */
    @Override
    public void setDetails(BrcGoodsEntity brcGoodsEntity) {
        if(brcGoodsEntity == null){
            return;
        }
        mBrcGoodsEntity = brcGoodsEntity;
        // Drops the cached dialog, so the next buy builds one from this item's standards.
        mStandardDialog = null;
        mADPagerAdapter.setImageURLList(new ArrayList<>(Arrays.asList(mBrcGoodsEntity.getProductPicUrl())));
        // With images, the label starts at 1/count; with none, it is hidden.
        if(mADPagerAdapter.getCount()>0){
            mTvIndex.setText("1" + "/" + mADPagerAdapter.getCount());
        }else{
            mTvIndex.setVisibility(View.GONE);
        }
        mADPagerAdapter.notifyDataSetChanged();
        mTvName.setText(mBrcGoodsEntity.getProductName());
        // The main price label shows the price range, and the struck-through label shows the
        // promotion price.
        mTvIntegral.setText("￥"+mBrcGoodsEntity.getPriceRange());
        tv_old_price.setText("￥"+mBrcGoodsEntity.getPromotionPrice());
        // ORs the strike-through flag into the paint's existing flags, keeping them; repeating
        // this on later loads leaves it set.
        tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_sales.setText("已售"+mBrcGoodsEntity.getSalesVolume());
        // An item whose status is 已下架 gets a grey button with that label and no click listener;
        // any other item gets the saved background and text back, and a click calls onBuy.
        if ("已下架".equals(mBrcGoodsEntity.getProductStatus())){
            btn_buy.setBackgroundResource(R.color.gray_7d);
            btn_buy.setText("已下架");
            btn_buy.setOnClickListener(null);
        } else {
            btn_buy.setBackground(mBuyBackground);
            btn_buy.setText(mBuyText);
            // This replaces any click listener set earlier on the button, including the one
            // installed by the view binding.
            btn_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBuy();
                }
            });
        }
        // Runs last, after mBrcGoodsEntity is set, because initWebView reads the description URL
        // from it.
        initWebView();
    }
    /**
     * A missing user or an empty phone number opens LoginActivity with the not_to_home extra set
     * to true and skips the dialog; otherwise the picker opens once details have loaded.
     */
    @OnClick(R.id.btn_buy)
    public void onBuy() {
        UserEntity userInfo = UserManager.instance.getUserInfo();
        if (userInfo == null || StringUtils.isEmpty(userInfo.getPhone())) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("not_to_home", true);
            startActivity(intent);
            return;
        }
        showExchangeDialog();
    }
    /**
     * Needs loaded details; passes the item's agency id and name to MyShopActivity.
     */
    @OnClick(R.id.tv_my_shop)
    public void onMyShop() {
        if (mBrcGoodsEntity == null) {
            return;
        }
        Intent intent = new Intent(this, MyShopActivity.class);
        intent.putExtra("brc_goods_agency_id", mBrcGoodsEntity.getAgencyId());
        intent.putExtra("brc_goods_agency_name", mBrcGoodsEntity.getAgencyName());
        startActivity(intent);
    }

}
