/*
 * Feeds city names from ListBaseAdapter's list into tag cells, creating one HotCityHolder per new
 * row.
 */
package org.zendeto.bsapp.ui.adapter.resource;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.base.ListBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.ListBaseHolder;

/**
 * 选择城市页的热门城市网格，每格显示一个城市名；点击由所在GridView的OnItemClickListener处理
 */
public class HotCityAdapter extends ListBaseAdapter<String> {

    private final Activity mContext;

    public HotCityAdapter(Activity context) {
        mContext = context;
    }

    @Override
    protected ListBaseHolder getSpecialHolder() {
        // The stored Activity is the context each new cell is inflated with.
        return new HotCityHolder(mContext);
    }

    static class HotCityHolder extends ListBaseHolder<String> {

        /**
         * Must have no initializer: it is assigned in initHolderView during the super constructor,
         * and an initializer such as = null would run afterwards and wipe it.
         */
        private TextView mTvCity;

        HotCityHolder(Context context) {
            super(context);
        }

        @Override
        protected View initHolderView(Context context) {
            // Uses the same tag cell as the other tag lists.
            View view = View.inflate(context, R.layout.item_tag_select, null);
            mTvCity = view.findViewById(R.id.tv_tag);
            return view;
        }

        @Override
        protected void refreshView(int position, String city) {
            mTvCity.setText(city);
        }
    }
}
