/*
 * Binds each BosumCircleEntity to an item_supply row: avatar, name, company, formatted date, a
 * product description with a styled prefix, a grid of product images and a product-window link
 * with its visit count. onBind fills the views, hands the description to getContentStyle and the
 * image URLs to setGridData, then attaches three click listeners that all read the entity captured
 * for that row. Tapping the avatar or the row opens the personal page, but only after the login
 * check passes. Tapping the link opens the URL in a browser, reports the tap through
 * OnClickProductListener and raises the entity's visit count.
 */
package org.zendeto.bsapp.ui.adapter.resource;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.resource.BosumCircleEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.ExpandableTextView;
import org.zendeto.bsapp.ui.widget.ninegridimageview.BosumNineGridAdapter;
import org.zendeto.bsapp.ui.widget.ninegridimageview.SixGridImageView;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 卖货通item
 * product list adapter
 */
public class SupplyAdapter extends RevBaseAdapter<BosumCircleEntity> {

    /**
     * The Activity passed in; image loading, resource lookups, the login check and launching
     * screens all go through it.
     */
    private Activity mContext;
    /**
     * Optional; when null, link taps still open the browser but no listener is told.
     */
    private OnClickProductListener mOnClickProductListener;

    public SupplyAdapter(Activity context) {
        super(context, null, R.layout.item_supply);
        this.mContext = context;
    }

    @Override
    public void onBind(RevBaseHolder holder, BosumCircleEntity bosumCircleEntity, int position) {
        CircleImageView circleImageView = holder.getView(R.id.civ_avatar);// 头像
        ExpandableTextView contentTv = holder.getView(R.id.tv_content);// 内容
        TextView nameTv = holder.getView(R.id.tv_name);// 姓名
        TextView positionTv = holder.getView(R.id.tv_position_company);// 公司
        TextView dateTv = holder.getView(R.id.tv_date);// 日期
        TextView viewCountTv = holder.getView(R.id.tv_view_count);// 访问量
        SixGridImageView cycleImg = holder.getView(R.id.gv_img);// 九宫格图片
        PICImageLoader.displayImageAvatar(mContext, bosumCircleEntity.getIconURL(), circleImageView);
        // getContentStyle returns null when the description is empty, so the view then gets null
        // rather than a bare prefix.
        contentTv.setText(getContentStyle(bosumCircleEntity.getMainProductDesc()), 1);
        nameTv.setText(bosumCircleEntity.getName());
        // Only the company is shown here, because the position argument is always the empty
        // string.
        positionTv.setText(StringUtils.showCompanyAndPosition2(bosumCircleEntity.getCompanyName(), ""));
        dateTv.setText(DateUtils.changeFormatTime(bosumCircleEntity.getCreateDate()));
        cycleImg.setAdapter(new BosumNineGridAdapter());
        // A new grid adapter is created on each bind, before setGridData supplies the images.
        setGridData(cycleImg, bosumCircleEntity.getProductList());
        // The link line is hidden when there is no product URL. With a URL, a count of 5 shows "5
        // 次访问产品橱窗", and a count of 0 or less shows the product_link text.
        viewCountTv.setVisibility(ValidationUtil.isEmpty(bosumCircleEntity.getMainProductUrl()) ? View.GONE : View.VISIBLE);
        if (bosumCircleEntity.getProductQuantity() > 0) {
            viewCountTv.setText(bosumCircleEntity.getProductQuantity() + " 次访问产品橱窗");
        } else {
            viewCountTv.setText(mContext.getString(R.string.product_link));
        }

        // circleImageView点击
        circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when checkLoginStatus reports no login; otherwise the personal
                // page opens with the entity's contact id under contact_id.
                if (!CommonUtil.checkLoginStatus(mContext)) {
                    return;
                }
                // 查看个人页面
                IntentUtil.showIntent(mContext, PersonalActivity.class, new String[]{"contact_id"},
                        new String[]{bosumCircleEntity.getContactId()});
            }
        });

        // 产品橱窗点击
        viewCountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at click time, because the view is only hidden and the captured
                // entity is the one bound to this row.
                if (!ValidationUtil.isEmpty(bosumCircleEntity.getMainProductUrl())) {
                    IntentUtil.openBrowser(mContext, bosumCircleEntity.getMainProductUrl());
                    if (mOnClickProductListener != null) {
                        mOnClickProductListener.onClickProductLink(position, bosumCircleEntity.getContactId());
                    }
                    // The count is raised only on the entity in memory. Nothing here redraws the
                    // row, so the new number appears the next time onBind runs for it.
                    bosumCircleEntity.setProductQuantity(bosumCircleEntity.getProductQuantity() + 1);
                }
            }
        });

        // item条点击
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same login gate and same target as the avatar click, so the row behaves like the
                // avatar.
                if (!CommonUtil.checkLoginStatus(mContext)) {
                    return;
                }
                // 查看个人页面
                IntentUtil.showIntent(mContext, PersonalActivity.class, new String[]{"contact_id"},
                        new String[]{bosumCircleEntity.getContactId()});
            }
        });

    }

    /**
     * 设置九宫格图片数据
     *
     * @param nineGridImg
     * @param imageList
     */
    private void setGridData(SixGridImageView nineGridImg, List<String> imageList) {
        // Empty input hides the grid; otherwise each URL is wrapped in an ImageItem, keeping its
        // order, and the items are passed to the grid.
        if (!ValidationUtil.isEmpty(imageList)) {
            nineGridImg.setVisibility(View.VISIBLE);
            List<ImageItem> imageItems = new ArrayList<>();
            for (String pictureURL : imageList) {
                ImageItem imageItem = new ImageItem();
                imageItem.setImagePath(pictureURL);
                imageItems.add(imageItem);
            }
            nineGridImg.setImagesData(imageItems);
        } else {
            nineGridImg.setVisibility(View.GONE);
        }
    }

    /**
     * 设置内容样式
     *
     * @param content
     */
    private SpannableStringBuilder getContentStyle(String content) {
        if (!StringUtils.isEmpty(content)) {
            // The prefix is added first, so the four characters checked and styled below are the
            // first four characters of that prefix.
            content = "主营产品 · " + content;
            // If those four characters differ from the main_product string resource, null is
            // returned and no text is set.
            if (mContext.getString(R.string.main_product).equals(content.substring(0, 4))) {
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                spannableString.append(content);
                // The size, bold and colour spans all cover indices 0 to 4, so only the leading
                // word is emphasised and the rest of the text keeps the view's default style.
                spannableString.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelOffset(R.dimen.textsize_16)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.tip_yellow)), 0, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                return spannableString;
            }
        }
        return null;
    }

    /**
     * The listener is read at click time, so replacing it also changes what rows that are already
     * bound report.
     */
    public void setOnClickProductListener(OnClickProductListener onClickProductListener) {
        mOnClickProductListener = onClickProductListener;
    }

    /**
     * 点击产品橱窗
     */
    public interface OnClickProductListener {
        /**
         * pos is the adapter position captured when the row was bound.
         */
        void onClickProductLink(int pos, String contactId);
    }
}
