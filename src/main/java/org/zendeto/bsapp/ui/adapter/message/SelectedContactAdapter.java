/*
 * Shows the avatars of contacts already chosen in the picker. Tapping an avatar passes its item to
 * the base adapter's removeData, then hands the same item to the OnContactSelectListener, so the
 * owner learns which entry was tapped and can update a list kept elsewhere, such as
 * PrivateMsgAdapter's.
 */
package org.zendeto.bsapp.ui.adapter.message;

import android.content.Context;
import android.view.View;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.adapter.item.PrivateMsgItem;
import org.zendeto.bsapp.ui.adapter.message.listener.OnContactSelectListener;
import org.zendeto.bsapp.ui.widget.CircleImageView;

public class SelectedContactAdapter extends RevBaseAdapter<PrivateMsgItem> {

    private Context mContext;
    private OnContactSelectListener mOnContactSelectListener;

    public SelectedContactAdapter(Context context) {
        super(context, null, R.layout.adapter_selected_contact);
        mContext = context;
    }

    @Override
    public void onBind(RevBaseHolder holder, final PrivateMsgItem privateMsgItem, int position) {
        CircleImageView avatar = holder.getView(R.id.civ_avatar);
        PICImageLoader.displayImageAvatar(mContext, privateMsgItem.getIcon(), avatar);
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeData(privateMsgItem);
                // The listener is optional; without it, the item only goes to removeData.
                if (mOnContactSelectListener != null) {
                    mOnContactSelectListener.onContactSelect(privateMsgItem);
                }
            }
        });
    }

    public void setOnContactSelectListener(OnContactSelectListener onContactSelectListener) {
        this.mOnContactSelectListener = onContactSelectListener;
    }

}
