/*
 * Shows a user's card as one of two fragment pages, a card page and a poster page, which a radio
 * group swaps in fl_content, and shares the page being shown. initViews reads the optional
 * serialized user from the intent and builds both fragments with it. It then reuses any fragment
 * the fragment manager restored into fl_content, or adds the card page if there is none. position
 * records the page showing, 0 for card and 1 for poster, and onShare uses it to choose which
 * fragment's share view goes to CameraUtil.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.fragment.CardFragment;
import org.zendeto.bsapp.ui.module.mine.fragment.PosterFragment;
import org.zendeto.bsapp.util.CameraUtil;

/**
 * 功能描述：个人名片
 */
public class PersonalCardActivity extends BaseActivity {

    @BindView(R.id.rg_container)
    RadioGroup mRgContainer;
    private CardFragment mCardFragment;
    private PosterFragment mPosterFragment;
    private UserEntity mUserEntity = null;
    /**
     * Set by the restore check in initViews and by the radio listener, and read only by onShare.
     */
    private int position = 0;   //记录card切换

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_personal_card;
    }

    @Override
    protected void initViews() {
        // Without the extra, mUserEntity stays null and neither fragment gets arguments.
        if (getIntent().hasExtra("user_entity")) {
            mUserEntity = (UserEntity) getIntent().getSerializableExtra("user_entity");
        }
        // Both fragments are created before the restore check so the radio listener always has an
        // instance to swap in.
        initFragment(mUserEntity);
        // After recreation the fragment restored in fl_content is reused in place of the new one.
        Object restored = getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // For example, if the activity is recreated while the poster is showing, the restored
        // PosterFragment takes the place of the fresh one and position becomes 1, so the share
        // button targets the poster.
        if (restored instanceof PosterFragment) {
            mPosterFragment = (PosterFragment) restored;
            position = 1;
        } else if (restored instanceof CardFragment) {
            mCardFragment = (CardFragment) restored;
        } else {
            // The card page is added only when nothing was restored into fl_content, which is the
            // first launch.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, mCardFragment).commit();   //默认加载CardFragment
        }
        mRgContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // replace removes whatever fragment is in fl_content, and any other checked id
                // leaves both the container and position unchanged.
                switch (checkedId) {
                    case R.id.rb_card:
                        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mCardFragment).commit();
                        position = 0;
                        break;
                    case R.id.rb_poster:
                        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mPosterFragment).commit();
                        position = 1;
                        break;
                }
            }
        });
    }

    /**
     * Each fragment gets its own Bundle, and both carry the same entity under "user_entity", the
     * key the intent also uses.
     */
    private void initFragment(UserEntity userEntity) {
        mCardFragment = new CardFragment();
        mPosterFragment = new PosterFragment();
        if (userEntity != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("user_entity", userEntity);
            mCardFragment.setArguments(bundle);
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("user_entity", userEntity);
            mPosterFragment.setArguments(bundle2);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means this screen has no presenter and loads no data of its own.
        return null;
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.iv_share)
    public void onShare() {

        // position decides whose share view is passed, so it must match the fragment shown in
        // fl_content.
        if(position==0) {
            CameraUtil.processLongClick(this, mCardFragment.getShareView());
        }else{
            CameraUtil.processLongClick(this, mPosterFragment.getShareView());
        }
    }
}
