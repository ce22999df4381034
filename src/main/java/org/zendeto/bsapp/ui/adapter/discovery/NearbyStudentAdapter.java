/*
 * Binds nearby student records into rows with avatar, name, combined industry, distance, company
 * and a sex icon, and opens the student's personal page when the avatar is tapped. The data list
 * comes in through the constructor.
 */
package org.zendeto.bsapp.ui.adapter.discovery;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.NearbyStudentEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class NearbyStudentAdapter extends RevBaseAdapter<NearbyStudentEntity> {

    private Context mContext;

    public NearbyStudentAdapter(Context context, List list) {
        super(context, list, R.layout.item_nearby_student);
        mContext = context;
    }

    @Override
    public void onBind(RevBaseHolder holder, final NearbyStudentEntity nearbyStudentEntity,
            int position) {
        CircleImageView civAvatar = holder.getView(R.id.civ_avatar);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvIndustry = holder.getView(R.id.tv_industry);
        TextView tvDistance = holder.getView(R.id.tv_distance);
        TextView tvCompany = holder.getView(R.id.tv_company);
        ImageView ivSex = holder.getView(R.id.iv_sex);

        PICImageLoader.displayImageAvatar(mContext, nearbyStudentEntity.getIconURL(), civAvatar);
        tvName.setText(nearbyStudentEntity.getName());
        // Both industry levels go through the same StringUtils formatter used for classmate rows.
        tvIndustry.setText(StringUtils.showIndustry2(nearbyStudentEntity.getIndustryOne(),
                nearbyStudentEntity.getIndustryTwo()));
        // Distance gets km appended as in company rows, so 0.8 displays as 0.8km.
        tvDistance.setText(nearbyStudentEntity.getDistance() + "km");
        tvCompany.setText(nearbyStudentEntity.getCompanyName());
        // An empty sex value hides the icon; any non-empty value shows it.
        ivSex.setVisibility(ValidationUtil.isEmpty(nearbyStudentEntity.getSex()) ? View.GONE : View.VISIBLE);
        // Only a value equal to the female string resource gets the female icon; every other
        // value, including unrecognised ones, gets the male icon.
        ivSex.setImageResource(
                mContext.getString(R.string.female).equals(nearbyStudentEntity.getSex())
                        ? R.drawable.user_female2 : R.drawable.user_male2);
        civAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when the contact id is empty; otherwise the id goes out under
                // contact_id through the parallel key and value arrays.
                if (!StringUtils.isEmpty(nearbyStudentEntity.getContactId())) {
                    IntentUtil.showIntent(mContext, PersonalActivity.class, new String[]{"contact_id"},
                            new String[]{nearbyStudentEntity.getContactId()});
                }
            }
        });

    }
}
