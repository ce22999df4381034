/*
 * Binds user search results into rows showing the avatar, name, grade, resources offered,
 * industry, experience, company and certification status. Tapping a row opens that user's personal
 * page, passing their contact id as contact_id.
 */
package org.zendeto.bsapp.ui.adapter.resource;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.resource.SearchUserEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;

/**
 * 功能：资源搜索用户adapter
 */

public class SearchUserAdapter extends RevBaseAdapter<SearchUserEntity> {

    private Context mContext;

    public SearchUserAdapter(Context context) {
        // Starts with no data; rows appear once a list is supplied through the base adapter.
        super(context, null, R.layout.item_search_user);
        this.mContext = context;
    }

    @Override
    public void onBind(RevBaseHolder holder, final SearchUserEntity searchUserEntity, int pos) {
        CircleImageView civAvatar = holder.getView(R.id.civ_avatar);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvSupplyRes = holder.getView(R.id.tv_supply_res);
        TextView tvIndustry = holder.getView(R.id.tv_industry);
        TextView tvExper = holder.getView(R.id.tv_exper);
        TextView tvCompany = holder.getView(R.id.tv_company);
        TextView tvCertify = holder.getView(R.id.tv_certify);
        TextView tvGrade = holder.getView(R.id.tv_grade);

        tvGrade.setText(searchUserEntity.getGradeName());
        PICImageLoader.displayImageAvatar(mContext, searchUserEntity.getIconURL(), civAvatar);
        tvName.setText(searchUserEntity.getName());
        // The offered-resources text goes through StringUtils.showData before it is shown after
        // the label.
        tvSupplyRes.setText("可提供资源：" + StringUtils.showData(searchUserEntity.getProvideResources()));
        // Shows the single industry field when it has text; otherwise it builds the text from the
        // first and second industry levels with StringUtils.showIndustry3.
        if (StringUtils.isNotEmpty(searchUserEntity.getIndustry())) {
            tvIndustry.setText("公司行业：" + searchUserEntity.getIndustry());
        } else {
            tvIndustry.setText("公司行业：" + StringUtils.showIndustry3(searchUserEntity.getIndustryOne(),
                    searchUserEntity.getIndustryTwo()));
        }
        // Passes "0" as the fallback to StringUtils.replaceEmptyStr, so a user with no experience
        // value shows 0.
        tvExper.setText("经验值" + StringUtils.replaceEmptyStr(searchUserEntity.getExp(), "0"));
        tvCompany.setText(searchUserEntity.getCompanyName());
        tvCertify.setText(searchUserEntity.getAuthenticationStatus());
        // Hidden when there is no company name, so an empty line takes no space in the row.
        tvCompany.setVisibility(StringUtils.isEmpty(searchUserEntity.getCompanyName()) ? View.GONE :
                View.VISIBLE);
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.showIntent(mContext, PersonalActivity.class, new String[]{"contact_id"},
                        new String[]{searchUserEntity.getContactId()});
            }
        });
    }


}
