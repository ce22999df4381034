/*
 * A city picker list with three row types, chosen by each SortItem's type: a letter-sorted city,
 * the current located city, and a grid of hot cities. Every row type reports a chosen city and
 * province to an optional OnCitySelectListener. Hot cities take their province from
 * ResourceConstant.HOT_CITY_MAP instead of from the item. getPositionForSection maps an index
 * character to the first row whose letters begin with it.
 */
package org.zendeto.bsapp.ui.adapter.resource;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.base.MultiLayoutsBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.adapter.item.SortItem;
import org.zendeto.bsapp.ui.module.resource.constant.ResourceConstant;
import org.zendeto.bsapp.ui.widget.GridViewScroll;
import org.zendeto.bsapp.util.LogUtils;

/**
 * 选择城市Adapter
 *
 */
public class ChooseCityAdapter extends MultiLayoutsBaseAdapter<SortItem> {

    /**
     * These values line up, in order, with the three layouts passed to the base adapter in the
     * constructor.
     */
    public static final int SORT_CITY = 0;
    public static final int CURRENT_CITY = 1;
    public static final int HOT_CITY = 2;
    private Activity mContext;
    private OnCitySelectListener mOnCitySelectListener;

    public ChooseCityAdapter(Activity context, List<SortItem> data) {
        super(context, data, new int[]{R.layout.item_choose_city,
                R.layout.item_locate_city, R.layout.item_hot_city});
        mContext = context;
    }

    @Override
    public int getItemType(int position) {
        // The type comes from the data item. A value outside 0 to 2 reaches the default branch of
        // onBinds and nothing is bound.
        return getData().get(position).getType();
    }

    @Override
    public void onBinds(RevBaseHolder holder, final SortItem sortItem, int position, int viewType) {
        switch (getItemViewType(position)) {
            case SORT_CITY:
                TextView mTvCity = holder.getView(R.id.tv_city);
                mTvCity.setText(sortItem.getCity());
                // For sorted cities the whole row is clickable. For the current city, only its
                // text view is.
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnCitySelectListener != null) {
                            mOnCitySelectListener.onCitySelect(sortItem.getCity(), sortItem.getProvince());
                        }
                    }
                });
                break;
            case CURRENT_CITY:
                TextView mTvCurrentCity = holder.getView(R.id.tv_current_city);
                mTvCurrentCity.setText(sortItem.getCity());
                mTvCurrentCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnCitySelectListener != null) {
                            mOnCitySelectListener.onCitySelect(sortItem.getCity(), sortItem.getProvince());
                        }
                    }
                });
                break;
            case HOT_CITY:
                GridViewScroll mGvHotCity = holder.getView(R.id.gv_hot_city);
                // A new grid adapter is built on each bind. The click handler indexes the same
                // hotCities list with the grid position, so the tapped cell and the reported city
                // stay aligned.
                HotCityAdapter mHotCityAdapter = new HotCityAdapter(mContext);
                mGvHotCity.setAdapter(mHotCityAdapter);
                mHotCityAdapter.setData(sortItem.getHotCities());
                mGvHotCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (mOnCitySelectListener != null) {
                            String city = sortItem.getHotCities().get(position);
                            mOnCitySelectListener.onCitySelect(city, ResourceConstant.HOT_CITY_MAP.get(city));
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    public void setOnCitySelectListener(OnCitySelectListener onCitySelectListener) {
        mOnCitySelectListener = onCitySelectListener;
    }

    /**
     * A linear scan that returns the first index whose upper-cased first letter equals section, or
     * -1 if none matches. "热门" is replaced with "☆" so the hot section is found by the star
     * character. For example, section 'B' matches a first row with letters "b…" or "B…". Every
     * item's letters must be non-null and non-empty, because charAt(0) is read without a check.
     */
    public int getPositionForSection(int section) {

        LogUtils.e(ChooseCityAdapter.class, "热门:" + section);

        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = getData().get(i).getLetters();
            if ("热门".equals(sortStr)) {
                sortStr = "☆";
            }
            char firstChar = sortStr.toUpperCase().charAt(0);
            LogUtils.e(ChooseCityAdapter.class, "热门:" + firstChar);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Receives the chosen city and its province. For hot cities the province is whatever
     * HOT_CITY_MAP holds for that name.
     */
    public interface OnCitySelectListener {
        void onCitySelect(String city, String province);
    }
}
