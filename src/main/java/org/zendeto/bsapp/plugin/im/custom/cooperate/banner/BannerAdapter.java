/*
 * Binds each P2PCooperateEntity to an item_banner card showing a cover image, city, description, a
 * status label, an invite tag and two action buttons. onBind first sets the button labels and
 * visibility in the shared mOption. It branches on whether the current user published the
 * resource, on the cooperate status (resAbutStatus), on isSelf and on the supply status. It then
 * hands mOption to updateOption, which applies it to the two buttons. The click listeners wrap the
 * item's ids in a CooperateClickVO with a numeric type and a payload, and pass it to the
 * IP2PRequestCallback given to the constructor; tapping the card opens ResourceDetailActivity.
 */
package org.zendeto.bsapp.plugin.im.custom.cooperate.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.resource.P2PCooperateEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.plugin.im.custom.cooperate.CooperateClickVO;
import org.zendeto.bsapp.plugin.im.custom.cooperate.CooperateOperateOption;
import org.zendeto.bsapp.plugin.im.custom.cooperate.IP2PRequestCallback;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.module.resource.activity.ResourceDetailActivity;
import org.zendeto.bsapp.ui.module.resource.constant.CooperateConstant;
import org.zendeto.bsapp.ui.module.resource.constant.TypeMySupplyStatus;
import org.zendeto.bsapp.ui.widget.CornerImageView;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.UIUtil;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.bsapp.vo.resource.AbandonHandVO;
import org.zendeto.bsapp.vo.resource.FinishHandVO;
import org.zendeto.bsapp.vo.resource.InviteAbandonVO;

public class BannerAdapter extends RevBaseAdapter<P2PCooperateEntity> {

    /**
     * Used for the screen width, for resources and for starting the detail screen.
     */
    private Activity mActivity;
    /**
     * Receives every button click as a CooperateClickVO; the adapter sends no requests itself.
     */
    private IP2PRequestCallback mIp2PRequestCallback;
    /**
     * One option object is shared by all bindings, and each branch in onBind writes only the
     * fields it needs. Any field a branch leaves alone still holds the value from the previous
     * bind.
     */
    private CooperateOperateOption mOption;
    
    /**
     * Starts with a null data list (passed to the base adapter) and the item_banner layout.
     */
    public BannerAdapter(Activity context, IP2PRequestCallback ip2PRequestCallback) {
        super(context, null, R.layout.item_banner);
        this.mActivity = context;
        this.mIp2PRequestCallback = ip2PRequestCallback;
        mOption = new CooperateOperateOption();
    }

