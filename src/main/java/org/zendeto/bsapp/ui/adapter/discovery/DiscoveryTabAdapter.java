/*
 * Builds the discovery page as one titled section per DiscoverTabItem, each holding a
 * GridViewScroll of its sub-tabs. onBind sets the title and gives the grid a new
 * DiscoverySubTabAdapter loaded with the item's tab list. It also installs a click listener that
 * first checks login. The listener then uses the tapped sub-tab's name to launch a screen, record
 * an event, show a toast or do nothing.
 */
package org.zendeto.bsapp.ui.adapter.discovery;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.adapter.item.DiscoverTabItem;
import org.zendeto.bsapp.ui.module.dicovery.activity.GradeCourseAndExerciseActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.LiveCourseActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.NearbyCompanyActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.NearbyStudentActivity;
import org.zendeto.bsapp.ui.module.shop.activity.IntegralShopActivity;
import org.zendeto.bsapp.ui.module.shop.activity.ShopActivity;
import org.zendeto.bsapp.ui.widget.GridViewScroll;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.UmengUtils;

public class DiscoveryTabAdapter extends RevBaseAdapter<DiscoverTabItem> {

    private Context mContext;

    public DiscoveryTabAdapter(Context context, List<DiscoverTabItem> datas) {
        super(context, datas, R.layout.item_discovery_tab);
        mContext = context;
    }

    @Override
    public void onBind(RevBaseHolder holder, final DiscoverTabItem discoverTabItem, int position) {

        TextView tvTitle = holder.getView(R.id.tv_title);
        GridViewScroll gvTab = holder.getView(R.id.gv_tab);

        tvTitle.setText(discoverTabItem.getTitle());

        // A new sub-adapter is built on every bind, so the grid only ever shows the tabs of the
        // item bound now.
        DiscoverySubTabAdapter discoverySubTabAdapter = new DiscoverySubTabAdapter(mContext);
        gvTab.setAdapter(discoverySubTabAdapter);
        discoverySubTabAdapter.setData(discoverTabItem.getTabList());

        // The listener captures this bind's discoverTabItem. Index i is read from the same tab
        // list that was passed to setData, so grid positions line up with list entries.
        gvTab.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // When checkLoginStatus returns false, the click ends before any name is read.
                if (!CommonUtil.checkLoginStatus(mContext)) {
                    return;
                }

                // Branches are picked by display name, so renaming a sub-tab changes what it does.
                // A name matching no label falls to default and does nothing, and a null name
                // makes the String switch throw NullPointerException.
                switch (((DiscoverTabItem.DiscoverySubTab) discoverTabItem.getTabList().get(i)).getName()) {
                    // This label, 生态圈 and 活动 take no action on click, even though
                    // DiscoverySubTabAdapter draws them at full alpha.
                    case "资源汇":
                        break;
                    case "附近的企业":
                        IntentUtil.showIntent(mContext, NearbyCompanyActivity.class);
                        break;
                    case "生态圈":
                        break;
                    case "附近的同学":
                        IntentUtil.showIntent(mContext, NearbyStudentActivity.class);
                        break;
                    // This label and the next two open GradeCourseAndExerciseActivity with no
                    // extras.
                    case "课程作业":
                        IntentUtil.showIntent(mContext, GradeCourseAndExerciseActivity.class);
                        break;
                    case "课程测评":
                        IntentUtil.showIntent(mContext, GradeCourseAndExerciseActivity.class);
                        break;
                    case "课程评价":
                        IntentUtil.showIntent(mContext, GradeCourseAndExerciseActivity.class);
                        break;
                    case "我的班级":
                        // 我的班级 opens the same screen but adds is_show_grade_tab = true, which the
                        // three plain launches above leave out.
                        Intent intent = new Intent(mContext, GradeCourseAndExerciseActivity.class);
                        intent.putExtra("is_show_grade_tab", true);
                        mContext.startActivity(intent);
                        break;
                    case "在线学习":
                        // The event UM_tap_online_course is recorded before the screen opens, so
                        // it counts only taps that passed the login check.
                        UmengUtils.addEvent(mContext, "UM_tap_online_course");
                        IntentUtil.showIntent(mContext, LiveCourseActivity.class);
                        break;
                    case "活动":
                        break;
                    // The six labels from here down to 百人汇 only show the module_under_development
                    // string as a short centred toast. They are the names DiscoverySubTabAdapter
                    // dims to 0.3.
                    case "课程简章":
                        ToastUtils.showShortCenterToast(mContext, mContext.getString(R.string.module_under_development));
                        break;
                    case "线下体验课":
                        ToastUtils.showShortCenterToast(mContext, mContext.getString(R.string.module_under_development));
                        break;
                    case "同学会":
                        ToastUtils.showShortCenterToast(mContext, mContext.getString(R.string.module_under_development));
                        break;
                    case "俱乐部":
                        ToastUtils.showShortCenterToast(mContext, mContext.getString(R.string.module_under_development));
                        break;
                    case "区镇":
                        ToastUtils.showShortCenterToast(mContext, mContext.getString(R.string.module_under_development));
                        break;
                    case "百人汇":
                        ToastUtils.showShortCenterToast(mContext, mContext.getString(R.string.module_under_development));
                        break;
                    case "博商商城":
                        IntentUtil.showIntent(mContext, ShopActivity.class);
                        break;
                    case "积分商城":
                        IntentUtil.showIntent(mContext, IntegralShopActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });
    }

}
