/*
 * Lets the signed-in user fill in and submit a thank letter (letter type "THANK_LETTER") for a
 * group, with an amount and optional photos. The name is prefilled from UserManager. The thanked
 * member comes back from ChooseMemberActivity with request code 190, the date from a reused
 * DatePickDialog, and the type list from the presenter through setTypeList. Photos picked with
 * PictureSelector arrive in onActivityResult and fill the AlbumListAdapter shown in a three-column
 * grid. On submit, preSubmit checks the fields, fillDataBean builds a TradeLetterEntity, and the
 * presenter receives it together with the adapter; saveSuccessful then shows a toast and closes
 * the screen.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.common.NumberDecimalFilter;
import org.zendeto.bsapp.entity.mine.TradeLetterEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.ui.adapter.common.AlbumListAdapter;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.common.activity.ChooseMemberActivity;
import org.zendeto.bsapp.ui.module.mine.presenter.ThankLetterPresenter;
import org.zendeto.bsapp.ui.module.mine.view.IThankLetterView;
import org.zendeto.bsapp.ui.widget.dialog.DatePickDialog;
import org.zendeto.bsapp.ui.widget.dialog.SingleChooseDialogView;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.RvTouchCallBack;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;

/**
 * 新增感恩信
 */

public class AddThankLetterActivity extends BaseToolbarActivity<ThankLetterPresenter> implements IThankLetterView {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_contact)
    TextView mTvContact;
    @BindView(R.id.et_evaluate_text)
    EditText mEtEvaluate;
    @BindView(R.id.rv_img)
    RecyclerView mRvImg;

    private DatePickDialog mDatePickerDialog;
    /**
     * Member id returned from ChooseMemberActivity; null until a pick succeeds, and stored as the
     * letter's from-contact.
     */
    private String mContactId;
    /**
     * Group id from the "res_group_id" extra; read in initToolbar and used by the history screen,
     * member picking and the entity.
     */
    private String mGroupId;
    /**
     * Holds the chosen images; passed to the presenter on submit along with the entity.
     */
    private AlbumListAdapter mAlbumListAdapter;
    /**
     * Created on first use and reused for every type pick.
     */
    private SingleChooseDialogView mSingleChooseDialogView;

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_add_thank_letter;
    }

    @Override
    protected ThankLetterPresenter createPresenter() {
        return new ThankLetterPresenter(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mGroupId = getIntent().getStringExtra("res_group_id");
        setTitle(getString(R.string.thank_letter));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
        setRightText(getString(R.string.history), new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                Intent intent = new Intent(AddThankLetterActivity.this, LetterRecordListActivity.class);
                intent.putExtra("res_group_id", mGroupId);
                // Index 1 is passed to the history screen, while the introduction-letter screen
                // passes none.
                intent.putExtra("letter_history_index", 1);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initViews() {
        // Shows three images per row; the touch helper attaches RvTouchCallBack, built on the same
        // adapter, to the grid.
        mRvImg.setLayoutManager(new GridLayoutManager(this, 3));
        mAlbumListAdapter = new AlbumListAdapter(this);
        mRvImg.setAdapter(mAlbumListAdapter);
        RvTouchCallBack rvTouchCallBack = new RvTouchCallBack(mAlbumListAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(rvTouchCallBack);
        itemTouchHelper.attachToRecyclerView(mRvImg);

        UserEntity userInfo = UserManager.instance.getUserInfo();
        // 姓名
        mEtName.setText(userInfo.getName());
        // The amount is filtered as it is typed by a NumberDecimalFilter set to 2 digits;
        // preSubmit only checks that it is not empty.
        mEtMoney.setFilters(new InputFilter[]{new NumberDecimalFilter().setDigits(2)});
    }


    @OnClick(R.id.tv_contact)
    public void onContact() {
        // Request code 190 must match the branch in onActivityResult that reads contact_id and
        // contact_name.
        IntentUtil.showIntentWithCode(this, ChooseMemberActivity.class, 190,
                new String[]{"res_group_id"}, new String[]{mGroupId});
    }

    @OnClick(R.id.tv_date)
    public void onDate() {
        if (mDatePickerDialog == null) {
            mDatePickerDialog = new DatePickDialog(this, 0);
        }
        mDatePickerDialog.show();
        // Hours and minutes are hidden and ignored by the callback, so only a date is kept; the
        // listener is replaced on each tap.
        mDatePickerDialog.setHourAndMinuteVisible(View.GONE);
        mDatePickerDialog.setSureClickListener(new DatePickDialog.OnSureClickListener() {
            @Override
            public void onSureClick(int year, int month, int day, int hous, int minuts) {
                mTvDate.setText(DateUtils.formatDate(year, month, day));
            }
        });
    }

    @OnClick(R.id.tv_type)
    public void onType() {
        // Type options are fetched from the presenter under THANK_LETTER_CODE; they come back in
        // setTypeList, which opens the picker.
        mPresenter.getCodeValue("THANK_LETTER_CODE");
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        if (preSubmit()) {
            TradeLetterEntity tradeLetterEntity = fillDataBean();
            // The adapter is passed with the entity so the presenter gets the selected images; the
            // activity passes itself as well.
            mPresenter.submitLetter(this, tradeLetterEntity, mAlbumListAdapter);
        }
    }

    private TradeLetterEntity fillDataBean() {
        TradeLetterEntity tradeLetterEntity = new TradeLetterEntity();
        tradeLetterEntity.setGroupId(mGroupId);
        // The current user is the to-contact and the picked member is the from-contact; type and
        // date are taken as their shown text.
        tradeLetterEntity.setToContactId(UserManager.instance.getUserInfo().getContactId());
        tradeLetterEntity.setFromContactId(mContactId);
        tradeLetterEntity.setLetterType("THANK_LETTER");
        tradeLetterEntity.setTradeType(mTvType.getText().toString());
        tradeLetterEntity.setTradeDate(mTvDate.getText().toString());
        // The amount is stored as the entered text, for example "12.50"; no number parsing happens
        // here.
        tradeLetterEntity.setPrice(mEtMoney.getText().toString());
        tradeLetterEntity.setContent(mEtEvaluate.getText().toString());
        return tradeLetterEntity;
    }

    /**
     * Stops at the first empty field, in the order name, member, date, amount, type, text, and
     * shows one toast. Photos are not required, and the member is judged by its label, not by
     * mContactId.
     */
    private boolean preSubmit() {
        if (StringUtils.isEmpty(mEtName.getText().toString())) {
            ToastUtils.showLongCenterToast(this, getString(R.string.empty_thank_person));
            return false;
        }
        if (StringUtils.isEmpty(mTvContact.getText().toString())) {
            ToastUtils.showLongCenterToast(this, getString(R.string.empty_be_thank_person));
            return false;
        }
        if (StringUtils.isEmpty(mTvDate.getText().toString())) {
            ToastUtils.showLongCenterToast(this, getString(R.string.empty_date));
            return false;
        }
        if (StringUtils.isEmpty(mEtMoney.getText().toString())) {
            ToastUtils.showLongCenterToast(this, getString(R.string.empty_money));
            return false;
        }
        if (StringUtils.isEmpty(mTvType.getText().toString())) {
            ToastUtils.showLongCenterToast(this, getString(R.string.empty_type));
            return false;
        }
        if (StringUtils.isEmpty(mEtEvaluate.getText().toString())) {
            ToastUtils.showLongCenterToast(this, getString(R.string.empty_evaluate_text));
            return false;
        }
        return true;
    }

    /**
     * Unlike the introduction screen, the pick always goes into mTvType; the sure listener is
     * replaced on every call.
     */
    public void showSingleDialog(List<String> items) {
        if (mSingleChooseDialogView == null) {
            mSingleChooseDialogView = new SingleChooseDialogView(this);
        }
        mSingleChooseDialogView.show();
        mSingleChooseDialogView.setData(items);
        mSingleChooseDialogView.setOnClickSureListener(new SingleChooseDialogView.onClickSureListener() {
            @Override
            public void onclickSure(String info, int position) {
                mTvType.setText(info);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image branch is chosen on the request code alone, before any resultCode check; for a
        // non-empty pick it gives the adapter a new list with one ImageItem per media, built from
        // its compressed path.
        if (PictureConfig.CHOOSE_REQUEST == requestCode) {
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            // An empty result leaves the current images in place.
            if (!ValidationUtil.isEmpty(localMedias)) {
                ArrayList<ImageItem> list = new ArrayList<>();
                for (LocalMedia localMedia : localMedias) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setImgUri(localMedia.getCompressPath());
                    list.add(imageItem);
                }
                mAlbumListAdapter.setData(list);
            }
        } else {
            // Other results need RESULT_OK, and only request code 190 is handled.
            if (resultCode == RESULT_OK) {
                if (190 == requestCode) {
                    mContactId = data.getStringExtra("contact_id");
                    mTvContact.setText(data.getStringExtra("contact_name"));
                }
            }
        }
    }

    @Override
    public void setTypeList(List<String> list) {
        // Every list from the presenter here is a type list, so it opens the type picker.
        showSingleDialog(list);
    }

    @Override
    public void saveSuccessful() {
        // Called by the presenter after saving; the screen closes at once.
        ToastUtils.showLongCenterToast(this, getString(R.string.save_successful));
        finish();
    }
}
