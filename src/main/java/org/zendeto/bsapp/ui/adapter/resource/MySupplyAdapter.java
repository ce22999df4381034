/*
 * Binds the current user's supply resources into a list whose rows use one of four layouts. The
 * layout is chosen from the resource status and the abutment status. getItemType picks the row
 * kind, and onBinds sends the row to the matching process method. The cooperate, finish and
 * abandon rows first call processCommon, which fills the shared fields, resets the re-cooperate
 * button and wires the row, avatar and chat clicks. They then adjust their own status views.
 * Abandon, re-cooperate and accept-invite clicks are passed to the optional OnClickStatusListener
 * with the entity and its position.
 */
package org.zendeto.bsapp.ui.adapter.resource;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.resource.MySupplyEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.plugin.im.ImUtil;
import org.zendeto.bsapp.ui.adapter.base.MultiLayoutsBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.ui.module.resource.activity.ResourceDetailActivity;
import org.zendeto.bsapp.ui.module.resource.constant.CooperateConstant;
import org.zendeto.bsapp.ui.module.resource.constant.TypeMySupplyStatus;
import org.zendeto.bsapp.util.CameraUtil;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class MySupplyAdapter extends MultiLayoutsBaseAdapter<MySupplyEntity> {

    /**
     * Kept as an Activity because the click handlers start activities and open the image viewer
     * from it.
     */
    private Activity mContext;

    /**
     * Optional receiver for the status buttons; while it is null, those clicks do nothing.
     */
    private OnClickStatusListener mOnClickStatusListener;

    /**
     * The layout order in this array is the order onBinds handles tags: 0 cooperating, 1 finish, 2
     * delete, 3 abandon.
     */
    public MySupplyAdapter(Activity context, List<MySupplyEntity> data) {
        super(context, data, new int[]{R.layout.item_my_supply_cooperating, R.layout.item_my_supply_finish,
                R.layout.item_my_supply_delete, R.layout.item_my_supply_abandon});
        this.mContext = context;
    }

    @Override
    public int getItemType(int position) {

        // Maps the resource status through CooperateConstant.RES_STATUS first, then passes the
        // result with the raw abutment status to TypeMySupplyStatus, which gives the row kind.
        MySupplyEntity mySupplyEntity = getData().get(position);

        int mySupplyStatus = TypeMySupplyStatus.getMySupplyStatus(
                CooperateConstant.RES_STATUS.get(mySupplyEntity.getResourceStatus()),
                mySupplyEntity.getResAbutStatus());
        return mySupplyStatus;
    }


    @Override
    public void onBinds(RevBaseHolder holder, MySupplyEntity mySupplyEntity, int pos, int tag) {
        // Tags 0 to 3 match the layout array given to the constructor; any other tag leaves the
        // row unbound.
        switch (tag) {
            case 0:
                processCooperate(holder, mySupplyEntity, pos);
                break;
            case 1:
                processFinish(holder, mySupplyEntity, pos);
                break;
            case 2:
                processDelete(holder, mySupplyEntity, pos);
                break;
            case 3:
                processAbandon(holder, mySupplyEntity, pos);
                break;
        }
    }

    /**
     * Deleted rows do not call processCommon, so only the cover, city, description, reason and a
     * fixed "deleted" status are filled here.
     */
    private void processDelete(RevBaseHolder holder, MySupplyEntity mySupplyEntity, int pos) {
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvCity = holder.getView(R.id.tv_city);
        TextView tvExplain = holder.getView(R.id.tv_explain);
        ImageView ivCover = holder.getView(R.id.iv_cover);
        TextView tvResStatus = holder.getView(R.id.tv_res_status);

        // Starts as an empty string so the loader still gets a value when the resource has no
        // pictures; otherwise it uses only the first picture URL.
        String resPic = "";

        if (!ValidationUtil.isEmpty(mySupplyEntity.getResourcePicUrlList())) {
            resPic = mySupplyEntity.getResourcePicUrlList().get(0);
        }

        PICImageLoader.displayImage(mContext, resPic, ivCover);

        // Prefixes the operate reason with "我：" after passing it through CommonUtil.exchangeText.
        tvExplain.setText("我：" + CommonUtil.exchangeText(mySupplyEntity.getResOperateReason()));
        tvCity.setText(mySupplyEntity.getCityName());
        tvContent.setText(mySupplyEntity.getResourceDesc());
        tvResStatus.setText(mContext.getString(R.string.deleted));
    }

    private void processFinish(RevBaseHolder holder, MySupplyEntity mySupplyEntity, int pos) {
        // Must run first, because the finish layout reuses the common views and this method then
        // overrides the status text.
        processCommon(holder, mySupplyEntity);

        RelativeLayout rlOperate = holder.getView(R.id.rl_operate);
        TextView tvOperateStatus = holder.getView(R.id.tv_operate_status);
        TextView tvCheckCert = holder.getView(R.id.tv_check_cert);
        TextView tvResStatus = holder.getView(R.id.tv_res_status);

        String operateStatus = mySupplyEntity.getResAbutStatus();

        // Abutment status "3" shows the operate panel, the status label and the deal amount; every
        // other status shows the counterpart's name with a success message instead.
        if ("3".equals(operateStatus)) {
            rlOperate.setVisibility(View.VISIBLE);
            tvOperateStatus.setText(CooperateConstant.COOPERATE_STATUS.get(operateStatus));

            // The amount is converted by StringUtils.changeWan2Decimal and appended after the
            // fixed label.
            SpannableString builder = new SpannableString("成交金额:" + StringUtils.changeWan2Decimal(mySupplyEntity.getResourceDealAmount()));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.button_red));
            // Start index 5 is the length of the label "成交金额:" (four characters plus the colon),
            // so only the amount after it is coloured red.
            builder.setSpan(foregroundColorSpan, 5, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvResStatus.setText(builder);

            // The certificate link appears only when a certificate URL exists, and it is hidden in
            // the other branch, so a recycled row never shows a stale link.
            tvCheckCert.setVisibility(ValidationUtil.isEmpty(mySupplyEntity.getResourceCertificateUrl()) ? View.GONE : View.VISIBLE);
        } else {
            rlOperate.setVisibility(View.GONE);

            SpannableString builder = new SpannableString(StringUtils.showData2(mySupplyEntity.getAbutSuccessName()) + "·" + "已成功对接");
            // The whole text, from index 0 to its end, is coloured white.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color_white));
            builder.setSpan(foregroundColorSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvResStatus.setText(builder);

            tvCheckCert.setVisibility(View.GONE);
        }

        // Wraps the single certificate URL as a one-item ImageItem list and opens it from index 0.
        // The click checks the URL again, so it does nothing when the URL is empty.
        tvCheckCert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ValidationUtil.isEmpty(mySupplyEntity.getResourceCertificateUrl())) {
                    ArrayList<ImageItem> images = new ArrayList<>();
                    ImageItem imageItem = new ImageItem();
                    imageItem.setImagePath(mySupplyEntity.getResourceCertificateUrl());
                    images.add(imageItem);
                    CameraUtil.picMultiplePictures(mContext, 0, images);
                }
            }
        });
    }

    private void processCooperate(RevBaseHolder holder, final MySupplyEntity mySupplyEntity, int pos) {
        // processCommon resets tv_rehand to the hidden re-cooperate style, so the system-match
        // style below must be applied after it.
        processCommon(holder, mySupplyEntity);

        TextView tvOperateStatus = holder.getView(R.id.tv_operate_status);
        TextView tvAbandon = holder.getView(R.id.tv_abandon);
        TextView tvResStatus = holder.getView(R.id.tv_res_status);
        final TextView tvAcceptInvite = holder.getView(R.id.tv_accept_invite);
        final TextView tvRehand = holder.getView(R.id.tv_rehand);

        // Shows the end date formatted by DateUtils.getDayFormat, followed by "过期".
        tvResStatus.setText(DateUtils.getDayFormat(mySupplyEntity.getResourceEndDate()) + "过期");
        final String operateStatus = mySupplyEntity.getResAbutStatus();

        // Reset on every bind because rows are recycled; it is shown again only for an invited row
        // in status "6".
        tvAcceptInvite.setVisibility(View.GONE);
        // Statuses "2" and "6" show the grey waiting label with no background, and "4" shows the
        // yellow in-progress label. For any other status the label keeps whatever the layout or a
        // previous bind left.
        if ("2".equals(operateStatus) || "6".equals(operateStatus)) {
            tvOperateStatus.setBackground(null);
            tvOperateStatus.setText("等待对接");
            tvOperateStatus.setTextColor(mContext.getResources().getColor(R.color.text_color_gray));

            // Only an invited row in status "6" shows the accept button and turns tv_rehand into a
            // yellow system-match label with no background.
            if ("Y".equals(mySupplyEntity.getIsInvite()) && "6".equals(operateStatus)) {
                tvAcceptInvite.setVisibility(View.VISIBLE);
                tvRehand.setVisibility(View.VISIBLE);
                tvRehand.setText(mContext.getString(R.string.system_match));
                tvRehand.setTextColor(mContext.getResources().getColor(R.color.tip_yellow));
                tvRehand.setBackground(null);
            }
        } else if ("4".equals(operateStatus)) {
            tvOperateStatus.setText("对接中");
            tvOperateStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_yellow_bg));
            tvOperateStatus.setTextColor(mContext.getResources().getColor(R.color.tip_yellow));
        }

        // The abandon button is wired on every cooperating row, whatever the status.
        tvAbandon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickStatusListener != null) {
                    mOnClickStatusListener.onClickAbandon(mySupplyEntity, pos);
                }
            }
        });

        tvAcceptInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the visibility condition, so a click only reaches the listener when the
                // button is meant to be shown.
                if ("Y".equals(mySupplyEntity.getIsInvite()) && "6".equals(operateStatus)) {
                    if (mOnClickStatusListener != null) {
                        mOnClickStatusListener.onClickAcceptInvite(mySupplyEntity, pos);
                    }
                }
            }
        });
    }

    private void processAbandon(RevBaseHolder holder, MySupplyEntity mySupplyEntity, int pos) {
        // Shares the common fields; tv_rehand arrives hidden and is shown below only when the user
        // gave the resource up themselves.
        processCommon(holder, mySupplyEntity);

        TextView tvReason = holder.getView(R.id.tv_reason);
        TextView tvResStatus = holder.getView(R.id.tv_res_status);
        TextView tvRehand = holder.getView(R.id.tv_rehand);

        tvResStatus.setText(DateUtils.getDayFormat(mySupplyEntity.getResourceEndDate()) + "过期");

        // When isSelf is "N", the other party gave up and no re-cooperate button is offered; any
        // other value, including null, counts as the user's own abandonment.
        if ("N".equals(mySupplyEntity.getIsSelf())) {
            tvReason.setText("对方放弃：" + mySupplyEntity.getResGiveUpReason());
            tvRehand.setVisibility(View.GONE);
        } else {
            tvReason.setText("我放弃：" + mySupplyEntity.getResGiveUpReason());
            tvRehand.setVisibility(View.VISIBLE);
        }

        tvRehand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than "N" triggers the re-cooperate callback, matching the visibility.
                if (!"N".equals(mySupplyEntity.getIsSelf())) {
                    if (mOnClickStatusListener != null) {
                        mOnClickStatusListener.onClickRecooperate(mySupplyEntity, pos);
                    }
                }
            }
        });
    }

    /**
     * Every bind resets tv_rehand to hidden, with the re-cooperate text, white colour and abandon
     * background, so a style left by an earlier row is not carried over.
     */
    private void processCommon(RevBaseHolder holder, final MySupplyEntity mySupplyEntity) {
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvCity = holder.getView(R.id.tv_city);
        TextView tvExplain = holder.getView(R.id.tv_explain);
        ImageView ivCover = holder.getView(R.id.iv_cover);
        ImageView civAvatar = holder.getView(R.id.civ_avatar);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvGroup = holder.getView(R.id.tv_group);
        TextView tvRehand = holder.getView(R.id.tv_rehand);
        TextView tvInviteTag = holder.getView(R.id.tv_invite_tag);
        ImageView ivChat = holder.getView(R.id.iv_chat);
        tvRehand.setVisibility(View.GONE);
        tvRehand.setText(mContext.getString(R.string.re_cooperate));
        tvRehand.setTextColor(mContext.getResources().getColor(R.color.white));
        tvRehand.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_abandon_bg));

        PICImageLoader.displayImageAvatar(mContext, mySupplyEntity.getToContactHeadUrl(), civAvatar);

        // Uses the same first-picture rule as processDelete, with an empty string when the list is
        // empty.
        String resPic = "";

        if (!ValidationUtil.isEmpty(mySupplyEntity.getResourcePicUrlList())) {
            resPic = mySupplyEntity.getResourcePicUrlList().get(0);
        }

        PICImageLoader.displayImage(mContext, resPic, ivCover);

        tvName.setText(mySupplyEntity.getToContactName());
        tvGroup.setText(CommonUtil.exchangeGroupText(mySupplyEntity.getGroupName(), mySupplyEntity.getPosition()));
        tvCity.setText(mySupplyEntity.getCityName());
        tvContent.setText(mySupplyEntity.getResourceDesc());
        // An invited resource that has no operate reason gets the yellow invite text; otherwise
        // the grey "我：" reason is shown. The colour is set in both branches, so recycled rows stay
        // consistent.
        if ("Y".equals(mySupplyEntity.getIsInvite())
                && ValidationUtil.isEmpty(mySupplyEntity.getResOperateReason())) {
            tvExplain.setText(mContext.getString(R.string.other_invite_cooperate));
            tvExplain.setTextColor(mContext.getResources().getColor(R.color.tip_yellow));
        } else {
            tvExplain.setTextColor(mContext.getResources().getColor(R.color.text_color_gray));
            tvExplain.setText("我：" + CommonUtil.exchangeText(mySupplyEntity.getResOperateReason()));
        }
        tvInviteTag.setVisibility("Y".equals(mySupplyEntity.getIsInvite()) ? View.VISIBLE : View.GONE);
        // Tapping the row opens the resource detail screen, passing the resource id as
        // RESOURCE_ID.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ResourceDetailActivity.class);
                intent.putExtra("RESOURCE_ID", mySupplyEntity.getResourceId());
                mContext.startActivity(intent);
            }
        });

        // Tapping the avatar opens the counterpart's personal page, passing their contact id as
        // contact_id.
        civAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.showIntent(mContext, PersonalActivity.class, new String[]{"contact_id"},
                        new String[]{mySupplyEntity.getToContactId()});
            }
        });

        // The chat icon appears only when the counterpart has an account id; the click checks it
        // again before starting a one-to-one chat tied to this resource.
        ivChat.setVisibility(StringUtils.isEmpty(mySupplyEntity.getAccountId()) ? View.GONE : View.VISIBLE);
        ivChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(mySupplyEntity.getAccountId())) {
                    ImUtil.startP2PChat(mContext, mySupplyEntity.getAccountId(),mySupplyEntity.getResourceId());
                }
            }
        });
    }


    /**
     * Callbacks receive the bound entity and the adapter position captured at bind time.
     */
    public interface OnClickStatusListener {
        void onClickAbandon(MySupplyEntity mySupplyEntity, int pos);

        void onClickRecooperate(MySupplyEntity mySupplyEntity, int pos);

        void onClickAcceptInvite(MySupplyEntity mySupplyEntity, int pos);
    }

    public void setOnClickStatusListener(OnClickStatusListener onClickStatusListener) {
        this.mOnClickStatusListener = onClickStatusListener;
    }
}
