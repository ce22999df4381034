/*
 * Shows a form for a participant's personal, company and purchase-demand details, then saves or
 * updates it through the presenter. initViews reads an edit flag and an exercise id from the
 * intent and asks the presenter for the record. The presenter answers through fillView, which
 * copies the entity into the fields and seeds the purchase adapter with at least one row. On
 * submit, perSubmit checks the required fields and then each purchase row, fillDataBean writes the
 * field text back into the same entity, and onSubmitSuccess or onSubmitFail ends the flow. The
 * city text uses one format, "province city", in setCity, fillView and fillDataBean.
 */
package org.zendeto.bsapp.ui.module.exercise.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.exercise.ExerciseCollectEntity;
import org.zendeto.bsapp.ui.adapter.exercise.PurchaseResourceAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.exercise.presenter.ExerciseResourceCollectPresenter;
import org.zendeto.bsapp.ui.module.exercise.view.IExerciseResourceCollectView;
import org.zendeto.bsapp.ui.widget.dialog.DatePickDialog;
import org.zendeto.bsapp.ui.widget.dialog.IndustryDialog;
import org.zendeto.bsapp.util.AntiShakeUtils;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.DividerItemDecoration;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.UIUtil;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * Acts as the presenter's view, and as the adapter's listener so a row's delete button can call
 * onDeleteDemand.
 */
