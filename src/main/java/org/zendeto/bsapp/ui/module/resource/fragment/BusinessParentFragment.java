/*
 * Hosts a single BusinessFragment in fl_content and handles the header's search and scan buttons.
 * Both buttons require a login first. Search opens the connection screen or resource search,
 * depending on the child's selected tab. Scan opens the QR scanner once camera and storage
 * permissions are granted.
 */
package org.zendeto.bsapp.ui.module.resource.fragment;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.common.activity.ScanQRCodeActivity;
import org.zendeto.bsapp.ui.module.connection.activity.MyConnectionActivity;
import org.zendeto.bsapp.ui.module.resource.activity.SearchResourceActivity;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.permission.PermissionUtils;

public class BusinessParentFragment extends BaseFragment {
    private BusinessFragment mFragment;

    @Override
    protected void initViews() {
        // After recreation the fragment manager already holds the child, so it is looked up by
        // container id and reused instead of adding another.
        Object restored = getChildFragmentManager().findFragmentById(R.id.fl_content);
        if (restored instanceof BusinessFragment) {
            mFragment = (BusinessFragment) restored;
            return;
        }
        mFragment = new BusinessFragment();
        // A new child is added only when none was restored; mFragment keeps the one that clicks refer to.
        getChildFragmentManager().beginTransaction().add(R.id.fl_content, mFragment).commit();
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_business_parent;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This fragment uses no presenter.
        return null;
    }

    @OnClick({R.id.tv_search, R.id.iv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // 判断登录
                if (!CommonUtil.checkLoginStatus(mContext)) {
                    return;
                }
                // mFragment is set in initViews; while it is null, search opens nothing.
                if (mFragment != null) {
                    // On the connection tab, search goes to MyConnectionActivity; on any other tab
                    // it goes to SearchResourceActivity.
                    if (mFragment.getSelectedTabPosition() == BusinessFragment.POSITION_CONNECTION) {
                        IntentUtil.showIntent(getContext(), MyConnectionActivity.class);
                    } else {
                        IntentUtil.showIntent(getContext(), SearchResourceActivity.class);
                    }
                }
                break;
            case R.id.iv_scan:
                // 判断登录
                if (!CommonUtil.checkLoginStatus(mContext)) {
                    return;
                }
                // Request code 4000 tags this permission request. The scanner opens only from the
                // granted callback.
                PermissionUtils.requestPermissions(mContext, 4000,
                        new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        new PermissionUtils.OnPermissionListener() {

                            @Override
                            public void onPermissionGranted() {
                                Intent intent = new Intent(mContext, ScanQRCodeActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                                // Permission declined: the scanner is simply not opened.
                            }
                        });
                break;
        }
    }
}
