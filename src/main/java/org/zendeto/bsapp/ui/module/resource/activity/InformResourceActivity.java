/*
 * Lets the user report a resource or a contact: reason strings loaded from the presenter are shown
 * as checkable items, an extra text box appears when "other" is checked, and the submit button
 * sends the report. mType, read from the inform_type extra, picks both the code key for the reason
 * list and which presenter call submit makes. The presenter answers through setCodeValue with the
 * reasons and through informSuccessful, which shows a toast and closes the screen.
 */
package org.zendeto.bsapp.ui.module.resource.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.item.InformResourceItem;
import org.zendeto.bsapp.ui.adapter.resource.InformResourceAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.resource.presenter.InformPresenter;
import org.zendeto.bsapp.ui.module.resource.view.IInformView;
import org.zendeto.bsapp.ui.widget.ListViewScroll;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class InformResourceActivity extends BaseToolbarActivity<InformPresenter> implements IInformView {

    @BindView(R.id.lv_reason)
    ListViewScroll mLvReason;
    @BindView(R.id.et_desc)
    NoEmojiEditText mEtDesc;
    @BindView(R.id.rl_container)
    RelativeLayout mRlContainer;
    private ArrayList<InformResourceItem> mList;
    private InformResourceAdapter mInformAdapter;
    private String mResourceId;
    /**
     * Replaced in initViews by the inform_type extra, and reset to RESOURCE when
     * StringUtils.isEmpty reports that extra empty.
     */
    private String mType = "RESOURCE";
    private String mTeamId;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.inform));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
        // Submit needs a checked reason from the adapter, then a resource id or a team id; when
        // either check fails nothing is sent.
        setRightText(getString(R.string.submit), new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                String content = mEtDesc.getText().toString().trim();
                if (ValidationUtil.isEmpty(mInformAdapter.getCheckReason()) && ValidationUtil.isEmpty(mInformAdapter.getCheckReason())) {
                    ToastUtils.showShortCenterToast(InformResourceActivity.this, getString(R.string.inform_reason_no_empty));
                    return;
                }
                // Returns without any message when both ids are empty.
                if (StringUtils.isEmpty(mResourceId) && StringUtils.isEmpty(mTeamId)) {
                    return;
                }
                // Example: the user checks a reason and types nothing, so that reason text is sent
                // as the content.
                if (StringUtils.isEmpty(content)) {
                    content = mInformAdapter.getCheckReason();
                }
                LogUtils.e(InformResourceActivity.class, "reason:" + content);
                // RESOURCE sends informResource with the resource id; any other mType is passed
                // along with the team id to informContact.
                if (mType.equals("RESOURCE")) {
                    mPresenter.informResource(mResourceId, content);
                } else {
                    mPresenter.informContact(mType, mTeamId, content);
                }
            }
        });
    }

    @Override
    protected InformPresenter createPresenter() {
        return new InformPresenter(this);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // Extras read here: inform_type, RESOURCE_ID and team_id; the ids may be absent and are
        // only checked at submit.
        mType = intent.getStringExtra("inform_type");
        if (StringUtils.isEmpty(mType)) {
            mType = "RESOURCE";
        }
        mResourceId = intent.getStringExtra("RESOURCE_ID");
        mTeamId = intent.getStringExtra("team_id");
        mInformAdapter = new InformResourceAdapter(this);
        mInformAdapter.setOnCheckReasonListener(new InformResourceAdapter.OnCheckReasonListener() {

            @Override
            public void onCheckReason(int position, InformResourceItem item) {
                // The text box is visible only while the item whose reason equals the "other"
                // string is checked; any other check hides it. Hiding does not clear mEtDesc, and
                // submit still reads its text.
                if (InformResourceActivity.this.getString(R.string.other).equals(item.getReason()) && item.isCheck()) {
                    mRlContainer.setVisibility(View.VISIBLE);
                } else {
                    mRlContainer.setVisibility(View.GONE);
                }
            }
        });
        mLvReason.setAdapter(mInformAdapter);
    }

    /**
     * Reads mType, which initViews sets, so this needs initViews to have run first; RESOURCE
     * requests RESOURCE_INFORM_REASON and any other type requests CONTACT_REASON.
     */
    @Override
    protected void initData() {
        super.initData();
        if (mType.equals("RESOURCE")) {
            mPresenter.getCodeValue("RESOURCE_INFORM_REASON");
        } else {
            mPresenter.getCodeValue("CONTACT_REASON");
        }
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_inform_resource;
    }

    /**
     * reqCode is not used; each call builds a fresh list with every item unchecked and replaces
     * the adapter data, so an empty list clears the reasons.
     */
    @Override
    public void setCodeValue(String reqCode, List<String> list) {
        mList = new ArrayList<>();
        String reason;
        InformResourceItem item;
        for (int i = 0; i < list.size(); i++) {
            reason = list.get(i);
            item = new InformResourceItem();
            item.setReason(reason);
            item.setCheck(false);
            mList.add(item);
        }
        mInformAdapter.setData(mList);
    }

    @Override
    public void informSuccessful() {
        ToastUtils.showShortCenterToast(this, getString(R.string.inform_resource_successful));
        finish();
    }

}
