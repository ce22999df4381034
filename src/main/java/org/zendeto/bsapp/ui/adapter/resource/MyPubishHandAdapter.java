/*
 * Binds a two-layout list in which the first row shows a published resource and each later row
 * shows one party that responded to it, with controls that depend on that party's status.
 * getItemType maps position 0 to type 0 and every other position to type 1, and onBinds routes
 * those types to processResInfo and processUserInfo. processUserInfo sets the text, visibility and
 * background of each button from the party's status codes and invite flags, and from whether any
 * row in the list has reached status "4". Status and abandon taps are passed out through
 * OnClickStatusListener, while avatar, phone and chat taps open screens, calls or chats directly;
 * the chat uses the resource id set by setResourceId.
 */
package org.zendeto.bsapp.ui.adapter.resource;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.resource.BosumCircleEntity;
import org.zendeto.bsapp.entity.resource.MyPublishEntity;
import org.zendeto.bsapp.entity.resource.MyPublishHandEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.plugin.im.ImUtil;
import org.zendeto.bsapp.ui.adapter.base.MultiLayoutsBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.ui.module.resource.activity.ResourceDetailActivity;
import org.zendeto.bsapp.ui.module.resource.constant.CooperateConstant;
import org.zendeto.bsapp.ui.module.resource.constant.TypeMyRepublishStatus;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.CornerImageView;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.TipPopwindowManager;
import org.zendeto.bsapp.util.permission.PermissionUtils;

public class MyPubishHandAdapter extends MultiLayoutsBaseAdapter {

    private Context mContext;
    /**
     * These two values match what getItemType returns, so layout 0 is the head row and layout 1 is
     * a party row.
     */
    private static final int RES_INFO = 0;
    private static final int OPERATE_USER_INFO = 1;
    private OnClickStatusListener mOnClickStatusListener;
    /**
     * Passed as the extra argument of every peer-to-peer chat started from a row; it stays null
     * until setResourceId is called.
     */
    private String mResourceId;

    public MyPubishHandAdapter(Context context) {
        // The layout order in this array lines up with the type values 0 and 1 used by getItemType
        // and onBinds.
        super(context, null, new int[] { R.layout.item_mypublish_hand_head, R.layout.item_myrepublish_hand_content });
        mContext = context;
    }

    public void setResourceId(String resourceId) {
        // Rows already on screen were bound with the old id inside their chat click listeners, so
        // the refresh that follows rebinds them with the new one.
        mResourceId = resourceId;
        notifyDataSetChanged();
    }

