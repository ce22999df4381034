/*
 * Hosts two child fragments in fl_content and switches between them with the rg_container radio
 * group: a MyRepublishFragment at list index 0 and a MySupplyFragment at index 1. initViews builds
 * that list, adds only the starting fragment and checks the matching button. The "is_from_message"
 * argument makes the supply tab the starting one. On each check change, showFragment maps the
 * checked button's child index to the list index, then showTab shows that fragment, hides the
 * other and records it in currentTab, which both methods share.
 */
package org.zendeto.bsapp.ui.module.resource.fragment;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import java.util.ArrayList;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.resource.presenter.MyPublishPresenter;

public class CooperateFragment extends BaseFragment{

    @BindView(R.id.rg_container)
    RadioGroup mRgContainer;
    /**
     * Order matters: index i here must line up with the i-th child of the radio group.
     */
    private ArrayList<Fragment> mFragments;
    /**
     * Index of the fragment currently shown; showFragment pauses it before switching.
     */
    private int currentTab;

    @Override
    protected void initViews() {
        mFragments = new ArrayList<>();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Drops copies the child manager restored after recreation, so the container does not hold
        // stale instances next to the new ones created below.
        for (Fragment restored : getChildFragmentManager().getFragments()) {
            if (restored instanceof MyRepublishFragment || restored instanceof MySupplyFragment) {
                ft.remove(restored);
            }
        }
        BaseRvFragment<MyPublishPresenter> cooperateFragment = new MyRepublishFragment();
        mFragments.add(cooperateFragment);

        boolean isFromMessage = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            isFromMessage = bundle.getBoolean("is_from_message", false);
        }
        MySupplyFragment supplyFragment = new MySupplyFragment();
        mFragments.add(supplyFragment);

        // Only the starting fragment is added now; the other is added the first time its tab is
        // picked.
        ft.add(R.id.fl_content,isFromMessage?supplyFragment:cooperateFragment).commit();
        // Must match the fragment just added, or the first switch would pause the wrong one.
        currentTab = isFromMessage ? 1 : 0;

        // The check happens before the listener is set, so this initial selection does not run
        // showFragment.
        mRgContainer.check(isFromMessage?R.id.rb_supply:R.id.rb_cooperate);
        mRgContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                showFragment(radioGroup);
            }
        });
    }

    /**
     * 切换fragment
     */
    public void showFragment(RadioGroup radioGroup) {
        // Works by position: if the second child is checked, i is 1 and the supply fragment is
        // chosen, so non-button children in the group would shift the mapping.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (radioGroup.getChildAt(i).getId() == radioGroup.getCheckedRadioButtonId()) {
                Fragment to = mFragments.get(i);
                FragmentTransaction ft = obtainFragmentTransaction();
                // Lifecycle callbacks are called directly on the outgoing and incoming fragments,
                // because showing and hiding alone does not pause or resume them.
                mFragments.get(currentTab).onPause();
                if (to.isAdded()) {
                    to.onResume();
                } else {
                    ft.add(R.id.fl_content, to);
                }
                // showTab commits its own transactions before this one, which carries the add for
                // a first visit.
                showTab(i);
                ft.commit();
            }
        }
    }

    /**
     * 显示fragment
     */
    private void showTab(int idx) {
        // Each fragment gets its own transaction; only the one at idx is shown.
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            FragmentTransaction ft = obtainFragmentTransaction();
            if (idx == i) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commit();
        }
        currentTab = idx;
    }

    /**
     * 开启事务
     */
    private FragmentTransaction obtainFragmentTransaction() {
        return getChildFragmentManager().beginTransaction();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter, since this container only switches between its children.
        return null;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_cooperate;
    }
}
