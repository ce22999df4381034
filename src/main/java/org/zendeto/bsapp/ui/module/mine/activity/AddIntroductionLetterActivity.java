/*
 * Lets the signed-in user fill in and submit a recommendation letter (letter type
 * "RECOMMEND_LETTER") for a group. Name and phone are prefilled from UserManager. The contact
 * comes back from ChooseMemberActivity through onActivityResult with request code 190, the date
 * from a reused DatePickDialog, the trade type from a local string array, and the urgency level
 * from the presenter through setTypeList. On submit, preSubmit validates the fields, fillDataBean
 * copies them into a TradeLetterEntity and the presenter sends it; saveSuccessful then shows a
 * toast and closes the screen. The group id read from the launching intent in initToolbar is used
 * by the history screen, member picking and the entity.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Arrays;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.TradeLetterEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.common.activity.ChooseMemberActivity;
import org.zendeto.bsapp.ui.module.mine.presenter.IntroductionLetterPresenter;
import org.zendeto.bsapp.ui.module.mine.view.IIntroductionLetterView;
import org.zendeto.bsapp.ui.widget.dialog.DatePickDialog;
import org.zendeto.bsapp.ui.widget.dialog.SingleChooseDialogView;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.manager.UserManager;

/**
 * 新增引荐信
 */

