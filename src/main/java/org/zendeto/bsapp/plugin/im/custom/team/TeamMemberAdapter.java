/*
 * Grid adapter for team members in which the delegate picks a ViewHolder class for each position
 * and decides whether that position is clickable. getView reuses the holder stored in a recycled
 * view's tag when its class matches; otherwise it creates a holder by reflection and builds a new
 * view. reclaimView passes a scrapped view's holder its reclaim call.
 */
package org.zendeto.bsapp.plugin.im.custom.team;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 群成员宫格适配器：每项的 ViewHolder 类型由 TAdapterDelegate 决定
 */
public class TeamMemberAdapter extends BaseAdapter implements IViewReclaimer {

    public enum TeamMemberItemTag {
        ADD,
        NORMAL
    }

    /**
     * 群成员项：ADD 为添加按钮，NORMAL 为成员（desc 为身份 "owner"/"admin"，普通成员为 null）
     */
    public static class TeamMemberItem {
        private final TeamMemberItemTag tag;
        private final String tid;
        private final String account;
        private final String desc;

        public TeamMemberItem(TeamMemberItemTag tag, String tid, String account, String desc) {
            this.tag = tag;
            this.tid = tid;
            this.account = account;
            this.desc = desc;
        }

        public TeamMemberItemTag getTag() {
            return tag;
        }

        public String getAccount() {
            return account;
        }

        public String getDesc() {
            return desc;
        }
    }

    private final Context context;
    private final List<TeamMemberItem> items;
    private final TAdapterDelegate delegate;

    public TeamMemberAdapter(Context context, List<TeamMemberItem> items, TAdapterDelegate delegate) {
        this.context = context;
        this.items = items;
        this.delegate = delegate;
    }

    @Override
    public int getCount() {
        // A null list counts as zero items.
        return items == null ? 0 : items.size();
    }

    @Override
    public TeamMemberItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return delegate.getViewTypeCount();
    }

    @Override
    public boolean isEnabled(int position) {
        return delegate.enabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TViewHolder holder = convertView == null ? null : (TViewHolder) convertView.getTag();
        Class<? extends TViewHolder> type = delegate.viewHolderAtPosition(position);
        // A recycled view with a different holder class is discarded and rebuilt, so ADD and
        // NORMAL cells can share the grid even though getItemViewType is not overridden.
        if (holder == null || holder.getClass() != type) {
            try {
                // newInstance needs an accessible no-argument constructor; a failure is rethrown
                // as an IllegalStateException that names the class.
                holder = type.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("cannot create " + type, e);
            }
            convertView = holder.getView(context);
        }
        // The position is set before refresh so the holder can read it while binding.
        holder.setPosition(position);
        holder.refresh(getItem(position));
        return convertView;
    }

    @Override
    public void reclaimView(View view) {
        // A null view, or one without a holder tag, is ignored.
        Object tag = view == null ? null : view.getTag();
        if (tag instanceof TViewHolder) {
            ((TViewHolder) tag).reclaim();
        }
    }
}
