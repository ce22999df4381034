/*
 * Shows an order confirmation screen for one goods standard passed in through the launching
 * Intent, lets the user pick a quantity and a delivery address, and submits the order. initToolbar
 * reads the goods and standard extras, and initViews fills the views from them and asks the
 * presenter for a default address, which comes back through showDefaultAddress or showNoAddress.
 * On submit the order is built from the displayed fields and its line list is sent for an
 * inventory check; only checkInventorySuccess passes the order to the presenter. A successful
 * submit hands the returned id to ShopUtil.payOrder and closes the screen. The noneAddress flag,
 * mTotal and the count stored in mStandardModel are shared between these steps.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.entity.shop.BrcGoodsEntity;
import org.zendeto.bsapp.entity.shop.IntegralGoodsEntity;
import org.zendeto.bsapp.entity.shop.ShopAddressEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.common.activity.AdLinkActivity;
import org.zendeto.bsapp.ui.module.mine.activity.AgreementActivity;
import org.zendeto.bsapp.ui.module.shop.presenter.ConfirmBrcOrderPresenter;
import org.zendeto.bsapp.ui.module.shop.utils.ShopUtil;
import org.zendeto.bsapp.ui.module.shop.view.IConfirmBrcOrderView;
import org.zendeto.bsapp.ui.widget.NumberAddSubView;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.TextColorSizeHelper;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.bsapp.vo.shop.ShopBrcGoodsVO;

/**
 * @desc 商品确认订单
 */

