/*
 * Shows a bottom dialog for picking one variant of a goods item and a quantity. onCreate fills the
 * flow layout with one radio item per CommodityStandardModel and auto-checks the first in-stock
 * one. Each check goes through checkStandard, which refreshes the image, price or points, stock,
 * chosen label and quantity limit for that variant. Submit writes the quantity into the chosen
 * model and passes it to the OnClickListener, and tapping the large image opens a viewer over
 * every variant's image. mIsBrcStandard switches between getStandard_url and getStandardUrl for
 * images, between a price and a points display, and sets the submit label.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.shop.IntegralGoodsEntity.CommodityStandardModel;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.widget.LimitLinesFlowLayout;
import org.zendeto.bsapp.ui.widget.NumberAddSubView;
import org.zendeto.bsapp.util.CameraUtil;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class StandardDialog extends Dialog {

    @BindView(R.id.lf_standard)
    LimitLinesFlowLayout mLfStandard;
    @BindView(R.id.iv_standard)
    ImageView mIvStandard;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    @BindView(R.id.tv_inventory)
    TextView mTvInventory;
    @BindView(R.id.tv_checked)
    TextView mTvChecked;
    @BindView(R.id.nas_count)
    NumberAddSubView mNasCount;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    private Context mContext;
    private List<CommodityStandardModel> mCommodityStandardModels;
    private CommodityStandardModel currentStandard;
    /**
     * The radio buttons sit in separately inflated items, so only one stays checked because this
     * field tracks the checked one by hand.
     */
    private CompoundButton lastCheckBox;
    private OnClickListener mOnClickListener;
    /**
     * Only the three-argument constructor sets this; the list constructor leaves it false.
     */
    private boolean mIsBrcStandard = false;

    public StandardDialog(Context context,
                          ArrayList<CommodityStandardModel> commodityStandardModels, boolean isBrcStandard) {
        super(context, R.style.dlg_style);
        // init places the window at the bottom, full width and content height, with a transparent
        // background.
        init();
        mCommodityStandardModels = commodityStandardModels;
        mContext = context;
        mIsBrcStandard = isBrcStandard;
    }

    public StandardDialog(Context context,
                          List<CommodityStandardModel> commodityStandardModels) {
        super(context, R.style.dlg_style);
        init();
        mCommodityStandardModels = commodityStandardModels;
        mContext = context;
    }

    private void init() {
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_standard);
        ButterKnife.bind(this);

        if (mIsBrcStandard) {
            mBtnSubmit.setText("确定");
        }

        // With a null or empty list no items are built, currentStandard stays null, and tapping
        // submit does nothing.
        if (!ValidationUtil.isEmpty(mCommodityStandardModels)) {
            setFlowView(mCommodityStandardModels);
        }


        // onOutMax fires when the quantity would pass the maximum, which checkStandard sets to the
        // chosen variant's inventory, and shows a short toast; going below the minimum is silent.
        mNasCount.setOnOutValueListener(new NumberAddSubView.onOutValueListener() {
            @Override
            public void onOutMax(View v) {
                ToastUtils.showShortCenterToast(mContext, "数量超出库存~");
            }

            @Override
            public void onOutMin(View v) {
            }
        });
    }

    private void setFlowView(List<CommodityStandardModel> commodityStandardModels) {
        // Clears earlier items so that a second call does not duplicate them.
        mLfStandard.removeAllViews();
        boolean isChecked = false;
        for (final CommodityStandardModel commodityStandardModel : commodityStandardModels) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_standard, mLfStandard, false);
            RadioButton radioButton = view.findViewById(R.id.cb_content);
            View vMask = view.findViewById(R.id.v_mask);

            radioButton.setText(commodityStandardModel.getStandard());
            // Out-of-stock variants (inventory 0 or below) get a visible mask and strike-through
            // text. The mask's empty click listener consumes any taps that land on it.
            if (commodityStandardModel.getInventory() < 1) {
                vMask.setVisibility(View.VISIBLE);
                vMask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                radioButton.getPaint().setFlags(radioButton.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            mLfStandard.addView(view);
            // The listener is attached before the auto-check further down, so that check already
            // fires it and fills the header for the first in-stock variant.
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking the previous button calls this listener again with false, which
                    // is ignored, so only the new selection updates lastCheckBox and
                    // currentStandard.
                    if (isChecked) {
                        if (lastCheckBox != null) {
                            lastCheckBox.setChecked(false);
                        }
                        lastCheckBox = buttonView;
                        currentStandard = commodityStandardModel;
                        checkStandard(currentStandard);
                    }
                }
            });
            ImageView iv = view.findViewById(R.id.iv_icon);
            if (mIsBrcStandard) {
                PICImageLoader.displayCenterCropImage(mContext, commodityStandardModel.getStandard_url(), iv);
            } else {
                PICImageLoader.displayCenterCropImage(mContext, commodityStandardModel.getStandardUrl(), iv);
            }

            // Checks the first in-stock variant: with inventories 0, 3 and 5, the first item stays
            // masked and the second is checked.
            if (!isChecked && commodityStandardModel.getInventory() > 0) {
                radioButton.setChecked(true);
                isChecked = true;
            }
        }

        // No variant had stock, so the submit button is relabelled as sold out, disabled, greyed
        // and given an empty click listener.
        if (!isChecked) {
            mBtnSubmit.setText("已抢光");
            mBtnSubmit.setEnabled(false);
            mBtnSubmit.setBackgroundResource(R.color.text_color_999);
            mBtnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    private void checkStandard(CommodityStandardModel model) {
        // The quantity resets to 1 on every switch, and the maximum then becomes this variant's
        // inventory; for example, an inventory of 3 caps the count at 3.
        mNasCount.setValue(1);

        if (mIsBrcStandard) {
            PICImageLoader.displayCenterCropImage(mContext, model.getStandard_url(), mIvStandard);
            mTvIntegral.setText("￥" + model.getPrice());
        } else {
            PICImageLoader.displayCenterCropImage(mContext, model.getStandardUrl(), mIvStandard);
            mTvIntegral.setText(model.getConversionPoint() + "分");
        }

        mTvInventory.setText("库存" + model.getInventory() + "件");
        mTvChecked.setText("已选：" + model.getStandard());
        mNasCount.setMaxValue(model.getInventory());
    }

    @OnClick({R.id.iv_cancel, R.id.btn_submit, R.id.iv_standard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.btn_submit:
                // Without a listener or a chosen variant the tap is ignored and the dialog stays
                // open.
                if (mOnClickListener != null && currentStandard != null) {
                    // The count is stored on the model object itself, so the listener reads it
                    // from the model it receives.
                    currentStandard.setApp_count(mNasCount.getValue());
                    mOnClickListener.onExchange(currentStandard);
                    dismiss();
                }
                break;
            case R.id.iv_standard:
                if (ValidationUtil.isEmpty(mCommodityStandardModels)) {
                    break;
                }
                // Builds one image item per variant in list order, using the same getter choice as
                // the item icons.
                List<ImageItem> images = new ArrayList<>();
                for (CommodityStandardModel commodityStandardModel : mCommodityStandardModels) {
                    ImageItem imageItem = new ImageItem();
                    if (mIsBrcStandard) {
                        imageItem.setImagePath(commodityStandardModel.getStandard_url());
                    } else {
                        imageItem.setImagePath(commodityStandardModel.getStandardUrl());
                    }
                    images.add(imageItem);
                }
                // The dialog's context must be an Activity for this cast; the index of the current
                // variant lets the viewer open on its image.
                CameraUtil.picMultiplePictures((Activity) mContext, mCommodityStandardModels.indexOf(currentStandard), images);
                break;
        }
    }

    public void setClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Callback for submit; the model carries the chosen count set through setApp_count.
     */
    public interface OnClickListener {
        void onExchange(CommodityStandardModel commodityStandardModel);
    }
}
