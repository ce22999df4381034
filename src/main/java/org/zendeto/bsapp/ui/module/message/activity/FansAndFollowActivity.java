/*
 * Shows either a fans list or a follow list in one RecyclerView, switched by a radio group, and
 * keeps a count on each tab's label. In getDataList the checked radio button decides which list
 * FollowPresenter fetches. The adapter's fan-list flag, set at the same point, tells the
 * follow-toggle listener and attentOrFanCallback which entity field and which count to touch.
 * fanCount and followCount are shared: updateTotalCount stores them, and the toggle paths pass
 * them to the presenter or change followCount before showing it.
 */
package org.zendeto.bsapp.ui.module.message.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.message.FollowAndFansEntity;
import org.zendeto.bsapp.ui.adapter.message.FollowAndFansAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvNoToolbarActivity;
import org.zendeto.bsapp.ui.module.message.presenter.FollowPresenter;
import org.zendeto.bsapp.ui.module.message.view.IFollowAndFansView;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class FansAndFollowActivity extends BaseRvNoToolbarActivity<FollowPresenter> implements IFollowAndFansView {

    /**
     * Read from the is_show_follow_firstly intent extra; it picks the starting tab and which count
     * initData requests.
     */
    private boolean mIsShowFollowFirstly;

    private FollowAndFansAdapter mFollowAdapter;
    /**
     * Totals behind the tab labels; updateTotalCount stores positive values, and the toggle paths
     * move followCount by one directly.
     */
    private int fanCount;
    private int followCount;
    @BindView(R.id.rb_fans)
    RadioButton mRbFans;
    @BindView(R.id.rb_follow)
    RadioButton mRbFollow;
    @BindView(R.id.rg_container)
    RadioGroup mRgContainer;

    @Override
    protected FollowPresenter createPresenter() {
        return new FollowPresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        closeChangeAnimation();
        mIsShowFollowFirstly = getIntent().getBooleanExtra("is_show_follow_firstly", false);
        // The tab is checked before the listener below is attached, so this switch does not
        // trigger a load through it.
        if (mIsShowFollowFirstly) {
            mRgContainer.check(R.id.rb_follow);
        }
        mRgContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching tabs restarts paging at page 1 before fetching the newly selected
                // list.
                setCurrentPage(1);
                getDataList();
            }
        });
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mFollowAdapter = new FollowAndFansAdapter(this);
        mFollowAdapter.setOnClickStatusListener(new FollowAndFansAdapter.OnClickStatusListener() {

            @Override
            public void onClickStatus(String userId, String status, int position) {
                // Rows with an empty user id are ignored. On the follow list the count moves at
                // once, up by one for status "Y" and down for any other, so the presenter receives
                // the updated followCount; on the fans list no count changes here.
                if (!ValidationUtil.isEmpty(userId)) {
                    if (!mFollowAdapter.isFanList()) {
                        updateTotalCount(mFollowAdapter.isFanList(), "Y".equals(status) ? ++followCount : --followCount);
                    }
                    mPresenter.followUser(FansAndFollowActivity.this, position, userId, status, mFollowAdapter.isFanList(), fanCount, followCount);
                }
            }
        });
        return mFollowAdapter;
    }

    @Override
    protected void initData() {
        super.initData();
        // With the follow tab first, only the fans count is requested here; otherwise the follow
        // count is requested with the current page.
        if (mIsShowFollowFirstly) {
            mPresenter.getFansCount();
        } else {
            mPresenter.getFollowCount(getCurrentPage());
        }
    }

    @Override
    protected void getDataList() {
        // The adapter's flag is set before the request, so later callbacks read the mode that
        // matches the rows; with no button checked nothing is loaded.
        switch (mRgContainer.getCheckedRadioButtonId()) {
        case R.id.rb_fans:
            mFollowAdapter.setIsFanList(true);
            mPresenter.getFansList("", getCurrentPage());
            break;
        case R.id.rb_follow:
            mFollowAdapter.setIsFanList(false);
            mPresenter.getAttentList("", getCurrentPage());
            break;
        default:
            break;
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void loadData(List<FollowAndFansEntity> entities) {
        mFollowAdapter.setData(entities);
        finishRefresh();
    }

    @Override
    public void loadMoreData(List<FollowAndFansEntity> entities) {
        mFollowAdapter.addData(entities);
        finishLoadMore();
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_fans_and_attent;
    }

    @Override
    public void attentOrFanCallback(int position, String attentionStatus, String attentionNum) {
        // Ignores an empty list and any position outside the current rows, e.g. position 5 when 5
        // rows are held.
        if (!ValidationUtil.isEmpty(mFollowAdapter.getData()) && mFollowAdapter.getData().size() > position) {
            FollowAndFansEntity followAndFansEntity = mFollowAdapter.getData().get(position);
            // Empty or unchanged status is skipped, so a repeated callback neither redraws the row
            // nor shifts the count.
            // The fans list shows and toggles eachAttention, the follow list attentionStatus.
            String shownStatus = mFollowAdapter.isFanList() ? followAndFansEntity.getEachAttention() : followAndFansEntity.getAttentionStatus();
            if (!StringUtils.isEmpty(attentionStatus) && !attentionStatus.equals(shownStatus)) {
                if (mFollowAdapter.isFanList()) {
                    followAndFansEntity.setEachAttention(attentionStatus);
                } else {
                    followAndFansEntity.setAttentionStatus(attentionStatus);
                }
                mFollowAdapter.notifyItemChanged(position);
                // Only the follow list's count is updated here: one up for "Y", one down
                // otherwise.
                if (!mFollowAdapter.isFanList()) {
                    updateTotalCount(mFollowAdapter.isFanList(), "Y".equals(attentionStatus) ? ++followCount : --followCount);
                }
            }
        }
    }

    @Override
    public void updateTotalCount(boolean isFanList, int total) {
        // A total of zero or less is not stored and shows the label prefix with an empty number.
        // For example, total 3 on the follow tab sets followCount to 3 and appends "3".
        String totaltxt = "";
        if (total > 0) {
            if (isFanList) {
                fanCount = total;
                totaltxt = String.valueOf(fanCount);
            } else {
                followCount = total;
                totaltxt = String.valueOf(followCount);
            }
        }
        if (isFanList) {
            mRbFans.setText("粉丝 " + totaltxt);
        } else {
            mRbFollow.setText("关注 " + totaltxt);
        }
    }

}
