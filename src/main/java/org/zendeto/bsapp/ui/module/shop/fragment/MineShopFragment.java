/*
 * Shows the user's shop profile: avatar, name and phone taken from UserManager, a link to the
 * receiving addresses, and order shortcuts. Each shortcut opens BrcOrderActivity, either plainly
 * or with the "brc_order_tab" extra set to one entry of the brc_order_types array. There is no
 * presenter; data comes only from the stored user.
 */
package org.zendeto.bsapp.ui.module.shop.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Arrays;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.fragment.BaseToolbarFragment;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.shop.activity.BrcOrderActivity;
import org.zendeto.bsapp.ui.module.shop.activity.ReceiveAddressActivity;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.manager.UserManager;

/**
 * 功能描述:我的
 */
public class MineShopFragment extends BaseToolbarFragment {

    @BindView(R.id.civ_avatar)
    CircleImageView mHeadImageView;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_mine_shop;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.mine));
        setLeftMenu(R.drawable.common_back, new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                getActivity().finish();
            }
        });
    }

    /**
     * No presenter; the screen uses only the user held by UserManager.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        UserEntity userEntity = UserManager.instance.getUserInfo();
        PICImageLoader.displayImageAvatar(mContext, userEntity.getIconURL(), mHeadImageView);
        mTvName.setText(userEntity.getName());
        mTvPhone.setText(userEntity.getPhone());
    }

    @OnClick({R.id.tv_address})
    void onAddress() {
        IntentUtil.showIntent(getActivity(), ReceiveAddressActivity.class);
    }

    /**
     * One handler covers all five order shortcuts and tells them apart by view id.
     */
    @OnClick({R.id.tv_check_order, R.id.tv_need_pay, R.id.tv_need_transport, R.id.tv_need_receive, R.id.tv_order_finished})
    void onCheckOrder(View view) {
        // The array is read on each click, and the shortcuts use indexes 1 to 4, so it needs at
        // least five entries; index 0 is never passed.
        List<String> list = Arrays.asList(this.getResources().getStringArray(R.array.brc_order_types));
        switch (view.getId()) {
            case R.id.tv_check_order:
                // No tab extra is sent, so BrcOrderActivity opens on its own default tab.
                IntentUtil.showIntent(getActivity(), BrcOrderActivity.class);
                break;
            case R.id.tv_need_pay:
                IntentUtil.showIntent(getActivity(), BrcOrderActivity.class, new String[]{"brc_order_tab"}, new String[]{list.get(1)});
                break;
            case R.id.tv_need_transport:
                IntentUtil.showIntent(getActivity(), BrcOrderActivity.class, new String[]{"brc_order_tab"}, new String[]{list.get(2)});
                break;
            case R.id.tv_need_receive:
                // For example, tv_need_receive sends the fourth array entry, list.get(3), as the
                // tab to open.
                IntentUtil.showIntent(getActivity(), BrcOrderActivity.class, new String[]{"brc_order_tab"}, new String[]{list.get(3)});
                break;
            case R.id.tv_order_finished:
                IntentUtil.showIntent(getActivity(), BrcOrderActivity.class, new String[]{"brc_order_tab"}, new String[]{list.get(4)});
                break;
            default:
                break;
        }
    }
}
