/*
 * Shows a user's own published resources as cards in three layouts: in progress, finished and
 * expired. getItemType reads each entity's status label, expiry flag and operator count to pick
 * one of three type constants, and onBinds sends the holder to the binder for that type. Binding
 * optionally forces a fixed card width, then fills text and images and sets click listeners on
 * every bind. The listeners open the resource detail, the handling screen, a contact's profile or
 * the certificate image. The mContext activity is shared by all binders for image loading and for
 * starting screens.
 */
package org.zendeto.bsapp.ui.adapter.resource;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.resource.MyPublishEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.MultiLayoutsBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.ui.module.resource.activity.MyPublishHandActivity;
import org.zendeto.bsapp.ui.module.resource.activity.ResourceDetailActivity;
import org.zendeto.bsapp.ui.module.resource.constant.CooperateConstant;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.CornerImageView;
import org.zendeto.bsapp.util.CameraUtil;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.GlobalUtil;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class MyRepublishAdapter extends MultiLayoutsBaseAdapter<MyPublishEntity> {

    /**
     * The three type values 0, 1 and 2 match the order of the layout ids passed to super in the
     * constructor.
     */
    private static final int COOPERATING = 0;//合作中
    private static final int FINISH = 1;//完成
    private static final int EXPIRED_NO_COOPERATE = 2; //已过期

    /**
     * Kept as an Activity rather than a plain Context because click handlers start screens from
     * it.
     */
    private Activity mContext;
    /**
     * -1 means the layout's own width is kept; only a positive value makes onBinds override it.
     */
    private int itemWidth = -1;

    public MyRepublishAdapter(Activity mContext, List data) {
        super(mContext, data, new int[]{R.layout.item_myrepublish_handing,
                R.layout.item_myrepublish_finish,
                R.layout.item_myrepublish_expired});
        this.mContext = mContext;
    }

    /**
     * Used where cards need a fixed pixel width, for example a horizontal strip; it delegates to
     * the two-argument constructor so the layouts are registered first.
     */
    public MyRepublishAdapter(Activity mContext, List data, int itemWidth) {
        this(mContext, data);
        this.itemWidth = itemWidth;
    }

    /**
     * The first branch that matches wins, so a finished resource uses the finish layout even if it
     * is expired. With isExpire "Y" and an operator count of 3, the in-progress layout is used.
     * With "Y" and a count of 0, the expired layout is used. Any other flag value, including null,
     * or an unknown status also falls through to the expired layout.
     */
    @Override
    public int getItemType(int position) {
        MyPublishEntity myResourceEntity = getData().get(position);
        // The status code is turned into a display label, and the branches below compare that
        // label, not the raw code.
        String status = CooperateConstant.RES_STATUS.get(myResourceEntity.getResourceStatus());

        if ("对接完成".equals(status)) {
            return FINISH;
        } else if ("Y".equals(myResourceEntity.getIsExpire()) && myResourceEntity.getResOperateNum() > 0) {
            return COOPERATING;
        } else if ("N".equals(myResourceEntity.getIsExpire()) && ("对接中".equals(status) || "等待对接".equals(status))) {
            return COOPERATING;
        } else {
            return EXPIRED_NO_COOPERATE;
        }
    }

    @Override
    public void onBinds(RevBaseHolder openHolder, final MyPublishEntity myRepublishEntity, int position, int viewType) {
        // This runs on every bind because recycled holders may come from a layout pass that reset
        // the width.
        if (itemWidth > 0) {
            ViewGroup.LayoutParams layoutParams = openHolder.itemView.getLayoutParams();
            layoutParams.width = itemWidth;
            // Margins of 20dp on the right and 10dp at the bottom are added only when the params
            // are RecyclerView params; other params types get the width alone.
            if (layoutParams instanceof RecyclerView.LayoutParams) {
                ((RecyclerView.LayoutParams) layoutParams).setMargins(0, 0, GlobalUtil.dp2px(20), GlobalUtil.dp2px(10));
            }
            openHolder.itemView.setLayoutParams(layoutParams);
        }
        // There is no default branch, so a type outside the three constants leaves the holder
        // unbound.
        switch (viewType) {
            case COOPERATING:
                processHanding(openHolder, myRepublishEntity);
                break;
            case FINISH:
                processFinish(openHolder, myRepublishEntity);
                break;
            case EXPIRED_NO_COOPERATE:
                processExpired(openHolder, myRepublishEntity);
                break;
        }
    }

    /**
     * Binds the in-progress card. Card taps go to the resource detail. Taps on the button or on
     * any avatar go to the handling screen with the whole entity.
     */
    private void processHanding(RevBaseHolder openHolder, final MyPublishEntity myRepublishEntity) {
        RecyclerView rvAvatar = openHolder.getView(R.id.rv_avatar);
        TextView tvContent = openHolder.getView(R.id.tv_content);
        CornerImageView ivCover = openHolder.getView(R.id.iv_cover);
        TextView tvCity = openHolder.getView(R.id.tv_city);
        TextView tvExpiredDate = openHolder.getView(R.id.tv_expired_date);
        ConstraintLayout clParent = openHolder.getView(R.id.cl_parent);
        Button btnHanding = openHolder.getView(R.id.btn_handing);

        tvContent.setText(myRepublishEntity.getResourceDesc());
        // When there are no pictures the loader is given an empty URL rather than null.
        String picUrl = "";
        if (!ValidationUtil.isEmpty(myRepublishEntity.getResourcePicUrlList())) {
            picUrl = myRepublishEntity.getResourcePicUrlList().get(0);
        }
        PICImageLoader.displayImage(mContext, picUrl, ivCover);
        tvCity.setText(myRepublishEntity.getCityName());
        tvExpiredDate.setText(DateUtils.getDayFormat(myRepublishEntity.getResourceEndDate()) + "过期");

        // A new layout manager and avatar adapter are created on each bind, so a recycled row
        // never shows another resource's avatars.
        rvAvatar.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvAvatar.setHasFixedSize(true);
        List<String> avatars = new ArrayList<>();
        if (!ValidationUtil.isEmpty(myRepublishEntity.getResOperateList())) {
            // At most five head URLs are taken. The total count is then appended as the last
            // element, so 8 operators give five URLs followed by "8". The list always has one to
            // six entries.
            for (int i = 0; i < myRepublishEntity.getResOperateList().size() && i < 5; i++) {
                MyPublishEntity.ResOperateEntity resOperateEntity = myRepublishEntity.getResOperateList().get(i);
                avatars.add(resOperateEntity.getFromContactHeadUrl());
            }
        }

        avatars.add(String.valueOf(myRepublishEntity.getResOperateNum()));
        AvatarAdapter avatarAdapter = new AvatarAdapter(mContext, avatars, false);
        rvAvatar.setAdapter(avatarAdapter);
        // Listeners are replaced on each bind so the captured entity always matches the current
        // row.
        clParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.showIntent(mContext, ResourceDetailActivity.class, new String[]{"RESOURCE_ID"}, new String[]{myRepublishEntity.getResourceId()});
            }
        });
        btnHanding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toHandDetail(myRepublishEntity);
            }
        });
        avatarAdapter.setOnItemClickListener(new AvatarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                toHandDetail(myRepublishEntity);
            }
        });

        btnHanding.setText(CooperateConstant.RES_STATUS.get(myRepublishEntity.getResourceStatus()));
    }

    /**
     * The parameter is Serializable so the entity can go into the intent as an extra. This means
     * MyPublishEntity must implement Serializable.
     */
    private void toHandDetail(Serializable myRepublishEntity) {
        Intent intent = new Intent(mContext, MyPublishHandActivity.class);
        intent.putExtra("RESOURCE_ENTITY", myRepublishEntity);
        mContext.startActivity(intent);
    }

    /**
     * Binds the finished card. Only the first operator is shown, and the deal amount goes through
     * StringUtils.changeWan2Decimal before display.
     */
    private void processFinish(RevBaseHolder openHolder, final MyPublishEntity myRepublishEntity) {
        TextView tvContent = openHolder.getView(R.id.tv_content);
        CornerImageView ivCover = openHolder.getView(R.id.iv_cover);
        TextView tvCity = openHolder.getView(R.id.tv_city);
        TextView tvAmount = openHolder.getView(R.id.tv_amount);
        TextView tvName = openHolder.getView(R.id.tv_name);
        CircleImageView civAvatar = openHolder.getView(R.id.civ_avatar);
        TextView tvStatus = openHolder.getView(R.id.tv_status);
        TextView tvExplain = openHolder.getView(R.id.tv_explain);
        ConstraintLayout clFinish = openHolder.getView(R.id.cl_finish);
        TextView tvGroup = openHolder.getView(R.id.tv_group);

        tvContent.setText(myRepublishEntity.getResourceDesc());
        String picUrl = "";
        if (!ValidationUtil.isEmpty(myRepublishEntity.getResourcePicUrlList())) {
            picUrl = myRepublishEntity.getResourcePicUrlList().get(0);
        }
        PICImageLoader.displayImage(mContext, picUrl, ivCover);
        tvCity.setText(myRepublishEntity.getCityName());
        tvAmount.setText(StringUtils.changeWan2Decimal(myRepublishEntity.getResourceDealAmount()));

        // With a certificate URL, the status gets a suffix and a trailing arrow drawable. Without
        // one, the drawable is cleared explicitly, because a recycled view may still carry the
        // arrow.
        if (!ValidationUtil.isEmpty(myRepublishEntity.getResourceCertificateUrl())) {
            tvStatus.setText(CooperateConstant.RES_STATUS.get(myRepublishEntity.getResourceStatus()) + "·查看凭证");
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_more2, 0);
        } else {
            tvStatus.setText(CooperateConstant.RES_STATUS.get(myRepublishEntity.getResourceStatus()));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // The else branch blanks the name, avatar, reason and group so a recycled card does not
        // keep the previous resource's operator.
        if (!ValidationUtil.isEmpty(myRepublishEntity.getResOperateList())) {
            MyPublishEntity.ResOperateEntity resOperateEntity = myRepublishEntity.getResOperateList().get(0);
            tvName.setText(resOperateEntity.getFromContactName());
            PICImageLoader.displayImageAvatar(mContext, resOperateEntity.getFromContactHeadUrl(), civAvatar);
            tvExplain.setText(resOperateEntity.getResOperateReason());
            tvGroup.setText(CommonUtil.exchangeGroupText(resOperateEntity.getGroupName(), resOperateEntity.getPosition()));
        } else {
            tvName.setText("");
            PICImageLoader.displayImageAvatar(mContext, "", civAvatar);
            tvExplain.setText("");
            tvGroup.setText("");
        }


        clFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.showIntent(mContext, ResourceDetailActivity.class, new String[]{"RESOURCE_ID"}, new String[]{myRepublishEntity.getResourceId()});
            }
        });
        civAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is checked again at click time, so an entity with no operators makes
                // the avatar tap do nothing.
                List<MyPublishEntity.ResOperateEntity> resOperateList = myRepublishEntity.getResOperateList();
                if (!ValidationUtil.isEmpty(resOperateList)) {
                    IntentUtil.showIntent(mContext, PersonalActivity.class, new String[]{"contact_id"}, new String[]{resOperateList.get(0).getFromContactId()});
                }
            }
        });
        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap does nothing when there is no certificate URL, which matches the status
                // text having no arrow. Otherwise the single URL is wrapped in a one-item
                // ImageItem list for CameraUtil.picMultiplePictures.
                if (!ValidationUtil.isEmpty(myRepublishEntity.getResourceCertificateUrl())) {
                    ArrayList<ImageItem> dataList = new ArrayList<>();
                    ImageItem imageItem = new ImageItem();
                    imageItem.setImagePath(myRepublishEntity.getResourceCertificateUrl());
                    dataList.add(imageItem);
                    CameraUtil.picMultiplePictures(mContext, 0, dataList);
                }
            }
        });
    }

    /**
     * Binds the expired card. It has no operator section, and the only action is opening the
     * resource detail by id from the container.
     */
    private void processExpired(RevBaseHolder openHolder, final MyPublishEntity myRepublishEntity) {
        TextView tvContent = openHolder.getView(R.id.tv_content);
        CornerImageView ivCover = openHolder.getView(R.id.iv_cover);
        TextView tvCity = openHolder.getView(R.id.tv_city);
        TextView tvExpired = openHolder.getView(R.id.tv_expired);
        ConstraintLayout clContainer = openHolder.getView(R.id.cl_container);

        tvContent.setText(myRepublishEntity.getResourceDesc());
        String picUrl = "";
        if (!ValidationUtil.isEmpty(myRepublishEntity.getResourcePicUrlList())) {
            picUrl = myRepublishEntity.getResourcePicUrlList().get(0);
        }
        PICImageLoader.displayImage(mContext, picUrl, ivCover);
        tvCity.setText(myRepublishEntity.getCityName());
        // The end date is formatted by DateUtils.getDayFormat with the same suffix as the
        // in-progress card's expiry line.
        tvExpired.setText(DateUtils.getDayFormat(myRepublishEntity.getResourceEndDate()) + "过期");
        clContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.showIntent(mContext, ResourceDetailActivity.class, new String[]{"RESOURCE_ID"}, new String[]{myRepublishEntity.getResourceId()});
            }
        });
    }
}
