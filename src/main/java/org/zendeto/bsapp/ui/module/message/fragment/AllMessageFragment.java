package org.zendeto.bsapp.ui.module.message.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.OperateQuantityEntity;
import org.zendeto.bsapp.plugin.im.custom.fragment.ConversationListFragment;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.fragment.BaseToolbarFragment;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.message.activity.AddressBookActivity;
import org.zendeto.bsapp.ui.module.message.activity.CommentAndFavourActivity;
import org.zendeto.bsapp.ui.module.message.activity.FansAndFollowActivity;
import org.zendeto.bsapp.ui.module.message.activity.MsgAssistantActivity;
import org.zendeto.bsapp.ui.module.message.activity.OtherCollectActivity;
import org.zendeto.bsapp.ui.module.message.presenter.AllMessagePresenter;
import org.zendeto.bsapp.ui.module.message.view.IAllMessageView;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StatusBarUtil;
import org.zendeto.bsapp.util.manager.SystemMessageUnreadManager;

/**
 * Message tab with an unread badge, fan and activity counts, shortcuts to fans, collections,
 * comments and the assistant, and the conversation list hosted as a child fragment.
 */
public class AllMessageFragment extends BaseToolbarFragment<AllMessagePresenter> implements IAllMessageView {

    @BindView(R.id.status_bar_fix)
    View mStatusBarFix;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_fans)
    TextView mTvFans;
    @BindView(R.id.tv_dynamic_count)
    TextView mTvDynamicCount;
    @BindView(R.id.tv_resource_count)
    TextView mTvResourceCount;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.message));
        setRightText(getString(R.string.address_book), new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                IntentUtil.showIntent(mContext, AddressBookActivity.class);
            }
        });
    }

    @Override
    protected AllMessagePresenter createPresenter() {
        return new AllMessagePresenter(this);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_all_message;
    }

    @Override
    protected void initViews() {
        // Gives the placeholder view the status bar's height so the content starts below the bar.
        mStatusBarFix.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(mContext)));
        if (getChildFragmentManager().findFragmentById(R.id.fl_container) != null) {
            return;
        }
        // Added through the child fragment manager, so the conversation list follows this
        // fragment's lifecycle.
        ConversationListFragment fragment = new ConversationListFragment();
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_container, fragment)
                .commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).isOperateDrawerlayout(false);
        // Recomputed on every resume rather than once, so the badge is current whenever the tab is
        // shown again.
        int totalUnreadCount = SystemMessageUnreadManager.getInstance().getUnContainerIMCount();
        // A count of zero or less hides the badge. Above 99 the badge shows "99+": 150 gives
        // "99+", while 42 gives "42".
        mTvCount.setVisibility(totalUnreadCount <= 0 ? View.GONE : View.VISIBLE);
        if (totalUnreadCount > 99) {
            mTvCount.setText("99+");
        } else {
            mTvCount.setText(String.valueOf(totalUnreadCount));
        }
        // The fan, dynamic and resource counts arrive later through setOperateQuantity.
        mPresenter.getOperateQuantity();
    }

    @OnClick({R.id.ll_fans, R.id.ll_collect, R.id.ll_comment, R.id.ll_msg_assistant})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_fans:
                IntentUtil.showIntent(getActivity(), FansAndFollowActivity.class);
                break;
            case R.id.ll_collect:
                IntentUtil.showIntent(getActivity(), OtherCollectActivity.class);
                break;
            case R.id.ll_comment:
                IntentUtil.showIntent(getActivity(), CommentAndFavourActivity.class);
                break;
            case R.id.ll_msg_assistant:
                IntentUtil.showIntent(getActivity(), MsgAssistantActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void setOperateQuantity(OperateQuantityEntity quantity) {
        // The fan number is put directly in front of the fans string, with no separator.
        mTvFans.setText(quantity.getFansQuantity() + getString(R.string.fans));
        // Each badge is shown only when its count is above zero; the text is set either way.
        mTvDynamicCount.setVisibility(quantity.getDynamicQuantity() > 0 ? View.VISIBLE : View.GONE);
        mTvDynamicCount.setText(quantity.getDynamicQuantity() + "");
        mTvResourceCount.setVisibility(quantity.getResourceQuantity() > 0 ? View.VISIBLE : View.GONE);
        mTvResourceCount.setText(quantity.getResourceQuantity() + "");
    }

}
