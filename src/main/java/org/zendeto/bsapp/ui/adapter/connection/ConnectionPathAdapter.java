/*
 * Binds one row per connection path, showing three avatars: the signed-in user, the introducer and
 * the target contact. It also shows the introducer's name and a sentence saying where the
 * introducer comes from and that they know the target. For address-book, class and group sources
 * the introducer's name inside that sentence is coloured; other sources get plain text. Tapping a
 * row fills and shows one operation dialog, created on the first tap and reused for every row.
 */
package org.zendeto.bsapp.ui.adapter.connection;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.connection.ConnectionPathEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.dialog.ConnectionOperateDialog;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;

/**
 * 人脉路径适配器
 */
public class ConnectionPathAdapter extends RevBaseAdapter<ConnectionPathEntity> {

    private Activity mContext;

    /**
     * Created lazily on the first tap and shared by all rows, so each tap overwrites its contact,
     * type and name.
     */
    private ConnectionOperateDialog mConnectionOperateDialog;

    public ConnectionPathAdapter(Activity context) {
        super(context,null, R.layout.item_connection_path);
        mContext = context;
    }

    @Override
    public void onBind(RevBaseHolder holder, final ConnectionPathEntity connectionPathEntity, int position) {
        CircleImageView civMyAvatar = holder.getView(R.id.civ_my_avatar);
        CircleImageView civIntroducerAvatar = holder.getView(R.id.civ_introducer_avatar);
        TextView tvIntroducer = holder.getView(R.id.tv_introducer);
        CircleImageView civConnectionAvatar = holder.getView(R.id.civ_connection_avatar);
        TextView tvPath = holder.getView(R.id.tv_path);

        // When no user info is loaded, the user's own avatar is given an empty address.
        PICImageLoader.displayImageAvatar(mContext, ValidationUtil.isEmpty(UserManager.instance.getUserInfo())? "" : UserManager.instance.getUserInfo().getIconURL(), civMyAvatar);
        PICImageLoader.displayImageAvatar(mContext, connectionPathEntity.getIcon(), civIntroducerAvatar);
        PICImageLoader.displayImageAvatar(mContext, connectionPathEntity.getLinkmanIcon(), civConnectionAvatar);

        tvIntroducer.setText(connectionPathEntity.getName());
        // The same formatted name feeds both the sentence and the highlight length, so the
        // coloured range spans exactly the printed name.
        String introducerStr = StringUtils.showData2(connectionPathEntity.getName());
        if ("ADDRESS_BOOK".equals(connectionPathEntity.getSource())) {
            tvPath.setText("您通讯录 " + introducerStr + " 认识 " + StringUtils.showData2(connectionPathEntity.getLinkmanName()));
            // The prefix "您通讯录 " is five characters, so a two-character name is coloured over
            // offsets 5 to 7.
            setStyle(tvPath, 5, 5 + introducerStr.length());
        } else if ("CLASS".equals(connectionPathEntity.getSource())) {
            tvPath.setText(StringUtils.showData2(connectionPathEntity.getClassName()) + " " + introducerStr + " 认识 " + StringUtils.showData2(connectionPathEntity.getLinkmanName()));
            // The name starts after the class name and one space: with a four-character class name
            // and a two-character name the range is 5 to 7.
            setStyle(tvPath, StringUtils.showData2(connectionPathEntity.getClassName()).length() + 1, StringUtils.showData2(connectionPathEntity.getClassName()).length() + introducerStr.length() + 1);
        } else if ("GROUP".equals(connectionPathEntity.getSource())) {
            tvPath.setText(StringUtils.showData2(connectionPathEntity.getGroupName()) + " " + introducerStr + " 认识 " + StringUtils.showData2(connectionPathEntity.getLinkmanName()));
            // Same offsets as the class case, measured from the group name.
            setStyle(tvPath, StringUtils.showData2(connectionPathEntity.getGroupName()).length() + 1, StringUtils.showData2(connectionPathEntity.getGroupName()).length() + introducerStr.length() + 1);
        } else {
            // No highlight for any other source.
            tvPath.setText(introducerStr  + " 认识 " + StringUtils.showData2(connectionPathEntity.getLinkmanName()));
        }

        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConnectionOperateDialog == null) {
                    mConnectionOperateDialog = new ConnectionOperateDialog(mContext);
                }
                // Refilled on every tap because the dialog is shared; type and name are set after
                // show is called.
                mConnectionOperateDialog.setContact(mContext, connectionPathEntity.getContactId(), connectionPathEntity.getLinkmanName(), connectionPathEntity.getAccountId(), connectionPathEntity.getPhone());
                mConnectionOperateDialog.show();
                mConnectionOperateDialog.setType(connectionPathEntity.getSource());
                mConnectionOperateDialog.setName(connectionPathEntity.getName());
            }
        });
    }

    // 设置关键字高亮
    private void setStyle(TextView tv, int start, int end) {
        // Indices refer to the trimmed text, so they line up with the offsets above only when the
        // sentence has no leading whitespace; empty text leaves the view as is.
        String preFix = tv.getText().toString().trim();
        if (!StringUtils.isEmpty(preFix)) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append(preFix);
            ForegroundColorSpan colorSpan = new
                    ForegroundColorSpan(mContext.getResources().getColor(R.color.tip_yellow));
            spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv.setText(spannableString);
        }
    }
}
