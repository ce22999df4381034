/*
 * Shows collected resource entries in a list. onBind fills each row with the description, the
 * city, the first picture and an expiry line, and makes the row open the resource's detail screen.
 * A resource whose status maps to the expired or deleted label shows that label and a marker
 * image, and clicking it does nothing. The multiple-search flag only adds a top margin to rows.
 */
package org.zendeto.bsapp.ui.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.resource.MySupplyEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.module.resource.activity.ResourceDetailActivity;
import org.zendeto.bsapp.ui.module.resource.constant.CooperateConstant;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.UIUtil;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.vo.dynamic.StatCountTag;

public class MyCollectAdapter extends RevBaseAdapter<MySupplyEntity> {

    private Context mContext;

    // 是否用于多个逻辑的查询
    private boolean isMultipleSearch = false;

    public MyCollectAdapter(Context context, List<MySupplyEntity> datas, boolean isMultipleSearch) {
        super(context, datas, R.layout.item_my_collect);
        this.mContext = context;
        this.isMultipleSearch = isMultipleSearch;
    }

    public MyCollectAdapter(Context context, List<MySupplyEntity> datas) {
        this(context, datas, false);
    }

    /**
     * Applies only to rows bound after the call, since it triggers no redraw.
     */
    public void setMultipleSearch(boolean multipleSearch) {
        this.isMultipleSearch = multipleSearch;
    }

    @Override
    public void onBind(RevBaseHolder holder, final MySupplyEntity mySupplyEntity, int RealPosition) {
        if (this.isMultipleSearch) {
            // Adds a 10dp top margin, converted to pixels for this context. When the flag is
            // false, no margin is set here.
            UIUtil.setMargins(holder.itemView, 0, UIUtil.dip2px(mContext, 10), 0, 0);
        }

        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvCity = holder.getView(R.id.tv_city);
        TextView tvExpiredDate = holder.getView(R.id.tv_expired_date);

        ImageView ivCover = holder.getView(R.id.iv_cover);
        ImageView ivNoWatch = holder.getView(R.id.iv_no_watch);

        StatCountTag tag = new StatCountTag();
        tag.setType("resource");
        tag.setId(mySupplyEntity.getResourceId());
        // Stores a StatCountTag with type resource and this resource's id on the row view.
        holder.itemView.setTag(tag);

        tvContent.setText(mySupplyEntity.getResourceDesc());
        tvCity.setText(mySupplyEntity.getCityName());
        String picUrl = "";
        // Only the first picture is shown. When the list is empty, picUrl keeps its initial value.
        if (!ValidationUtil.isEmpty(mySupplyEntity.getResourcePicUrlList())) {
            picUrl = mySupplyEntity.getResourcePicUrlList().get(0);
        }
        PICImageLoader.displayImage(mContext, picUrl, ivCover);

        // The status code is looked up in RES_STATUS and compared with the expired and deleted
        // labels. Example: a status that maps to the deleted label shows R.string.deleted along
        // with the marker image.
        if ("已过期".equals(CooperateConstant.RES_STATUS.get(mySupplyEntity.getResourceStatus()))) {
            tvExpiredDate.setText(mContext.getString(R.string.expired));
            ivNoWatch.setVisibility(View.VISIBLE);
        } else if ("已删除".equals(CooperateConstant.RES_STATUS.get(mySupplyEntity
                .getResourceStatus()))) {
            tvExpiredDate.setText(mContext.getString(R.string.deleted));
            ivNoWatch.setVisibility(View.VISIBLE);
        } else {
            // Any other status, including one with no label, shows the end date formatted by
            // DateUtils followed by the expiry suffix.
            tvExpiredDate.setText(DateUtils.getDayFormat(mySupplyEntity.getResourceEndDate()) + "过期");
            ivNoWatch.setVisibility(View.GONE);
        }

        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is checked again at click time, so expired and deleted rows never
                // open the detail screen.
                if ("已过期".equals(
                        CooperateConstant.RES_STATUS.get(mySupplyEntity.getResourceStatus()))
                        || "已删除".equals(
                        CooperateConstant.RES_STATUS.get(mySupplyEntity.getResourceStatus()))) {
                    return;
                }
                // Passes the resource id under the RESOURCE_ID key.
                IntentUtil.showIntent(mContext, ResourceDetailActivity.class,
                        new String[]{"RESOURCE_ID"}, new String[]{mySupplyEntity.getResourceId()});
            }
        });
    }
}