    @Override
    public void onBinds(RevBaseHolder holder, final Object data, final int position, int layout) {
        // Any layout value other than 0 or 1 binds nothing.
        switch (layout) {
            case RES_INFO:
                processResInfo(holder, data, position);
                break;
            case OPERATE_USER_INFO:
                processUserInfo(holder, data, position);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the head row for either of the two entity types it accepts; for any other type the
     * views keep whatever a previous bind left in them.
     */
    private void processResInfo(RevBaseHolder holder, Object data, final int position) {
        TextView contentTv = holder.getView(R.id.tv_content);
        TextView addressTv = holder.getView(R.id.tv_city);
        CornerImageView coverIv = holder.getView(R.id.iv_cover);
        TextView expiredDateTv = holder.getView(R.id.tv_expired_date);
        if (data instanceof MyPublishEntity) {
            // The item is read again from getData() at this position; the data argument is only
            // used for the type check.
            final MyPublishEntity myRepublishEntity = (MyPublishEntity) getData().get(position);
            contentTv.setText(myRepublishEntity.getResourceDesc());
            addressTv.setText(myRepublishEntity.getCityName());
            // With no pictures the loader receives an empty URL, so the cover shows whatever the
            // loader displays for that case.
            String picUrlString = "";
            if (!ValidationUtil.isEmpty(myRepublishEntity.getResourcePicUrlList())) {
                picUrlString = myRepublishEntity.getResourcePicUrlList().get(0);
            }
            PICImageLoader.displayImage(mContext, picUrlString, coverIv);
            // The resource end date is formatted by day, and a fixed suffix is appended to it.
            expiredDateTv.setText(DateUtils.getDayFormat(myRepublishEntity.getResourceEndDate()) + "过期");

            // Tapping anywhere on the row opens the resource detail screen, with the resource id
            // passed under the key RESOURCE_ID.
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.showIntent(mContext, ResourceDetailActivity.class, new String[] { "RESOURCE_ID" },
                            new String[] { myRepublishEntity.getResourceId() });
                }
            });

        } else if (data instanceof BosumCircleEntity) {
            // Same binding as the branch above, but reading fields from the other entity type.
            final BosumCircleEntity recommendEntity = (BosumCircleEntity) getData().get(position);
            contentTv.setText(recommendEntity.getResourceDesc());
            addressTv.setText(recommendEntity.getCityName());
            String picUrlString = "";
            if (!ValidationUtil.isEmpty(recommendEntity.getResourcePicUrlList())) {
                picUrlString = recommendEntity.getResourcePicUrlList().get(0);
            }
            expiredDateTv.setText(DateUtils.getDayFormat(recommendEntity.getResourceEndDate()) + "过期");
            PICImageLoader.displayImage(mContext, picUrlString, coverIv);

            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.showIntent(mContext, ResourceDetailActivity.class, new String[] { "RESOURCE_ID" },
                            new String[] { recommendEntity.getResourceId() });
                }
            });
        }
    }

    /**
     * Scans the whole list on every party-row bind and stops at the first party whose status is
     * "4", so the result can change a row's look because of other rows. Example: if one party has
     * "4" and this row has "2", the accept button gets the abandon-style background.
     */
    private boolean haveCooperate() {
        boolean haveCooperate = false;
        for (Object object : getData()) {
            if (object instanceof MyPublishHandEntity) {
                MyPublishHandEntity myPublishHandEntity = (MyPublishHandEntity) object;
                if ("4".equals(myPublishHandEntity.getResAbutStatus())) {
                    haveCooperate = true;
                    break;
                }
            }
        }
        return haveCooperate;
    }

    /**
     * Decides which buttons a party row shows. Each view's visibility is set again on every bind,
     * because views are reused between rows and would otherwise keep the state of an earlier
     * party.
     */
    private void processUserInfo(RevBaseHolder holder, Object data, final int position) {
        CircleImageView avatar = holder.getView(R.id.civ_avatar);
        final TextView abandonTv = holder.getView(R.id.tv_abandon);
        final TextView acceptTv = holder.getView(R.id.tv_accept);
        TextView explainTv = holder.getView(R.id.tv_explain);
        TextView creditTv = holder.getView(R.id.tv_credit);
        TextView groupTv = holder.getView(R.id.tv_group);
        TextView nameTv = holder.getView(R.id.tv_name);
        TextView phoneTv = holder.getView(R.id.tv_phone);
        TextView mailTv = holder.getView(R.id.tv_mail);
        ImageView phoneIv = holder.getView(R.id.iv_phone);
        LinearLayout ll_abandon = holder.getView(R.id.ll_abandon_reason);
        TextView tv_abandon = holder.getView(R.id.tv_abandon_reason);
        LinearLayout ll_hand = holder.getView(R.id.ll_hand);
        TextView tv_best = holder.getView(R.id.tv_best);
        View v_divide = holder.getView(R.id.v_divide);
        LinearLayout llInviteContainer = holder.getView(R.id.ll_invite_container);
        final ImageView imgChat = holder.getView(R.id.iv_chat);

        if (data instanceof MyPublishHandEntity) {
            // Only MyPublishHandEntity items are bound; for any other item the row keeps the
            // values from its last bind.
            final MyPublishHandEntity handEntity = (MyPublishHandEntity) getData().get(position);
            String selfResAbutStatus = handEntity.getResAbutStatus();
            nameTv.setText(handEntity.getFromContactName());
            PICImageLoader.displayImageAvatar(mContext, handEntity.getFromContactHeadUrl(), avatar);
            creditTv.setText(mContext.getString(R.string.credit_value) + CommonUtil.formatDoubleNumber(handEntity.getCredit()));
            groupTv.setText(CommonUtil.exchangeGroupText(handEntity.getGroupName(), handEntity.getPosition()));
            phoneTv.setText("联系电话：" + CommonUtil.exchangeText(handEntity.getContactPhone()));
            mailTv.setText("邮箱：" + CommonUtil.exchangeText(handEntity.getContactEmail()));
            // Reset here because the status "1" self branch below makes the button INVISIBLE, and
            // a reused view would otherwise stay hidden.
            acceptTv.setVisibility(View.VISIBLE);

            // 处理是否邀请型
            if (TypeMyRepublishStatus.isInvite(handEntity.getSystemRecommendId(), handEntity.getIsInvite())) {
                // 只有邀请协作才显示提示信息
                if (position == 1) {
                    // Position 1 is the first party row after the head, so the invite tip is
                    // anchored to only one button.
                    TipPopwindowManager.instance.showPopwindow(mContext, 2, "tip_invite_other_to_coop", acceptTv, mContext.getString(R.string.tip_to_invite_coop));
                }

                llInviteContainer.setVisibility(View.VISIBLE);
                // In invite rows the tv_best view is reused by processInviterInfo as an invite
                // label instead of the best mark.
                processInviterInfo(holder, handEntity, position);
            } else {
                llInviteContainer.setVisibility(View.GONE);
                // Only non-invite rows can carry the best mark, and it shows only when isBest is
                // exactly "Y".
                tv_best.setText("最佳");
                tv_best.setVisibility("Y".equals(handEntity.getIsBest()) ? View.VISIBLE : View.GONE);
            }

            explainTv.setVisibility(ValidationUtil.isEmpty(handEntity.getResOperateReason()) ? View.GONE : View.VISIBLE);
            explainTv.setText(CommonUtil.exchangeText(handEntity.getResOperateReason()));
            // Status "1" is a given-up state: the reason line is shown and the abandon button
            // hidden. Who gave up, from isSelf, sets the reason prefix and whether the accept
            // button can restart the match.
            if ("1".equals(selfResAbutStatus)) {
                ll_abandon.setVisibility(View.VISIBLE);
                abandonTv.setVisibility(View.GONE);
                imgChat.setVisibility(StringUtils.isEmpty(handEntity.getAccountId()) ? View.GONE : View.VISIBLE);
                if ("N".equals(handEntity.getIsSelf())) {
                    acceptTv.setText("重新对接");
                    tv_abandon.setText("我放弃：" + CommonUtil.exchangeText(handEntity.getResGiveUpReason()));
                } else {
                    // INVISIBLE rather than GONE, so the button still takes its space in the
                    // layout.
                    acceptTv.setVisibility(View.INVISIBLE);
                    tv_abandon.setText("对方放弃：" + CommonUtil.exchangeText(handEntity.getResGiveUpReason()));
                }
            } else {
                // An invite row whose invite status is "2" shows only an invite action, with chat
                // and abandon hidden.
                if (TypeMyRepublishStatus.isInvite(handEntity.getSystemRecommendId(), handEntity.getIsInvite())
                        && "2".equals(handEntity.getInviteStatus())) {
                    acceptTv.setText("邀请对接");
                    imgChat.setVisibility(View.GONE);
                    abandonTv.setVisibility(View.GONE);
                } else {
                    imgChat.setVisibility(StringUtils.isEmpty(handEntity.getAccountId()) ? View.GONE : View.VISIBLE);
                    // Button text comes from the status-to-label map; if the status has no entry,
                    // the text is set to null.
                    acceptTv.setText(CooperateConstant.COOPERATE_STATUS.get(selfResAbutStatus));
                    if ("6".equals(selfResAbutStatus)) {
                        abandonTv.setVisibility(View.GONE);
                    } else {
                        abandonTv.setVisibility(View.VISIBLE);
                        // An already-invited party overrides the label and loses the abandon
                        // button.
                        if(TypeMyRepublishStatus.isInvitedStatus(handEntity)) {
                            acceptTv.setText("已邀请");
                            abandonTv.setVisibility(View.GONE);
                        }
                    }
                }
                // The abandon reason is only shown for status "1".
                ll_abandon.setVisibility(View.GONE);
            }

            // The contact block, phone icon and divider appear only once this party's status is
            // "4".
            ll_hand.setVisibility("4".equals(selfResAbutStatus) ? View.VISIBLE : View.GONE);
            phoneIv.setVisibility("4".equals(selfResAbutStatus) ? View.VISIBLE : View.GONE);
            v_divide.setVisibility("4".equals(selfResAbutStatus) ? View.VISIBLE : View.GONE);
            // Because && binds before ||, the abandon style applies when this row is "1", or when
            // it is not "4" while some row is "4". Example: status "3" with no row at "4" gets the
            // accept style.
            acceptTv.setBackground(
                    (!"4".equals(selfResAbutStatus) && haveCooperate() || "1".equals(selfResAbutStatus)) ? mContext.getResources().getDrawable(R.drawable.shape_btn_abandon_bg)
                            : mContext.getResources().getDrawable(R.drawable.shape_btn_accept_bg));
            // The invited state always wins, applied after the rule above so it replaces that
            // choice.
            if(TypeMyRepublishStatus.isInvitedStatus(handEntity)) {
                 acceptTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_abandon_bg));
            }

            phoneIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No call permission is requested when the party has no phone number.
                    if (ValidationUtil.isEmpty(handEntity.getContactPhone())) {
                        ToastUtils.showShortCenterToast(mContext, mContext.getString(R.string.tip_no_phone));
                        return;
                    }
                    // 200 is the request code passed with the CALL_PHONE request; the call is made
                    // only from the granted callback.
                    PermissionUtils.requestPermissions(mContext,
                            200,
                            new String[] { Manifest.permission.CALL_PHONE },
                            new PermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    IntentUtil.openCall(mContext, handEntity.getContactPhone());
                                }

                                @Override
                                public void onPermissionDenied(String[] deniedPermissions,
                                                               boolean alwaysDenied) {
                                    // Both a one-time denial and a permanent denial show the same
                                    // long toast.
                                    ToastUtils.showLongCenterToast(mContext, mContext.getString(R.string.reject_permission_tip));
                                }
                            });

                }
            });

            // 状态点击事件
            acceptTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickStatusListener != null) {
                        // The current entity and position are captured at bind time and handed to
                        // the listener, which decides what the status tap does.
                        mOnClickStatusListener.onClickStatus(handEntity,position);
                    }
                }
            });

            // 放弃点击事件
            abandonTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickStatusListener != null) {
                        // Abandon taps go to the same listener; with no listener set, both buttons
                        // do nothing.
                        mOnClickStatusListener.onClickAbandon(handEntity,position);
                    }
                }
            });

            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the responding party's profile, keyed by their contact id under
                    // "contact_id".
                    IntentUtil.showIntent(mContext, PersonalActivity.class,
                            new String[] { "contact_id" },
                            new String[] { handEntity.getFromContactId() });
                }
            });

            imgChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at tap time, since the icon can be visible only when the
                    // account id is present.
                    if (!StringUtils.isEmpty(handEntity.getAccountId())) {
                        // Uses the current value of mResourceId, which may still be null if
                        // setResourceId was never called.
                        ImUtil.startP2PChat(mContext, handEntity.getAccountId(), mResourceId);
                    }

                }
            });
        }
    }

    /**
     * Fills the invite-only block: the industry and provided-resource lines each hide when their
     * value is empty, and the shared best label is turned into an invite-cooperation label.
     */
    private void processInviterInfo(RevBaseHolder holder, MyPublishHandEntity entity, int position) {
        TextView tvIndustry = holder.getView(R.id.tv_industry);
        TextView tvProvideResource = holder.getView(R.id.tv_provide_resource);
        TextView tvAccept = holder.getView(R.id.tv_best);

        tvIndustry.setVisibility(ValidationUtil.isEmpty(StringUtils.showIndustry2(entity.getIndustryOne(), entity.getIndustryTwo()))
                ? View.GONE : View.VISIBLE);
        // The industry text is built twice, once to test for emptiness and once to display it with
        // its prefix.
        tvIndustry.setText("代表行业：" + StringUtils.showIndustry2(entity.getIndustryOne(), entity.getIndustryTwo()));

        tvProvideResource.setVisibility(ValidationUtil.isEmpty(entity.getProvideResources())
                ? View.GONE : View.VISIBLE);
        tvProvideResource.setText("可提供资源：" + entity.getProvideResources());

        // 邀请协作
        tvAccept.setVisibility(View.VISIBLE);
        tvAccept.setText(mContext.getString(R.string.invite_cooperate));
    }

    /**
     * Implemented by the screen that owns the list, so that status and abandon actions can be
     * handled outside the adapter.
     */
    public interface OnClickStatusListener {
        void onClickStatus(MyPublishHandEntity handEntity, int position);

        void onClickAbandon(MyPublishHandEntity handEntity, int position);
    }

    public void setOnClickStatusListener(OnClickStatusListener onClickStatusListener) {
        // Listeners already attached to visible rows read this field when tapped, so a new
        // listener takes effect without a rebind.
        mOnClickStatusListener = onClickStatusListener;
    }

    @Override
    public int getItemType(int position) {
        // Any position after the first is treated as a party row, so the list needs exactly one
        // head item at index 0.
        return position == 0 ? 0 : 1;
    }
}
