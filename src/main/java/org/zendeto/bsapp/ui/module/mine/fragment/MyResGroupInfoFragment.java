/*
 * Shows a resource group's summary page: its cover image, deal totals and counts, and a scrolling
 * ticker of recent deals. initViews reads the detail entity and group id from the arguments, sets
 * up the ticker adapter and asks the presenter for the latest deals and the deal statistics. Those
 * results come back through setNewDeals and setDealInfo, so the views and adapter must exist
 * before the requests go out. Clicks on intro, member and map open other screens, passing either
 * the entity or the group id. The ticker repeats endlessly and auto-scrolls only when it has at
 * least MIN_POLL_SIZE lines.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.DealStatusEntity;
import org.zendeto.bsapp.entity.discovery.ResGroupLatestDealEntity;
import org.zendeto.bsapp.entity.discovery.ResourceGroupDetailEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseViewHolder_2;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment;
import org.zendeto.bsapp.ui.module.dicovery.activity.NearbyCompanyActivity;
import org.zendeto.bsapp.ui.module.mine.activity.MyResGroupIntroActivity;
import org.zendeto.bsapp.ui.module.mine.activity.MyResGroupMemberActivity;
import org.zendeto.bsapp.ui.module.mine.presenter.MyResGroupInfoPresenter;
import org.zendeto.bsapp.ui.module.mine.view.IMyResGroupInfoView;
import org.zendeto.bsapp.ui.widget.AutoPollRecyclerView;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.UIUtil;
import org.zendeto.bsapp.util.ValidationUtil;

public class MyResGroupInfoFragment extends BaseFragment<MyResGroupInfoPresenter> implements IMyResGroupInfoView {

    /**
     * Threshold at which the ticker stops being a plain list and becomes an endlessly repeating,
     * auto-scrolling one; getItemCount and setNewDeals both compare against it, so they switch at
     * the same size.
     */
    private static final int MIN_POLL_SIZE = 5;
    @BindView(R.id.aprv_news)
    AutoPollRecyclerView mAutoPollRecyclerView;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_year_total)
    TextView tv_year_total;
    @BindView(R.id.tv_month_total)
    TextView tv_month_total;
    @BindView(R.id.tv_recommend)
    TextView tv_recommend;
    @BindView(R.id.tv_member_count)
    TextView tv_member_count;
    @BindView(R.id.tv_f2f)
    TextView tv_f2f;
    @BindView(R.id.tv_year_total_text)
    TextView tv_year_total_text;

    /**
     * Group id from the arguments; it is passed unchecked to both presenter requests and to the
     * member and map screens, so it may be null there if the key was absent.
     */
    private String mGroupId;
    private RevBaseAdapter_2<String, RevBaseViewHolder_2> mAdapter2;
    /**
     * Kept so onIntro can forward it; it stays null when the arguments held no entity of this
     * type, and the intro screen then receives a null extra.
     */
    ResourceGroupDetailEntity mResourceGroupDetail;

    /**
     * The keys used here must match the ones initViews reads back.
     */
    public static MyResGroupInfoFragment newInstance(ResourceGroupDetailEntity resourceGroupEntity, String resId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("res_group_entity", resourceGroupEntity);
        bundle.putString("res_group_id", resId);
        MyResGroupInfoFragment fragment = new MyResGroupInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_my_resgroup_info;
    }

    @Override
    protected MyResGroupInfoPresenter createPresenter() {
        return new MyResGroupInfoPresenter(this);
    }

    @Override
    protected void initViews() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable resGroup = arguments.getSerializable("res_group_entity");
            // The instanceof test also covers a missing value, since null fails it; in that case
            // the cover image is simply never loaded.
            if (resGroup instanceof ResourceGroupDetailEntity) {
                mResourceGroupDetail = (ResourceGroupDetailEntity) resGroup;
                setDetails(mResourceGroupDetail);
            }
            mGroupId = arguments.getString("res_group_id");
        }
        mAutoPollRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is kept in mAdapter2 so that setNewDeals can replace its lines later.
        mAutoPollRecyclerView.setAdapter(mAdapter2 = getAdapter());

        // The year comes from the device clock when the views are built, not from the deal data
        // returned later.
        tv_year_total_text.setText(String.format("%d年度总成交", Calendar.getInstance().get(Calendar.YEAR)));

        // Both requests are made only after the adapter is attached, because their callbacks write
        // into it and into the bound views.
        mPresenter.getLastDeal(mGroupId);
        mPresenter.getDealInfo(mGroupId);
    }

    private void setDetails(ResourceGroupDetailEntity resourceGroupEntity) {
        PICImageLoader.displayImage(mContext, resourceGroupEntity.getCoverUrl(), iv_cover);
    }

    private RevBaseAdapter_2<String, RevBaseViewHolder_2> getAdapter() {
        return new RevBaseAdapter_2<String, RevBaseViewHolder_2>(mContext, new ArrayList<String>(),
                R.layout.item_group_info_news) {
            @Override
            protected RevBaseViewHolder_2 getHolder(View itemView) {
                return new RevBaseViewHolder_2(itemView);
            }

            @Override
            public void onBindViewHolder(RevBaseViewHolder_2 holder_, int position) {
                RevBaseViewHolder_2 holder_2 = holder_;
                // 循环取数据，实现无限滚动
                onBind(holder_2, data.get(position % data.size()), position);
            }

            @Override
            public void onBind(RevBaseViewHolder_2 holder, String item, // 数据是当前position 上的实体
                               int position) {
                holder.setText(R.id.tv_content, item);
            }

            @Override
            public int getItemCount() {
                // Empty data gives 0 rows. Below MIN_POLL_SIZE the real size is returned, so 3
                // lines show as 3 rows with no repeats. From 5 lines up, Integer.MAX_VALUE makes
                // the list look endless to the RecyclerView.
                if (ValidationUtil.isEmpty(data)) {
                    return 0;
                }
                if (data.size() < MIN_POLL_SIZE) {
                    return data.size();
                }
                return Integer.MAX_VALUE;
            }

            // Only delegates to the base adapter; the virtual count above is recomputed from the
            // new data on the next layout.
            @Override
            public void setData(List<String> data) {
                super.setData(data);
            }
        };
    }

    @OnClick(R.id.tv_intro)
    public void onIntro() {
        Intent intent = new Intent(mContext, MyResGroupIntroActivity.class);
        intent.putExtra("res_group_entity", mResourceGroupDetail);
        startActivity(intent);
    }

    @OnClick(R.id.tv_member)
    public void onMember() {
        // The key and value arrays are matched by index, so "res_group_id" carries mGroupId.
        IntentUtil.showIntent(mContext, MyResGroupMemberActivity.class, new String[]{"res_group_id"}, new String[]{mGroupId});
    }

    @OnClick(R.id.tv_map)
    public void onMap() {
        NearbyCompanyActivity.start(mContext, mGroupId);
    }

    @Override
    public void setNewDeals(List<ResGroupLatestDealEntity> latestNewDeals) {
        // An empty result leaves whatever lines the ticker already shows.
        if (!ValidationUtil.isEmpty(latestNewDeals)) {
            List<String> list = new ArrayList<>();
            for (ResGroupLatestDealEntity d : latestNewDeals) {
                // The price clause is added only when a price is present; otherwise the line ends
                // right after the thanks.
                list.add(String.format("感谢汇友%s为%s引荐%s!", d.getFromName(), d.getToName(), StringUtils.isEmpty(d.getPrice()) ? "" : "成交" + d.getPrice() + "元"));
            }
            // Auto-scrolling is started only for lists long enough to be looped; shorter lists
            // stay still.
            mAdapter2.setData(list);
            // 滚动起来
            if (list.size() >= MIN_POLL_SIZE) mAutoPollRecyclerView.start();
        }
    }

    @Override
    public void setDealInfo(DealStatusEntity dealStatus) {
        // The three totals get a yuan prefix and the three counts go through the number formatter;
        // dealStatus is used without a null check.
        UIUtil.showMoneyTextWithGroup("￥", tv_total, dealStatus.getTotalDeal());
        UIUtil.showMoneyTextWithGroup("￥", tv_year_total, dealStatus.getYearsDeal());
        UIUtil.showMoneyTextWithGroup("￥", tv_month_total, dealStatus.getMonthsDeal());
        UIUtil.showNumberTextWithGroup(tv_recommend, dealStatus.getRecommendQuantity());
        UIUtil.showNumberTextWithGroup(tv_member_count, dealStatus.getGroupPersonQuantity());
        UIUtil.showNumberTextWithGroup(tv_f2f, dealStatus.getInterviewQuantity());
    }
}
