/*
 * Binds a list with one header row at position 0 followed by one row per connection entry, so
 * entry i sits at adapter position i+1. The header shows two totals fed by setTotal, with the
 * numbers enlarged and bolded by spans. It links to the own-connections screen and, with request
 * code 160 through the hosting fragment, to industry setup. Each body row shows avatar, name,
 * company and position, industry and a short list of introducers built by getIntro. Binding
 * happens in onBindViewHolder from this adapter's own list, bypassing the base class's onBind and
 * data.
 */
package org.zendeto.bsapp.ui.adapter.connection;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.connection.ConnectionListEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.module.connection.activity.ConnectionPathActivity;
import org.zendeto.bsapp.ui.module.connection.activity.MyConnectionActivity;
import org.zendeto.bsapp.ui.module.connection.activity.SetIndustryActivity;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class ConnectionAdapter extends RevBaseAdapter {

    /**
     * HEAD and PERSON_CONNECTION match the positions of the head and body layouts in the array
     * given to the base constructor.
     */
    private static final int HEAD = 0;

    private static final int PERSON_CONNECTION = 1;

    /**
     * Rows below the header; setData replaces it with the caller's list, addData appends into it.
     */
    private List<ConnectionListEntity.ConnectionEntity> list;

    private Context mContext;

    /**
     * Both totals stay 0 until setTotal is called, and the header prints them as they are.
     */
    private int mTotalCanIntro;

    private int mTotalIndustryCanIntro;

    /**
     * Passed as the launcher for the industry setup screen with request code 160, so whoever
     * handles that result must match the code.
     */
    private Fragment mFragment;

    public ConnectionAdapter(Fragment fragment) {
        // Data is passed as null because rows are read from the list field, not from the base
        // class.
        super(fragment.getContext(),null, new int[]{R.layout.item_connection_head, R.layout.item_connection_body});
        mContext = fragment.getContext();
        mFragment = fragment;
        list = new ArrayList<>();
    }

    @Override
    public void setData(List list) {
        // A null list is ignored and the old rows stay.
        if (null != list) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public void addData(List list) {
        // Null or empty input changes nothing; otherwise appends into the current list, which
        // after setData is the caller's own list.
        if (null != list && list.size() > 0) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setTotal(int totalCanIntro, int totalIndustryCanIntro) {
        mTotalCanIntro = totalCanIntro;
        mTotalIndustryCanIntro = totalIndustryCanIntro;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra for the header, so an empty list still yields one row.
        return list.size() + 1;
    }

    @Override
    public void onBind(RevBaseHolder holder, Object itemData, int position) {
        // 这里没有使用，只是为了兼容父类
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEAD;
        }
        return PERSON_CONNECTION;
    }

    @Override
    public void onBindViewHolder(@NonNull RevBaseHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType){
            case HEAD:
                TextView tvCanIntro = holder.getView(R.id.tv_can_intro);
                Button btnSetIndustry = holder.getView(R.id.btn_set_industry);
                RelativeLayout rlCanIntro = holder.getView(R.id.rl_can_intro);
                TextView tvFollowIndustry = holder.getView(R.id.tv_follow_industry);

                tvCanIntro.setText(mTotalCanIntro + " 人");
                tvFollowIndustry.setText("关注的行业有 " + mTotalIndustryCanIntro + " 人脉");
                // With a total of 12 the text is "12 人" (length 4), so end is 3 and the span
                // covers "12 " but not the unit.
                setTotalStyle(tvCanIntro, 0,tvCanIntro.getText().toString().trim().length()-1);
                // The fixed prefix is six characters, so start 6 is the space before the number;
                // with 8 the text has length 11, end is 9 and the styled range is " 8 ", leaving
                // the trailing 人脉 plain.
                setContentStyle(tvFollowIndustry, 6,tvFollowIndustry.getText().toString().trim().length()-2);
                rlCanIntro.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.showIntent(mContext, MyConnectionActivity.class);
                    }
                });
                btnSetIndustry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.showIntentWithCode(mFragment,SetIndustryActivity.class, 160);
                    }
                });
                break;
            case PERSON_CONNECTION:
                CircleImageView civAvatar = holder.getView(R.id.civ_avatar);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvPosAndCompany = holder.getView(R.id.tv_pos_and_company);
                TextView tvIndustry = holder.getView(R.id.tv_industry);
                TextView tvIntro = holder.getView(R.id.tv_intro);
                LinearLayout llIntro = holder.getView(R.id.ll_intro);

                // Minus one skips the header row.
                ConnectionListEntity.ConnectionEntity connectionEntity = list.get(position - 1);
                PICImageLoader.displayImageAvatar(mContext, connectionEntity.getLinkmanIcon(), civAvatar);
                tvName.setText(connectionEntity.getLinkmanName());
                tvPosAndCompany.setText(StringUtils.showCompanyAndPosition2(connectionEntity.getLinkmanCompany(), connectionEntity.getLinkmanPosition()));
                // Hidden when the combined company and position text is empty; the same text is
                // built twice, once to show and once to check.
                tvPosAndCompany.setVisibility((ValidationUtil.isEmpty(StringUtils.showCompanyAndPosition2(connectionEntity.getLinkmanCompany(), connectionEntity.getLinkmanPosition())) ? View.GONE : View.VISIBLE));
                tvIndustry.setVisibility((ValidationUtil.isEmpty(StringUtils.showIndustry4(connectionEntity.getIndustryOne(), connectionEntity.getIndustryTwo())) ? View.GONE : View.VISIBLE));
                tvIndustry.setText(StringUtils.showIndustry4(connectionEntity.getIndustryOne(), connectionEntity.getIndustryTwo()));
                // The intro line is hidden when getIntro finds no names; the text below still gets
                // its suffix.
                llIntro.setVisibility((ValidationUtil.isEmpty(getIntro(connectionEntity))?View.GONE : View.VISIBLE));
                tvIntro.setText(getIntro(connectionEntity) + "可介绍 >");

                // Both listeners capture this row's entry and are reset on every bind, since
                // holders are reused for other positions. An avatar tap opens the personal page by
                // contact id; a tap on the whole row opens the path screen by phone.
                civAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.showIntent(mContext, PersonalActivity.class, new String[]{"contact_id"},
                                new String[]{connectionEntity.getLinkmanId()});
                    }
                });
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.showIntent(mContext, ConnectionPathActivity.class, new String[]{"phone"},
                                new String[]{connectionEntity.getLinkmanPhone()});
                    }
                });
                break;
            default:
                break;
        }
    }

    // 设置内容样式
    private void setContentStyle(TextView tv, int start, int end) {
        // Spans are placed on the trimmed text, so start and end count from its first non-space
        // character, and empty text leaves the view unchanged. The range gets the textsize_20
        // size, bold and the tip_yellow colour.
        String preFix = tv.getText().toString().trim();
        if (!StringUtils.isEmpty(preFix)) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append(preFix);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelOffset(R.dimen.textsize_20));
            spannableString.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan = new
                    ForegroundColorSpan(mContext.getResources().getColor(R.color.tip_yellow));
            // Exclusive-inclusive lets text inserted at the end of the range take the colour,
            // unlike the size and bold spans.
            spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv.setText(spannableString);
        }
    }

    // 设置可介绍人脉总数的样式
    private void setTotalStyle(TextView tv, int start, int end) {
        // Same trimming rule as setContentStyle, but with textsize_22 and bold only, and no
        // colour.
        String preFix = tv.getText().toString().trim();
        if (!StringUtils.isEmpty(preFix)) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append(preFix);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelOffset(R.dimen.textsize_22));
            spannableString.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spannableString);
        }
    }

    /**
     * Joins at most two introducer names with 、 and adds 等 when more exist: [A] gives "A", [A, B]
     * gives "A、B", [A, B, C] gives "A、B等". A null or empty list gives "", which hides the intro
     * line.
     */
    private String getIntro(ConnectionListEntity.ConnectionEntity connectionEntity) {
        String intro = "";
        if (!ValidationUtil.isEmpty(connectionEntity.getIntroducePerosonList())) {
            int size = connectionEntity.getIntroducePerosonList().size();
            for (int i = 0; i < size; i++) {
                String introName = connectionEntity.getIntroducePerosonList().get(i);
                // Stops at the second name or the last one, whichever comes first.
                if (i == 1 || i == size - 1) {
                    if(size > 2){
                        intro += introName + "等";
                    }else{
                        intro += introName;
                    }
                    break;
                } else {
                    intro += introName + "、";
                }
            }
        }
        return intro;
    }
}
