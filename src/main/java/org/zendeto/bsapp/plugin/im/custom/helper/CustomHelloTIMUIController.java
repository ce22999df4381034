/*
 * Renders the body of a custom chat message from its parsed attachment. onDraw picks a layout by
 * the attachment's type string, inflates it, attaches it to the message holder and passes the view
 * to one fill method for that type. The resource, dynamic and learn types go through
 * addMessageContentView. The local_tip, refresh_docking and group_file types go through
 * addMessageItemView and are stretched to the full row width. Resource, dynamic and group_file
 * views get a click listener that opens a detail screen, and any view that was created gets a
 * long-press listener that forwards to the caller's item listener.
 */
package org.zendeto.bsapp.plugin.im.custom.helper;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.plugin.im.custom.CustomAttachment;
import org.zendeto.bsapp.plugin.im.custom.attachment.CooperateAttachment;
import org.zendeto.bsapp.plugin.im.custom.attachment.DynamicAttachment;
import org.zendeto.bsapp.plugin.im.custom.attachment.GroupFileAttachment;
import org.zendeto.bsapp.plugin.im.custom.attachment.ResAttachment;
import org.zendeto.bsapp.plugin.im.custom.attachment.ThoughtsAttachment;
import org.zendeto.bsapp.plugin.im.custom.attachment.TipAttachment;
import org.zendeto.bsapp.plugin.im.custom.team.TeamFileActivity;
import org.zendeto.bsapp.ui.BosumApplication;
import org.zendeto.bsapp.ui.module.dynamic.activity.DynamicDetailActivity;
import org.zendeto.bsapp.ui.module.resource.activity.ResourceDetailActivity;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.CornerImageView;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.GlobalUtil;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.vo.common.ShareVO;
import org.zendeto.bsapp.vo.resource.ShareResVO;

public class CustomHelloTIMUIController {

