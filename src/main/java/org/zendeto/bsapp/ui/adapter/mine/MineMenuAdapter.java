/*
 * Draws menu rows. getSpecialHolder hands out a MineMenuHolder, which inflates item_mine_menu and
 * binds its two views, then on each refresh shows the MineMenu's title and icon resource.
 */
package org.zendeto.bsapp.ui.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.base.ListBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.ListBaseHolder;
import org.zendeto.bsapp.ui.adapter.item.MineMenu;

public class MineMenuAdapter extends ListBaseAdapter {
    public MineMenuAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Assigned in the constructor before any holder is created; every holder receives this
     * context.
     */
    private Context mContext;

    @Override
    protected ListBaseHolder getSpecialHolder() {
        return new MineMenuHolder(mContext);
    }

    static class MineMenuHolder extends ListBaseHolder<MineMenu> {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;

        public MineMenuHolder(Context context) {
            super(context);
        }

        @Override
        protected View initHolderView(Context context) {
            View view = View.inflate(context, R.layout.item_mine_menu, null);
            // This must run before refreshView, which uses the bound fields.
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        protected void refreshView(int position, MineMenu mineMenu) {
            mTvTitle.setText(mineMenu.getTitle());
            // getIcon is used as a drawable resource id.
            mIvIcon.setImageResource(mineMenu.getIcon());
        }
    }
}
