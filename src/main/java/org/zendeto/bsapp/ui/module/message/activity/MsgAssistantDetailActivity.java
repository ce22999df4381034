/*
 * Shows one assistant message, fetched by the id passed in the launching intent, and opens the
 * screen tied to the message's business type when the detail area is tapped. initViews asks the
 * presenter for the detail and to mark it read, and the presenter answers through
 * setMessageDetail. That method stores the entity in mMessageEntity and renders it either as HTML
 * in a WebView or as a native title and content layout, chosen by the entity's display-by-URL
 * flag. The click handler reads the same stored entity, so taps do nothing until the detail has
 * arrived.
 */
package org.zendeto.bsapp.ui.module.message.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.MessageEntity;
import org.zendeto.bsapp.ui.module.agreement.activity.TrainingAgreementDetailsActivity;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.CourseListActivity;
import org.zendeto.bsapp.ui.module.knowledge.activity.QuestionDetailsActivity;
import org.zendeto.bsapp.ui.module.message.presenter.MessageDetailPresenter;
import org.zendeto.bsapp.ui.module.message.view.IMessageDetailView;
import org.zendeto.bsapp.ui.module.mine.activity.LetterRecordListActivity;
import org.zendeto.bsapp.ui.module.mine.activity.MineActivity;
import org.zendeto.bsapp.ui.module.mine.activity.MyResGroupDetailActivity;
import org.zendeto.bsapp.ui.module.resource.activity.MyPublishHandActivity;
import org.zendeto.bsapp.ui.module.resource.activity.ResourceDetailActivity;
import org.zendeto.bsapp.util.BosumWebViewClient;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 消息助手详情界面
 */