    /**
     * 绘制消息 UI
     */
    public static void onDraw(ICustomMessageViewGroup viewGroup, CustomAttachment customAttachment,int index, MessageLayout.OnItemLongClickListener onItemLongClickListener ,MessageInfo info) {
        // The view stays null for any type string not listed below, so nothing is drawn and no
        // long-press listener is set.
        View view = null;
        // Each case casts to the attachment subclass it expects, so the type string must match the
        // attachment's class or a ClassCastException is thrown.
        switch (customAttachment.getType()) {
            case "resource":
                // The view is inflated with a null root, so it has no layout params of its own
                // until it is added to the holder.
                view = LayoutInflater.from(GlobalUtil.mContext)
                        .inflate(R.layout.im_msg_cooperate, null, false);
                viewGroup.addMessageContentView(view);
                onDrawResource((ResAttachment) customAttachment, view);
                break;
            case "dynamic":
                view = LayoutInflater.from(GlobalUtil.mContext)
                        .inflate(R.layout.im_msg_dynamic, null, false);
                viewGroup.addMessageContentView(view);
                onDrawDynamic((DynamicAttachment) customAttachment, view);
                break;
            case "learn":
                view = LayoutInflater.from(GlobalUtil.mContext)
                        .inflate(R.layout.im_msg_thoughts, null, false);
                viewGroup.addMessageContentView(view);
                onDrawThoughts((ThoughtsAttachment) customAttachment, view);
                break;
            case "local_tip":
                view = LayoutInflater.from(GlobalUtil.mContext)
                        .inflate(R.layout.im_msg_tip, null, false);
                // The width is read after addMessageItemView because a view inflated with a null
                // root has no layout params of its own. Reading them before this call would give
                // null.
                viewGroup.addMessageItemView(view);
                ViewGroup.LayoutParams lp = view.getLayoutParams();// 铺满整行宽度
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                view.setLayoutParams(lp);
                onDrawTip((TipAttachment) customAttachment, view);
                break;

            // Reuses the tip layout, but the text comes from a CooperateAttachment's content
            // rather than a TipAttachment.
            case "refresh_docking":
                view = LayoutInflater.from(GlobalUtil.mContext)
                        .inflate(R.layout.im_msg_tip, null, false);
                viewGroup.addMessageItemView(view);
                ViewGroup.LayoutParams lp_cp = view.getLayoutParams();// 铺满整行宽度
                lp_cp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                view.setLayoutParams(lp_cp);
                onDrawCooperateTip((CooperateAttachment) customAttachment, view);
                break;

            case "group_file":
                view = LayoutInflater.from(GlobalUtil.mContext)
                        .inflate(R.layout.im_msg_group_file, null, false);
                viewGroup.addMessageItemView(view);
                ViewGroup.LayoutParams lp_flie = view.getLayoutParams();// 铺满整行宽度
                lp_flie.width = ViewGroup.LayoutParams.MATCH_PARENT;
                view.setLayoutParams(lp_flie);
                onDrawGroupFile((GroupFileAttachment) customAttachment, view);
                break;
        }

        // 长按条目时触发的事件
        if(view!= null){
            // The view variable is reassigned in the switch, so it is not effectively final and
            // the listener needs this copy.
            final View finalView = view;
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(onItemLongClickListener != null){
                        // Passes along the index and message the caller supplied, so the listener
                        // can tell which row was pressed.
                        onItemLongClickListener.onMessageLongClick(finalView,index,info);
                    }
                    // Returning false leaves the long press unconsumed, so other long-click
                    // handling on the view can still run.
                    return false;
                }
            });
        }
    }

    /**
     * Shows "管理员" plus the escaped content plus a trailing link text. Tapping it opens the team
     * file screen for the attachment's class id.
     */
    private static void onDrawGroupFile(GroupFileAttachment attachment, View view) {
        TextView tvName = view.findViewById(R.id.tv_content);
        // Only this trailing link text is HTML markup. The admin's content is escaped, so a "<" in
        // it shows literally, e.g. "a<b" becomes "a&lt;b".
        String span = TUIKitConstants.covert2HTMLString(" 查看>>");
        // Removes every double quote from the markup that covert2HTMLString returned before it is
        // appended.
        span = span.replace("\"","");
        // String.valueOf turns a null content into the literal text "null" rather than throwing.
        String span2 = "管理员"+Html.escapeHtml(String.valueOf(attachment.getContent()))+span;
        tvName.setText(Html.fromHtml(span2));
        tvName.setOnClickListener(v -> {

            // When the class id is empty, the tap does nothing.
            if (!StringUtils.isEmpty(attachment.getClassId())) {
                Intent intent = new Intent(BosumApplication.getInstance(), TeamFileActivity.class);
                intent.putExtra("grade_id", attachment.getClassId());
                // The activity is started from the application context rather than an Activity,
                // which requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BosumApplication.getInstance().startActivity(intent);
            }
        });

    }

    /**
     * Fills the resource card from the attachment's ShareResVO. Tapping the card opens
     * ResourceDetailActivity with the entity id under "RESOURCE_ID".
     */
    private static void onDrawResource(ResAttachment attachment, View view){
        CornerImageView ivCover = view.findViewById(R.id.iv_cover);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvCity = view.findViewById(R.id.tv_city);
        RelativeLayout rlContainer = view.findViewById(R.id.rl_container);
        TextView tvDate = view.findViewById(R.id.tv_date);
        TextView tvName = view.findViewById(R.id.tv_name);
        CircleImageView civAvatar = view.findViewById(R.id.civ_avatar);
        ShareResVO shareVO = attachment.getShareVO();

        // With no share data, the inflated layout keeps its defaults and the card has no click
        // listener.
        if(shareVO != null){
            PICImageLoader.displayImage(shareVO.getCoverUrl(),ivCover);
            tvCity.setText(shareVO.getCityName());
            tvContent.setText(shareVO.getContent());
            tvDate.setText(DateUtils.changeFormatTime(shareVO.getCreateDate()));
            rlContainer.setOnClickListener(v -> {
                Intent intent = new Intent(BosumApplication.getInstance(), ResourceDetailActivity.class);
                intent.putExtra("RESOURCE_ID", shareVO.getEntityId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BosumApplication.getInstance().startActivity(intent);
            });
            tvName.setText(shareVO.getName());
            PICImageLoader.displayImageAvatar(shareVO.getIconURL(), civAvatar);
        }
    }

    /**
     * Fills the dynamic card the same way as the resource card, minus the city field. A tap opens
     * DynamicDetailActivity through IntentUtil with the entity id under "dynamic_id".
     */
    private static void onDrawDynamic(DynamicAttachment attachment, View view){
        CornerImageView ivCover = view.findViewById(R.id.iv_cover);
        TextView tvContent = view.findViewById(R.id.tv_content);
        RelativeLayout rlContainer = view.findViewById(R.id.rl_container);
        TextView tvDate = view.findViewById(R.id.tv_date);
        TextView tvName = view.findViewById(R.id.tv_name);
        CircleImageView civAvatar = view.findViewById(R.id.civ_avatar);
        ShareVO shareVO = attachment.getShareVO();

        // With no share data, the card keeps its layout defaults and does not respond to taps.
        if(shareVO != null){
            PICImageLoader.displayImage(shareVO.getCoverUrl(),ivCover);
            tvContent.setText(shareVO.getContent());
            tvDate.setText(DateUtils.changeFormatTime(shareVO.getCreateDate()));
            rlContainer.setOnClickListener(v -> IntentUtil.showIntent(DynamicDetailActivity.class,
                    new String[]{"dynamic_id"}, new String[]{shareVO.getEntityId()}));
            tvName.setText(shareVO.getName());
            PICImageLoader.displayImageAvatar(shareVO.getIconURL(), civAvatar);
        }
    }

    /**
     * Shows the thoughts text under a title that includes the course name when there is one.
     */
    private static void onDrawThoughts(ThoughtsAttachment attachment, View view){
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);

        // Both branches set the same content. Only the title differs: a course named "Math" gives
        // "学习心得·Math", and an empty name gives "学习心得" alone.
        if (ValidationUtil.isEmpty(attachment.getCourseName())) {
            tvTitle.setText("学习心得");
            tvContent.setText(attachment.getThoughts());
        } else {
            tvTitle.setText("学习心得" + "·" + attachment.getCourseName());
            tvContent.setText(attachment.getThoughts());
        }
    }

    /**
     * Puts the tip text into the single text view of the tip layout.
     */
    private static void onDrawTip(TipAttachment attachment, View view) {
        TextView tv = view.findViewById(R.id.tv_tip);
        tv.setText(attachment.getTipContent());
    }

    /**
     * Fills the same tip layout, but from the cooperate attachment's content.
     */
    private static void onDrawCooperateTip(CooperateAttachment attachment, View view){
        TextView tv = view.findViewById(R.id.tv_tip);
        tv.setText(attachment.getContent());
    }
}