public class ExerciseResourceCollectActivity extends BaseToolbarActivity<ExerciseResourceCollectPresenter>
        implements IExerciseResourceCollectView, PurchaseResourceAdapter.PurchaseResourceAdapterListener {

    @BindView(R.id.rv_list)
    RecyclerView mRvPurchaseResource;
    @BindView(R.id.ibtn_add_demand)
    ImageButton mIbtnAddDemand;
    @BindView(R.id.nsv_purchase)
    NestedScrollView mNsvPurchase;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;
    @BindView(R.id.et_company_address)
    EditText mEtCompanyAddress;
    @BindView(R.id.et_wechat_num)
    EditText mEtWechatNum;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.et_company_industry)
    EditText mEtCompanyIndustry;
    @BindView(R.id.et_product_desc)
    EditText mEtProductDesc;
    @BindView(R.id.et_sale_product)
    EditText mEtSaleProduct;
    @BindView(R.id.et_recommend_business)
    EditText mEtRecommentBusiness;
    @BindView(R.id.btn_submit)
    View mBtnSubmit;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.cl_content)
    CoordinatorLayout cl_content;

    private PurchaseResourceAdapter mPurchaseResourceAdapter;
    private DatePickDialog mDatePickerDialog;
    private IndustryDialog mCityDialog;
    /**
     * Set by fillView and reused by fillDataBean, so values the form does not edit stay as they
     * were loaded; it is only created empty when a submit happens before any load arrived.
     */
    private ExerciseCollectEntity mExerciseCollectEntity;
    /**
     * Decides between update and save, between keeping or clearing loaded purchase rows, and
     * between returning a result or showing a toast on success.
     */
    private boolean mIsEdit;
    private String mExerciseId;
    /**
     * Separator between province and city in mTvCity; fillDataBean splits on it, so a name that
     * itself holds a space would split wrongly.
     */
    private static final String CITY_GAP = " ";

    @Override
    protected ExerciseResourceCollectPresenter createPresenter() {
        return new ExerciseResourceCollectPresenter(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.resource_collect_form));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        // Returns early when AntiShakeUtils reports the tap as invalid for the submit view with a
        // 4000 ms window, which keeps repeated taps from sending the same form twice.
        if (AntiShakeUtils.isInvalidClick(mBtnSubmit, 4000L)) {
            return;
        }
        // Validation runs before fillDataBean so a rejected form never overwrites the entity.
        if (perSubmit()) {
            fillDataBean();
            if (mIsEdit) {
                mPresenter.updateResourceCollect(mExerciseCollectEntity);
            } else {
                mPresenter.saveResourceCollect(mExerciseCollectEntity);
            }
        }
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_exercise_resource_collect;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // A missing extra gives false, so the screen opens in create mode.
        mIsEdit = intent.getBooleanExtra("exercise_edit_collect_resource", false);
        mExerciseId = intent.getStringExtra("exercise_id");
        // In create mode the presenter is asked with a null id instead of the exercise id.
        if (!mIsEdit) {
            mPresenter.getResourceCollect(null);
        } else {
            mPresenter.getResourceCollect(mExerciseId);
        }

        // The adapter starts with an empty list; fillView later replaces its data with the loaded
        // or blank rows.
        mPurchaseResourceAdapter = new PurchaseResourceAdapter(this, new ArrayList<ExerciseCollectEntity.PurchaseResourceModel>());
        mPurchaseResourceAdapter.setPurchaseResourceAdapterListener(this);
        mRvPurchaseResource.setLayoutManager(new LinearLayoutManager(this));
        mRvPurchaseResource.setAdapter(mPurchaseResourceAdapter);
        // Adds an 8 dp divider in the divide2 colour between purchase rows, converted to pixels
        // for the screen density.
        mRvPurchaseResource.addItemDecoration(new DividerItemDecoration(this, 0, UIUtil.dip2px(this, 8.0F), getResources().getColor(R.color.divide2)));
    }

    /**
     * 提交前验证信息
     */
    private boolean perSubmit() {
        // Fields are checked in order and the first empty one stops the check with its own toast,
        // so one message appears per attempt; grade and phone are never checked.
        if (ValidationUtil.isEmpty(mEtName.getText().toString())) {
            ToastUtils.showLongCenterToast(this, getString(R.string.empty_name));
            return false;
        }

        if (ValidationUtil.isEmpty(mEtWechatNum.getText().toString())) {
            ToastUtils.showLongCenterToast(this, getString(R.string.empty_wechat));
            return false;
        }

        if (ValidationUtil.isEmpty(mTvBirthday.getText().toString())) {
            ToastUtils.showLongCenterToast(this, getString(R.string.empty_birthday));
            return false;
        }

        if (ValidationUtil.isEmpty(mTvCity.getText().toString())) {
            ToastUtils.showLongCenterToast(this, getString(R.string.empty_city));
            return false;
        }

        if (ValidationUtil.isEmpty(mEtCompanyName.getText().toString())) {
            ToastUtils.showLongCenterToast(this, getString(R.string.empty_company_name));
            return false;
        }

        if (ValidationUtil.isEmpty(mEtCompanyAddress.getText().toString())) {
            ToastUtils.showLongCenterToast(this, getString(R.string.empty_company_address));
            return false;
        }

        if (ValidationUtil.isEmpty(mEtCompanyIndustry.getText().toString())) {
            ToastUtils.showLongCenterToast(this, getString(R.string.empty_company_industry));
            return false;
        }

        if (ValidationUtil.isEmpty(mEtProductDesc.getText().toString())) {
            ToastUtils.showLongCenterToast(this, getString(R.string.empty_product_desc));
            return false;
        }

        if (ValidationUtil.isEmpty(mEtSaleProduct.getText().toString())) {
            ToastUtils.showLongCenterToast(this, getString(R.string.empty_sale_product));
            return false;
        }

        if (ValidationUtil.isEmpty(mEtRecommentBusiness.getText().toString())) {
            ToastUtils.showLongCenterToast(this, getString(R.string.empty_recommend_business));
            return false;
        }

        // Rows are checked in list order, and the first incomplete row ends the whole check.
        for (ExerciseCollectEntity.PurchaseResourceModel purchaseResourceModel : mPurchaseResourceAdapter.getData()) {
            //验证采购资源信息
            if (!validationPurchaseResource(purchaseResourceModel)) {
                return false;
            }
        }

        return true;
    }

    /**
     * 验证采购资源信息是否为空
     */
    private boolean validationPurchaseResource(ExerciseCollectEntity.PurchaseResourceModel purchaseResourceModel) {
        // Checks name, specification, quantity, price and clearing form in that order, stopping at
        // the first empty one.
        if (ValidationUtil.isEmpty(purchaseResourceModel.getPurchaseProjectName())) {
            ToastUtils.showLongCenterToast(this, getString(R.string.empty_product_name));
            return false;
        }

        if (ValidationUtil.isEmpty(purchaseResourceModel.getSpecification())) {
            ToastUtils.showLongCenterToast(this, getString(R.string.empty_product_specifications));
            return false;
        }

        if (ValidationUtil.isEmpty(purchaseResourceModel.getQuantity())) {
            ToastUtils.showLongCenterToast(this, getString(R.string.empty_num));
            return false;
        }

        if (ValidationUtil.isEmpty(purchaseResourceModel.getPrice())) {
            ToastUtils.showLongCenterToast(this, getString(R.string.empty_price));
            return false;
        }

        if (ValidationUtil.isEmpty(purchaseResourceModel.getClearingForm())) {
            ToastUtils.showLongCenterToast(this, getString(R.string.empty_days));
            return false;
        }

        return true;
    }

    /**
     * 封装提交数据
     */
    private void fillDataBean() {
        // The entity normally comes from fillView; a new one is made here only if no load arrived.
        if (mExerciseCollectEntity == null) {
            mExerciseCollectEntity = new ExerciseCollectEntity();
        }

        // The activity id comes from the intent, so it is null in create mode when that extra was
        // not passed.
        mExerciseCollectEntity.setActivityId(mExerciseId);
        mExerciseCollectEntity.setName(mEtName.getText().toString());
        mExerciseCollectEntity.setGrade(mTvGrade.getText().toString());
        mExerciseCollectEntity.setPhone(mTvPhone.getText().toString());
        mExerciseCollectEntity.setWechatNo(mEtWechatNum.getText().toString());
        mExerciseCollectEntity.setBirthday(mTvBirthday.getText().toString());
        // For "A B" the province becomes "A" and the city "B"; text with no space goes wholly into
        // city and leaves the province as loaded.
        if (mTvCity.getText().toString().contains(CITY_GAP)) {
            String[] str = mTvCity.getText().toString().split(CITY_GAP);
            mExerciseCollectEntity.setProvince(str[0]);
            mExerciseCollectEntity.setCity(str[1]);
        } else {
            mExerciseCollectEntity.setCity(mTvCity.getText().toString());
        }
        mExerciseCollectEntity.setCompanyName(mEtCompanyName.getText().toString());
        mExerciseCollectEntity.setCompanyAddress(mEtCompanyAddress.getText().toString());
        mExerciseCollectEntity.setCompanyIndustry(mEtCompanyIndustry.getText().toString());
        mExerciseCollectEntity.setMainProductDesc(mEtProductDesc.getText().toString());
        mExerciseCollectEntity.setSaleProduct(mEtSaleProduct.getText().toString());
        mExerciseCollectEntity.setRecommendBusiness(mEtRecommentBusiness.getText().toString());
        // Purchase rows are taken from the adapter, the same rows that perSubmit just validated.
        mExerciseCollectEntity.setPurchaseResourceModelList(mPurchaseResourceAdapter.getData());
    }

    @OnClick(R.id.tv_birthday)
    public void onBirthday() {
        // The date dialog is built once and reused on later taps.
        if (mDatePickerDialog == null) {
            mDatePickerDialog = new DatePickDialog(this, 0);
        }

        mDatePickerDialog.show();
        // Hour and minute are hidden after show, so only a date is picked.
        mDatePickerDialog.setHourAndMinuteVisible(View.GONE);
        mDatePickerDialog.setSureClickListener(new DatePickDialog.OnSureClickListener() {
            @Override
            public void onSureClick(int startYear, int startMonth, int startDay, int endYear, int endMonth) {
                // When beginCompareEnd returns true for today against the picked date, a toast
                // says the birthday is later than now and the field keeps its old text.
                String nowDate = DateUtils.getCurrentDay();
                String birthday = DateUtils.formatDate(startYear, startMonth, startDay);
                if (DateUtils.beginCompareEnd(nowDate, birthday)) {
                    ToastUtils.showLongCenterToast(ExerciseResourceCollectActivity.this, getString(R.string.birthday_late_now));
                    return;
                }
                mTvBirthday.setText(birthday);
            }
        });
    }

    @OnClick(R.id.tv_city)
    public void onCity() {
        // The city dialog is built lazily: the first tap asks the presenter for city data, which
        // arrives through setCity, and later taps reuse that dialog.
        if (mCityDialog != null) {
            mCityDialog.show();
        } else {
            mPresenter.getCity();
        }
    }

    @OnClick(R.id.ibtn_add_demand)
    public void addDemand() {
        // At most five rows are allowed: going from 4 to 5 hides the add button, and further taps
        // do nothing.
        if (mPurchaseResourceAdapter.getData().size() < 5) {
            mPurchaseResourceAdapter.addData(new ExerciseCollectEntity.PurchaseResourceModel());
            if (mPurchaseResourceAdapter.getData().size() == 5) {
                mIbtnAddDemand.setVisibility(View.GONE);
            }
            // The scroll is posted so it runs after the new row has been laid out and the bottom
            // includes it.
            mNsvPurchase.post(new Runnable() {
                @Override
                public void run() {
                    mNsvPurchase.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
    }

    @Override
    public void onDeleteDemand(ExerciseCollectEntity.PurchaseResourceModel purchaseResourceModel) {
        // At least one row always stays; going from 5 to 4 shows the add button again.
        if (mPurchaseResourceAdapter.getData().size() > 1) {
            mPurchaseResourceAdapter.removeData(purchaseResourceModel);
            mIbtnAddDemand.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setCity(HashMap<String, List<String>> data) {
        // Stored so that onCity can reuse it; confirming writes "province city", and reset clears
        // the text, which perSubmit then rejects.
        mCityDialog = new IndustryDialog(this);
        mCityDialog.show();
        mCityDialog.setData(data);
        mCityDialog.setSureClickListener(new IndustryDialog.OnSureClickListener() {
            @Override
            public void onSureClick(String province, String childCity) {
                mTvCity.setText(province + CITY_GAP + childCity);
            }

            @Override
            public void onResetClick() {
                mTvCity.setText("");
            }
        });
    }

    @Override
    public void fillView(ExerciseCollectEntity exerciseCollectEntity) {
        // The loaded entity is adopted, so a later fillDataBean writes into this same object.
        mExerciseCollectEntity = exerciseCollectEntity;
        mEtName.setText(mExerciseCollectEntity.getName());
        mTvPhone.setText(mExerciseCollectEntity.getPhone());
        // An empty grade shows a hint instead of text; a hint is not part of getText, so
        // fillDataBean does not send it as the grade.
        if (ValidationUtil.isEmpty(mExerciseCollectEntity.getGrade())) {
            mTvGrade.setHint(getString(R.string.empty_data));
        } else {
            mTvGrade.setText(mExerciseCollectEntity.getGrade());
        }

        mEtWechatNum.setText(mExerciseCollectEntity.getWechatNo());
        // A value with a time part, such as "1990-01-01 00:00:00", is cut at the first space to
        // "1990-01-01".
        if (StringUtils.isNotEmpty(mExerciseCollectEntity.getBirthday()) &&
            mExerciseCollectEntity.getBirthday().contains(" ")) {
            mTvBirthday.setText(mExerciseCollectEntity.getBirthday().split(" ")[0]);
        } else {
            mTvBirthday.setText(mExerciseCollectEntity.getBirthday());
        }
        // The city field is filled only when StringUtils.isNotEmpty accepts both province and
        // city; otherwise it keeps its layout text.
        if (StringUtils.isNotEmpty(mExerciseCollectEntity.getProvince(), mExerciseCollectEntity.getCity())) {
            mTvCity.setText(mExerciseCollectEntity.getProvince() + CITY_GAP + mExerciseCollectEntity.getCity());
        }
        mEtCompanyName.setText(mExerciseCollectEntity.getCompanyName());
        mEtCompanyAddress.setText(mExerciseCollectEntity.getCompanyAddress());
        mEtCompanyIndustry.setText(mExerciseCollectEntity.getCompanyIndustry());
        mEtProductDesc.setText(mExerciseCollectEntity.getMainProductDesc());
        mEtSaleProduct.setText(mExerciseCollectEntity.getSaleProduct());
        mEtRecommentBusiness.setText(mExerciseCollectEntity.getRecommendBusiness());
        // In create mode any loaded purchase rows are dropped, so a new form starts with a blank
        // row.
        if (!mIsEdit) {
            mExerciseCollectEntity.setPurchaseResourceModelList(new ArrayList<ExerciseCollectEntity.PurchaseResourceModel>());
        }
        // At least one row is guaranteed, which matches the minimum that onDeleteDemand keeps.
        if (ValidationUtil.isEmpty(mExerciseCollectEntity.getPurchaseResourceModelList())) {
            List<ExerciseCollectEntity.PurchaseResourceModel> list = new ArrayList<>();
            list.add(new ExerciseCollectEntity.PurchaseResourceModel());
            mExerciseCollectEntity.setPurchaseResourceModelList(list);
        }
        mPurchaseResourceAdapter.setData(mExerciseCollectEntity.getPurchaseResourceModelList());
    }

    @Override
    public void onSubmitSuccess() {
        // Create mode hands the submitted entity back to the caller under
        // "exercise_collect_entity" with RESULT_OK; edit mode only shows a toast and closes, with
        // no result.
        if (!mIsEdit) {
            Intent intent = new Intent();
            intent.putExtra("exercise_collect_entity", mExerciseCollectEntity);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.showLongCenterToast(this, getString(R.string.update_finish));
            finish();
        }
    }

    @Override
    public void onSubmitFail(String message) {

        // The server message is added in parentheses after the generic failure text.
        ToastUtils.showLongCenterToast(this, getString(R.string.submit_fail) + "(" + message + ")");
    }
}