    @Override
    public void onBind(RevBaseHolder holder, final P2PCooperateEntity resCooperateVO, int position) {
        CornerImageView ivCover = holder.getView(R.id.iv_cover);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvCity = holder.getView(R.id.tv_city);
        TextView tvStatus = holder.getView(R.id.tv_status);
        TextView tvInvite = holder.getView(R.id.tv_invite);
        RelativeLayout rlContainer = holder.getView(R.id.rl_container);
        final TextView tvAccept = holder.getView(R.id.tv_accept);
        final TextView tvAbandon = holder.getView(R.id.tv_abandon);

        if (null == resCooperateVO) {
            return;
        }
        
        if (resCooperateVO != null) {
            // With more than one card, each card is narrowed to the screen width / 1.1. For
            // example, a 1080 px screen gives 981.8, which the cast truncates to 981 px. A single
            // card fills its parent instead.
            if (getItemCount() != 1) {
                rlContainer.getLayoutParams().width = (int) (UIUtil.getScreenWidth(mActivity) / 1.1f);
            } else {
                rlContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            // Shows the first picture URL, and falls back to an empty string when the list is
            // empty so that get(0) is never called on an empty list.
            PICImageLoader.displayImage(mActivity, ValidationUtil.isEmpty(resCooperateVO.getResourcePicUrlList()) ? "" : (String) resCooperateVO.getResourcePicUrlList().get(0), ivCover);
            tvCity.setText(resCooperateVO.getCityName());
            tvContent.setText(resCooperateVO.getResourceDesc());
            // 资源状态
            String resourceStatus = resCooperateVO.getResourceStatus();
            // 对接状态
            final String resAbutStatus = resCooperateVO.getResAbutStatus();
            // Reset to grey on every bind because the status "4" branch below turns the label
            // yellow, and the holder may be reused for another item.
            tvStatus.setTextColor(mActivity.getResources().getColor(R.color.text_color_999));
            // The invite tag appears only when isInvite is "Y"; its text depends on whether the
            // current user published the resource.
            tvInvite.setVisibility("Y".equals(resCooperateVO.getIsInvite()) ? View.VISIBLE : View.GONE);
            tvInvite.setText(resCooperateVO.isMyRepublish() ? "我邀约" : "对方邀约");

            // 如果是我发布的资源
            if (resCooperateVO.isMyRepublish()) {
                // Status "1" hides the left button. The right button is shown, labelled 重新对接, only
                // when isSelf is "N".
                if ("1".equals(resAbutStatus)) {
                    mOption.leftVisible = View.GONE;
                    // 我放弃
                    if ("N".equals(resCooperateVO.getIsSelf())) {
                        tvStatus.setText("我放弃");
                        mOption.rightText = "重新对接";
                        mOption.rightVisible = View.VISIBLE;
                    } else {
                        mOption.rightVisible = View.GONE;
                        tvStatus.setText("对方放弃");
                    }
                } else {
                    // The status label comes from RES_STATUS keyed by the resource status, and the
                    // left label from COOPERATE_STATUS keyed by the cooperate status.
                    tvStatus.setText(CooperateConstant.RES_STATUS.get(resourceStatus));
                    mOption.leftVisible = View.VISIBLE;
                    mOption.rightVisible = View.VISIBLE;
                    mOption.leftText = CooperateConstant.COOPERATE_STATUS.get(resAbutStatus);
                    mOption.rightText = "放弃";
                    // Status "6" overrides the defaults just set: both buttons are hidden and the
                    // status label is forced visible with fixed text.
                    if ("6".equals(resAbutStatus)) {
                        mOption.leftVisible = View.GONE;
                        mOption.rightVisible = View.GONE;
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText("已邀请");
                    }
                }
            } else {
                mOption.leftVisible = View.GONE;
                mOption.rightVisible = View.VISIBLE;
                // Only results 0 and 3 show actions. Any other value hides the right button and
                // shows the resource status text.
                int mySupplyStatus = TypeMySupplyStatus.getMySupplyStatus(resourceStatus, resAbutStatus);
                if (mySupplyStatus == 0) {
                    mOption.rightText = "放弃";
                    // Statuses "2" and "6" share the waiting label, and only "6" also shows the
                    // left accept button. Status "4" keeps just the right button and colours the
                    // label yellow.
                    if ("2".equals(resAbutStatus) || "6".equals(resAbutStatus)) {
                        tvStatus.setText("等待对接");
                        if ("6".equals(resAbutStatus)) {
                            mOption.leftVisible = View.VISIBLE;
                            mOption.leftText = "接受对接";
                        }
                    } else if ("4".equals(resAbutStatus)) {
                        tvStatus.setText("对接中");
                        tvStatus.setTextColor(mActivity.getResources().getColor(R.color.tip_yellow));
                    }
                } else if (3 == mySupplyStatus) {
                    // When isSelf is "N" no button is left; otherwise the right button offers
                    // 重新对接.
                    if ("N".equals(resCooperateVO.getIsSelf())) {
                        tvStatus.setText("对方放弃");
                        mOption.rightVisible = View.GONE;
                    } else {
                        mOption.rightText = "重新对接";
                        tvStatus.setText("我放弃");
                    }
                } else {
                    mOption.rightVisible = View.GONE;
                    tvStatus.setText(CooperateConstant.RES_STATUS.get(resourceStatus));
                }
            }

            // Applied once, after every branch has finished setting mOption.
            updateOption(tvAccept, tvAbandon, mOption);

            // resAbutStatus is captured from this bind, while the button label is read at click
            // time. Statuses "2" and "6" send type 0 with a map holding resOperateId, and "4"
            // sends type 3 with a FinishHandVO. Any other status sends the object without setType
            // being called.
            tvAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CooperateClickVO cooperateClickVo = new CooperateClickVO();
                    cooperateClickVo.setMyRepublish(resCooperateVO.isMyRepublish());
                    cooperateClickVo.setOperatebtnText(tvAccept.getText().toString().trim());
                    cooperateClickVo.setResDesc(resCooperateVO.getResourceDesc());
                    cooperateClickVo.setResouceId(resCooperateVO.getResourceId());
                    if ("2".equals(resAbutStatus) || "6".equals(resAbutStatus)) {
                        cooperateClickVo.setType(0);
                        HashMap<String, String> paramMap = new HashMap<>();
                        paramMap.put("resOperateId", resCooperateVO.getResOperateId());
                        cooperateClickVo.setObj(paramMap);
                    } else if ("4".equals(resAbutStatus)) {
                        cooperateClickVo.setType(3);
                        FinishHandVO finishHandVo = new FinishHandVO();
                        finishHandVo.setResOperateId(resCooperateVO.getResOperateId());
                        finishHandVo.setResourceId(resCooperateVO.getResourceId());
                        cooperateClickVo.setObj(finishHandVo);
                        cooperateClickVo.setMyRepublish(resCooperateVO.isMyRepublish());
                    }
                    mIp2PRequestCallback.processClick(cooperateClickVo);
                }
            });

