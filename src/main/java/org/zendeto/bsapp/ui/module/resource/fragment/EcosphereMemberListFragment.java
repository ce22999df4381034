/*
 * Shows a paged, searchable list of the members of one ecosphere group. The group id comes from
 * the "res_group_id" argument. getDataList asks the presenter for the current page with the group
 * id and the current keyword. The presenter answers through loadData, which replaces the list, or
 * loadMoreData, which appends. onSearch stores a new keyword and starts a refresh. Tapping a
 * member's avatar opens that person's page.
 */
package org.zendeto.bsapp.ui.module.resource.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.ResGroupMemberEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseViewHolder_2;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.common.listener.SearchListener;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.ui.module.resource.presenter.EcosphereMemberListPresenter;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.util.DividerItemDecoration;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;

/**
 * 生态圈成员列表
 */
public class EcosphereMemberListFragment extends BaseRvFragment<EcosphereMemberListPresenter> implements ILoadDataView<List<ResGroupMemberEntity>>, SearchListener {

    /**
     * The keyword from the last onSearch call. It is null until a search is made, and it is sent
     * with every later page request.
     */
    private String mKeyStr;

    /**
     * It is null when the fragment has no arguments, and it is then passed to the presenter as
     * null.
     */
    private String mGroupId;

    private RevBaseAdapter_2<ResGroupMemberEntity, RevBaseViewHolder_2> mAdapter;

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // The adapter starts with a null list, so nothing is shown until loadData supplies rows.
        mAdapter = new RevBaseAdapter_2<ResGroupMemberEntity, RevBaseViewHolder_2>(mContext, null, R.layout.item_ecosphere_member_list) {
            @Override
            protected RevBaseViewHolder_2 getHolder(View view) {
                return new RevBaseViewHolder_2(view);
            }

            @Override
            public void onBind(RevBaseViewHolder_2 holder, ResGroupMemberEntity itemData, int position) {
                // The two industry values are joined into one line by StringUtils.showIndustry2.
                String industry = StringUtils.showIndustry2(itemData.getIndustryOne(), itemData.getIndustryTwo());
                holder.setText(R.id.tv_name, itemData.getMemberName())
                        .setText(R.id.tv_position, itemData.getPosition())
                        .setText(R.id.tv_company, itemData.getCompanyName())
                        .setText(R.id.tv_industry, industry);
                // An empty position hides its text view. Because views are recycled, it is shown
                // again explicitly for rows that have one.
                if (StringUtils.isEmpty(itemData.getPosition())) {
                    holder.getView(R.id.tv_position).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_position).setVisibility(View.VISIBLE);
                }
                CircleImageView imageView = holder.getView(R.id.civ_avatar);
                PICImageLoader.displayImageAvatar(EcosphereMemberListFragment.this.mContext, itemData.getIconUrl(), imageView);
                // The listener is reset on every bind, so a recycled avatar view opens the contact
                // of the row now bound, not the old one.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.showIntent(EcosphereMemberListFragment.this.mContext, PersonalActivity.class, new String[]{"contact_id"},
                                new String[]{itemData.getContactId()});
                    }
                });
            }
        };
        return mAdapter;
    }

    @Override
    protected void initIntent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mGroupId = bundle.getString("res_group_id");
        }
        // The divider is set here, together with reading the arguments.
        setDivide(new DividerItemDecoration(mContext, 0));
    }

    @Override
    protected void getDataList() {
        // getCurrentPage supplies the page number, so the same call serves both refresh and
        // load-more.
        mPresenter.getMemberRankList(mGroupId, mKeyStr, getCurrentPage());
    }

    @Override
    protected EcosphereMemberListPresenter createPresenter() {
        return new EcosphereMemberListPresenter(this);
    }

    /**
     * A refresh result replaces all rows. loadMoreData below appends a further page instead.
     */
    @Override
    public void loadData(List<ResGroupMemberEntity> data) {
        finishRefresh();
        mAdapter.setData(data);
    }

    @Override
    public void loadMoreData(List<ResGroupMemberEntity> data) {
        finishLoadMore();
        mAdapter.addData(data);
    }

    @Override
    public void onSearch(String searchTxt) {
        // The new keyword takes effect through refresh, which reloads the list with it.
        mKeyStr = searchTxt;
        refresh();
    }
}
