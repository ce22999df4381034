/*
 * Hosts two AngelKingListFragment children in one container and switches between them with a radio
 * group. The factory stores a group id and a default label in the arguments. initViews reads them,
 * reuses children found by tag or creates new ones, and adds new ones in a single transaction. It
 * then checks the radio button that matches the default label, which fires the listener that hides
 * one child and shows the other.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.constants.ResGroupConstant;

public class AngelKingFragment extends BaseFragment {

    @BindView(R.id.rg_container)
    RadioGroup mRgContainer;

    /**
     * Passed unchanged to both children as their group id.
     */
    private String mGroupId;
    private int mDefaultLabel = 0;

    public static AngelKingFragment newInstance(String resThemeId, int defaultLabel) {
        Bundle bundle = new Bundle();
        bundle.putString("res_group_id", resThemeId);
        bundle.putInt("defaultLabel", defaultLabel);
        AngelKingFragment angelKingFragment = new AngelKingFragment();
        angelKingFragment.setArguments(bundle);
        return angelKingFragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_angel_king;
    }

    @Override
    protected void initViews() {
        // Without arguments, mGroupId stays null and mDefaultLabel stays 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mGroupId = bundle.getString("res_group_id");
            mDefaultLabel = bundle.getInt("defaultLabel", 0);
        }
        // Looking the children up by tag lets a recreated fragment reuse the children the fragment
        // manager restored instead of stacking a second pair on top.
        AngelKingListFragment restoredVisit = (AngelKingListFragment) getChildFragmentManager().findFragmentByTag("my_visit");
        AngelKingListFragment restoredKing = (AngelKingListFragment) getChildFragmentManager().findFragmentByTag("angel_king");
        AngelKingListFragment myVisitFragment = restoredVisit != null ? restoredVisit : AngelKingListFragment.newInstance(mGroupId, false);
        AngelKingListFragment angelKingFragment = restoredKing != null ? restoredKing : AngelKingListFragment.newInstance(mGroupId, true);
        // Both children are added only when neither was found by tag.
        if (restoredVisit == null && restoredKing == null) {
            // Both children start out visible in fl_content; the check call at the end decides
            // which one stays shown.
            getChildFragmentManager().beginTransaction().add(R.id.fl_content, angelKingFragment, "angel_king").add(R.id.fl_content, myVisitFragment, "my_visit").commit();
        }
        // The listener is set before check() is called, so the initial check also runs it and
        // hides the other child. Radio ids other than these two change nothing.
        mRgContainer.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                // rb_visit_me shows the child created with true and tagged angel_king.
                case R.id.rb_visit_me:
                    getChildFragmentManager().beginTransaction().hide(myVisitFragment).show(angelKingFragment).commit();
                    break;

                // rb_visit_to shows the child created with false and tagged my_visit.
                case R.id.rb_visit_to:
                    getChildFragmentManager().beginTransaction().hide(angelKingFragment).show(myVisitFragment).commit();
                    break;
            }
        });

        // DEFAULT_LABEL_VISIT_ME opens the visits to me; any other value opens my visit tasks.
        if (mDefaultLabel == ResGroupConstant.DEFAULT_LABEL_VISIT_ME) {
            mRgContainer.check(R.id.rb_visit_me);
        } else {
            mRgContainer.check(R.id.rb_visit_to);
        }
    }

    /**
     * The back icon finishes the whole hosting activity, not just this fragment.
     */
    @OnClick(R.id.iv_back)
    public void onClickBack() {
        getActivity().finish();
    }
}
