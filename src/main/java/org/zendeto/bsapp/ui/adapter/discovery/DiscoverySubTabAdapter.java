/*
 * Shows the sub-tabs of one discovery section as icon-and-name cells. The adapter only creates a
 * DiscoverySubTabHolder when one is requested. The holder inflates item_discovery_sub_tab and
 * binds its two views through ButterKnife. Each refresh then draws the sub-tab's name and icon and
 * dims the icon unless the name is in a fixed set.
 */
package org.zendeto.bsapp.ui.adapter.discovery;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.base.ListBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.ListBaseHolder;
import org.zendeto.bsapp.ui.adapter.item.DiscoverTabItem;

public class DiscoverySubTabAdapter extends ListBaseAdapter<DiscoverTabItem.DiscoverySubTab> {

    private Context mContext;

    public DiscoverySubTabAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected ListBaseHolder<DiscoverTabItem.DiscoverySubTab> getSpecialHolder() {
        return new DiscoverySubTabHolder(mContext);
    }

    public static class DiscoverySubTabHolder extends ListBaseHolder<DiscoverTabItem.DiscoverySubTab> {

        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_name)
        TextView mTvName;

        public DiscoverySubTabHolder(Context context) {
            super(context);
        }

        @Override
        protected View initHolderView(Context context) {
            View inflate = View.inflate(context, R.layout.item_discovery_sub_tab, null);
            // Binding straight after inflation fills mIvIcon and mTvName before refreshView uses
            // them.
            ButterKnife.bind(this, inflate);
            return inflate;
        }

        @Override
        protected void refreshView(int position, DiscoverTabItem.DiscoverySubTab item) {
            mTvName.setText(item.getName());
            mIvIcon.setImageResource(item.getResId());

            // Tabs not listed here are shown dimmed
            if ("资源汇".equals(item.getName())
                    || "附近的企业".equals(item.getName())
                    || "附近的同学".equals(item.getName())
                    || "课程评价".equals(item.getName())
                    || "课程作业".equals(item.getName())
                    || "在线学习".equals(item.getName())
                    || "课程测评".equals(item.getName())
                    || "活动".equals(item.getName())
                    || "我的班级".equals(item.getName())
                    || "生态圈".equals(item.getName())
                    || "博商商城".equals(item.getName())
                    || "积分商城".equals(item.getName())) {
                // These twelve full-alpha names are exactly the case labels in DiscoveryTabAdapter
                // that do not show the module_under_development toast, so a name moved in one
                // place needs the same change in the other.
                mIvIcon.setAlpha(1f);
            } else {
                // Alpha is set in both branches, so a holder refreshed for another item does not
                // keep the old value. A name matching none of the twelve, including null, gets
                // 0.3.
                mIvIcon.setAlpha(0.3f);
            }
        }
    }
}
