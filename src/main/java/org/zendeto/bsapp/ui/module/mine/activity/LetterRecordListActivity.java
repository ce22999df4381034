/*
 * Presents the letter records of one group as swipeable tabs. start packs the group id, a
 * received-or-sent flag and a starting tab index into the intent. initToolbar reads the flag and
 * group id into fields that initViews then copies into each tab fragment's arguments, so
 * initToolbar must run before initViews. The tab set depends on the flag: three
 * LetterRecordListFragment tabs for recommendation, thanks and interview letters, with a
 * DemandRecordListFragment inserted as the third tab only when the flag is false.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.common.TabPageAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.fragment.DemandRecordListFragment;
import org.zendeto.bsapp.ui.module.mine.fragment.LetterRecordListFragment;

public class LetterRecordListActivity extends BaseToolbarActivity {
    @BindView(R.id.tl_title)
    TabLayout mTlTitle;
    @BindView(R.id.vp_detail)
    ViewPager mVpDetail;

    /**
     * Set from the intent in initToolbar; until then, this flag and mGroupId keep their defaults
     * of false and null.
     */
    private boolean isMineReceived = false;
    private String mGroupId;

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_letter_record_list;
    }

    public static void start(Context context, String groupId, boolean mineReceived) {
        // Opens on the first tab.
        start(context, groupId, mineReceived, 0);
    }

    public static void start(Context context, String groupId, boolean mineReceived, int index) {
        Intent intent = new Intent(context, LetterRecordListActivity.class);
        intent.putExtra("mineReceived", mineReceived);
        intent.putExtra("res_group_id", groupId);
        intent.putExtra("letter_history_index", index);
        context.startActivity(intent);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        Intent intent = getIntent();
        isMineReceived = intent.getBooleanExtra("mineReceived", false);
        mGroupId = intent.getStringExtra("res_group_id");
        // The received view uses a fixed title; the other case uses the history string resource.
        if(isMineReceived) {
            setTitle("我收到的");
        }else {
            setTitle(getString(R.string.history));
        }
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // 0:推荐
        Bundle bundle = new Bundle();
        LetterRecordListFragment f1 = new LetterRecordListFragment();
        bundle.putString("res_group_id", mGroupId);
        bundle.putString("letter_type", "RECOMMEND_LETTER");
        bundle.putBoolean("mineReceived", isMineReceived);
        f1.setArguments(bundle);
        fragments.add(f1);
        // 1:致谢
        bundle = new Bundle();
        LetterRecordListFragment f2 = new LetterRecordListFragment();
        bundle.putString("res_group_id", mGroupId);
        bundle.putString("letter_type", "THANK_LETTER");
        bundle.putBoolean("mineReceived", isMineReceived);
        f2.setArguments(bundle);
        fragments.add(f2);
        // 2:需求
        int array = R.array.letter_record_list_title;
        if(isMineReceived) {
            array = R.array.mine_received_letter_title;
        }else {
            DemandRecordListFragment f = new DemandRecordListFragment();
            bundle = new Bundle();
            bundle.putString("res_group_id", mGroupId);
            f.setArguments(bundle);
            fragments.add(f);
        }
        // 约谈
        bundle = new Bundle();
        LetterRecordListFragment f3 = new LetterRecordListFragment();
        bundle.putString("res_group_id", mGroupId);
        bundle.putString("letter_type", "INTERVIEW");
        bundle.putBoolean("mineReceived", isMineReceived);
        f3.setArguments(bundle);
        fragments.add(f3);
        TabPageAdapter mAdapter = new TabPageAdapter(
                getSupportFragmentManager(),
                fragments,
                Arrays.asList(getResources().getStringArray(array)));
        mVpDetail.setAdapter(mAdapter);
        // With at most four pages, a limit of three keeps every tab alive while swiping instead of
        // recreating its fragment.
        mVpDetail.setOffscreenPageLimit(3);
        mTlTitle.setupWithViewPager(mVpDetail);
        // The index counts the tabs actually built. In the received view, index 2 selects the
        // interview tab; otherwise it selects the demand tab.
        int historyIndex = getIntent().getIntExtra("letter_history_index", 0);
        mVpDetail.setCurrentItem(historyIndex);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
