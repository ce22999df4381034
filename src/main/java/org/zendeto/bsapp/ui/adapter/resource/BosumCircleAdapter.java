/*
 * Binds a mixed feed of "dynamic", "resource" and "product" recommendation entities into one
 * list-item layout. onBind resets the views that holders reuse and fills the shared header:
 * avatar, name, company, grade and follow icon. It then sends each entity type to processDynamic,
 * processResource or processProduct, which set counters, icons, text and visibility through
 * setViewVisible and setGridData. Click handlers change the bound entity in place (praise, collect
 * and follow flags and counts), call notifyItemChanged to redraw, and then report to the one
 * OnClickListener, which may be null. The screen size captured in the constructor drives
 * setTextsizeByScreen's line limits and bottom-bar position.
 */
package org.zendeto.bsapp.ui.adapter.resource;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.VideoModel;
import org.zendeto.bsapp.entity.resource.BosumCircleEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevVideoBaseHolder;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.dynamic.activity.DynamicDetailActivity;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.ui.module.resource.activity.ResourceDetailActivity;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.SampleVideo;
import org.zendeto.bsapp.ui.widget.ninegridimageview.BosumNineGridAdapter;
import org.zendeto.bsapp.ui.widget.ninegridimageview.SixGridImageView;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.UIUtil;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.VideoUtil;
import org.zendeto.bsapp.util.manager.TipPopwindowManager;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.bsapp.vo.dynamic.StatCountTag;

/**
 * Items use RevVideoBaseHolder so dynamic entries can drive an embedded video player; the base
 * adapter gets item_bosum_circle as the row layout and null as its initial data.
 */
public class BosumCircleAdapter extends RevBaseAdapter_2<BosumCircleEntity, RevVideoBaseHolder> {

    /**
     * Single receiver for share, reward, follow, collect and praise events; it stays null until
     * setOnClickListener is called, and every caller checks it before use.
     */
    private OnClickListener mOnClickListener;
    /**
     * Screen height and width are read once, in the units UIUtil returns; setTextsizeByScreen
     * compares height / width with 2, so for example 2340 / 1080 ≈ 2.17 takes the tall-screen
     * branch.
     */
    private float height;
    private float width;
    /**
     * Kept as an Activity because the adapter starts activities, opens the browser and anchors
     * popups from it.
     */
    private Activity mContext;

    public BosumCircleAdapter(Activity context) {
        super(context, null, R.layout.item_bosum_circle);
        this.mContext = context;
        height = UIUtil.getScreenHeight(mContext);
        width = UIUtil.getScreenWidth(mContext);
    }

    @Override
    protected RevVideoBaseHolder getHolder(View v) {
        return new RevVideoBaseHolder(mContext, v);
    }

