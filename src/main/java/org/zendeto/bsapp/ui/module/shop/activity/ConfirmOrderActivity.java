/*
 * Shows the order confirmation screen for redeeming one goods standard with points, then checks
 * stock and places the order through ConfirmOrderPresenter. The goods entity and chosen standard
 * arrive as intent extras read in initToolbar, and initViews depends on that because it
 * dereferences both straight away. Submission follows a fixed chain: onSubmit passes the address
 * gate in preSubmit, the presenter checks inventory, checkInventorySuccess compares the user's
 * points with mTotal, and fillDataBean builds the order for submitOrder. The chain reads two
 * pieces of state: the noneAddress flag, set by showNoAddress and showDefaultAddress, and mTotal,
 * kept current by setSum.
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
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.entity.shop.IntegralGoodsEntity;
import org.zendeto.bsapp.entity.shop.ShopAddressEntity;
import org.zendeto.bsapp.eventbus.shop.UpdateUserPointEvent;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.common.activity.AdLinkActivity;
import org.zendeto.bsapp.ui.module.mine.activity.AgreementActivity;
import org.zendeto.bsapp.ui.module.shop.presenter.ConfirmOrderPresenter;
import org.zendeto.bsapp.ui.module.shop.view.IConfirmOrderView;
import org.zendeto.bsapp.ui.widget.NumberAddSubView;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.TextColorSizeHelper;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.bsapp.vo.shop.ShopGoodsVO;
import org.greenrobot.eventbus.EventBus;

public class ConfirmOrderActivity extends BaseToolbarActivity<ConfirmOrderPresenter> implements IConfirmOrderView {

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

    @BindView(R.id.btn_submit)
    TextView btn_submit;

    /**
     * Goods being redeemed, read from the intent in initToolbar and used both for display and by
     * fillDataBean.
     */
    private IntegralGoodsEntity mIntegralGoodsEntity;

    /**
     * Chosen standard, whose app count setSum overwrites so it follows the counter.
     */
    private IntegralGoodsEntity.CommodityStandardModel mStandardModel;
    /**
     * Starts true so submission is blocked until an address is shown; showNoAddress and
     * showDefaultAddress keep it in step with the tip view's visibility.
     */
    private boolean noneAddress = true;
    /**
     * Points cost of the current quantity, recomputed by setSum and compared against the user's
     * balance in checkInventorySuccess.
     */
    private double mTotal = 0;

    @Override
    protected ConfirmOrderPresenter createPresenter() {
        return new ConfirmOrderPresenter(this);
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

        // initViews needs both of these non-null, and the keys must match the ones
        // IntegralGoodsDetailsActivity puts when it starts this screen.
        mIntegralGoodsEntity = (IntegralGoodsEntity) getIntent().getSerializableExtra("integral_goods_details_details");
        mStandardModel = (IntegralGoodsEntity.CommodityStandardModel) getIntent().getSerializableExtra("integral_standard");
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initViews() {
        // The result arrives through showDefaultAddress or showNoAddress. noneAddress stays true
        // until an address is shown, so preSubmit holds submission back before that.
        mPresenter.loadDefaultAddress();

        PICImageLoader.displayCenterCropImage(this, mStandardModel.getStandardUrl(), mIvGoods);
        mTvGoodsName.setText(mIntegralGoodsEntity.getCommodityName());
        mTvStandard.setText(mStandardModel.getStandard());
        mTvGoodsPoints.setText(mStandardModel.getConversionPoint() + "分");

        // The counter is capped at the standard's stock and starts at the standard's stored count;
        // exceeding the cap is reported through onOutMax below.
        mNasCount.setMaxValue(mStandardModel.getInventory());
        mNasCount.setValue(mStandardModel.getApp_count());
        // Both buttons send the new value to setSum, so the shown total, mTotal and the standard's
        // count stay in sync.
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
            public void onOutMin(View view) {
            }

            @Override
            public void onOutMax(View view) {
                ToastUtils.showShortCenterToast(ConfirmOrderActivity.this, "数量超出库存~");

            }
        });

        // Run once at start so the total and mTotal match the initial count before any button
        // press.
        setSum(mStandardModel.getApp_count());
        mTvTip.setText(getTextViewSpan());
        // LinkMovementMethod is what lets the ClickableSpans from getTextViewSpan receive taps.
        mTvTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds the agreement notice with two titles coloured and made clickable: the first opens
     * AgreementActivity with an agreement type extra, the second opens AdLinkActivity on the
     * privacy page with link parsing turned off.
     */
    public SpannableStringBuilder getTextViewSpan() {
        List<TextColorSizeHelper.SpanInfo> infos = new ArrayList<>();
        infos.add(new TextColorSizeHelper.SpanInfo("《用户服务协议》", -1, getResources().getColor(R.color.bule_text), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentUtil.showIntent(ConfirmOrderActivity.this, AgreementActivity.class,
                        new String[]{"agreement_type"}, new String[]{"agreement_user"});
            }
        },false,false ));
        infos.add(new TextColorSizeHelper.SpanInfo("《隐私政策》", -1, getResources().getColor(R.color.bule_text), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(ConfirmOrderActivity.this, AdLinkActivity.class);
                intent.putExtra("ad_url","http://rs.shop.example/private_agreement.html");
                intent.putExtra("link_is_parsing",false);
                startActivity(intent);
            }
        },false,false ));
        SpannableStringBuilder spannableString = TextColorSizeHelper.getTextSpan(this,
                "提交订单即视为同意《用户服务协议》《隐私政策》及同意小店将相应订单信息同步乐购APP，您可以在乐购“订单”板块查询相应订单信息",
                infos);
        return spannableString;
    }

    /**
     * Updates the standard's count, the shown total and mTotal from one quantity; with a
     * conversion point of 50 and value 3 it shows 150 followed by the points unit and sets mTotal
     * to 150.
     */
    private void setSum(int value) {
        mStandardModel.setApp_count(value);
        mTvSum.setText((mStandardModel.getConversionPoint().intValue() * value) + "积分");
        mTotal = mStandardModel.getConversionPoint().intValue() * value;
    }

    @OnClick(R.id.cl_receiver)
    public void onReceiver() {
        Intent intent = new Intent(this, ReceiveAddressActivity.class);
        intent.putExtra("need_select", true);
        // Request code 220 is matched in onActivityResult to pick up the chosen address.
        startActivityForResult(intent, 220);
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        // Stock is checked with the counter's current value; the order itself is only submitted
        // from checkInventorySuccess.
        if (preSubmit())
            mPresenter.checkInventory(mStandardModel.getCommodityStandardId(), mNasCount.getValue());
    }

    private boolean  preSubmit() {
        if (noneAddress) {
            ToastUtils.showShortCenterToast(this, "请添加收货地址");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current address and noneAddress as they were.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            // address picked in ReceiveAddressActivity
            case 220:
                // Going through showDefaultAddress means a picked address also hides the
                // no-address tip and allows submission.
                showDefaultAddress((ShopAddressEntity) data.getSerializableExtra("shop_receive_address"));
                break;
            default:
                break;
        }

    }

    @Override
    public void showNoAddress() {
        mTvNoneAddressTip.setVisibility(View.VISIBLE);
        noneAddress = true;
    }

    @Override
    public void showDefaultAddress(ShopAddressEntity addressEntity) {
        noneAddress = false;
        mTvNoneAddressTip.setVisibility(View.GONE);
        mTvName.setText(addressEntity.getConsigneeName());
        mTvPhone.setText(addressEntity.getMobile());

        // Parts are joined with no separator, and fillDataBean later reads this text back as the
        // order address.
        mTvAddress.setText(addressEntity.getProvince() + addressEntity.getCity() + addressEntity.getDistrict() + addressEntity.getAddress());
    }

    @Override
    public void checkInventorySuccess() {
        // The balance is checked only after stock is confirmed; with 100 points and an mTotal of
        // 150 the flow stops here with a toast and nothing is submitted.
        if (UserManager.instance.getUserInfo().getUserPoint() < mTotal) {
            ToastUtils.showShortCenterToast(this, "积分不足！");
            return;
        }

        ShopGoodsVO dataBean = fillDataBean();
        mPresenter.submitOrder(dataBean);
    }

    /**
     * Receiver name, phone and address are read from the TextViews, so they carry whatever
     * showDefaultAddress last displayed; the orderer's details come from the logged-in user.
     */
    private ShopGoodsVO fillDataBean() {
        ShopGoodsVO dataBean = new ShopGoodsVO();
        dataBean.setCommodityId(mIntegralGoodsEntity.getCommodityId());
        dataBean.setCommodityStandardId(mStandardModel.getCommodityStandardId());
        dataBean.setCommodityName(mIntegralGoodsEntity.getCommodityName());
        dataBean.setSubType1(mIntegralGoodsEntity.getSubType1());
        dataBean.setSubType2(mIntegralGoodsEntity.getSubType2());
        dataBean.setConversionCount(mNasCount.getValue());
        // The total is recomputed from the counter here rather than taken from mTotal.
        dataBean.setConversionPoint(mStandardModel.getConversionPoint().intValue() * mNasCount.getValue());

        UserEntity userInfo = UserManager.instance.getUserInfo();
        dataBean.setDownOrderName(userInfo.getName());
        dataBean.setDownOrderMobile(userInfo.getPhone());
        dataBean.setDownOrderCompany(userInfo.getCompanyName());

        dataBean.setOrderAddress(mTvAddress.getText().toString());
        dataBean.setOrderName(mTvName.getText().toString());
        dataBean.setOrderMobile(mTvPhone.getText().toString());

        return dataBean;
    }

    @Override
    public void checkInventoryFail() {
        ToastUtils.showShortCenterToast(this, "库存不够！");
    }

    @Override
    public void submitOrderSuccess(String id) {
        // Posting UpdateUserPointEvent lets subscribers refresh the point balance; the screen then
        // opens the order details for the returned id and closes itself.
        EventBus.getDefault().post(new UpdateUserPointEvent());
        ToastUtils.showShortCenterToast(this, "兑换成功！");
        IntentUtil.showIntent(this, OrderDetailsActivity.class, new String[]{"integral_order_details"}, new String[]{id});

        finish();
    }

    @Override
    public void submitOrderFail(String msg) {
        ToastUtils.showShortCenterToast(this, msg);
    }
}
