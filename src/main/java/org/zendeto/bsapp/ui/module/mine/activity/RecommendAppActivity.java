/*
 * Shows a fixed image promoting the app, with a toolbar share action that passes that image view
 * to CameraUtil.processLongClick. The activity has no presenter, and initViews does nothing
 * because the layout supplies the image.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.widget.ImageView;

import butterknife.BindView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.util.CameraUtil;

public class RecommendAppActivity extends BaseToolbarActivity {

    @BindView(R.id.iv_bg)
    ImageView mIvBg;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.share_app));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
        // Sharing reuses the image long-press handling, acting on mIvBg.
        setRightMenuOne(R.drawable.common_share, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                CameraUtil.processLongClick(RecommendAppActivity.this, mIvBg);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // The screen loads no data, so no presenter is created.
        return null;
    }
    @Override
    protected void initViews() {

    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_recommend_app;
    }
}
