/*
 * Lists poster share records, each row showing the sharer's avatar, name, company, position and
 * create date. Sticky headers split rows into two groups. getHeaderId returns 0 when the current
 * day falls between the create date and seven days after it, and 1 otherwise.
 * onBindHeaderViewHolder repeats that test to choose the "within 7 days" or "earlier" label.
 * Adjacent rows with the same id share a header, so the grouping depends on the order of the data.
 */
package org.zendeto.bsapp.ui.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.PosterShareRecordEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import org.zendeto.bsapp.util.DateUtils;

/**
 * 海报分享记录
 */

public class PosterShareRecordAdapter extends RevBaseAdapter<PosterShareRecordEntity> implements StickyRecyclerHeadersAdapter {

	private Context mContext;

	public PosterShareRecordAdapter(Context context) {
		super(context, null, R.layout.item_poster_share_record);
		mContext = context;
	}

	@Override
	public void onBind(RevBaseHolder holder, PosterShareRecordEntity data, int position) {
		TextView tvDate = holder.getView(R.id.tv_date);
		TextView tvName = holder.getView(R.id.tv_name);
		TextView tvCompany = holder.getView(R.id.tv_company);
		TextView tvPosition = holder.getView(R.id.tv_position);
		CircleImageView civAvatar = holder.getView(R.id.civ_avatar);
		PICImageLoader.displayImageAvatar(mContext, data.getIconURL(), civAvatar);
		tvName.setText(data.getName());
		tvCompany.setText(data.getCompanyName());
		tvPosition.setText(data.getCompanyPosition());
		// The date string is shown as received, without formatting.
		tvDate.setText(data.getCreateDate());
	}

	@Override
	public long getHeaderId(int position) {
		PosterShareRecordEntity posterShareRecord = getData().get(position);
		String createDate = posterShareRecord.getCreateDate();
		// The window runs from the create date to seven days later; a record counts as recent
		// while today lies in that range, as DateUtils.belongDateRange decides.
		String endCreate = DateUtils.getEndDate(createDate, 7);
		String currentDay = DateUtils.getCurrentDay();
		return DateUtils.belongDateRange(currentDay, createDate, endCreate) ? 0 : 1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
		View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_count_header, parent, false);
		// An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract.
		return new RecyclerView.ViewHolder(headerView) {
		};
	}

	@Override
	public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Assumes the root of the header layout is a TextView; any other root throws
		// ClassCastException.
		TextView tvDate = (TextView) holder.itemView;
		PosterShareRecordEntity posterShareRecord = getData().get(position);
		String createDate = posterShareRecord.getCreateDate();
		String endCreate = DateUtils.getEndDate(createDate, 7);
		String currentDay = DateUtils.getCurrentDay();
		// Must stay the same test as in getHeaderId, or the labels will not match the grouping.
		if (DateUtils.belongDateRange(currentDay, createDate, endCreate)) {
			tvDate.setText(mContext.getString(R.string.share_in_7_days));
		} else {
			tvDate.setText(mContext.getString(R.string.share_early_7_days));
		}

	}
}