public class AddIntroductionLetterActivity extends BaseToolbarActivity<IntroductionLetterPresenter>
        implements IIntroductionLetterView {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_contact)
    TextView mTvContact;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_urgency_level)
    TextView mTvUrgencyLevel;
    @BindView(R.id.et_introduction_content)
    EditText mEtContent;

    /**
     * Created on the first date tap and reused afterwards.
     */
    private DatePickDialog mDatePickerDialog;
    /**
     * Id of the member picked in ChooseMemberActivity; null until a pick returns, and stored as
     * the letter's from-contact.
     */
    private String mContactId;
    /**
     * Group id from the "res_group_id" extra; set in initToolbar and forwarded to the history
     * screen, the member picker and the entity.
     */
    private String mGroupId;
    /**
     * One dialog shared by the type and urgency pickers; see showSingleDialog.
     */
    private SingleChooseDialogView mSingleChooseDialogView;

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_add_introduction_letter;
    }

    @Override
    protected IntroductionLetterPresenter createPresenter() {
        return new IntroductionLetterPresenter(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Read here, before any click handler can run, because the history menu, onContact and
        // fillDataBean all use it.
        mGroupId = getIntent().getStringExtra("res_group_id");
        setTitle(getString(R.string.introduction_letter));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
        setRightText(getString(R.string.history), new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                // Opens the letter history for the same group; no history index extra is passed,
                // unlike the thank-letter screen.
                IntentUtil.showIntent(AddIntroductionLetterActivity.this, LetterRecordListActivity.class,
                        new String[]{"res_group_id"}, new String[]{mGroupId});
            }
        });
    }

    @Override
    protected void initViews() {
        // Prefills name and phone from the current user; getUserInfo is dereferenced directly, so
        // a logged-in user is a precondition.
        UserEntity userInfo = UserManager.instance.getUserInfo();
        // 姓名
        mEtName.setText(userInfo.getName());
        // 电话
        mEtPhone.setText(userInfo.getPhone());
    }


    @OnClick(R.id.tv_contact)
    public void onContact() {
        // Request code 190 must match the check in onActivityResult, which reads the chosen
        // contact's id and name.
        IntentUtil.showIntentWithCode(this, ChooseMemberActivity.class, 190,
                new String[]{"res_group_id"}, new String[]{mGroupId});
    }

    @OnClick(R.id.tv_date)
    public void onDate() {
        if (mDatePickerDialog == null) {
            mDatePickerDialog = new DatePickDialog(this, 0);
        }
        mDatePickerDialog.show();
        // Hours and minutes are hidden after show, and the callback ignores them, so only a date
        // is kept.
        mDatePickerDialog.setHourAndMinuteVisible(View.GONE);
        // The listener is set again on every tap, replacing the previous one on the reused dialog.
        mDatePickerDialog.setSureClickListener(new DatePickDialog.OnSureClickListener() {
            @Override
            public void onSureClick(int year, int month, int day, int hous, int minuts) {
                mTvDate.setText(DateUtils.formatDate(year, month, day));
            }
        });
    }

    @OnClick(R.id.tv_type)
    public void onType() {
        // Trade types come from a local string array, while urgency levels are requested from the
        // presenter.
        showSingleDialog(Arrays.asList(getResources().getStringArray(R.array.introduction_letter_type)), mTvType);
    }

    @OnClick(R.id.tv_urgency_level)
    public void onUrgency() {
        // Asks the presenter for the urgency codes; the list comes back through setTypeList, which
        // opens the picker.
        mPresenter.getCodeValue("URGENCY_DEGREE_CODE");
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        // Nothing is built or sent unless every required field passes preSubmit.
        if (preSubmit()) {
            TradeLetterEntity tradeLetterEntity = fillDataBean();
            mPresenter.submitLetter(tradeLetterEntity);
        }
    }

    private TradeLetterEntity fillDataBean() {
        TradeLetterEntity tradeLetterEntity = new TradeLetterEntity();
        tradeLetterEntity.setGroupId(mGroupId);
        // The current user is stored as the to-contact and the picked member (mContactId) as the
        // from-contact.
        tradeLetterEntity.setToContactId(UserManager.instance.getUserInfo().getContactId());
        tradeLetterEntity.setFromContactId(mContactId);
        tradeLetterEntity.setLetterType("RECOMMEND_LETTER");
        // Type, date and urgency are stored as the text shown in their views, exactly as picked in
        // the dialogs.
        tradeLetterEntity.setTradeType(mTvType.getText().toString());
        tradeLetterEntity.setTradeDate(mTvDate.getText().toString());
        tradeLetterEntity.setContent(mEtContent.getText().toString());
        tradeLetterEntity.setAddress(mEtAddress.getText().toString());
        tradeLetterEntity.setPhone(mEtPhone.getText().toString());
        tradeLetterEntity.setUrgencyDegree(mTvUrgencyLevel.getText().toString());
        return tradeLetterEntity;
    }

    /**
     * Checks fields in a fixed order and stops at the first empty one, so each tap shows at most
     * one toast. The contact is judged by its label text, not by mContactId. The address is not
     * checked and may be sent empty.
     */
    private boolean preSubmit() {
        if (StringUtils.isEmpty(mEtName.getText().toString())) {
            ToastUtils.showLongCenterToast(this, getString(R.string.empty_introduction_person));
            return false;
        }
        if (StringUtils.isEmpty(mTvContact.getText().toString())) {
            ToastUtils.showLongCenterToast(this, getString(R.string.empty_be_introduction_person));
            return false;
        }
        if (StringUtils.isEmpty(mTvDate.getText().toString())) {
            ToastUtils.showLongCenterToast(this, getString(R.string.empty_date));
            return false;
        }
        if (StringUtils.isEmpty(mEtPhone.getText().toString())) {
            ToastUtils.showLongCenterToast(this, getString(R.string.empty_phone));
            return false;
        }
        if (StringUtils.isEmpty(mTvType.getText().toString())) {
            ToastUtils.showLongCenterToast(this, getString(R.string.empty_type));
            return false;
        }
        if (StringUtils.isEmpty(mTvUrgencyLevel.getText().toString())) {
            ToastUtils.showLongCenterToast(this, getString(R.string.empty_urgency_level));
            return false;
        }
        if (StringUtils.isEmpty(mEtContent.getText().toString())) {
            ToastUtils.showLongCenterToast(this, getString(R.string.empty_introduction_content));
            return false;
        }
        return true;
    }

    /**
     * Shows the shared dialog with the given items and rebinds its sure listener, so the picked
     * text lands in the TextView that asked. For example, a call with mTvUrgencyLevel writes the
     * chosen urgency there, not into the type field.
     */
    public void showSingleDialog(List<String> items, final TextView textView) {
        if (mSingleChooseDialogView == null) {
            mSingleChooseDialogView = new SingleChooseDialogView(this);
        }
        mSingleChooseDialogView.show();
        mSingleChooseDialogView.setData(items);
        mSingleChooseDialogView.setOnClickSureListener(new SingleChooseDialogView.onClickSureListener() {
            @Override
            public void onclickSure(String info, int position) {
                textView.setText(info);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the previous contact in place.
        if (resultCode == RESULT_OK) {
            if (190 == requestCode) {
                // The id and the visible name are updated together, so the label checked in
                // preSubmit matches the id that is sent.
                mContactId = data.getStringExtra("contact_id");
                mTvContact.setText(data.getStringExtra("contact_name"));
            }
        }
    }

    @Override
    public void setTypeList(List<String> list) {
        // Only urgency codes are fetched through the presenter here, so every list goes into the
        // urgency field.
        showSingleDialog(list, mTvUrgencyLevel);
    }

    @Override
    public void saveSuccessful() {
        // Called by the presenter after a successful save; finishing returns to the previous
        // screen.
        ToastUtils.showLongCenterToast(this, getString(R.string.save_successful));
        finish();
    }
}
