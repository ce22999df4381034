/*
 * Shows a resource group's detail screen from the group id and type passed as intent extras.
 * initData asks the presenter for the detail, and the presenter calls back into
 * setResourceGroupDetail to fill the title, cover, intro, amount and a web view with the group's
 * HTML page. initViews picks which action is visible from the type and from whether the logged-in
 * user's group list holds this id. Tapping apply asks the presenter for the user's application
 * status, and setApplyStatus routes to a result or apply screen. The enter button opens the member
 * view of the group, and both click paths depend on the stored detail.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.ApplyResGroupStatusEntity;
import org.zendeto.bsapp.entity.discovery.ResourceGroupDetailEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.dicovery.presenter.ResourceGroupDetailPresenter;
import org.zendeto.bsapp.ui.module.dicovery.view.IResourceGroupDetailView;
import org.zendeto.bsapp.ui.module.mine.activity.MyResGroupDetailActivity;
import org.zendeto.bsapp.ui.widget.CornerImageView;
import org.zendeto.bsapp.util.BosumWebViewClient;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.bsapp.vo.dicovery.ResourceGroupVO;

public class ResourceGroupDetailActivity extends BaseToolbarActivity<ResourceGroupDetailPresenter> implements IResourceGroupDetailView {

    @BindView(R.id.iv_cover)
    CornerImageView mIvCover;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_intro)
    TextView mTvIntro;
    @BindView(R.id.wv_detail)
    WebView mWvDetail;
    @BindView(R.id.tv_apply)
    TextView mTvApply;
    @BindView(R.id.btn_enter)
    Button mBtnEnter;
    /**
     * Group id from the "res_group_id" extra; when it is null or empty, no detail request is sent
     * and the apply form is never opened.
     */
    private String mGroupId;
    /**
     * Last detail delivered by the presenter; it stays null until setResourceGroupDetail runs, and
     * both click handlers return early while it is null.
     */
    private ResourceGroupDetailEntity mResourceGroupDetail;
    /**
     * Group type from the "group_type" extra; "ECOSPHERE_GROUP" hides the apply link and the
     * amount, and the type is passed on to the member screen.
     */
    private String mType;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Both extras are read here, and initData and initViews both use mGroupId.
        mGroupId = getIntent().getStringExtra("res_group_id");
        mType = getIntent().getStringExtra("group_type");
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

        super.initData();
        // An empty id skips the request, so the screen keeps only its layout defaults.
        if (!StringUtils.isEmpty(mGroupId)) {
            mPresenter.getResourceGroupDetail(mGroupId);
        }
    }

    @Override
    protected ResourceGroupDetailPresenter createPresenter() {
        return new ResourceGroupDetailPresenter(this);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_resource_group_detail;
    }

    @Override
    protected void initViews() {
        UserEntity userInfo = UserManager.instance.getUserInfo();
        // Set to 1 on the first group in the user's list whose id equals mGroupId; an empty list
        // leaves it 0.
        int isEntryGroup = 0;
        if (!ValidationUtil.isEmpty(userInfo.getGroupList())) {
            for (UserEntity.GroupVO groupVO : userInfo.getGroupList()) {
                if (mGroupId.equals(groupVO.getGroupId())) {
                    isEntryGroup = 1;
                    break;
                }
            }
        }

        // The ecosphere check is tested before membership, so for that type the enter button is
        // not touched here even when the user has joined.
        if ("ECOSPHERE_GROUP".equals(mType)) {
            // 生态圈，隐藏申请按钮和会员交易总量
            mTvApply.setVisibility(View.GONE);
            mTvAmount.setVisibility(View.GONE);
        } else if (isEntryGroup != 0) {
            // 当前用户是已加入资源组别
            mBtnEnter.setText("进入资源汇");
            mBtnEnter.setVisibility(View.VISIBLE);
            mTvApply.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_apply)
    public void onViewClicked() {
        // Only the status is fetched here; the screen to open is chosen in setApplyStatus when the
        // presenter answers.
        mPresenter.getApplyStatus();
    }

    @Override
    public void setResourceGroupDetail(ResourceGroupDetailEntity resourceGroupDetail) {
        mResourceGroupDetail = resourceGroupDetail;
        setTitle(resourceGroupDetail.getName());
        PICImageLoader.displayImageGroup(this, resourceGroupDetail.getCoverUrl(), mIvCover);
        mTvIntro.setText(resourceGroupDetail.getRemark());
        mTvAmount.setText("成员累计成交额：" + StringUtils.changeWan2Decimal(resourceGroupDetail.getAmout()));
        // JavaScript and DOM storage are enabled, and single-column layout with overview mode is
        // used, so the fetched page fits the screen width.
        WebSettings webSetting = mWvDetail.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        // Clearing the cache, disk files included, keeps the web view from reusing resources from
        // an earlier load.
        mWvDetail.clearCache(true);
        webSetting.setLoadsImagesAutomatically(true);
        mWvDetail.setWebViewClient(new BosumWebViewClient());
        if (!ValidationUtil.isEmpty(resourceGroupDetail.getDesignUrl())) {
            // getHTML runs on a worker thread, and only the web view call is posted back with
            // runOnUiThread, since views may only be touched on the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The prepended header sets a device-width viewport with zoom locked and caps
                    // images at 100% width, so wide images stay inside the column.
                    String html = "<header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'><style>img{max-width:100%}</style></header>" + CommonUtil.getHTML(resourceGroupDetail.getDesignUrl(), "utf-8");
                    // The fetched markup overwrites the entity's designUrl, so from here on that
                    // field holds HTML rather than the address.
                    resourceGroupDetail.setDesignUrl(html);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With a null base URL the string loads as a standalone document, and
                            // relative references in it have no page to resolve against.
                            mWvDetail.loadDataWithBaseURL(null, resourceGroupDetail.getDesignUrl(), "text/html;charset=utf-8", "utf-8",
                                    null);
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public void setApplyStatus(ApplyResGroupStatusEntity applyResGroupStatusEntity) {
        // A null status response is ignored.
        if (applyResGroupStatusEntity == null) {
            return;
        }
        switch (applyResGroupStatusEntity.getType()) {
            // Types "1" and "2" both open the result screen with the type and apply id; for
            // example, type "2" with id "A7" sends apply_group_status="2" and apply_id="A7".
            case "1":
            case "2":
                IntentUtil.showIntent(this, ApplyResGroupResultActivity.class,
                        new String[]{"apply_group_status", "apply_id"},
                        new String[]{applyResGroupStatusEntity.getType(), applyResGroupStatusEntity.getApplyId()});
                break;
            // Type "3" opens the application form, which needs the id and the loaded detail's
            // name, so it returns when either is missing; any other type does nothing.
            case "3":
                if (StringUtils.isEmpty(mGroupId) || mResourceGroupDetail == null) {
                    return;
                }
                Intent intent = new Intent(this, ApplyResGroupActivity.class);
                ResourceGroupVO groupVO = new ResourceGroupVO();
                groupVO.setGroupId(mGroupId);
                groupVO.setName(mResourceGroupDetail.getName());
                intent.putExtra("res_group_vo", groupVO);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_enter)
    public void enter() {
        // Without a loaded detail there is no group name to pass, so the tap is ignored.
        if (mResourceGroupDetail == null) {
            return;
        }
        if ("ECOSPHERE_GROUP".equals(mType)) {
            IntentUtil.showIntent(this, MyResGroupDetailActivity.class,
                    new String[]{"res_group_id", "res_group_name", "group_type"},
                    new String[]{mGroupId, mResourceGroupDetail.getName(), mType});
        } else {
            IntentUtil.showIntent(this, MyResGroupDetailActivity.class,
                    new String[]{"res_group_id", "res_group_name", "group_type"},
                    new String[]{mGroupId, mResourceGroupDetail.getName(), mType});
        }
    }
}
