/*
 * Screen for filing a visit letter, which also runs in an angel-king mode chosen by the
 * isAngelKing intent extra. initToolbar reads the group id, the mode and, in that mode, the
 * AngelKingEntity from the intent. initViews and the click handlers depend on those fields, so
 * initToolbar must have run first. Contact choices (request 190) and PictureSelector images come
 * back through onActivityResult. onSubmit validates with preSubmit, builds a TradeLetterEntity
 * with fillDataBean and hands it, with the album adapter, to VisitLetterPresenter. saveSuccessful
 * is the IVisitLetterView callback for a successful save.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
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
import org.zendeto.bsapp.entity.mine.AngelKingEntity;
import org.zendeto.bsapp.entity.mine.TradeLetterEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.eventbus.mine.RefreshAngelKingEvent;
import org.zendeto.bsapp.ui.adapter.common.AlbumListAdapter;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.common.activity.ChooseMemberActivity;
import org.zendeto.bsapp.ui.module.mine.presenter.VisitLetterPresenter;
import org.zendeto.bsapp.ui.module.mine.view.IVisitLetterView;
import org.zendeto.bsapp.ui.widget.dialog.DatePickDialog;
import org.zendeto.bsapp.ui.widget.dialog.SingleChooseDialogView;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.RvTouchCallBack;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;
import org.greenrobot.eventbus.EventBus;

/**
 * 拜访信
 */
public class AddVisitLetterActivity extends BaseToolbarActivity<VisitLetterPresenter> implements IVisitLetterView {

	@BindView(R.id.rv_img)
	RecyclerView mRvImg;
	@BindView(R.id.et_name)
	EditText mEtName;
	@BindView(R.id.tv_date)
	TextView mTvDate;
	@BindView(R.id.tv_contact)
	TextView mTvContact;
	@BindView(R.id.et_company)
	EditText mEtCompany;
	@BindView(R.id.btn_submit)
	Button btn_submit;
	private DatePickDialog mDatePickerDialog;
	/**
	 * Id of the visited contact, taken from the chooser result or from the angel-king entity, and
	 * sent as the letter's fromContactId.
	 */
	private String mContactId;
	private AlbumListAdapter mAlbumListAdapter;
	private String mGroupId;

	private boolean isAngelKing = false;
	private AngelKingEntity mAngelKingEntity;
	private SingleChooseDialogView mSingleChooseDialogView;

	@Override
	protected int setResLayoutId() {
		return R.layout.activity_add_visit_letter;
	}

	@Override
	protected VisitLetterPresenter createPresenter() {
		return new VisitLetterPresenter(this);
	}

