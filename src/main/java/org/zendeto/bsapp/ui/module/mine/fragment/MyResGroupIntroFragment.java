/*
 * Shows a group's introduction: the members' total deal amount, the remark text, and a rich
 * description page in a WebView. The entity comes only from the arguments, and the screen has no
 * presenter. The description HTML is read on a background thread from the entity's design URL and
 * wrapped with a viewport meta tag and a rule that fits images to the width. It is then loaded
 * into the WebView on the UI thread.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.ResourceGroupDetailEntity;
import org.zendeto.bsapp.ui.module.base.fragment.BaseCacheFragment;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.util.BosumWebViewClient;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class MyResGroupIntroFragment extends BaseCacheFragment {

    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_intro)
    TextView mTvIntro;
    @BindView(R.id.wv_detail)
    WebView mWvDetail;

    /**
     * Only the entity is stored; initViews casts it straight back.
     */
    public static MyResGroupIntroFragment newInstance(ResourceGroupDetailEntity resourceGroupEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("res_group_entity", resourceGroupEntity);
        MyResGroupIntroFragment intoFragment = new MyResGroupIntroFragment();
        intoFragment.setArguments(bundle);
        return intoFragment;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_my_resgroup_intro;
    }

    @Override
    protected void initViews() {
        // Relies on arguments built by newInstance; without them, getArguments or the cast fails
        // before any view is filled.
        setData(((ResourceGroupDetailEntity) getArguments().getSerializable("res_group_entity")));
    }


    protected void setData(ResourceGroupDetailEntity resourceGroupEntity) {
        mTvAmount.setText("成员累计成交额：" + StringUtils.changeWan2Decimal(resourceGroupEntity.getAmout()));
        mTvIntro.setText(resourceGroupEntity.getRemark());
        // The settings are applied before any content loads. clearCache(true) also removes
        // disk-cached files, so the page is read fresh each time the screen opens.
        WebSettings webSettings = mWvDetail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 保存数据
        webSettings.setDomStorageEnabled(true);
        // 自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // 缓存
        mWvDetail.clearCache(true);
        webSettings.setLoadsImagesAutomatically(true);
        mWvDetail.setWebViewClient(new BosumWebViewClient());
        final String designUrl = resourceGroupEntity.getDesignUrl();
        // With an empty design URL, the WebView stays blank and no thread is started.
        if (!ValidationUtil.isEmpty(designUrl)) {
            // getHTML runs off the main thread, so reading the page does not block the UI.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // The header prepended here fixes the width to the device and caps images at
                    // 100%, so wide images do not force sideways scrolling.
                    final String finalDesignUrl = "<header><meta name='viewport' content='width=device-width, initial-scale=1.0, " +
                            "maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'>" +
                            "<style>img{max-width:100%}</style></header>" + CommonUtil.getHTML(designUrl,
                            "utf-8");
                    // If the fragment was detached while the page was being read, getActivity
                    // returns null and the result is dropped.
                    Activity activity = MyResGroupIntroFragment.this.getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Loading the string directly, rather than the URL, is what applies
                            // the injected header; with a null base URL, relative links in the
                            // page have nothing to resolve against.
                            mWvDetail.loadDataWithBaseURL(null, finalDesignUrl, "text/html;charset=utf-8",
                                    "utf-8", null);
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter, since this screen makes no requests of its own.
        return null;
    }
}
