/*
 * Binds a plain list of connection entries, one row each, with no header: avatar, name, company
 * and position, industry and a short introducer summary. Rows come from the base class and are
 * bound in onBind. An avatar tap opens the personal page by contact id; a tap on the row opens the
 * path screen by phone. Row binding and getIntro follow the same rules as the body rows in
 * ConnectionAdapter.
 */
package org.zendeto.bsapp.ui.adapter.connection;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.connection.ConnectionListEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.module.connection.activity.ConnectionPathActivity;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 我的人脉列表适配器
 */
public class MyConnectionAdapter extends RevBaseAdapter<ConnectionListEntity.ConnectionEntity> {

    private Context mContext;

    public MyConnectionAdapter(Context context) {
        // Only the body layout, since every position is an entry.
        super(context,null, new int[]{R.layout.item_connection_body});
        this.mContext = context;
    }

    // 拼接可介绍文字
    private String getIntro(ConnectionListEntity.ConnectionEntity connectionEntity) {
        // Examples: [A] gives "A", [A, B] gives "A、B", [A, B, C, D] gives "A、B等". A null or empty
        // list gives "", which hides the intro line.
        String intro = "";
        if (!ValidationUtil.isEmpty(connectionEntity.getIntroducePerosonList())) {
            int size = connectionEntity.getIntroducePerosonList().size();
            for (int i = 0; i < connectionEntity.getIntroducePerosonList().size(); i++) {
                String introName = connectionEntity.getIntroducePerosonList().get(i);
                // At most two names are kept: the loop breaks at the second name or at the last,
                // adding 等 only when more than two exist.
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

    @Override
    public void onBind(RevBaseHolder holder, ConnectionListEntity.ConnectionEntity connectionEntity, int position) {
        CircleImageView civAvatar = holder.getView(R.id.civ_avatar);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvPosAndCompany = holder.getView(R.id.tv_pos_and_company);
        TextView tvIndustry = holder.getView(R.id.tv_industry);
        TextView tvIntro = holder.getView(R.id.tv_intro);
        LinearLayout llIntro = holder.getView(R.id.ll_intro);

        PICImageLoader.displayImageAvatar(mContext, connectionEntity.getLinkmanIcon(), civAvatar);
        tvName.setText(connectionEntity.getLinkmanName());
        tvPosAndCompany.setText(StringUtils.showCompanyAndPosition2(connectionEntity.getLinkmanCompany(), connectionEntity.getLinkmanPosition()));
        // The company and position line is hidden when its combined text is empty.
        tvPosAndCompany.setVisibility((ValidationUtil.isEmpty(StringUtils.showCompanyAndPosition2(connectionEntity.getLinkmanCompany(), connectionEntity.getLinkmanPosition())) ? View.GONE : View.VISIBLE));
        // The industry line is hidden the same way when its combined text is empty.
        tvIndustry.setVisibility((ValidationUtil.isEmpty(StringUtils.showIndustry4(connectionEntity.getIndustryOne(), connectionEntity.getIndustryTwo())) ? View.GONE : View.VISIBLE));
        tvIndustry.setText(StringUtils.showIndustry4(connectionEntity.getIndustryOne(), connectionEntity.getIndustryTwo()));
        llIntro.setVisibility((ValidationUtil.isEmpty(getIntro(connectionEntity))?View.GONE : View.VISIBLE));
        // The suffix is appended even when the line is hidden.
        tvIntro.setText(getIntro(connectionEntity) + "可介绍 >");

        // Listeners are rebound on every bind because holders are reused and must point at the
        // current entry.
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
    }
}
