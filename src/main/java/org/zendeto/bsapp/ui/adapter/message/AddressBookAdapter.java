/*
 * Builds a contact list with one fixed header row followed by one row per followed contact. The
 * header has shortcuts to fans, follows, classmates and teams. Each body row shows a contact's
 * avatar and company line, with a chat button and a link to the profile. The adapter keeps its own
 * list in mData instead of the base class data, so getItemCount, getItemViewType and
 * onBindViewHolder are overridden together: position 0 is the header and position n reads mData
 * index n - 1.
 */
package org.zendeto.bsapp.ui.adapter.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.message.FollowAndFansEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.plugin.im.ImUtil;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.module.dicovery.activity.MyAllClassmateActivity;
import org.zendeto.bsapp.ui.module.message.activity.FansAndFollowActivity;
import org.zendeto.bsapp.ui.module.message.activity.TeamListActivity;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class AddressBookAdapter extends RevBaseAdapter {
    /**
     * getItemViewType returns HEAD for position 0 and EACH_FOLLOW for every later position.
     */
    public static final int HEAD = 0;
    public static final int EACH_FOLLOW = 1;
    private Context mContext;
    private List<FollowAndFansEntity> mData;

    public AddressBookAdapter(Context context) {
        // The base class gets null data and both layouts, header first; rows are counted and bound
        // from mData instead.
        super(context, null, new int[]{R.layout.item_contact_list_head, R.layout.item_contact_list_body});
        mContext = context;
        mData = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // The extra slot is for the header, so an empty list still gives a count of 1 with the
        // header shown; 20 contacts give 21.
        return mData.size() + 1;
    }

    /**
     * Keeps the caller's own list object, so later changes the caller makes to it reach this
     * adapter; null is ignored and the current data stays.
     */
    public void setAddressBookData(List<FollowAndFansEntity> followAndFansEntities) {
        if (null != followAndFansEntities) {
            mData = followAndFansEntities;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the current list and refreshes; null is ignored. After setAddressBookData, this
     * appends into the caller's list.
     */
    public void addAddressBookData(List<FollowAndFansEntity> followAndFansEntities) {
        if (null != followAndFansEntities) {
            mData.addAll(followAndFansEntities);
            notifyDataSetChanged();
        }
    }

    /**
     * Left empty because onBindViewHolder below does all the binding and never calls it.
     */
    @Override
    public void onBind(RevBaseHolder holder, Object data, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RevBaseHolder holder, int position) {
        final int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case HEAD:
                TextView tvMyFriend = holder.getView(R.id.tv_my_friend);
                // The "my friend" label is hidden when there are no contacts, leaving the header
                // on its own.
                tvMyFriend.setVisibility(ValidationUtil.isEmpty(mData) ? View.GONE : View.VISIBLE);
                View tvFans = holder.getView(R.id.tv_fans);
                tvFans.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.showIntent(mContext, FansAndFollowActivity.class);
                    }
                });
                View tvFollow = holder.getView(R.id.tv_follow);
                tvFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, FansAndFollowActivity.class);
                        // Opens the same screen as the fans shortcut, but with
                        // is_show_follow_firstly set to true.
                        intent.putExtra("is_show_follow_firstly", true);
                        mContext.startActivity(intent);
                    }
                });
                View tvClassmate = holder.getView(R.id.tv_classmate);
                tvClassmate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MyAllClassmateActivity.class);
                        mContext.startActivity(intent);
                    }
                });

                View tvTeam = holder.getView(R.id.tv_team);
                tvTeam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.showIntent(mContext, TeamListActivity.class);
                    }
                });
                break;
            case EACH_FOLLOW:
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvCompany = holder.getView(R.id.tv_company);
                CircleImageView civAvatar = holder.getView(R.id.civ_avatar);
                ImageView ivChat = holder.getView(R.id.iv_chat);
                // Shifted by one because row 0 is the header; position 1 reads mData index 0.
                final FollowAndFansEntity followAndFansEntity = mData.get(position - 1);
                tvName.setText(followAndFansEntity.getName());
                tvCompany.setText(StringUtils.showCompanyAndPosition(followAndFansEntity.getCompanyName(),
                        followAndFansEntity.getCompanyPosition()));
                PICImageLoader.displayImageAvatar(mContext, followAndFansEntity.getIconUrl(), civAvatar);
                // Contacts without an account id get no chat button, because the click starts a
                // peer-to-peer chat with that id.
                ivChat.setVisibility(ValidationUtil.isEmpty(followAndFansEntity.getAccountId()) ? View.GONE : View.VISIBLE);
                ivChat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImUtil.startP2PChat(mContext, followAndFansEntity.getAccountId());
                    }
                });
                // A tap anywhere else on the row opens PersonalActivity with the contact id under
                // "contact_id".
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.showIntent(mContext, PersonalActivity.class, new String[]{"contact_id"},
                                new String[]{followAndFansEntity.getContactId()});
                    }
                });

                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEAD;
        } else {
            return EACH_FOLLOW;
        }
    }
}
