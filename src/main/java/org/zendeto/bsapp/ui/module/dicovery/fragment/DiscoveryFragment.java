/*
 * Hosts the discovery screen inside MainActivity, with two radio tabs that swap child fragments in
 * the fl_content container. One tab shows a reused DiscoveryTabFragment; the other shows a
 * MapFragment that needs the user to be logged in. Each resume turns off the activity's drawer and
 * asks AdManager for the FOUND_LIST ad dialog. A scan icon, also gated on login, requests camera
 * and storage permission and opens ScanQRCodeActivity when that permission is granted. No
 * presenter is used.
 */
package org.zendeto.bsapp.ui.module.dicovery.fragment;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.common.activity.ScanQRCodeActivity;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.StatusBarUtil;
import org.zendeto.bsapp.util.manager.AdManager;
import org.zendeto.bsapp.util.permission.PermissionUtils;

/**
 * 发现
 */

public class DiscoveryFragment extends BaseFragment {

    private static final int REQUEST_CODE_SCAN = 100;
    @BindView(R.id.rb_discovery)
    RadioButton mRbDiscovery;

    @BindView(R.id.rb_map)
    RadioButton mRbMap;

    @BindView(R.id.rg_container)
    RadioGroup mRgContainer;

    @BindView(R.id.status_bar_fix)
    View mStatusBarFix;

    private DiscoveryTabFragment mDiscoveryTabFragment;

    /**
     * Runs on every resume, so the drawer setting and the ad request repeat each time the fragment
     * comes back. The cast requires the host to be MainActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 设置侧滑是否可用
        ((MainActivity) getActivity()).isOperateDrawerlayout(false);
        // 显示广告弹层
        AdManager.instance.showAdDialog("FOUND_LIST", mContext);
    }

    /**
     * Returns null; nothing in this fragment uses mPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected void initViews() {
        // The spacer takes full width and the status bar's height, which pushes the tab bar below
        // the status bar.
        mStatusBarFix.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(mContext)));

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // One DiscoveryTabFragment is kept (or taken over when restored) and reused by the
        // discovery tab. The map tab builds a new MapFragment on every switch.
        Object restored = getChildFragmentManager().findFragmentById(R.id.fl_content);
        // If the container holds a restored fragment of another type, such as a MapFragment, a
        // fresh DiscoveryTabFragment is made but not added. It appears only when the discovery tab
        // is checked.
        mDiscoveryTabFragment = restored instanceof DiscoveryTabFragment ? (DiscoveryTabFragment) restored : new DiscoveryTabFragment();
        // Adding only when nothing was restored keeps a second fragment out of the container after
        // recreation.
        if (restored == null) {
            fragmentTransaction.add(R.id.fl_content, mDiscoveryTabFragment).commit();
        }
        mRgContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_discovery:
                        // replace removes whatever the container holds, and the same
                        // mDiscoveryTabFragment instance is put back each time.
                        getChildFragmentManager().beginTransaction().replace(R.id.fl_content,
                                mDiscoveryTabFragment).commit();
                        break;
                    case R.id.rb_map:
                        // Without login the map tab is refused. Checking rb_discovery fires this
                        // listener again, which puts the discovery fragment back in the container.
                        if (!CommonUtil.checkLoginStatus(mContext)) {
                            mRgContainer.check(R.id.rb_discovery);
                            return;
                        }
                        // A new MapFragment is made on every switch, so no map state survives
                        // going back to the discovery tab.
                        MapFragment mapFragment = new MapFragment();
                        getChildFragmentManager().beginTransaction().replace(R.id.fl_content,
                                mapFragment).commit();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick(R.id.iv_scan)
    public void onViewClicked() {
        // A user who is not logged in gets no permission request and no scanner.
        if (!CommonUtil.checkLoginStatus(mContext)) {
            return;
        }
        // 申请相机和存储权限
        PermissionUtils.requestPermissions(mContext, 4000,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // A plain startActivity is used, so the scanner sends no result back to
                        // onActivityResult.
                        Intent intent = new Intent(mContext, ScanQRCodeActivity.class);
                        startActivity(intent);

                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                        // Permission declined: the scanner is simply not opened.
                    }
                });
    }

    /**
     * Only forwards to the superclass; the fragment itself handles no results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_discovery;
    }
}
