/*
 * Binds nearby company records into rows showing industry, distance and company name, taking the
 * list in through the constructor.
 */
package org.zendeto.bsapp.ui.adapter.discovery;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.NearbyCompanyEntity;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.widget.CircleImageView;

public class NearbyCompanyAdapter extends RevBaseAdapter<NearbyCompanyEntity> {

    private Context mContext;

    public NearbyCompanyAdapter(Context context, List list) {
        super(context, list, R.layout.item_nearby_company);
        mContext = context;
    }

    @Override
    public void onBind(RevBaseHolder holder, NearbyCompanyEntity nearbyCompanyEntity, int position) {
        CircleImageView civAvatar = holder.getView(R.id.civ_avatar);
        TextView tvIndustry = holder.getView(R.id.tv_industry);
        TextView tvDistance = holder.getView(R.id.tv_distance);
        TextView tvCompany = holder.getView(R.id.tv_company);

        // Only the first industry level is shown, unlike student rows which combine two.
        tvIndustry.setText(nearbyCompanyEntity.getIndustryOne());
        // Distance is shown as returned with km appended, so 1.2 displays as 1.2km.
        tvDistance.setText(nearbyCompanyEntity.getDistance() + "km");
        tvCompany.setText(nearbyCompanyEntity.getCompanyName());

    }
}
