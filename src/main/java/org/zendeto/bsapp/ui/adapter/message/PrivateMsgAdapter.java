/*
 * Backs a contact picker list with sticky headers. Adapter position 0 is a fixed entry that opens
 * TeamListActivity, and every later position p shows mAllData[p - 1]. Rows are bound in
 * onBindViewHolder by view type. Selection is stored on each PrivateMsgItem: a tap flips it,
 * reports the item to OnContactSelectListener and redraws the list. The SelectedContactAdapter
 * given through setSelectedAdapter supplies the chosen entries sent to TeamListActivity.
 */
package org.zendeto.bsapp.ui.adapter.message;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.adapter.item.PrivateMsgItem;
import org.zendeto.bsapp.ui.adapter.message.listener.OnContactSelectListener;
import org.zendeto.bsapp.ui.module.message.activity.TeamListActivity;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import org.zendeto.bsapp.util.ValidationUtil;

public class PrivateMsgAdapter extends RevBaseAdapter implements StickyRecyclerHeadersAdapter {

    /**
     * View type of position 0 and of every contact row, as returned by getItemViewType.
     */
    private static final int JOIN_TEAM = 0;
    private static final int ALL_CONTACT = 1;
    private SelectedContactAdapter mSelectedAdapter;
    private Activity mContext;
    private OnContactSelectListener mOnContactSelectListener;
    /**
     * Contact rows in display order, offset by one from adapter positions because of the team
     * entry. The click handler treats entries that share an accountId as one contact.
     */
    private List<PrivateMsgItem> mAllData;

    public PrivateMsgAdapter(Activity context) {
        super(context, null,
                new int[]{R.layout.item_private_msg_team_and_selected, R.layout.item_private_msg_recent});
        this.mContext = context;
        mAllData = new ArrayList<>();
    }

    /**
     * Returns the field itself, so changes made by callers show up after the next refresh.
     */
    public List<PrivateMsgItem> getAllData() {
        return mAllData;
    }

    @Override
    public void onBind(RevBaseHolder holder, Object o, int position) {

    }

    /**
     * Position 0 gets -1, giving the team entry its own header, which onBindHeaderViewHolder
     * hides. Other rows use the headId of their item.
     */
    @Override
    public long getHeaderId(int position) {
        if (position == 0) {
            return -1;
        } else {
            return mAllData.get(position - 1).getHeadId();
        }
    }

    public void setSelectedAdapter(SelectedContactAdapter selectedAdapter) {
        this.mSelectedAdapter = selectedAdapter;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message_date_header, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        return holder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        if (position == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            PrivateMsgItem item = mAllData.get(position - 1);
            // For headId 3 or less, the head title wins and the second head is the fallback. Above
            // 3 the order flips; for example, headId 5 with an empty second head shows the head
            // title.
            if (3 >= item.getHeadId()) {
                textView.setText(ValidationUtil.isEmpty(item.getHeadTitle()) ? item.getSecondHead() : item.getHeadTitle());
            } else {
                textView.setText(ValidationUtil.isEmpty(item.getSecondHead()) ? item.getHeadTitle() : item.getSecondHead());
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra for the team entry at position 0, so an empty mAllData still yields one row.
        return mAllData.size() + 1;
    }

    /**
     * A null list is ignored; otherwise the items are appended and the whole list is redrawn.
     */
    public void addContactList(List<PrivateMsgItem> privateMsgItemList) {
        if (privateMsgItemList != null) {
            mAllData.addAll(privateMsgItemList);
            notifyDataSetChanged();
        }
    }

    /**
     * position is an index into mAllData, that is, the adapter position minus one. An index
     * outside 0..size makes List.addAll throw IndexOutOfBoundsException.
     */
    public void addContactList(List<PrivateMsgItem> privateMsgItemList, int position) {
        if (privateMsgItemList != null) {
            mAllData.addAll(position, privateMsgItemList);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RevBaseHolder holder, int position) {
        final PrivateMsgItem privateMsgItem;
        switch (getItemViewType(position)) {
            case JOIN_TEAM:
                // Starts team selection for a result with request code 130, passing the selected
                // adapter's data under selected_user_and_team when it is not null.
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, TeamListActivity.class);
                        intent.putExtra("has_can_select_team", true);
                        if (mSelectedAdapter.getData() != null) {
                            intent.putExtra("selected_user_and_team", (Serializable) mSelectedAdapter.getData());
                        }
                        mContext.startActivityForResult(intent, 130);
                    }
                });
                break;
            case ALL_CONTACT:
                // 用于联系人数据绑定和点击
                privateMsgItem = mAllData.get(position - 1);
                CircleImageView avatar = holder.getView(R.id.civ_avatar);
                ImageView ivSelect = holder.getView(R.id.iv_select);
                TextView tvName = holder.getView(R.id.tv_name);
                ivSelect.setImageResource(privateMsgItem.isSelect() ? R.drawable.common_agreement_check : R.drawable.common_unselect);
                PICImageLoader.displayImageAvatar(mContext, privateMsgItem.getIcon(), avatar);
                tvName.setText(privateMsgItem.getName());
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new state is taken once from the tapped item and written to every
                        // entry with the same non-empty accountId, so duplicates of one contact
                        // stay in agreement. An empty accountId changes nothing, but the listener
                        // is still told.
                        boolean select = !privateMsgItem.isSelect();
                        for (PrivateMsgItem item : mAllData) {
                            if (!ValidationUtil.isEmpty(privateMsgItem.getAccountId()) && privateMsgItem.getAccountId().equals(item.getAccountId())) {
                                item.setSelect(select);
                            }
                        }
                        if (mOnContactSelectListener != null) {
                            mOnContactSelectListener.onContactSelect(privateMsgItem);
                        }
                        // A full refresh is used because entries sharing the accountId can sit at
                        // any position.
                        notifyDataSetChanged();
                    }
                });
                break;
            default:
                break;
        }
    }

    public void setOnContactSelectListener(OnContactSelectListener onContactSelectListener) {
        this.mOnContactSelectListener = onContactSelectListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return JOIN_TEAM;
        }
        return ALL_CONTACT;
    }
}
