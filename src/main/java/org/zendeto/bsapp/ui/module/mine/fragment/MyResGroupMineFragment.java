/*
 * Shows the signed-in user's own card inside a resource group. Name, company, avatar, credit and
 * experience come from UserManager, and the membership date comes from the group detail passed in
 * the arguments. Deal counts arrive later through setDealInfo, after initViews asks the presenter
 * for them. newInstance packs the group id and detail into a Bundle, and initViews unpacks them,
 * fills the static parts, then makes that request. The click handlers open related screens and
 * pass mGroupId to the screens that need the group.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.Serializable;
import java.math.BigDecimal;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.DealStatusEntity;
import org.zendeto.bsapp.entity.discovery.ResourceGroupDetailEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment;
import org.zendeto.bsapp.ui.module.mine.activity.CompanyPageActivity;
import org.zendeto.bsapp.ui.module.mine.activity.ExperDetailActivity;
import org.zendeto.bsapp.ui.module.mine.activity.LetterRecordListActivity;
import org.zendeto.bsapp.ui.module.mine.activity.MyResGroupExerciseActivity;
import org.zendeto.bsapp.ui.module.mine.presenter.MyResGroupMinePresenter;
import org.zendeto.bsapp.ui.module.mine.view.IMyResGroupMineView;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.manager.UserManager;

public class MyResGroupMineFragment extends BaseFragment<MyResGroupMinePresenter> implements IMyResGroupMineView {

    @BindView(R.id.tv_credit)
    TextView tv_credit;
    @BindView(R.id.tv_exper)
    TextView tv_exper;
    @BindView(R.id.civ_avatar)
    ImageView civ_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_deal)
    TextView tv_deal;
    @BindView(R.id.tv_introduction)
    TextView tv_introduction;
    @BindView(R.id.tv_f2f)
    TextView tv_f2f;
    @BindView(R.id.tv_member_date)
    TextView tv_member_date;
    /**
     * Cached from UserManager in setUserInfo; onCompany reads it and does nothing while it is
     * null.
     */
    private UserEntity mUserEntity;
    /**
     * Group id read from the arguments. It is null when no arguments were set, and it is passed
     * unchanged to the presenter and to the letter record screens.
     */
    private String mGroupId;
    private ResourceGroupDetailEntity mResourceGroupDetailEntity;

    @Override
    protected MyResGroupMinePresenter createPresenter() {
        return new MyResGroupMinePresenter(this);
    }

    /**
     * The keys res_group_id and res_group_entity must match the ones initViews reads back. The
     * entity goes in as a Serializable.
     */
    public static MyResGroupMineFragment newInstance(ResourceGroupDetailEntity entity, String groupId) {
        Bundle bundle = new Bundle();
        bundle.putString("res_group_id", groupId);
        bundle.putSerializable("res_group_entity", entity);
        MyResGroupMineFragment fragment = new MyResGroupMineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mGroupId = bundle.getString("res_group_id");
            Serializable serializable = bundle.getSerializable("res_group_entity");
            // instanceof also rejects null, so a missing entity leaves the membership date text as
            // the layout set it instead of crashing.
            if(serializable instanceof ResourceGroupDetailEntity) {
                mResourceGroupDetailEntity = (ResourceGroupDetailEntity) serializable;
                setDetails(mResourceGroupDetailEntity);
            }
        }
        setUserInfo();
        // Runs even when there are no arguments, in which case mGroupId is null.
        mPresenter.getDealInfo(mGroupId);
    }

    private void setDetails(ResourceGroupDetailEntity resourceGroupDetailEntity) {
        String memberExpirationTime = resourceGroupDetailEntity.getMemberExpirationTime();
        // The expired label is the default. It is replaced only when a non-empty expiration time
        // converts to a moment later than now.
        String memberDateText = "汇籍有效期：已过期";
        if(StringUtils.isNotEmpty(memberExpirationTime)) {
            if(DateUtils.time2Long(memberExpirationTime) > System.currentTimeMillis()) {
                // Keeps only the text before the first space, so a date followed by a time shows
                // just the date.
                memberDateText = String.format("汇籍有效期至：%s",memberExpirationTime.split(" ")[0]);
            }
        }
        tv_member_date.setText(String.format("%s", memberDateText));
    }

    private void setUserInfo() {
        mUserEntity = UserManager.instance.getUserInfo();
        // When no user is stored, every profile field keeps the layout's own text.
        if (UserManager.instance.getUserInfo() != null) {
            tv_credit.setText(StringUtils.changeWanDecimal(mUserEntity.getCredit()));
            tv_exper.setText(StringUtils.changeWanDecimal(mUserEntity.getExp()));
            PICImageLoader.displayImageAvatar(mContext, mUserEntity.getIconURL(), civ_avatar);
            tv_name.setText(mUserEntity.getName());
            tv_company.setText(mUserEntity.getCompanyName());
        }
    }

    @OnClick({R.id.tv_credit_text, R.id.tv_credit})
    public void onCredit() {
        ToastUtils.showLongCenterToast(mContext, "诚信度默认100分，违规和被举报会被扣分");
    }

    @OnClick({R.id.tv_exper, R.id.tv_exper_text})
    public void onExper() {
        IntentUtil.showIntent(mContext, ExperDetailActivity.class);
    }

    @OnClick({R.id.tv_submit_form})
    public void onIntroduction() {
        IntentUtil.showIntent(mContext, LetterRecordListActivity.class, new String[]{"res_group_id"}, new String[]{mGroupId});
    }

    @OnClick(R.id.tv_company_info)
    public void onCompany() {
        if (mUserEntity != null) {
            Intent intent = new Intent(mContext, CompanyPageActivity.class);
            intent.putExtra("contact_id", mUserEntity.getContactId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_my_activity)
    public void onMyActivity() {
        IntentUtil.showIntent(mContext, MyResGroupExerciseActivity.class);
    }

    /**
     * Unlike onIntroduction, this opens LetterRecordListActivity through its start helper with a
     * true flag and the same group id.
     */
    @OnClick(R.id.tv_receive_form)
    public void onMyReceived() {
        LetterRecordListActivity.start(mContext, mGroupId, true);
    }

    @Override
    public void setDealInfo(DealStatusEntity dealStatusEntity) {
        // getTotalDeal is turned into a BigDecimal only to get the double passed to
        // changeWanDecimal. The other two counts use "0" as their fallback for empty values.
        BigDecimal deal = new BigDecimal(dealStatusEntity.getTotalDeal());
        tv_deal.setText(StringUtils.changeWanDecimal(deal.doubleValue()));
        tv_introduction.setText(StringUtils.replaceEmptyStr(dealStatusEntity.getRecommendQuantity(), "0"));
        tv_f2f.setText(StringUtils.replaceEmptyStr(dealStatusEntity.getInterviewQuantity(), "0"));
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_my_resgroup_mine;
    }
}
