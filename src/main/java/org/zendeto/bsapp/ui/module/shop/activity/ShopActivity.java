/*
 * Shop container with two bottom tabs, home and mine, that swaps fragments inside fl_content.
 * initViews shows the home fragment and routes tab checks to onCheckedChanged, which calls
 * switchFragment; the mine fragment is created on first use. switchFragment records the shown
 * fragment in mTempFragment and hides it rather than removing it, so each tab keeps its state
 * between switches.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.shop.fragment.MineShopFragment;
import org.zendeto.bsapp.ui.module.shop.fragment.ShopHomeFragment;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.StatusBarCompat;

public class ShopActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private FragmentManager mFragmentMan;
    private ShopHomeFragment mShopHomeFragment;
    // 个人中心页
    private MineShopFragment mMineShopFragment;
    private Fragment mTempFragment = null;
    @BindView(R.id.rb_home)
    RadioButton rb_home;
    @BindView(R.id.rb_mine)
    RadioButton rb_mine;
    @BindView(R.id.rg_bottom)
    RadioGroup rg_bottom;

  @Override
  protected void setMyWindow() {
    StatusBarCompat.compat(this, getResources().getColor(R.color.white));
    StatusBarCompat.setStatusBarMode(this,true);
  }
    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    protected void initViews() {
        // 添加第一个选项卡
        mShopHomeFragment = new ShopHomeFragment();
        switchFragment(mShopHomeFragment);

        rb_mine.setOnCheckedChangeListener(this);
        rb_home.setOnCheckedChangeListener(this);

        // Returning true consumes the touch. When checkLoginStatus reports false, the mine tab
        // cannot be checked and the current tab stays shown.
        rb_mine.setOnTouchListener((view, event) -> {
            return !CommonUtil.checkLoginStatus(this);
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The button being unchecked in a switch also reports here; only the newly checked one
        // acts.
        if(isChecked){
            switch (buttonView.getId()) {
                // 第一个选项卡
                case R.id.rb_home:
                    switchFragment(mShopHomeFragment);
                    break;
                case R.id.rb_mine:
                    if (mMineShopFragment == null) {
                        mMineShopFragment = new MineShopFragment();
                    }
                    switchFragment(mMineShopFragment);
                    break;
            }
        }
    }

    /**
     * 切换Fragment
     */
    public void switchFragment(Fragment targetFragment ) {
        if (mFragmentMan == null) {
            mFragmentMan = getSupportFragmentManager();
        }
        // Null targets and the fragment already shown are ignored, so selecting the same tab again
        // does nothing.
        if(targetFragment!=null&&targetFragment!=mTempFragment){
            if (mTempFragment == null) {
                // 如果mTempFragment为空，表示是首次显示。直接add首页即可不需要remove当前选中的页面
                mFragmentMan.beginTransaction().add(R.id.fl_content, targetFragment).commitAllowingStateLoss();
            } else {
                // 判断要显示的页面是否已经被add过，若未被add，则隐藏当前的mTempFragment，并add要显示的页面，
                if (!targetFragment.isAdded()) {
                    // On the first visit to a fragment, the current one is hidden and the new one
                    // added; later visits only show it again. commitAllowingStateLoss still
                    // commits after the state is saved, at the risk of the change being lost on
                    // restore.
                    mFragmentMan.beginTransaction().hide(mTempFragment).add(R.id.fl_content, targetFragment)
                            .commitAllowingStateLoss();
                } else {
                    mFragmentMan.beginTransaction().hide(mTempFragment).show(targetFragment).commitAllowingStateLoss();
                }
            }
            // Recorded only after a transaction has been queued.
            mTempFragment = targetFragment;
        }
    }

}