	@Override
	protected void initToolbar() {
		super.initToolbar();
		Intent intent = getIntent();
		mGroupId = intent.getStringExtra("res_group_id");
		isAngelKing = intent.getBooleanExtra("isAngelKing", false);
		if (isAngelKing) {
			// When isAngelKing is true the caller must also pass angelKingEntity, because
			// initViews and onSubmit use it without a null check.
			mAngelKingEntity = (AngelKingEntity) intent.getSerializableExtra("angelKingEntity");
		}
		if (isAngelKing) {
			setTitle("上传结果");
		} else {
			setTitle(getString(R.string.visit_letter));
			// History opens LetterRecordListActivity for the same group with letter_history_index
			// 3; angel-king mode shows no history entry.
			setRightText(getString(R.string.history), new OnMenuClickListener() {

				@Override
				public void onMenuClick() {
					Intent intent = new Intent(AddVisitLetterActivity.this, LetterRecordListActivity.class);
					intent.putExtra("res_group_id", mGroupId);
					intent.putExtra("letter_history_index", 3);
					startActivity(intent);
				}
			});
		}
		setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {

			@Override
			public void onMenuClick() {
				finish();
			}
		});
	}

	@Override
	protected void initViews() {
		// Images show in a three-column grid, and ItemTouchHelper passes touch gestures on the
		// adapter's items to RvTouchCallBack.
		mRvImg.setLayoutManager(new GridLayoutManager(this, 3));
		mAlbumListAdapter = new AlbumListAdapter(this);
		mRvImg.setAdapter(mAlbumListAdapter);
		RvTouchCallBack touchCallBack = new RvTouchCallBack(mAlbumListAdapter);
		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchCallBack);
		itemTouchHelper.attachToRecyclerView(mRvImg);
		UserEntity user = UserManager.instance.getUserInfo();
		mEtName.setText(user.getName());
		if (isAngelKing) {
			mTvContact.setText(mAngelKingEntity.getKingName());
			mContactId = mAngelKingEntity.getKingId();
			// In angel-king mode the entity fixes the contact and onContact does nothing, so the
			// field's compound drawables are removed too.
			mTvContact.setCompoundDrawables(null, null, null, null);
			mEtCompany.setText(mAngelKingEntity.getCompanyName());
			btn_submit.setText(getString(R.string.submit));
		}
	}

	@OnClick(R.id.tv_contact)
	public void onContact() {
		if (isAngelKing) {
			return;
		}
		// Request code 190 is matched in onActivityResult, which reads the chosen contact's id,
		// name and company.
		IntentUtil.showIntentWithCode(this, ChooseMemberActivity.class, 190,
				new String[] { "res_group_id" }, new String[] { mGroupId });
	}

	@OnClick(R.id.tv_date)
	public void onDate() {
		// The dialog is built once and reused. The sure listener is set again on every open, and
		// only year, month and day are used, formatted by DateUtils.formatDate.
		if (mDatePickerDialog == null) {
			mDatePickerDialog = new DatePickDialog(this, 0);
		}
		mDatePickerDialog.show();
		mDatePickerDialog.setHourAndMinuteVisible(View.GONE);
		mDatePickerDialog.setSureClickListener(new DatePickDialog.OnSureClickListener() {

			@Override
			public void onSureClick(int year, int month, int day, int hour, int minute) {
				mTvDate.setText(DateUtils.formatDate(year, month, day));

			}
		});
	}

	@OnClick(R.id.btn_submit)
	public void onSubmit() {
		if (preSubmit()) {
			TradeLetterEntity tradeLetterEntity = fillDataBean();
			if (isAngelKing) {
				// Only angel-king mode passes an angel-king id; the presenter also receives the
				// album adapter, which holds the chosen images.
				mPresenter.submitLetter(this, mAngelKingEntity.getAngelKingId(), tradeLetterEntity, mAlbumListAdapter);
			} else {
				mPresenter.submitLetter(this, null, tradeLetterEntity, mAlbumListAdapter);
			}
		}

	}

	/**
	 * 组装TradeLetterEntity实体类
	 */
	private TradeLetterEntity fillDataBean() {
		TradeLetterEntity tradeLetterEntity = new TradeLetterEntity();
		tradeLetterEntity.setGroupId(mGroupId);
		// The current user is the recipient (toContactId) and the chosen contact is the sender
		// (fromContactId); the letter type string depends on the mode.
		tradeLetterEntity.setToContactId(UserManager.instance.getUserInfo().getContactId());
		tradeLetterEntity.setFromContactId(mContactId);
        if (isAngelKing) {
            tradeLetterEntity.setLetterType("ANGEL_KING");
        } else {
            tradeLetterEntity.setLetterType("INTERVIEW");
        }

		tradeLetterEntity.setTradeDate(mTvDate.getText().toString());
		tradeLetterEntity.setCompanyName(mEtCompany.getText().toString());
		return tradeLetterEntity;
	}

	/**
	 * 校验提交内容
	 */
	private boolean preSubmit() {
		// Checks run in order and stop at the first empty value, so the user sees one toast at a
		// time: name, contact, company, date, then images.
		if (StringUtils.isEmpty(mEtName.getText().toString())) {
			ToastUtils.showLongCenterToast(this, getString(R.string.empty_visit_person));
			return false;
		}
		if (StringUtils.isEmpty(mTvContact.getText().toString())) {
			ToastUtils.showLongCenterToast(this, getString(R.string.empty_be_visit_person));
			return false;
		}
		if (StringUtils.isEmpty(mEtCompany.getText().toString())) {
			ToastUtils.showLongCenterToast(this, getString(R.string.empty_be_visit_company));
			return false;
		}
		if (StringUtils.isEmpty(mTvDate.getText().toString())) {
			ToastUtils.showLongCenterToast(this, getString(R.string.empty_visit_date));
			return false;
		}
		if (ValidationUtil.isEmpty(mAlbumListAdapter.getAlbumList())) {
			ToastUtils.showLongCenterToast(this, "凭证图片不能为空！");
			return false;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 188: picture selector result
		if (PictureConfig.CHOOSE_REQUEST == requestCode) {
			// This branch runs whatever the resultCode is. Each selected item contributes its
			// compressed path, and the list goes to the adapter only when it is non-empty.
			List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
			if (!ValidationUtil.isEmpty(localMedias)) {
				ArrayList<ImageItem> imageItems = new ArrayList<>();
				for (LocalMedia visitImg : localMedias) {
					ImageItem imageItem = new ImageItem();
					imageItem.setImgUri(visitImg.getCompressPath());
					imageItems.add(imageItem);
				}
				mAlbumListAdapter.setData(imageItems);
			}
		} else if (resultCode == RESULT_OK) {
			// Other results are read only when resultCode is RESULT_OK; a contact choice also
			// overwrites the company field with that contact's company.
			switch (requestCode) {
			case 190:
				mContactId = data.getStringExtra("contact_id");
				mTvContact.setText(data.getStringExtra("contact_name"));
				mEtCompany.setText(data.getStringExtra("company_name"));
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void saveSuccessful() {
		// 保存成功
		ToastUtils.showLongCenterToast(this, getString(R.string.save_successful));
		finish();
		// finish() only schedules the close, so the event is still posted afterwards; it goes out
		// only in angel-king mode, to RefreshAngelKingEvent subscribers.
		if (isAngelKing) {
			EventBus.getDefault().post(new RefreshAngelKingEvent());
		}
	}
}
