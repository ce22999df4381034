/*
 * Shows one list row per group item, with a name, an icon, a coloured title, an action tip and a
 * reminder dot, and makes the row's title bar open the matching screen. The adapter's only job is
 * to hand out MineGroupHolder instances. initHolderView inflates and binds the row, and
 * refreshView fills it for each item. Types 3 and 6 are treated as organizations and type 4 as a
 * class. The class case, and the screen that organizations open, depend on the shared mIsMyGroup
 * flag. Every row's dot reads and writes one preference key, so a single click hides the dot for
 * all rows.
 */
package org.zendeto.bsapp.ui.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.eventbus.resource.OpenEcosphereEvent;
import org.zendeto.bsapp.ui.adapter.base.ListBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.ListBaseHolder;
import org.zendeto.bsapp.ui.adapter.item.MineGroupItem;
import org.zendeto.bsapp.ui.module.dicovery.activity.GradeCourseAndExerciseActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.ResourceGroupDetailActivity;
import org.zendeto.bsapp.ui.module.mine.activity.MyResGroupDetailActivity;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.SharePreferenceUtil;
import org.greenrobot.eventbus.EventBus;

public class MineGroupAdapter extends ListBaseAdapter<MineGroupItem> {
    private Context mContext;
    /**
     * Static, so there is one value for every adapter and holder. setIsMyGroup changes it, and
     * refreshView reads it both while drawing and later at click time.
     */
    private static boolean mIsMyGroup;

    public MineGroupAdapter(Context context) {
        this.mContext = context;
    }

    public void setIsMyGroup(boolean isMyGroup) {
        mIsMyGroup = isMyGroup;
        // Redraws the rows because the title colour, the tip text and the type 4 behaviour all
        // depend on the flag.
        notifyDataSetChanged();
    }

    @Override
    protected ListBaseHolder getSpecialHolder() {
        // Each holder gets the adapter's context, which it uses for colours, preferences and
        // starting activities.
        return new MineGroupHolder(mContext);
    }

    static class MineGroupHolder extends ListBaseHolder<MineGroupItem> {
        @BindView(R.id.ll_title)
        RelativeLayout mLlTitle;
        @BindView(R.id.iv_group_remind)
        ImageView mIvRemind;
        @BindView(R.id.civ_logo)
        CircleImageView mCivLogo;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_tip)
        TextView mTvTip;
        private Context mContext;

        public MineGroupHolder(Context context) {
            super(context);
            this.mContext = context;
        }

        @Override
        protected View initHolderView(Context context) {
            View view = View.inflate(context, R.layout.item_mine_group, null);
            // Fills the annotated fields from the new row; refreshView relies on them being set.
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        protected void refreshView(int position, final MineGroupItem mineGroupItem) {
            mTvTitle.setText(mineGroupItem.getName());
            mCivLogo.setImageResource(mineGroupItem.getIconResId());
            // 处于已加入的资源圈或组织中
            if (6 == mineGroupItem.getType() || 3 == mineGroupItem.getType()
                    || (4 == mineGroupItem.getType() && mIsMyGroup)) {
                // Example: types 3 and 6 always land here, but type 4 only lands here when
                // mIsMyGroup is true. A type 4 item with the flag false is drawn in white, with no
                // tip and no dot.
                mTvTitle.setTextColor(mContext.getResources().getColor(R.color.tip_yellow));
                if (3 == mineGroupItem.getType() || 6 == mineGroupItem.getType()) {
                    mTvTip.setText("进入组织");
                } else {
                    mTvTip.setText("进入班级");
                }

                // The dot stays visible until the record_mine_join_group preference holds true,
                // with false passed as the default. The cast expects the stored value to be a
                // Boolean.
                mIvRemind.setVisibility(((boolean) SharePreferenceUtil.get(mContext,
                        "record_mine_join_group", false)) ? View.GONE : View.VISIBLE);

            } else {
                // All three views are set in both branches, so nothing from an earlier item stays
                // on the row if the holder is reused.
                mTvTip.setText("");
                mIvRemind.setVisibility(View.GONE);
                mTvTitle.setTextColor(mContext.getResources().getColor(R.color.text_color_white));
            }

            // A new listener replaces the previous one on each refresh, so a click acts on the
            // item bound last. The item is final so that the anonymous class can capture it.
            mLlTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (mineGroupItem.getType()) {
                        case 6:
                        case 3:
                            // 隐藏小红点
                            SharePreferenceUtil.put(mContext,
                                    "record_mine_join_group", true);
                            // Only this row's dot hides right away; other rows pick up the stored
                            // flag when they are next refreshed.
                            mIvRemind.setVisibility(View.GONE);
                            // Example: type 3 sends RESOURCE_GROUP and type 6 sends
                            // ECOSPHERE_GROUP as the group_type extra.
                            String type = "RESOURCE_GROUP";
                            if (6 == mineGroupItem.getType()) {
                                type = "ECOSPHERE_GROUP";
                            }

                            if (mIsMyGroup) {
                                if (6 == mineGroupItem.getType()) {
                                    // With the flag set, type 6 opens no activity here; it posts
                                    // an OpenEcosphereEvent on the default bus instead.
                                    EventBus.getDefault().post(new OpenEcosphereEvent());
                                } else {
                                    // 进入资源圈，点击时，应该进入我的里面的资源圈详情的资源列表
                                    IntentUtil.showIntent(mContext, MyResGroupDetailActivity.class,
                                            new String[]{"res_group_id", "res_group_name",
                                                    "group_type"},
                                            new String[]{mineGroupItem.getEntityId(),
                                                    mineGroupItem.getName(), type});
                                }
                            } else {
                                // 进入资源圈，点击时，应该进入资源圈的明细里面的详情的资源列表
                                IntentUtil.showIntent(mContext, ResourceGroupDetailActivity.class,
                                        new String[]{"res_group_id", "res_group_name",
                                                "group_type"},
                                        new String[]{mineGroupItem.getEntityId(),
                                                mineGroupItem.getName(), type});
                            }
                            break;
                        case 4:
                            // 隐藏小红点
                            SharePreferenceUtil.put(mContext,
                                    "record_mine_join_group", true);
                            mIvRemind.setVisibility(View.GONE);
                            // When the flag is false, a type 4 click only stores the preference
                            // and hides the dot, and no screen opens.
                            if (mIsMyGroup) {
                                Intent intent = new Intent(mContext,
                                        GradeCourseAndExerciseActivity.class);
                                intent.putExtra("is_show_grade_tab", true);
                                mContext.startActivity(intent);
                            }
                            break;
                        // Clicks on any other type do nothing.
                        default:
                            break;
                    }
                }
            });
        }
    }
}