    @Override
    public void onBind(RevVideoBaseHolder holder, BosumCircleEntity item, int position) {
        ImageView ivImg = holder.getView(R.id.iv_img);
        TextView tvCollect = holder.getView(R.id.tv_collect_count);
        TextView tvShare = holder.getView(R.id.tv_share_count);
        TextView tvHand = holder.getView(R.id.tv_hand_count);
        TextView tvCooperate = holder.getView(R.id.tv_content);
        CircleImageView cvAvatar = holder.getView(R.id.civ_avatar);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvCompany = holder.getView(R.id.tv_company);
        TextView tvPosition = holder.getView(R.id.tv_position);
        SixGridImageView gvImg = holder.getView(R.id.gv_img);
        TextView tvGrade = holder.getView(R.id.tv_grade);
        LinearLayout layAbout = holder.getView(R.id.ll_cooperate);
        TextView tvComment = holder.getView(R.id.tv_comment);
        ImageView ivFollow = holder.getView(R.id.iv_follow);
        RelativeLayout rlBottom = holder.getView(R.id.rl_bottom);
        TextView tvLink = holder.getView(R.id.tv_link);
        TextView tvViewCount = holder.getView(R.id.tv_view_count);
        SampleVideo videoPlayer = holder.getView(R.id.video_item_player);
        // The position text is hidden on every bind, even though it is set again a few lines
        // below.
        tvPosition.setVisibility(View.GONE);

        // A null recommend type stops binding at this point, so the row keeps the content from its
        // previous binding apart from the hidden position view.
        if (item.getRecommendType() == null) {
            return;
        }
        // Dynamic and resource rows are tagged with their type and id; product rows get a null tag
        // so that a recycled holder does not keep the tag of an earlier row.
        if (!"product".equals(item.getRecommendType())) {
            StatCountTag statCountTag = new StatCountTag();
            statCountTag.setType(item.getRecommendType());
            if ("resource".equals(item.getRecommendType())) {
                statCountTag.setId(item.getResourceId());
            } else if ("dynamic".equals(item.getRecommendType())) {
                statCountTag.setId(item.getDynamicId());
            }
            holder.itemView.setTag(statCountTag);
        } else {
            holder.itemView.setTag(null);
        }

        // Reset first, because only dynamic and resource rows write a view count and only dynamic
        // and product rows can make the link visible again.
        tvViewCount.setText("");
        tvLink.setVisibility(View.GONE);
        // A fresh grid adapter is set on every bind before the type-specific code pushes image
        // data into the grid.
        gvImg.setAdapter(new BosumNineGridAdapter());
        ivImg.setTag(position);
        tvCompany.setText(item.getCompanyName());
        // 设置图片
        PICImageLoader.displayResourceCover(mContext, item.getHomePageUrl(), ivImg);
        PICImageLoader.displayImageAvatar(mContext, item.getIconURL(), cvAvatar);
        tvName.setText(item.getName());
        tvPosition.setText(item.getCompanyPosition());
        // Runs before the type switch and reads the recommend type itself to pick the matching
        // picture list.
        setTextsizeByScreen(rlBottom, tvCooperate, item);

        // Only the first grade in the list is shown; an empty or missing list hides the label.
        tvGrade.setVisibility(ValidationUtil.isEmpty(item.getGradeList()) ? View.GONE : View.VISIBLE);
        if (!ValidationUtil.isEmpty(item.getGradeList())) {
            tvGrade.setText(item.getGradeList().get(0).getGradeName());
        }

        // 把自己的标记去掉
        if (!ValidationUtil.isEmpty(UserManager.instance.getUserId())
                && !UserManager.instance.getUserId().equals(item.getContactId())) {
            // For another user's item the follow icon is hidden only when the item is already
            // followed and showAttentBtn is false: "Y"/false gives GONE, "Y"/true and "N"/either
            // give VISIBLE. It is also hidden when no user id is known or the item is the user's
            // own.
            ivFollow.setVisibility("Y".equals(item.getIsAttention())
                    && !item.isShowAttentBtn() ? View.GONE : View.VISIBLE);
        } else {
            ivFollow.setVisibility(View.GONE);
        }
        // The followed or unfollowed drawable is chosen from the flag whether or not the icon is
        // visible.
        ivFollow.setImageResource("Y".equals(item.getIsAttention())?
                R.drawable.user_follow : R.drawable.user_unfollow);
        // The player is shown whenever a video URL exists, but only the dynamic branch resizes it
        // and passes a VideoModel to the holder.
        videoPlayer.setVisibility(ValidationUtil.isEmpty(item.getDynamicVideo()) ? View.GONE : View.VISIBLE);
        // A new list per bind, so setGridData never appends images to a list left over from an
        // earlier row.
        final ArrayList<ImageItem> localNphotos = new ArrayList<>();

        // Unknown types fall through with the counters, text and grid left as the previous binding
        // set them.
        switch (item.getRecommendType()) {
            case "dynamic":
                processDynamic(tvViewCount, tvLink, item, tvCollect, tvShare, tvHand, tvCooperate, gvImg, layAbout, tvComment, localNphotos);
                // Sizing happens before holder.onBind so the player gets its aspect ratio before
                // the cover and video are attached.
                VideoUtil.resizeVideoView(item.getVideoWidth(), item.getVideoHeight(), videoPlayer);
                holder.onBind(position, new VideoModel(item.getDynamicVideo(), item.getDynamicCover()));
                break;
            case "resource":
                processResource(tvViewCount, item, tvCollect, tvShare, tvHand, tvCooperate, gvImg, layAbout, tvComment, localNphotos);
                break;
            case "product":
                processProduct(tvLink, item, tvCollect, tvShare, tvHand, tvCooperate, gvImg, layAbout, tvComment, localNphotos);
                break;
            default:
                break;
        }

        // The listeners capture this bind's item and position; a later rebind replaces them.
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCollectOrLike(item, tvCollect, position);
            }
        });

        // Sharing requires a login and is reported only for resource and dynamic rows; product
        // rows do nothing.
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.checkLoginStatus(mContext)) {
                    return;
                }
                if (("resource".equals(item.getRecommendType()) || "dynamic".equals(item.getRecommendType()))
                        && mOnClickListener != null) {
                    mOnClickListener.setClickShare(position, item);
                }
            }
        });
        // 悬赏或主页
        tvHand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.checkLoginStatus(mContext)) {
                    return;
                }
                // The same button means different actions: resource rows go to the reward flow,
                // dynamic rows open the detail page for commenting.
                if ("resource".equals(item.getRecommendType())) {
                    cooperate(item, position);
                } else if ("dynamic".equals(item.getRecommendType())) {
                    // 评论
                    toDetailPage(item, position);
                }
            }
        });
        // 悬赏
        layAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cooperate does its own login check, so none is needed here.
                cooperate(item, position);
            }
        });

        // 前往个人主页
        cvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断是否登陆
                if (!CommonUtil.checkLoginStatus(mContext)) {
                    return;
                }
                // Opens the item author's profile with the contact id as the only extra.
                IntentUtil.showIntent(mContext, PersonalActivity.class, new String[] { "contact_id" },
                        new String[] { item.getContactId() });
            }
        });

        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetailPage(item, position);
            }
        });
        // 关注
        ivFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断是否登陆
                if (!CommonUtil.checkLoginStatus(mContext)) {
                    return;
                }
                // The flag is toggled locally and the row redrawn before the listener is told, so
                // the listener receives the entity with the new state already set.
                item.setIsAttention("Y".equals(item.getIsAttention()) ? "N" : "Y");
                notifyItemChanged(position);
                if (mOnClickListener != null) {
                    mOnClickListener.setClickAttent(item, position);
                }
            }
        });
        // 详情
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetailPage(item, position);
            }
        });

        tvLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resource rows leave the URL empty; the link view is hidden for them by the reset
                // earlier in onBind.
                String url = "";
                switch (item.getRecommendType()) {
                    case "dynamic":
                        url = item.getDynamicUrl();
                        break;
                    case "product":
                        url = item.getMainProductUrl();
                        break;
                    default:
                        break;
                }
                IntentUtil.openBrowser(mContext, url);
            }
        });
    }

    /**
     * Login-gated toggle. The count is then adjusted from the new flag: with isPraise "N" and 5
     * praises, a click gives "Y" and 6, and a second click gives "N" and 5. Product rows and
     * unknown types do nothing.
     */
    private void clickCollectOrLike(BosumCircleEntity item, TextView view, int position) {
        if (!CommonUtil.checkLoginStatus(mContext)) {
            return;
        }
        switch (item.getRecommendType()) {
            case "dynamic":
                item.setIsPraise("Y".equals(item.getIsPraise()) ? "N" : "Y");
                item.setDynamicPraiseNumber("Y".equals(item.getIsPraise()) ?
                        item.getDynamicPraiseNumber() + 1 : item.getDynamicPraiseNumber() - 1);
                notifyItemChanged(position);
                if (mOnClickListener != null) {
                    mOnClickListener.setClickFavour(item, item.getIsPraise(), position, item.getDynamicId());
                }
                break;
            case "resource":
                // 资源
                if ("N".equals(item.getIsCollect())) {
                    // The tip popup is anchored to the tapped view and shown only when the item is
                    // about to become collected, which is why this check comes before the toggle.
                    TipPopwindowManager.instance.showPopwindow(mContext, 2, "tip_show_my_collect",
                            view, mContext.getString(R.string.tip_to_my_collect));
                }
                item.setIsCollect("Y".equals(item.getIsCollect()) ? "N" : "Y");
                // Same pattern as praise: the flag flips first, then the total moves by one in the
                // direction of the new flag.
                item.setCollectTotal("Y".equals(item.getIsCollect()) ? item.getCollectTotal() + 1 : item.getCollectTotal() - 1);
                notifyItemChanged(position);
                if (mOnClickListener != null) {
                    mOnClickListener.setClickCollect(item, item.getIsCollect(), position, item.getResourceId());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Dynamic and resource rows open their detail pages without a login check, under different id
     * extra keys; product rows need a login and open the author's profile instead.
     */
    private void toDetailPage(BosumCircleEntity item, int position) {
        Intent intent;
        switch (item.getRecommendType()) {
            case "dynamic":
                intent = new Intent(mContext, DynamicDetailActivity.class);
                intent.putExtra("dynamic_id", item.getDynamicId());
                intent.putExtra("current_position", position);
                mContext.startActivity(intent);
                break;
            case "resource":
                intent = new Intent(mContext, ResourceDetailActivity.class);
                intent.putExtra("RESOURCE_ID", item.getResourceId());
                intent.putExtra("current_position", position);
                mContext.startActivity(intent);
                break;
            case "product":
                // 判断是否登陆
                if (!CommonUtil.checkLoginStatus(mContext)) {
                    return;
                }
                IntentUtil.showIntent(mContext, PersonalActivity.class, new String[] { "contact_id" },
                        new String[] { item.getContactId() });
                break;
            default:
                break;
        }
    }

    /**
     * Fills the dynamic counters. A zero count shows a label string at textsize_14, and any other
     * count shows the number at textsize_16: 0 praises shows the favour label, 12 shows "12".
     */
    private void processDynamic(TextView tvViewCount, TextView tvLink, BosumCircleEntity item,
                                TextView pCollect, TextView pShare, TextView pHand, TextView pCooperate, SixGridImageView gvImg, LinearLayout layAbout,
                                TextView tvComment, ArrayList<ImageItem> localNphotos) {
        tvViewCount.setText("浏览量 " + item.getDynamicBrowseNumber() + "次");
        // The four trailing arguments are the hand/collect, share, reward-layout and comment
        // visibilities: here the action buttons and comment are shown and the reward layout is
        // hidden.
        setViewVisible(pCollect, pShare, pHand, gvImg, layAbout, tvComment, localNphotos, item.getDynamicPicList(), View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE);

        // The external link appears only when the dynamic has a URL.
        tvLink.setVisibility(ValidationUtil.isEmpty(item.getDynamicUrl()) ? View.GONE : View.VISIBLE);
        // The top drawable reflects the praise state, so the redraw after a praise toggle swaps
        // the icon.
        pCollect.setCompoundDrawablesWithIntrinsicBounds(null, ("Y".equals(item.getIsPraise()) ?
                        mContext.getResources().getDrawable(R.drawable.bosum_circle_favour_selected) :
                        mContext.getResources().getDrawable(R.drawable.bosum_circle_favour_normal)),
                null, null);
        pCollect.setText(item.getDynamicPraiseNumber() == 0 ? mContext.getString(R.string.favour) : String.valueOf(item.getDynamicPraiseNumber()));
        pShare.setText(item.getDynamicShareNumber() == 0 ? mContext.getString(R.string.share) : String.valueOf(item.getDynamicShareNumber()));
        pHand.setText(item.getDynamicCommentNumber() == 0 ? mContext.getString(R.string.comment) : String.valueOf(item.getDynamicCommentNumber()));
        pHand.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.bosum_circle_comment),
                null, null);
        pCooperate.setText(item.getContent());

        // 设置图文以及悬赏的长度
        setTextSize(pCollect, item.getDynamicPraiseNumber() == 0 ? R.dimen.textsize_14
                : R.dimen.textsize_16);
        setTextSize(pShare, item.getDynamicShareNumber() == 0 ? R.dimen.textsize_14 :
                R.dimen.textsize_16);
        setTextSize(pHand, item.getDynamicCommentNumber() == 0 ? R.dimen.textsize_14
                : R.dimen.textsize_16);
    }

    /**
     * Product rows hide all four action controls and show only the optional link and the
     * description.
     */
    private void processProduct(TextView tvProduct, BosumCircleEntity item,
                                TextView pCollect, TextView pShare, TextView pHand, TextView pCooperate, SixGridImageView gvImg, LinearLayout layAbout,
                                TextView tvComment, ArrayList<ImageItem> localNphotos) {
        setViewVisible(pCollect, pShare, pHand, gvImg, layAbout, tvComment, localNphotos, item.getProductList(), View.GONE, View.GONE, View.GONE, View.GONE);

        tvProduct.setVisibility(ValidationUtil.isEmpty(item.getMainProductUrl()) ? View.GONE : View.VISIBLE);
        // The description gets a fixed resource-string prefix; StringUtils.showData2 formats the
        // description part before setProductStyle styles the prefix.
        pCooperate.setText(mContext.getString(R.string.main_product2) + StringUtils.showData2(item.getMainProductDesc()));
        setProductStyle(pCooperate);
    }

    /**
     * Resource rows show the collect, share and reward controls but hide the comment button, the
     * reverse of the dynamic layout for those two.
     */
    private void processResource(TextView tvViewCount, BosumCircleEntity item,
                                 TextView pCollect, TextView pShare, TextView pHand, TextView pCooperate, SixGridImageView gvImg, LinearLayout layAbout,
                                 TextView tvComment, ArrayList<ImageItem> localNphotos) {
        tvViewCount.setText("浏览量 " + item.getBrowseTotal() + "次");
        setViewVisible(pCollect, pShare, pHand, gvImg, layAbout, tvComment, localNphotos, item.getResourcePicUrlList(), View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);

        pCollect.setCompoundDrawablesWithIntrinsicBounds(null, ("Y".equals(item.getIsCollect()) ? mContext.getResources().getDrawable(R.drawable.recommand_collect_select)
                        : mContext.getResources().getDrawable(R.drawable.recommand_collect_normal)),
                null, null);
        // Zero totals show label strings at the smaller size, as in processDynamic; the hand
        // button shows the cooperation count.
        pCollect.setText(item.getCollectTotal() == 0 ? mContext.getString(R.string.collect) : String.valueOf(item.getCollectTotal()));
        pShare.setText(item.getShareTotal() == 0 ? mContext.getString(R.string.share) : String.valueOf(item.getShareTotal()));
        pHand.setText(item.getAbutTotal() == 0 ? mContext.getString(R.string.cooperate_person) : String.valueOf(item.getAbutTotal()));
        pHand.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.recommand_hand),
                null, null);
        pCooperate.setText(item.getResourceDesc());

        // 设置图文以及悬赏的长度
        setContentStyle(item, pCooperate);
        setTextSize(pCollect, item.getCollectTotal() == 0 ? R.dimen.textsize_14
                : R.dimen.textsize_16);
        setTextSize(pShare, item.getShareTotal() == 0 ? R.dimen.textsize_14 :
                R.dimen.textsize_16);
        setTextSize(pHand, item.getAbutTotal() == 0 ? R.dimen.textsize_14
                : R.dimen.textsize_16);
    }

    /**
     * handVisibility drives both the hand and the collect button; the grid is hidden when the
     * picture list is null or empty.
     */
    private void setViewVisible(TextView pCollect, TextView pShare, TextView pHand, SixGridImageView gvImg, LinearLayout layAbout, TextView tvComment, ArrayList<ImageItem> localNphotos, List<String> dynamicUrl, int handVisibility, int shareVisibility, int aboutVisibility, int commentVisibility) {
        gvImg.setVisibility(ValidationUtil.isEmpty(dynamicUrl) ? View.GONE : View.VISIBLE);
        setGridData(gvImg, localNphotos, dynamicUrl);
        pHand.setVisibility(handVisibility);
        pCollect.setVisibility(handVisibility);
        pShare.setVisibility(shareVisibility);
        layAbout.setVisibility(aboutVisibility);
        tvComment.setVisibility(commentVisibility);
    }

    /**
     * Needs a login, and is reported to the listener only when the item's contact id differs from
     * the current user id, so reward on one's own item does nothing.
     */
    private void cooperate(BosumCircleEntity item, int position) {
        // 判断是否登陆
        if (!CommonUtil.checkLoginStatus(mContext)) {
            return;
        }
        // 把自己的标记取消
        // 没有登录状态下悬赏是点击不了的
        if (!UserManager.instance.getUserId().equals(item
                .getContactId())) {
            if (mOnClickListener != null) {
                mOnClickListener.setClickHand(position, item);
            }
        }
    }

    /**
     * Wraps each URL in an ImageItem and appends it to the list the caller passes. For an empty
     * list the grid's data is not touched, but setViewVisible has already hidden it.
     */
    private void setGridData(SixGridImageView gv, ArrayList<ImageItem> localNphotos,
                             List<String> dynamicUrl) {
        if (!ValidationUtil.isEmpty(dynamicUrl)) {
            for (String url : dynamicUrl) {
                ImageItem ni = new ImageItem();
                ni.setImagePath(url);
                localNphotos.add(ni);
            }
            gv.setImagesData(localNphotos);
        }
    }

    /**
     * 给资源需求描述文字添加样式
     *
     * @param item
     * @param tv
     */
    private void setContentStyle(BosumCircleEntity item, TextView tv) {
        // Styling applies only when the description is longer than three characters and starts
        // with the fixed three-character literal. The first three characters get textsize_16, bold
        // and tip_yellow; otherwise the plain text from processResource stays.
        if (!StringUtils.isEmpty(item.getResourceDesc())
                && item.getResourceDesc().length() > 3
                && "我需要".equals(item.getResourceDesc().substring(0, 3))) {
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append(item.getResourceDesc());
            // The color span is EXCLUSIVE_INCLUSIVE, unlike the size and bold spans, so text later
            // inserted at index 3 would take the color; this matters only if the text is edited.
            spannable.setSpan(
                    new AbsoluteSizeSpan(
                            mContext.getResources().getDimensionPixelOffset(R.dimen.textsize_16)),
                    0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(
                    mContext.getResources().getColor(R.color.tip_yellow)), 0, 3,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv.setText(spannable);
        }
    }

    /**
     * 给主营产品描述文字添加样式
     *
     * @param tv
     */
    private void setProductStyle(TextView tv) {
        // Reads back the text processProduct just set, trimmed, and styles the first four
        // characters when they equal the main_product string.
        String description = tv.getText().toString().trim();
        if (mContext.getString(R.string.main_product)
                .equals(description.substring(0, 4))) {
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append(description);
            spannable.setSpan(
                    new AbsoluteSizeSpan(
                            mContext.getResources().getDimensionPixelOffset(R.dimen.textsize_16)),
                    0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(
                    mContext.getResources().getColor(R.color.tip_yellow)), 0, 4,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv.setText(spannable);
        }
    }

    /**
     * getDimensionPixelSize gives a whole pixel value, and COMPLEX_UNIT_PX stops TextView from
     * scaling that value by density a second time.
     */
    public void setTextSize(TextView tv, int id) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(id));
    }

    /**
     * Callbacks get the already-mutated entity; position is the adapter position captured when the
     * row was bound.
     */
    public interface OnClickListener {

        void setClickHand(int position, BosumCircleEntity entity);

        void setClickShare(int position, BosumCircleEntity entity);

        void setClickAttent(BosumCircleEntity item, int position);

        /**
         * flag is the collect state after the toggle ("Y" means now collected), and id is the
         * resource id.
         */
        void setClickCollect(BosumCircleEntity item, String flag, int position, String id);

        /**
         * flag is the praise state after the toggle, and id is the dynamic id.
         */
        void setClickFavour(BosumCircleEntity item, String flag, int position, String id);
    }

    /**
     * On ordinary screens (for example 1920 / 1080 ≈ 1.78 < 2), more than three pictures limits
     * the content to 1 line and three or fewer allows 3, both with bias 0.96; no pictures gives
     * bias 0.87. Tall screens, and a zero width, always allow 3 lines, with bias 0.93 when there
     * are pictures and 0.87 without.
     */
    public void setTextsizeByScreen(RelativeLayout rlBottom, TextView tvContent, BosumCircleEntity pEntity) {
        List<String> list = null;
        switch (pEntity.getRecommendType()) {
            case "dynamic":
                list = pEntity.getDynamicPicList();
                break;
            case "resource":
                list = pEntity.getResourcePicUrlList();
                break;
            case "product":
                list = pEntity.getProductList();
                break;
            default:
                break;
        }
        // Checking width first avoids dividing by zero; a zero width falls into the tall-screen
        // branch.
        if (width != 0 && height / width < 2) {
            if (!ValidationUtil.isEmpty(list)) {
                if (list.size() > 3) {
                    tvContent.setMaxLines(1);
                } else {
                    tvContent.setMaxLines(3);
                }
                rlBottom.setLayoutParams(getParam(rlBottom.getLayoutParams(),
                        0.96f));
            } else {
                rlBottom.setLayoutParams(getParam(rlBottom.getLayoutParams(), 0.87f));
                tvContent.setMaxLines(3);
            }
        } else {
            // 如果是全面屏
            tvContent.setMaxLines(3);
            if (!ValidationUtil.isEmpty(list)) {
                rlBottom.setLayoutParams(getParam(rlBottom.getLayoutParams(), 0.93f));
            } else {
                rlBottom.setLayoutParams(getParam(rlBottom.getLayoutParams(), 0.87f));
            }
        }
    }

    /**
     * Copies the existing size from params into new ConstraintLayout params. These span
     * cl_container from its left edge to the left of ll_right_button and from top to bottom;
     * verticalBias then places the bar between top (0) and bottom (1).
     */
    public ConstraintLayout.LayoutParams getParam(ViewGroup.LayoutParams params, float bias) {
        ConstraintLayout.LayoutParams pp = new ConstraintLayout.LayoutParams(params);
        pp.leftToLeft = R.id.cl_container;
        pp.rightToLeft = R.id.ll_right_button;
        pp.topToTop = R.id.cl_container;
        pp.verticalBias = bias;
        pp.bottomToBottom = R.id.cl_container;
        return pp;
    }

    /**
     * Replaces any earlier listener; only one listener is kept at a time.
     */
    public void setOnClickListener(OnClickListener onRecommendAdapterClickListener) {
        mOnClickListener = onRecommendAdapterClickListener;
    }

}
