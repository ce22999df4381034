/*
 * Shows the avatars of users cooperating on one resource, one MyPublishEntity.ResOperateEntity per
 * item, for DemandAdapter's horizontal row. Each avatar loads from the entity's head URL, and a
 * tap by a logged-in user opens that user's personal page.
 */
package org.zendeto.bsapp.ui.adapter.resource;

import android.content.Context;
import android.view.View;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.resource.MyPublishEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseViewHolder_2;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.IntentUtil;

public class DemandOperateAdapter extends RevBaseAdapter_2<MyPublishEntity.ResOperateEntity, RevBaseViewHolder_2> {

    public DemandOperateAdapter(Context context) {
        super(context, null, R.layout.item_demand_operate);
    }

    @Override
    protected RevBaseViewHolder_2 getHolder(View view) {
        return new RevBaseViewHolder_2(view);
    }

    @Override
    public void onBind(RevBaseViewHolder_2 holder, MyPublishEntity.ResOperateEntity myPublishEntity, int position) {
        // Uses the entity's from-contact fields, so each avatar stands for the operating user, not
        // the resource poster.
        final CircleImageView civAvatar = holder.getView(R.id.civ_avatar);
        PICImageLoader.displayImageAvatar(context, myPublishEntity.getFromContactHeadUrl(), civAvatar);
        civAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.checkLoginStatus(context)) {
                    return;
                }
                // Passes the from-contact id under the same "contact_id" key that DemandAdapter
                // uses for the poster's avatar.
                IntentUtil.showIntent(context, PersonalActivity.class,
                        new String[] {"contact_id"},
                        new String[] {myPublishEntity.getFromContactId()});
            }
        });

    }
}