public class ConfirmBrcOrderActivity extends BaseToolbarActivity<ConfirmBrcOrderPresenter> implements IConfirmBrcOrderView {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.iv_goods)
    ImageView mIvGoods;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_standard)
    TextView mTvStandard;
    @BindView(R.id.tv_goods_points)
    TextView mTvGoodsPoints;
    @BindView(R.id.nas_count)
    NumberAddSubView mNasCount;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_sum)
    TextView mTvSum;
    @BindView(R.id.tv_none_address_tip)
    TextView mTvNoneAddressTip;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.btn_submit)
    TextView btn_submit;
    /**
     * Submit is blocked while this is true. It starts true, showNoAddress sets it and
     * showDefaultAddress clears it, so submit waits until an address is shown.
     */
    private boolean noneAddress = true;
    /**
     * Order total in yuan, rounded to cents. Only setSum writes it, and fillDataBean sends it as
     * the amount of both the order and its single line.
     */
    private double mTotal = 0;
    /**
     * Goods details from the launching Intent; they supply the names, ids, prices and rates for
     * the order.
     */
    private BrcGoodsEntity mBrcGoodsEntity;
    /**
     * Chosen standard from the Intent. Its price, inventory and count drive the quantity widget
     * and the total, and setSum writes the current count back into it.
     */
    private IntegralGoodsEntity.CommodityStandardModel mStandardModel;
    /**
     * Order built at submit time and kept so that checkInventorySuccess sends the same object
     * after the inventory check.
     */
    private ShopBrcGoodsVO mShopBrcGoodsVO;

    @Override
    protected ConfirmBrcOrderPresenter createPresenter() {
        return new ConfirmBrcOrderPresenter(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.confirm_order));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
        // initViews dereferences both fields, so they must be set before it runs; a missing extra
        // leaves them null.
        mBrcGoodsEntity = (BrcGoodsEntity) getIntent().getSerializableExtra("brc_goods_details_details");
        mStandardModel = (IntegralGoodsEntity.CommodityStandardModel) getIntent().getSerializableExtra("integral_standard");
    }

    @Override
    protected void initViews() {
        // The result is not returned here; it is reported back through showDefaultAddress or
        // showNoAddress.
        mPresenter.loadDefaultAddress();
        PICImageLoader.displayCenterCropImage(this, mStandardModel.getStandard_url(), mIvGoods);

        mTvGoodsName.setText(mBrcGoodsEntity.getProductName());
        mTvStandard.setText(mStandardModel.getStandard());
        mTvGoodsPoints.setText(mStandardModel.getPrice() + "元");
        tv_shop_name.setText(mBrcGoodsEntity.getAgencyName());
        // The widget is capped at the standard's inventory and starts at the count the standard
        // already carries. Going above the cap is reported through onOutMax below.
        mNasCount.setMaxValue(mStandardModel.getInventory());
        mNasCount.setValue(mStandardModel.getApp_count());
        // Both buttons recompute the total with the new count, so the displayed sum and the
        // standard's stored count follow the widget.
        mNasCount.setOnButtonClickListener(new NumberAddSubView.OnButtonClickListener() {
            @Override
            public void onButtonAddClick(View view, int value) {
                setSum(value);
            }

            @Override
            public void onButtonSubClick(View view, int value) {
                setSum(value);
            }
        });
        mNasCount.setOnOutValueListener(new NumberAddSubView.onOutValueListener() {
            @Override
            public void onOutMax(View view) {
                ToastUtils.showShortCenterToast(ConfirmBrcOrderActivity.this, "数量超出库存~");
            }

            // Going below the minimum gives no feedback.
            @Override
            public void onOutMin(View view) {

            }
        });
        // The listeners above handle later changes; this call shows the total for the starting
        // count.
        setSum(mStandardModel.getApp_count());
        mTvTip.setText(getTextViewSpan());
        // LinkMovementMethod makes the ClickableSpans in the tip respond to taps; without it the
        // links are plain text.
        mTvTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds the agreement tip. Each SpanInfo carries one bracketed title that also appears in the
     * sentence passed to getTextSpan, together with a color and a click handler. The first link
     * opens AgreementActivity for the user agreement. The second opens AdLinkActivity on a fixed
     * privacy-policy page with link_is_parsing set to false.
     */
    public SpannableStringBuilder getTextViewSpan() {

        List<TextColorSizeHelper.SpanInfo> spanInfos = new ArrayList<>();
        // 点击跳转到用户服务协议
        spanInfos.add(new TextColorSizeHelper.SpanInfo("《用户服务协议》", -1, getResources().getColor(R.color.bule_text), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentUtil.showIntent(ConfirmBrcOrderActivity.this, AgreementActivity.class, new String[]{"agreement_type"}, new String[]{"agreement_user"});
            }
        }, false, false));

        // 点击跳转到隐私政策
        spanInfos.add(new TextColorSizeHelper.SpanInfo("《隐私政策》", -1, getResources().getColor(R.color.bule_text), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(ConfirmBrcOrderActivity.this, AdLinkActivity.class);
                intent.putExtra("ad_url", "http://rs.static.example/private_agreement.html");
                intent.putExtra("link_is_parsing", false);
                startActivity(intent);
            }
        }, false, false));
        return TextColorSizeHelper.getTextSpan(this, "提交订单即视为同意《用户服务协议》《隐私政策》及同意小店将相应订单信息同步示例APP，您可以在示例“订单”板块查询相应订单信息", spanInfos);
    }

    /**
     * Stores the count in the standard and computes the total as price × count rounded to two
     * decimals. For example, price 19.99 and count 3 give Math.round(5997.0) / 100.0 = 59.97. The
     * total is shown with a yuan suffix and later sent as the order amount.
     */
    private void setSum(int value) {
        mStandardModel.setApp_count(value);
        mTotal = Math.round(mStandardModel.getPrice() * value * 100) / 100.0;
        mTvSum.setText(mTotal + "元");
    }

    /**
     * Opens the address list in selection mode; the chosen address comes back through
     * onActivityResult with request code 220.
     */
    @OnClick(R.id.cl_receiver)
    public void onReceiver() {
        Intent intent = new Intent(this, ReceiveAddressActivity.class);
        intent.putExtra("need_select", true);
        startActivityForResult(intent, 220);
    }

    /**
     * Submit takes two presenter round trips. preSubmit checks for an address, then the order is
     * built and its lines are sent for an inventory check. submitOrder is called only from
     * checkInventorySuccess.
     */
    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        if (preSubmit()) {
            mShopBrcGoodsVO = fillDataBean();
            ((ConfirmBrcOrderPresenter) mPresenter).checkInventory(mShopBrcGoodsVO.getOrderList());
        }
    }

    private boolean preSubmit() {
        if (noneAddress) {
            ToastUtils.showShortCenterToast(this, "请添加收货地址");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 220 is used; a cancelled pick keeps the earlier
        // address and flag.
        if (resultCode == RESULT_OK && requestCode == 220) {
            showDefaultAddress((ShopAddressEntity) data.getSerializableExtra("shop_receive_address"));
        }
    }

    @Override
    public void showNoAddress() {
        mTvNoneAddressTip.setVisibility(View.VISIBLE);
        noneAddress = true;
    }

    /**
     * Handles both the presenter's default address and an address picked in
     * ReceiveAddressActivity. The address line joins province, city, district and street with no
     * separator, and fillDataBean later reads these TextViews back into the order.
     */
    @Override
    public void showDefaultAddress(ShopAddressEntity defaultAddress) {
        noneAddress = false;
        mTvNoneAddressTip.setVisibility(View.GONE);
        mTvName.setText(defaultAddress.getConsigneeName());
        mTvPhone.setText(defaultAddress.getMobile());
        mTvAddress.setText(defaultAddress.getProvince() + defaultAddress.getCity() + defaultAddress.getDistrict() + defaultAddress.getAddress());
    }

    /**
     * Sends the order that onSubmit stored in mShopBrcGoodsVO before it started the inventory
     * check.
     */
    @Override
    public void checkInventorySuccess() {
        mPresenter.submitOrder(mShopBrcGoodsVO);
    }

    /**
     * Receiver fields are read back from the displayed TextViews, so they hold whatever
     * showDefaultAddress last set. The amount is the total that setSum shows, price × count
     * rounded to cents, e.g. 12.5 × 3 = 37.5, at both the order and line level.
     */
    private ShopBrcGoodsVO fillDataBean() {
        ShopBrcGoodsVO vo = new ShopBrcGoodsVO();
        vo.setAgencyId(mBrcGoodsEntity.getAgencyId());
        vo.setProductId(mBrcGoodsEntity.getProductId());
        vo.setActualAmount(mTotal);
        vo.setOrderSource("示例平台");
        vo.setOrderAddress(mTvAddress.getText().toString());
        vo.setOrderName(mTvName.getText().toString());
        vo.setOrderMobile(mTvPhone.getText().toString());
        // Buyer fields, and the line's contact id below, come from UserManager's current user.
        UserEntity userInfo = UserManager.instance.getUserInfo();
        vo.setDownOrderName(userInfo.getName());
        vo.setDownOrderMobile(userInfo.getPhone());
        vo.setDownPosition(userInfo.getCompanyPosition());
        vo.setDownCompanyName(userInfo.getCompanyName());

        // The single order line repeats the order's agency, product and amount, and adds the
        // standard, the count and the pricing and rate fields.
        ShopBrcGoodsVO.OrderProductModel productModel = new ShopBrcGoodsVO.OrderProductModel();
        productModel.setAgencyId(mBrcGoodsEntity.getAgencyId());
        productModel.setContactId(userInfo.getContactId());
        productModel.setProductId(mBrcGoodsEntity.getProductId());
        productModel.setProductStandardId(mStandardModel.getProductStandardId());
        productModel.setStandard(mStandardModel.getStandard());
        productModel.setProductName(mBrcGoodsEntity.getProductName());
        productModel.setProductPicUrl(mBrcGoodsEntity.getProductPicUrl());
        // The count comes from the widget. setSum has also written it into the standard, so the
        // two agree after every button press.
        productModel.setProductNum(mNasCount.getValue());
        productModel.setSalePrice(mStandardModel.getPrice());
        productModel.setPromotionPrice(mBrcGoodsEntity.getPromotionPrice());
        productModel.setPerformanceRate(mBrcGoodsEntity.getPerformanceRate());
        productModel.setCommissionRate(mBrcGoodsEntity.getCommissionRate());
        productModel.setActualAmount(mTotal);
        // This replaces the goods picture set above, so the line carries the standard's image.
        productModel.setProductPicUrl(mStandardModel.getStandard_url());
        // Wrapped in an ArrayList so the order list is not the fixed-size list that Arrays.asList
        // returns.
        vo.setOrderList(new ArrayList<>(Arrays.asList(productModel)));

        return vo;
    }

    /**
     * A failed check only shows a toast. The next submit rebuilds the order from the current
     * fields.
     */
    @Override
    public void checkInventoryFail() {
        ToastUtils.showShortCenterToast(this, "库存不够！");
    }

    /**
     * Passes the returned order id to ShopUtil.payOrder, then closes this screen.
     */
    @Override
    public void submitOrderSuccess(String id) {
        ToastUtils.showShortCenterToast(this, "下单成功！");
        ShopUtil.payOrder(this, id);
        finish();
    }

    /**
     * Shows the presenter's message unchanged and keeps the screen open for another try.
     */
    @Override
    public void submitOrderFail(String msg) {
        ToastUtils.showShortCenterToast(this, msg);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_confirm_brc_order;
    }
}
