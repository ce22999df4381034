/*
 * Binds a mixed RecyclerView list of resource-demand posts. Entries that are CooperateStatEntity
 * render as a summary header with the total cooperation count and amount, and BosumCircleEntity
 * entries render as full post cards. getItemViewType picks the layout by the entry's class, and
 * onBindViewHolder fills the header or the card to match. Each card gets an avatar, a description
 * styled by getContentStyle, an image grid filled by setGridData, a horizontal
 * DemandOperateAdapter row of cooperating users, and collect, share and cooperate buttons. Button
 * clicks first pass CommonUtil.checkLoginStatus and are then handed to the
 * ResButtonClickListenter; collect also updates the entity and redraws the row itself.
 */
package org.zendeto.bsapp.ui.adapter.resource;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.resource.BosumCircleEntity;
import org.zendeto.bsapp.entity.resource.CooperateStatEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.adapter.resource.listener.ResButtonClickListenter;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.ui.module.resource.activity.ResOperateListActivity;
import org.zendeto.bsapp.ui.module.resource.activity.ResourceDetailActivity;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.ExpandableTextView;
import org.zendeto.bsapp.ui.widget.ninegridimageview.BosumNineGridAdapter;
import org.zendeto.bsapp.ui.widget.ninegridimageview.SixGridImageView;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.TipPopwindowManager;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.bsapp.vo.dynamic.StatCountTag;

public class DemandAdapter extends RevBaseAdapter {

    /**
     * View-type values; the layout array passed to the superclass lists the head layout first and
     * the demand layout second, in the same order.
     */
    private static final int HEAD = 0;
    private static final int DEMAND = 1;
    private Activity mContext;
    private ResButtonClickListenter mResButtonClickListener;
    /**
     * When non-empty, the header is drawn on a transparent background with internal-total captions
     * instead of the layout's own.
     */
    private String mGroupId;
    private boolean showHead = true;

    /**
     * Without a group id, the header keeps its layout's own background and captions.
     */
    public DemandAdapter(Activity context) {
        super(context, null, new int[]{R.layout.item_demand_head, R.layout.item_demand});
        mContext = context;
    }

    public DemandAdapter(Activity context, String groupId) {
        super(context, null, new int[]{R.layout.item_demand_head, R.layout.item_demand});
        mContext = context;
        mGroupId = groupId;
    }

    public DemandAdapter(Activity context, String groupId, boolean showHead) {
        this(context, groupId);
        this.showHead = showHead;
    }

    /**
     * Any entry that is not a CooperateStatEntity, including null, counts as a card; the card
     * branch then binds nothing for entries that are not BosumCircleEntity.
     */
    @Override
    public int getItemViewType(int position) {
        if (getData().get(position) instanceof CooperateStatEntity) {
            return HEAD;
        }
        return DEMAND;
    }