public class MsgAssistantDetailActivity extends
        BaseToolbarActivity<MessageDetailPresenter> implements IMessageDetailView {

    @BindView(R.id.tv_message_title)
    TextView mTvMessageTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.cl_container)
    ConstraintLayout mClContainer;
    @BindView(R.id.wv_detail)
    WebView mWvDetail;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    /**
     * Set only by setMessageDetail and null until the presenter delivers a detail; setDetail and
     * onViewClicked both return early while it is null.
     */
    private MessageEntity mMessageEntity;
    /**
     * Taken from the "message_id" extra; when it is missing or empty, no request is made and the
     * screen stays unfilled.
     */
    private String mMessageId;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.message_detail));
        // The back icon only closes this screen and makes no presenter call.
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected MessageDetailPresenter createPresenter() {
        return new MessageDetailPresenter(this);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        mMessageId = intent.getStringExtra("message_id");
        // The detail fetch and the read-mark both use this same id, and both are skipped together
        // when it is empty.
        if (!ValidationUtil.isEmpty(mMessageId)) {
            mPresenter.getMessageDetail(mMessageId);
            mPresenter.hasReadMessage(mMessageId);
        }
    }

    /**
     * Bound to the native container, which setDetail hides with GONE on the HTML path, so in
     * practice this routing runs only for natively rendered messages.
     */
    @OnClick(R.id.cl_container)
    public void onViewClicked() {
        if (mMessageEntity == null || mMessageEntity.getBusinessType() == null) {
            return;
        }

        // Holds the extra key names for IntentUtil.showIntent, paired by position with the values
        // array; every branch that uses it passes the entity's passData as the single value.
        String[] params = null;
        // Business type strings are matched exactly, and any type not listed falls to default, so
        // nothing opens.
        switch (mMessageEntity.getBusinessType()) {
            case "合作列表":
                Intent intent1 = new Intent(this, MineActivity.class);
                intent1.putExtra("is_from_message", true);
                startActivity(intent1);
                break;
            case "课表":
                params = new String[] {"grade_id"};
                IntentUtil.showIntent(this, CourseListActivity.class, params, new String[] {mMessageEntity.getPassData()});
                break;
            case "需求详情":
                params = new String[] {"RESOURCE_ID"};
                IntentUtil.showIntent(this, ResourceDetailActivity.class, params, new String[] {mMessageEntity.getPassData()});
                break;
            case "对接列表":
                params = new String[] {"RESOURCE_ID"};
                IntentUtil.showIntent(this, MyPublishHandActivity.class, params, new String[] {mMessageEntity.getPassData()});
                break;
            case "引荐单":
                LetterRecordListActivity.start(this, mMessageEntity.getPassData(), true);
                break;
            case "感谢函":
                // Both LetterRecordListActivity branches pass passData and true; this one differs
                // only by the extra argument 1.
                LetterRecordListActivity.start(this, mMessageEntity.getPassData(), true, 1);
                break;
            case "问题详情":
                Intent intent = new Intent(this, QuestionDetailsActivity.class);
                intent.putExtra("question_id", mMessageEntity.getPassData());
                startActivity(intent);
                break;
            // The two MyResGroupDetailActivity branches send the same group id and
            // "RESOURCE_GROUP" type and differ only in defaultLabel: 1 here and 2 in the next
            // branch.
            case "拜访国王":
                Intent intent2 = new Intent(this, MyResGroupDetailActivity.class);
                intent2.putExtra("res_group_id", mMessageEntity.getPassData());
                intent2.putExtra("group_type", "RESOURCE_GROUP");
                intent2.putExtra("defaultLabel", 1);
                startActivity(intent2);
                break;
            case "天使拜访":
                Intent intent3 = new Intent(this, MyResGroupDetailActivity.class);
                intent3.putExtra("res_group_id", mMessageEntity.getPassData());
                intent3.putExtra("group_type", "RESOURCE_GROUP");
                intent3.putExtra("defaultLabel", 2);
                startActivity(intent3);
                break;
            case "签署协议":
                params = new String[] {"protocol_id"};
                IntentUtil.showIntent(this, TrainingAgreementDetailsActivity.class, params, new String[] {mMessageEntity.getPassData()});
                break;
            default:
                break;
        }
    }

    @Override
    public void setMessageDetail(MessageEntity messageDetail) {

        // Replaces any earlier entity; setDetail renders from this field, not from the argument.
        mMessageEntity = messageDetail;

        setDetail();
    }

    private void setDetail() {

        // A null detail leaves both views in whatever state the layout gave them.
        if (mMessageEntity == null) {
            return;
        }
        // 根据isDisplayByUrl参数显示html或定制界面
        if ("Y".equals(mMessageEntity.getIsDisplayByUrl())) {
            // 显示html界面
            mWvDetail.setVisibility(View.VISIBLE);
            mClContainer.setVisibility(View.GONE);
        } else {
            // 显示定制界面
            mClContainer.setVisibility(View.VISIBLE);
            mWvDetail.setVisibility(View.GONE);
            // Native path: the title is shown as is, the description goes through
            // CommonUtil.parseString, and the return skips all WebView setup below.
            mTvMessageTitle.setText(mMessageEntity.getTitle());
            mTvContent.setText(CommonUtil.parseString(mMessageEntity.getDescription()));
            return;
        }

        // WebView settings are applied only on the HTML path, and again each time a detail
        // arrives.
        WebSettings mWebSettings = mWvDetail.getSettings();
        // JavaScript and DOM storage are turned on so message pages that use scripts or local
        // storage can run.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        // Single-column layout together with overview mode makes the content fit the view's width.
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setLoadWithOverviewMode(true);
        // The true argument clears disk-cached files as well as the in-memory cache before the new
        // page loads.
        mWvDetail.clearCache(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWvDetail.setWebViewClient(new BosumWebViewClient());

        mWvDetail.setWebViewClient(new BosumWebViewClient());
        // 解析详情
        if (!ValidationUtil.isEmpty(mMessageEntity.getDescription())) {
            // CommonUtil.getHTML runs on a worker thread, and only the WebView load is posted back
            // to the UI thread. An empty description leaves the WebView with nothing loaded.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // The wrapped HTML is written back into the entity's description, so the
                    // UI-thread load below reads it from the same field. The prepended header
                    // fixes the viewport to device width without zoom and caps images at 100%
                    // width so they shrink to fit the screen.
                    mMessageEntity
                            .setDescription(
                                    "<header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'><style>img{max-width:100%}</style></header>"
                                            + CommonUtil.getHTML(mMessageEntity.getDescription(),
                                            "utf-8"));

                    // WebView methods have to be called on the UI thread, so the load is posted
                    // with runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Loads the wrapped HTML as UTF-8 with no base URL and no history URL.
                            mWvDetail.loadDataWithBaseURL(null, mMessageEntity.getDescription(),
                                    "text/html;charset=utf-8",
                                    "utf-8", null);
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    protected int setResLayoutId() {
        // The same layout holds both the WebView and the native container, and setDetail switches
        // between them.
        return R.layout.activity_message_detail;
    }
}
