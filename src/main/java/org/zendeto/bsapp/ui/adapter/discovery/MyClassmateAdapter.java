/*
 * Binds classmate records into rows showing avatar, name, role, company, industry and address,
 * with taps that open the personal page, dial the number or ask the listener to locate the
 * company. Role text and address styling each switch between two looks, and every bind sets both
 * looks fully because rows are recycled. getPositionForSection scans the data for the first entry
 * whose string form starts with a given character, for jumping to an index section.
 */
package org.zendeto.bsapp.ui.adapter.discovery;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.MyClassmateEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.adapter.resource.ChooseCityAdapter;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.UIUtil;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.permission.PermissionUtils;

public class MyClassmateAdapter extends RevBaseAdapter<MyClassmateEntity> {


    private Context mContext;


    public MyClassmateAdapter(Context context) {
        super(context, null, R.layout.item_my_classmate);
        mContext = context;
    }


    /**
     * Optional; when unset, tapping a linked address does nothing.
     */
    MyClassmateAdapterListener mMyClassmateAdapterListener;

    public void setMyClassmateAdapterListener(MyClassmateAdapterListener myClassmateAdapterListener) {
        mMyClassmateAdapterListener = myClassmateAdapterListener;
    }

    @Override
    public void onBind(RevBaseHolder holder, final MyClassmateEntity myClassmateEntity, int position) {
        CircleImageView civAvatar = holder.getView(R.id.civ_avatar);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvPosition = holder.getView(R.id.tv_position);
        TextView tvCompany = holder.getView(R.id.tv_company);
        TextView tvContact = holder.getView(R.id.tv_contact);
        TextView tvIndustry = holder.getView(R.id.tv_industry);
        TextView tvAddress = holder.getView(R.id.tv_address);

        PICImageLoader.displayImageAvatar(mContext, myClassmateEntity.getHeadURL(), civAvatar);
        tvName.setText(myClassmateEntity.getName());

        // A non-empty class role replaces the job title and is shown in yellow on a yellow badge;
        // otherwise the job title shows in gray with no background.
        tvPosition.setText(ValidationUtil.isEmpty(myClassmateEntity.getGradePosition()) ? myClassmateEntity.getPosition() : myClassmateEntity.getGradePosition());
        tvPosition.setTextColor(ValidationUtil.isEmpty(myClassmateEntity.getGradePosition()) ? mContext.getResources().getColor(R.color.text_color_gray) : mContext.getResources().getColor(R.color.tip_yellow));
        tvPosition.setBackground(ValidationUtil.isEmpty(myClassmateEntity.getGradePosition()) ? null : mContext.getResources().getDrawable(R.drawable.shape_btn_yellow_bg));
        tvCompany.setText(myClassmateEntity.getCompanyName());
        tvIndustry.setText(StringUtils.showIndustry2(myClassmateEntity.getIndustryLevel1(), myClassmateEntity.getIndustryLevel2()));
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonalActivity.class);
                intent.putExtra("contact_id", myClassmateEntity.getContactId());
                intent.putExtra("phone", myClassmateEntity.getMobile());
                // True exactly when the classmate has a class role, the same test that styles the
                // role badge.
                intent.putExtra("is_class_teacher", ValidationUtil.isEmpty(myClassmateEntity.getGradePosition()) ? false : true);
                mContext.startActivity(intent);
            }
        });
        tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a number no permission is requested and only a toast appears.
                if (ValidationUtil.isEmpty(myClassmateEntity.getMobile())) {
                    ToastUtils.showShortCenterToast(mContext, mContext.getString(R.string.tip_no_phone));
                    return;
                }
                // Request code 200 asks for CALL_PHONE; the call starts only in the granted
                // callback, and denial shows a long toast.
                PermissionUtils.requestPermissions(mContext, 200, new String[]{Manifest.permission.CALL_PHONE},
                        new PermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                IntentUtil.openCall(mContext, myClassmateEntity.getMobile());
                            }

                            @Override
                            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                                ToastUtils.showLongCenterToast(mContext, mContext.getString(R.string.reject_permission_tip));
                            }
                        });

            }
        });
        tvAddress.setText(myClassmateEntity.getAddress());
        // Stores the view's original colors once, keyed by this view id, so an address later shown
        // without coordinates can drop the link blue set by an earlier bind.
        if (tvAddress.getTag(R.id.tv_address) == null) {
            tvAddress.setTag(R.id.tv_address, tvAddress.getTextColors());
        }
        // Both latitude and longitude must be present for the address to act as a link; the
        // ellipsis suffix then ends with an arrow.
        if (StringUtils.isNotEmpty(myClassmateEntity.getCompanyLat()) && StringUtils.isNotEmpty(myClassmateEntity.getCompanyLon())) {
            UIUtil.makeTextViewResizable(tvAddress, 2, "...>");
            tvAddress.setTextColor(mContext.getResources().getColor(R.color.link_blue));
            tvAddress.setPaintFlags(tvAddress.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tvAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMyClassmateAdapterListener != null) {
                        mMyClassmateAdapterListener.onLocate(myClassmateEntity);
                    }
                }
            });
        } else {
            // The plain style undoes every link change: suffix, cached colors, underline and click
            // listener.
            UIUtil.makeTextViewResizable(tvAddress, 2, "...");
            tvAddress.setTextColor((ColorStateList) tvAddress.getTag(R.id.tv_address));
            tvAddress.setPaintFlags(tvAddress.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            tvAddress.setOnClickListener(null);
            // setOnClickListener(null) leaves the view clickable; taps must reach the row again.
            tvAddress.setClickable(false);
        }


    }


    public interface MyClassmateAdapterListener {
        void onLocate(MyClassmateEntity myClassmateEntity);
    }

    /**
     * Returns the first index whose string form, uppercased, starts with section, or -1 when none
     * does; for example with entries reading ann and zoe, section Z returns 1.
     */
    public int getPositionForSection(char section) {
        char firstChar;
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = getData().get(i).toString();
            // This exact string is compared as a star, so a star section jumps to it.
            if ("班务".equals(sortStr)) {
                sortStr = "☆";
            }
            firstChar = sortStr.toUpperCase().charAt(0);
            // Logs each scanned first character at error level.
            LogUtils.e(ChooseCityAdapter.class, "班务:" + firstChar);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }


}
