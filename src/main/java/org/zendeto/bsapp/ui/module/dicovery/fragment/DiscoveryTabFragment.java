/*
 * Shows the discovery menu as a vertical list of three titled groups of icon entries, together
 * with a dismissible banner that asks the user to complete class information. initViews asks
 * DiscoveryTabPresenter for a button switch and builds the groups with the shop entry included.
 * Because initTab belongs to IDiscoveryTabView, it can be run again with the shop entry left out.
 * The banner is recomputed on every resume from the user's grade list and a stored date string.
 * onCancelTip writes that date string, which keeps the banner hidden while DateUtils.getCurrentDay
 * returns the same value.
 */
package org.zendeto.bsapp.ui.module.dicovery.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.ui.adapter.discovery.DiscoveryTabAdapter;
import org.zendeto.bsapp.ui.adapter.item.DiscoverTabItem;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment;
import org.zendeto.bsapp.ui.module.dicovery.activity.CompleteInfoActivity;
import org.zendeto.bsapp.ui.module.dicovery.presenter.DiscoveryTabPresenter;
import org.zendeto.bsapp.ui.module.dicovery.view.IDiscoveryTabView;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.SharePreferenceUtil;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;

public class DiscoveryTabFragment extends BaseFragment<DiscoveryTabPresenter>
        implements IDiscoveryTabView {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @BindView(R.id.rl_poster_tip)
    RelativeLayout mRlTip;

    @BindView(R.id.tv_tip)
    TextView mTvTip;

    /**
     * Holds the groups built by initTab; it is cleared at the start of each build, so repeated
     * calls replace the groups instead of adding to them.
     */
    private ArrayList<DiscoverTabItem> mTabItems = new ArrayList<>();

    @Override
    protected DiscoveryTabPresenter createPresenter() {
        return new DiscoveryTabPresenter(this) {};
    }

    @Override
    protected void initViews() {
        // The first build always includes the shop entry; the presenter request is issued before
        // it.
        mPresenter.getButtonSwitch(getActivity());
        initTab(true);
    }


    /**
     * Calls setTip on each resume, so the banner follows the current user info and the stored date
     * whenever the fragment comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 补充班级信息提示
        setTip();
    }

    /**
     * Finds the first grade whose hasFillInf is "N". The banner shows unless the stored date
     * equals DateUtils.getCurrentDay(); for example, after a dismissal has stored today's value,
     * it stays hidden until getCurrentDay returns something else. If no grade is "N", the banner
     * is hidden. If the grade list is empty, visibility is left unchanged.
     */
    private void setTip() {
        UserEntity user = UserManager.instance.getUserInfo();
        if (ValidationUtil.isEmpty(user.getGradeList())) {
            return;
        }
        for (UserEntity.GradeVO vo : user.getGradeList()) {
            if ("N".equals(vo.getHasFillInf())) {
                String dateTip = (String) SharePreferenceUtil.get(mContext, "date_tip_fill_class_info", "");
                if (!DateUtils.getCurrentDay().equals(dateTip)) {
                    mRlTip.setVisibility(View.VISIBLE);
                    mTvTip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens CompleteInfoActivity with request code 120 and passes the
                            // matching grade's hasFillInf and grade id under the two keys given.
                            // The listener captures the grade found in this pass.
                            IntentUtil.showIntentWithCode(DiscoveryTabFragment.this,
                                    CompleteInfoActivity.class, 120,
                                    new String[]{"has_complete_info", "grade_id"},
                                    new String[]{vo.getHasFillInf(), vo.getGradeId()});
                        }
                    });
                } else {
                    mRlTip.setVisibility(View.GONE);
                }
                // Stops at the first unfilled grade, so the final hide below is skipped.
                return;
            }
        }
        mRlTip.setVisibility(View.GONE);
    }

    /**
     * Hides the banner and stores today's value, which setTip compares against on later resumes.
     */
    @OnClick(R.id.iv_cancel_tip)
    public void onCancelTip() {
        mRlTip.setVisibility(View.GONE);
        SharePreferenceUtil.put(mContext, "date_tip_fill_class_info",
                DateUtils.getCurrentDay());
    }

    /**
     * Wraps the title and the entries into one DiscoverTabItem and appends it to list.
     */
    public void addTabData(List<DiscoverTabItem> list, String groupTitle, List<DiscoverTabItem.DiscoverySubTab> tabItems) {
        DiscoverTabItem overSeaItem = new DiscoverTabItem();
        overSeaItem.setTitle(groupTitle);
        overSeaItem.setTabList(tabItems);
        list.add(overSeaItem);
    }

    /**
     * Appends one entry whose label and drawable id come from the arguments.
     */
    public void addSubTab(ArrayList<DiscoverTabItem.DiscoverySubTab> tabItems, String name, int tabId) {
        DiscoverTabItem.DiscoverySubTab discoverySubTab = new DiscoverTabItem.DiscoverySubTab();
        discoverySubTab.setName(name);
        discoverySubTab.setResId(tabId);
        tabItems.add(discoverySubTab);
    }

    /**
     * Builds three groups: study with five entries, service with three or four, and organization
     * with two. For example, haveShopGroup false gives 5, 3 and 2 entries, and true gives 5, 4 and
     * 2.
     */
    @Override
    public void initTab(boolean haveShopGroup) {
        mTabItems.clear();
        // 课程学习
        ArrayList<DiscoverTabItem.DiscoverySubTab> studyTabItems = new ArrayList<>();
        addSubTab(studyTabItems, "我的班级", R.drawable.discovery_course_intro);

        addSubTab(studyTabItems, "课程评价", R.drawable.discovery_course_evaluate);
        addSubTab(studyTabItems, "在线学习", R.drawable.discovery_online_study);
        addSubTab(studyTabItems, "课程测评", R.drawable.discovery_exam);
        addSubTab(studyTabItems, "活动", R.drawable.discovery_exercise);

        addTabData(mTabItems, mContext.getString(R.string.study), studyTabItems);

        // 课程服务
        ArrayList<DiscoverTabItem.DiscoverySubTab> serviceTabItems = new ArrayList<>();
        addSubTab(serviceTabItems, "附近的同学", R.drawable.discovery_nearby_people);
        addSubTab(serviceTabItems, "附近的企业", R.drawable.discovery_nearby_company);
        addSubTab(serviceTabItems, "积分商城", R.drawable.discovery_integral_shop);
        // The shop entry comes last in the service group, after the points mall.
        if (haveShopGroup) {
            addSubTab(serviceTabItems, "博商商城", R.drawable.discovery_shop_group);
        }
        addTabData(mTabItems, mContext.getString(R.string.service), serviceTabItems);

        // 社群团体
        ArrayList<DiscoverTabItem.DiscoverySubTab> organizationTabItems = new ArrayList<>();
        addSubTab(organizationTabItems, "资源汇", R.drawable.discovery_resource_group);
        addSubTab(organizationTabItems, "生态圈", R.drawable.discovery_ecosphere_group);

        addTabData(mTabItems, mContext.getString(R.string.organization), organizationTabItems);

        // Every call sets a new LinearLayoutManager and a new DiscoveryTabAdapter, so a rebuild
        // drops the previous adapter.
        mRvList.setHasFixedSize(true);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,
                false));
        DiscoveryTabAdapter discoveryTabAdapter = new DiscoveryTabAdapter(mContext, mTabItems);
        mRvList.setAdapter(discoveryTabAdapter);
        // The adapter receives mTabItems both in its constructor and through setData.
        discoveryTabAdapter.setData(mTabItems);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_discovery_tab;
    }
}
