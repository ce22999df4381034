/*
 * Hosts two fragments in fl_content and switches between them with two radio buttons. The shop
 * fragment appears first, and the order fragment is created only when its button is first checked.
 * switchFragment tracks the visible fragment in mTempFragment and hides it before adding or
 * showing another. Each fragment is added once and keeps its state while hidden.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.OnCheckedChanged;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.shop.fragment.IntegralOrderFragment;
import org.zendeto.bsapp.ui.module.shop.fragment.IntegralShopFragment;
import org.zendeto.bsapp.util.StatusBarCompat;

public class IntegralShopActivity extends BaseActivity {

    private FragmentManager mFragmentMan;
    /**
     * The fragment now shown. It is null until the first switch, and that is what decides whether
     * a hide step is needed.
     */
    private Fragment mTempFragment = null;
    private IntegralShopFragment mIntegralShopFragment;
    private IntegralOrderFragment mIntegralOrderFragment;

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_integral_shop;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setMyWindow() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.white));
        StatusBarCompat.setStatusBarMode(this, true);
    }

    @Override
    protected void initViews() {
        mIntegralShopFragment = new IntegralShopFragment();
        switchFragment(mIntegralShopFragment);
    }

    /**
     * Unchecking a radio button also fires this callback, so only the checked event acts.
     */
    @OnCheckedChanged({R.id.rb_home, R.id.rb_exchange_records})
    void onChecked(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            switch (button.getId()) {
                case R.id.rb_home:
                    switchFragment(mIntegralShopFragment);
                    break;
                case R.id.rb_exchange_records:
                    // Created lazily on the first visit and reused afterwards, so its view state
                    // survives switching back and forth.
                    if (mIntegralOrderFragment == null) {
                        mIntegralOrderFragment = new IntegralOrderFragment();
                    }
                    switchFragment(mIntegralOrderFragment);
                    break;
                default:
                    break;
            }
        }
    }

    public void switchFragment(Fragment fragment) {
        if (mFragmentMan == null) {
            mFragmentMan = getSupportFragmentManager();
        }

        // Passing null, or re-selecting the fragment already visible, changes nothing.
        if (fragment == null || fragment == mTempFragment) {
            return;
        }

        if (mTempFragment == null) {
            // On the first call there is nothing to hide yet. commitAllowingStateLoss avoids an
            // exception if this runs after the activity state is saved.
            mFragmentMan.beginTransaction().add(R.id.fl_content, fragment).commitAllowingStateLoss();
        } else if (!fragment.isAdded()) {
            mFragmentMan.beginTransaction().hide(mTempFragment).add(R.id.fl_content, fragment).commitAllowingStateLoss();
        } else {
            // The fragment is already added, so it is shown rather than added a second time.
            mFragmentMan.beginTransaction().hide(mTempFragment).show(fragment).commitAllowingStateLoss();
        }

        mTempFragment = fragment;
    }
}
