/*
 * A full-screen advertisement dialog: setAdData loads the ad picture, the close icon dismisses,
 * and tapping the picture dismisses and then opens a screen chosen by the ad's entity type. toPage
 * maps each known type string to an activity and passes the entity id or link URL as an extra. It
 * does nothing for null or unknown types. onCreate binds the views and caches the context, so
 * setAdData and the image click depend on it having run.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.AdvertisementEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.module.common.activity.AdLinkActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.ResourceGroupDetailActivity;
import org.zendeto.bsapp.ui.module.exercise.activity.ExerciseDetailActivity;
import org.zendeto.bsapp.ui.module.mine.activity.PosterPreviewActivity;
import org.zendeto.bsapp.ui.module.mine.activity.UserEditActivity;
import org.zendeto.bsapp.ui.module.resource.activity.ResourceDetailActivity;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class AdvertiseDialog extends Dialog {

    @BindView(R.id.iv_adv_img)
    ImageView mIvAdvImg;

    private AdvertisementEntity mAdvertisementEntity;
    /**
     * Set in onCreate and used by toPage to start activities.
     */
    private Context mContext;

    /**
     * Keeps the default window background, unlike the themed constructor.
     */
    public AdvertiseDialog(Context context) {
        super(context);
    }

    public AdvertiseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // A ColorDrawable of 0 is fully transparent, so only the dialog's content shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_advertise);
        ButterKnife.bind(this);
        mContext = getContext();
        // Outside touches do not close it; the close icon or the back key does.
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Expects a non-null entity and bound views, so call it after the dialog has been created.
     */
    public void setAdData(AdvertisementEntity advertisementEntity) {
        mAdvertisementEntity = advertisementEntity;
        PICImageLoader.showNoPre(getContext(), mAdvertisementEntity.getAdvertisePic(), mIvAdvImg);
    }

    @OnClick({R.id.iv_adv_cancle, R.id.iv_adv_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_adv_cancle:
                this.dismiss();
                break;

            case R.id.iv_adv_img:
                String link = mAdvertisementEntity.toString();
                LogUtils.e(AdvertiseDialog.class, "mAdvertisementEntity" + link);
                // Dismissal is requested before navigation starts.
                dismiss();
                toPage(mAdvertisementEntity);
                break;

            default:
                break;
        }
    }

    public void toPage(AdvertisementEntity data) {
        // Example: type TO_RES_DETAILS with id "42" opens ResourceDetailActivity with RESOURCE_ID
        // set to "42". TO_LINK opens AdLinkActivity only when the link URL is non-empty.
        if (data != null && data.getAdvertiseEntityType() != null) {
            switch (data.getAdvertiseEntityType()) {
                case "TO_ACT_DETAILS" :
                    IntentUtil.showIntent(mContext, ExerciseDetailActivity.class, new String[]{"exercise_id"}, new String[]{data.getAdvertiseEntityTypeId()});
                    break;

                // Opens the user edit screen with no extras, as TO_UPLOAD_POSTER does for its own
                // screen.
                case "TO_EDIT_USER" :
                    IntentUtil.showIntent(mContext, UserEditActivity.class);
                    break;

                case "TO_LINK" :
                    if (!ValidationUtil.isEmpty(data.getAdvertiseLinkUrl())) {
                        IntentUtil.showIntent(mContext, AdLinkActivity.class, new String[]{"ad_url"}, new String[]{data.getAdvertiseLinkUrl()});
                    }
                    break;

                case "TO_RES_DETAILS" :
                    IntentUtil.showIntent(mContext, ResourceDetailActivity.class, new String[]{"RESOURCE_ID"}, new String[]{data.getAdvertiseEntityTypeId()});
                    break;

                case "TO_UPLOAD_POSTER" :
                    IntentUtil.showIntent(mContext, PosterPreviewActivity.class);
                    break;

                case "TO_RES_GROUP_DETAILS" :
                    IntentUtil.showIntent(mContext, ResourceGroupDetailActivity.class, new String[]{"res_group_id"}, new String[]{data.getAdvertiseEntityTypeId()});
                    break;

                // Unrecognized types fall through with no navigation.
                default:
                    break;
            }
        }
    }
}