            // The type depends on who published the resource, resAbutStatus, isSelf and isInvite.
            // Type 1 is sent for status "1" with isSelf "N" on an own resource or "Y" on
            // another's. Type 4 is sent for an invited status "6" item on another's resource, and
            // type 2 otherwise.
            tvAbandon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CooperateClickVO cooperateClickVo = new CooperateClickVO();
                    cooperateClickVo.setResouceId(resCooperateVO.getResourceId());
                    cooperateClickVo.setMyRepublish(resCooperateVO.isMyRepublish());
                    cooperateClickVo.setOperatebtnText(tvAbandon.getText().toString().trim());
                    cooperateClickVo.setResDesc(resCooperateVO.getResourceDesc());
                    // 我发布的资源 我放弃或者对方放弃
                    if (resCooperateVO.isMyRepublish()) {
                        // On an own resource, type 1 carries a map holding resOperateId.
                        if("1".equals(resAbutStatus) && "N".equals(resCooperateVO.getIsSelf())) {
                            cooperateClickVo.setType(1);
                            HashMap<String, String> paramMap = new HashMap<>();
                            paramMap.put("resOperateId", resCooperateVO.getResOperateId());
                            cooperateClickVo.setObj(paramMap);
                        } else {
                            cooperateClickVo.setType(2);
                            AbandonHandVO abandonHandVo = new AbandonHandVO();
                            abandonHandVo.setResourceId(resCooperateVO.getResourceId());
                            abandonHandVo.setResOperateId(resCooperateVO.getResOperateId());
                            // Inside this branch isMyRepublish is true, so isSelf is always "N".
                            // The same expression in the other type 2 branch always yields "Y".
                            abandonHandVo.setIsSelf(resCooperateVO.isMyRepublish() ? "N" : "Y");
                            // The target contact is the logged-in user's id from UserManager.
                            abandonHandVo.setToContactId(UserManager.instance.getUserId());
                            cooperateClickVo.setObj(abandonHandVo);
                        }
                    } else {
                        // 别人发布的资源 我放弃或者对方放弃
                        if("1".equals(resAbutStatus) && "Y".equals(resCooperateVO.getIsSelf())) {
                            cooperateClickVo.setType(1);
                            // Unlike the own-resource type 1, the payload here is the bare
                            // resourceId string.
                            cooperateClickVo.setObj(resCooperateVO.getResourceId());
                        } else if ("Y".equals(resCooperateVO.getIsInvite()) && "6".equals(resAbutStatus)) {
                            cooperateClickVo.setType(4);
                            InviteAbandonVO abandonHandVo = new InviteAbandonVO();
                            abandonHandVo.setResourceId(resCooperateVO.getResourceId());
                            abandonHandVo.setResOperateId(resCooperateVO.getResOperateId());
                            cooperateClickVo.setObj(abandonHandVo);
                        } else {
                            cooperateClickVo.setType(2);
                            AbandonHandVO abandonHandVo = new AbandonHandVO();
                            abandonHandVo.setResourceId(resCooperateVO.getResourceId());
                            abandonHandVo.setResOperateId(resCooperateVO.getResOperateId());
                            abandonHandVo.setIsSelf(resCooperateVO.isMyRepublish() ? "N" : "Y");
                            abandonHandVo.setToContactId(UserManager.instance.getUserId());
                            cooperateClickVo.setObj(abandonHandVo);
                        }
                    }
                    mIp2PRequestCallback.processClick(cooperateClickVo);
                }
            });

            // Tapping the card body opens the resource detail and passes the id under the
            // RESOURCE_ID key.
            rlContainer.setOnClickListener(v -> {
                IntentUtil.showIntent(mActivity, ResourceDetailActivity.class, new String[]{"RESOURCE_ID"}, new String[]{resCooperateVO.getResourceId()});
            });
        }
    }

    /**
     * Text and visibility are always applied, while a zero colour or background id keeps the
     * view's current one. A null option leaves both views untouched.
     */
    public void updateOption(TextView tvAccept, TextView tvRefuse, CooperateOperateOption option) {
        if (null != option) {
            tvAccept.setText(option.leftText);
            tvRefuse.setText(option.rightText);
            if (option.leftTextColor != 0) {
                tvAccept.setTextColor(option.leftTextColor);
            }
            if (option.rightTextColor != 0) {
                tvRefuse.setTextColor(option.rightTextColor);
            }
            if (option.leftBg != 0) {
                // Background ids are resolved through the activity's resources.
                tvAccept.setBackground(mActivity.getResources().getDrawable(option.leftBg));
            }
            if (option.rightBg != 0) {
                tvRefuse.setBackground(mActivity.getResources().getDrawable(option.rightBg));
            }
            tvAccept.setVisibility(option.leftVisible);
            tvRefuse.setVisibility(option.rightVisible);
        }
    }
}
