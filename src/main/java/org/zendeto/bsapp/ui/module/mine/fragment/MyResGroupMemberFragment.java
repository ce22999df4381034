/*
 * Shows a paged ranking list of a group's members, narrowed by an optional filter picked in a
 * dialog and an optional search key. getDataList sends the filter name, group id, search key and
 * current page to the presenter. Results come back through loadData, which replaces the rows, or
 * loadMoreData, which appends them. The filter button asks the presenter for the choices,
 * setRankType puts ALL at the front, and picking one resets to page 1 and reloads. In search mode
 * the filter row is hidden.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.ResGroupMemberTeamEntity;
import org.zendeto.bsapp.ui.adapter.mine.ResGroupMemberAdapter;
import org.zendeto.bsapp.ui.adapter.mine.ResGroupMemberTeamAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvCacheFragment;
import org.zendeto.bsapp.ui.module.mine.presenter.MyResGroupMemberPresenter;
import org.zendeto.bsapp.ui.module.mine.view.IResGroupMemberView;
import org.zendeto.bsapp.ui.widget.dialog.SingleChooseDialogView;
import org.zendeto.bsapp.util.DividerItemDecoration;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class MyResGroupMemberFragment extends BaseRvCacheFragment<MyResGroupMemberPresenter>
        implements IResGroupMemberView {

    @BindView(R.id.tv_select)
    TextView mTvSelect;
    /**
     * Created in setAdapter; it is the target of both loadData and loadMoreData.
     */
    private ResGroupMemberTeamAdapter mResGroupMemberTeamAdapter;
    private SingleChooseDialogView mSingleChooseDialogView;
    private String mGroupId;
    private ResGroupMemberAdapter.GroupMemberListener mGroupMemberListener;
    /**
     * Null until a choice is made; the ALL choice is turned into an empty string before it is
     * sent.
     */
    private String selectName;
    private static final String ALL = "全部";
    /**
     * Search key; it stays null until searchMember is called and then persists across filter
     * changes.
     */
    private String strWhere;
    private boolean mIsSearch = false;
    @BindView(R.id.rl_select)
    RelativeLayout rl_select;

    /**
     * Must be called before setAdapter runs, because the listener is copied into the adapter only
     * when the adapter is created.
     */
    public void setGroupMemberListener(ResGroupMemberAdapter.GroupMemberListener groupMemberListener) {
        this.mGroupMemberListener = groupMemberListener;
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mResGroupMemberTeamAdapter = new ResGroupMemberTeamAdapter(mContext);
        mResGroupMemberTeamAdapter.setGroupMemberListener(mGroupMemberListener);
        return mResGroupMemberTeamAdapter;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_my_resgroup_member;
    }

    @Override
    protected void initBundle() {
        super.initBundle();
        setDivide(new DividerItemDecoration(mContext, 0));
        Bundle bundle = getArguments();
        // getArguments is not null-checked; "is_search" defaults to false when absent.
        mGroupId = bundle.getString("res_group_id");
        mIsSearch = bundle.getBoolean("is_search", false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (mIsSearch) {
            rl_select.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_select)
    public void onViewClicked() {
        mPresenter.getCodeValue("MEMBER_SELECTION");
    }

    @Override
    protected void getDataList() {
        if (!StringUtils.isEmpty(mGroupId)) {
            // ALL is rewritten to "" and stored back, so later pages keep sending "" and not the
            // label itself.
            if (ALL.equals(selectName)) {
                selectName = "";
            }
            // Nothing is requested while the group id is empty.
            mPresenter.getMemberRankList(selectName, mGroupId, strWhere, getCurrentPage());
        }
    }

    public void searchMember(String searchKey) {
        this.strWhere = searchKey;
        // A new search restarts from page 1 and keeps the current filter.
        setCurrentPage(1);
        getDataList();
    }

    @Override
    protected MyResGroupMemberPresenter createPresenter() {
        return new MyResGroupMemberPresenter(this);
    }

    @Override
    public void loadData(List<ResGroupMemberTeamEntity> resGroupMember) {
        finishRefresh();
        mResGroupMemberTeamAdapter.setData(resGroupMember);
    }

    @Override
    public void loadMoreData(List<ResGroupMemberTeamEntity> resGroupMember) {
        finishLoadMore();
        mResGroupMemberTeamAdapter.addData(resGroupMember);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Only closes the load-more indicator; no further page is requested from here.
        finishLoadMore();
    }

    @Override
    public void setRankType(List<String> codeValueEntitys) {
        // The list must be mutable. After the insert it holds at least ALL, so the emptiness check
        // below always passes and the dialog always opens.
        codeValueEntitys.add(0, ALL);
        if (!ValidationUtil.isEmpty(codeValueEntitys)) {
            showSingleDialog(codeValueEntitys, mTvSelect);
        }
    }

    public void showSingleDialog(List<String> codeValueEntities, final TextView tvContent) {
        // One dialog is built lazily and reused for later clicks.
        if (mSingleChooseDialogView == null) {
            mSingleChooseDialogView = new SingleChooseDialogView(mContext);
        }
        mSingleChooseDialogView.show();
        mSingleChooseDialogView.setData(codeValueEntities);
        // The listener is replaced on every show and captures tvContent, so the label updated is
        // the one passed in this time.
        mSingleChooseDialogView.setOnClickSureListener(new SingleChooseDialogView.onClickSureListener() {
            @Override
            public void onclickSure(String name, int position) {
                // The choice is stored before reloading so that getDataList sends it, starting
                // again from page 1.
                selectName = name;
                tvContent.setText(name);
                setCurrentPage(1);
                getDataList();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps it from outliving the fragment that owns it.
        if (mSingleChooseDialogView != null) {
            mSingleChooseDialogView.dismiss();
            mSingleChooseDialogView = null;
        }
    }
}