    /**
     * Left empty because all binding is done in the onBindViewHolder override below.
     */
    @Override
    public void onBind(RevBaseHolder holder, Object item, int position) {

    }
    @Override
    public void onBindViewHolder(@NonNull RevBaseHolder holder, int position) {
        switch (getItemViewType(position)) {
            case HEAD:
                Object object = getData().get(position);
                if (object instanceof CooperateStatEntity) {
                    CooperateStatEntity cooperateStatEntity = (CooperateStatEntity) object;
                    TextView tvSumCooperateCount = holder.getView(R.id.tv_sum_cooperate_count);
                    TextView tvSumAmount = holder.getView(R.id.tv_sum_amount);
                    tvSumAmount.setText(StringUtils.changeWanDecimal(cooperateStatEntity.getDetlAmount()));
                    tvSumCooperateCount.setText(StringUtils.changeWanDecimal((cooperateStatEntity.getOperateCount())) + "次");

                }
                // mGroupId is fixed for the adapter's lifetime, so every header in the list gets
                // the same background and captions.
                if(!StringUtils.isEmpty(mGroupId)){
                    holder.itemView.setBackgroundColor(Color.parseColor("#00000000"));
                    TextView tvSumCoopreationText = holder.getView(R.id.tv_sum_coopreation_text);
                    TextView tvSumAmountText = holder.getView(R.id.tv_sum_amount_text);
                    tvSumCoopreationText.setText("内部累计对接");
                    tvSumAmountText.setText("内部累计成交额");
                }
                break;
            case DEMAND:
                Object objectItme = getData().get(position);
                if (objectItme instanceof BosumCircleEntity) {
                    final BosumCircleEntity bosumCircleEntity = (BosumCircleEntity) objectItme;
                    if (bosumCircleEntity == null) {
                        return;
                    }

                    final CircleImageView civAvatar = holder.getView(R.id.civ_avatar);
                    ExpandableTextView tvContent = holder.getView(R.id.tv_content);
                    TextView tvName = holder.getView(R.id.tv_name);
                    TextView tvPositionCompany = holder.getView(R.id.tv_position_company);
                    TextView tvDate = holder.getView(R.id.tv_date);
                    View viewShare = holder.getView(R.id.view_share);
                    final TextView tvShareTitle = viewShare.findViewById(R.id.tv_title);
                    ImageView ivShareIcon = viewShare.findViewById(R.id.iv_icon);
                    SixGridImageView gvImg = holder.getView(R.id.gv_img);
                    RecyclerView rvOperate = holder.getView(R.id.rv_operate);
                    final TextView tvOperate = holder.getView(R.id.tv_operate);
                    final View viewCooperate = holder.getView(R.id.view_cooperate);
                    final TextView tvCooperateTitle = viewCooperate.findViewById(R.id.tv_title);
                    ImageView ivCooperateIcon = viewCooperate.findViewById(R.id.iv_icon);
                    final View viewCollect = holder.getView(R.id.view_collect);
                    final TextView tvCollect = viewCollect.findViewById(R.id.tv_title);
                    ImageView ivCollectIcon = viewCollect.findViewById(R.id.iv_icon);

                    // Tags the row view with type "resource" and this resource's id, so code that
                    // reads the item view's tag can tell which resource the row shows.
                    StatCountTag statCountTag = new StatCountTag();
                    statCountTag.setType("resource");
                    statCountTag.setId(bosumCircleEntity.getResourceId());
                    holder.itemView.setTag(statCountTag);

                    ivShareIcon.setImageResource(R.drawable.demand_resouce_share);
                    ivCooperateIcon.setImageResource(R.drawable.demand_resource_cooperate);
                    // The collected icon shows only when the flag is exactly "Y"; "N", null or any
                    // other value shows the uncollected icon.
                    ivCollectIcon.setImageResource("Y".equals(bosumCircleEntity.getIsCollect()) ? R.drawable.demand_resource_collected :
                            R.drawable.demand_resource_uncollect);
                    PICImageLoader.displayImageAvatar(mContext, bosumCircleEntity.getIconURL(), civAvatar);

                    // getContentStyle returns null when the description is empty.
                    tvContent.setText(getContentStyle(bosumCircleEntity), 1);
                    tvName.setText(bosumCircleEntity.getName());
                    tvPositionCompany.setText(StringUtils.showCompanyAndPosition2(
                            bosumCircleEntity.getCompanyName(), ""));
                    tvDate.setText(DateUtils.changeFormatTime(bosumCircleEntity.getCreateDate()));
                    // Each counter shows its label string when zero and the plain number
                    // otherwise; for example, a share total of 12 shows "12".
                    tvCollect.setText(bosumCircleEntity.getCollectTotal() == 0 ?
                            mContext.getString(R.string.collect) : String.valueOf(bosumCircleEntity.getCollectTotal()));
                    tvShareTitle.setText(bosumCircleEntity.getShareTotal() == 0 ?
                            mContext.getString(R.string.share) : String.valueOf(bosumCircleEntity.getShareTotal()));
                    tvCooperateTitle.setText(bosumCircleEntity.getAbutTotal() == 0 ?
                            mContext.getString(R.string.cooperate_person) : String.valueOf(bosumCircleEntity.getAbutTotal()));
                    // A fresh grid adapter is attached on each bind before setGridData supplies
                    // the images.
                    gvImg.setAdapter(new BosumNineGridAdapter());
                    setGridData(gvImg, bosumCircleEntity.getResourcePicUrlList());
                    // The avatar row shows only for a positive abut total. Above three, only the
                    // first three operator models are shown and the caption gets the "等" prefix: a
                    // total of 5 shows three avatars and "等5位博友正在对接".
                    if (bosumCircleEntity.getAbutTotal() > 0) {
                        rvOperate.setVisibility(View.VISIBLE);
                        rvOperate.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                        DemandOperateAdapter demandOperateAdapter = new DemandOperateAdapter(mContext);
                        rvOperate.setAdapter(demandOperateAdapter);
                        if (bosumCircleEntity.getAbutTotal() > 3) {
                            demandOperateAdapter.setData(bosumCircleEntity.getResourceOperateModels().subList(0, 3));
                            tvOperate.setText("等" + bosumCircleEntity.getAbutTotal() + "位博友正在" + "对接");
                        } else {
                            demandOperateAdapter.setData(bosumCircleEntity.getResourceOperateModels());
                            tvOperate.setText(bosumCircleEntity.getAbutTotal() + "位博友正在" + "对接");
                        }
                        // Tapping the caption opens the full operator list for this resource.
                        tvOperate.setOnClickListener(v -> ResOperateListActivity.start(mContext, bosumCircleEntity.getResourceId()));

                    } else {
                        rvOperate.setVisibility(View.GONE);
                        tvOperate.setText("暂无对接");
                        // The listener is cleared because holders are reused, and a listener bound
                        // for an earlier card would otherwise stay on this caption.
                        tvOperate.setOnClickListener(null);
                    }
                    // Collect toggles the entity locally before the listener is told, so the icon
                    // and count change at once. For example, "N" with a total of 4 becomes "Y"
                    // with 5, and a second tap returns to "N" and 4.
                    viewCollect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!CommonUtil.checkLoginStatus(mContext)) {
                                return;
                            }
                            // The tip popup appears only when collecting from the exact "N" state;
                            // a null flag toggles to "Y" without the tip.
                            if ("N".equals(bosumCircleEntity.getIsCollect())) {
                                TipPopwindowManager.instance.showPopwindow(mContext,
                                        2, "tip_show_my_collect",
                                        tvCollect, mContext.getString(R.string.tip_to_my_collect));
                            }
                            bosumCircleEntity.setIsCollect("Y".equals(bosumCircleEntity.getIsCollect()) ? "N" : "Y");
                            bosumCircleEntity.setCollectTotal("Y".equals(bosumCircleEntity.getIsCollect()) ?
                                    bosumCircleEntity.getCollectTotal() + 1 : bosumCircleEntity.getCollectTotal() - 1);
                            // Redraws this row from the mutated entity; the listener then receives
                            // the already-toggled flag.
                            DemandAdapter.this.notifyItemChanged(position);
                            if (mResButtonClickListener != null) {
                                mResButtonClickListener.setClickCollect(bosumCircleEntity, bosumCircleEntity.getIsCollect(),
                                        position, bosumCircleEntity.getResourceId());
                            }
                        }
                    });
                    // Share changes nothing locally; after the login check it only forwards the
                    // position and entity to the listener, if one is set.
                    viewShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!CommonUtil.checkLoginStatus(mContext)) {
                                return;
                            }
                            if (mResButtonClickListener != null) {
                                mResButtonClickListener.setClickShare(position, bosumCircleEntity);
                            }
                        }
                    });
                    // Cooperate is forwarded to the listener only for a logged-in user who is not
                    // the resource's contact.
                    viewCooperate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!CommonUtil.checkLoginStatus(mContext)) {
                                return;
                            }
                            // users cannot cooperate on their own resource
                            if (UserManager.instance.getUserId().equals(bosumCircleEntity.getContactId())) {
                                return;
                            }
                            if (mResButtonClickListener != null) {
                                mResButtonClickListener.setClickHand(position, bosumCircleEntity);
                            }
                        }
                    });
                    // Opens the poster's personal page, passing the entity's contact id under
                    // "contact_id".
                    civAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!CommonUtil.checkLoginStatus(mContext)) {
                                return;
                            }
                            IntentUtil.showIntent(mContext, PersonalActivity.class,
                                    new String[] {"contact_id"},
                                    new String[] {bosumCircleEntity.getContactId()});
                        }
                    });
                    // Tapping elsewhere on the card opens the resource detail without a login
                    // check, passing the resource id and the row position.
                    holder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ResourceDetailActivity.class);
                            intent.putExtra("RESOURCE_ID", bosumCircleEntity.getResourceId());
                            intent.putExtra("current_position", position);
                            mContext.startActivity(intent);
                        }
                    });

                }
                break;
            default:
        }


    }

    /**
     * Wraps each picture URL in an ImageItem for the grid. A list that ValidationUtil.isEmpty
     * reports as empty hides the grid, so a reused card shows no earlier images.
     */
    private void setGridData(SixGridImageView gvImg, List<String> resourcePicUrlList) {
        if (!ValidationUtil.isEmpty(resourcePicUrlList)) {
            gvImg.setVisibility(View.VISIBLE);
            List<ImageItem> imageItemList = new ArrayList<>();
            for (String url : resourcePicUrlList) {
                ImageItem imageItem = new ImageItem();
                imageItem.setImagePath(url);
                imageItemList.add(imageItem);
            }
            gvImg.setImagesData(imageItemList);
        } else {
            gvImg.setVisibility(View.GONE);
        }
    }

    /**
     * Styles the leading "我需要" only when the description is longer than three characters. Those
     * first three characters become bold, sized by textsize_16 and coloured tip_yellow. Any other
     * description is returned unstyled; an empty one returns null.
     */
    private SpannableStringBuilder getContentStyle(BosumCircleEntity bosumCircleEntity) {
        if (StringUtils.isEmpty(bosumCircleEntity.getResourceDesc())) {
            return null;
        }
        // The length test must come first, because substring(0, 3) throws on a description shorter
        // than three characters; a description of exactly "我需要" fails the test and stays unstyled.
        if (bosumCircleEntity.getResourceDesc().length() > 3 && ("我需要").equals(bosumCircleEntity.getResourceDesc().substring(0, 3))) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(bosumCircleEntity.getResourceDesc());
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelOffset(
                    R.dimen.textsize_16)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Unlike the size and bold spans, the colour span is EXCLUSIVE_INCLUSIVE, so text
            // inserted right after the third character would also turn yellow.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources()
                    .getColor(R.color.tip_yellow)), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            return spannableStringBuilder;
        }
        return new SpannableStringBuilder(bosumCircleEntity.getResourceDesc());
    }

    /**
     * Needed for share, cooperate and collect to reach outside the adapter; without it those
     * clicks do only their local parts.
     */
    public void setResButtonClickListener(ResButtonClickListenter resButtonClickListener) {
        mResButtonClickListener = resButtonClickListener;
    }

}
