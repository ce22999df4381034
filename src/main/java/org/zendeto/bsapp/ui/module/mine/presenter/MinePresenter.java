/*
 * Backs the user's own profile page. refreshUser fetches the current user, keeps the stored token
 * when the reply has none, saves the user to UserManager and passes it to the view. getTabPage
 * builds the five profile tabs as fragments with their arguments and wraps them, with their
 * titles, in one TabPageAdapter. Each fragment is added together with its title, so index i in one
 * list matches index i in the other.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.api.UserApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.adapter.common.TabPageAdapter;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.exercise.fragment.MyExerciseFragment;
import org.zendeto.bsapp.ui.module.knowledge.fragment.MineQuestionFragment;
import org.zendeto.bsapp.ui.module.mine.activity.MineActivity;
import org.zendeto.bsapp.ui.module.mine.fragment.MyProductFragment;
import org.zendeto.bsapp.ui.module.mine.fragment.OtherDynamicFragment;
import org.zendeto.bsapp.ui.module.mine.view.IMineView;
import org.zendeto.bsapp.ui.module.resource.fragment.CooperateFragment;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;

/**
 * 我的主页：刷新当前用户信息，生成主页的tab页（资源、产品、动态、活动、问答）
 */
public class MinePresenter extends BasePresenter {

    private final UserApi mUserApi;
    private IMineView mIMineView;

    public MinePresenter(IMineView iMineView) {
        super(iMineView);
        mIMineView = iMineView;
        mUserApi = RetrofitHelper.create(UserApi.class);
    }

    /**
     * 刷新用户信息：保存到UserManager后交给页面
     */
    public void refreshUser() {
        request(mUserApi.refreshUser(getToken()), new BaseObserver(mIMineView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List<UserEntity> data = result.getData();
                // A missing list or a null first entry ends here, leaving the stored user and the
                // view unchanged.
                if (ValidationUtil.isEmpty(data) || data.get(0) == null) {
                    return;
                }
                UserEntity userEntity = data.get(0);
                // 返回的信息不带令牌时沿用当前令牌
                if (StringUtils.isEmpty(userEntity.getPhoneToken())) {
                    userEntity.setPhoneToken(getToken());
                }
                // Saved before the view is updated, so code that reads UserManager sees the same
                // user as the page.
                UserManager.instance.saveUserInfo(userEntity);
                mIMineView.refreshUser(userEntity);
            }

            @Override
            public void onError(String error) {
                LogUtils.e(MinePresenter.class, "刷新用户信息error：" + error);
            }
        });
    }

    /**
     * 我的主页tab，顺序与MineActivity.start的下标一致：0资源，1产品，2动态，3活动，4问答
     */
    public TabPageAdapter getTabPage(MineActivity activity) {
        List<Fragment> fragments = new ArrayList<>();
        // The two lists run in parallel: each fragment is added right before its title, which
        // keeps them the same length and in step.
        List<String> titles = new ArrayList<>();

        // 资源：从消息“合作列表”进入时先显示供应列表
        CooperateFragment cooperateFragment = new CooperateFragment();
        Bundle cooperateBundle = new Bundle();
        // Copies the flag from the activity's intent, defaulting to false when the extra is
        // absent.
        cooperateBundle.putBoolean("is_from_message",
                activity.getIntent().getBooleanExtra("is_from_message", false));
        cooperateFragment.setArguments(cooperateBundle);
        fragments.add(cooperateFragment);
        titles.add("资源");

        // 产品
        MyProductFragment myProductFragment = new MyProductFragment();
        Bundle productBundle = new Bundle();
        // The product tab gets the user held by UserManager at the moment the tabs are built, with
        // is_mine marking it as the user's own.
        productBundle.putSerializable("user_entity", UserManager.instance.getUserInfo());
        productBundle.putBoolean("is_mine", true);
        myProductFragment.setArguments(productBundle);
        fragments.add(myProductFragment);
        titles.add("产品");

        // 动态
        OtherDynamicFragment otherDynamicFragment = new OtherDynamicFragment();
        Bundle dynamicBundle = new Bundle();
        dynamicBundle.putBoolean("is_my_dynamic", true);
        // The dynamic tab is pointed at the current user's id, with is_my_dynamic set.
        dynamicBundle.putString("contact_id", getUserId());
        otherDynamicFragment.setArguments(dynamicBundle);
        fragments.add(otherDynamicFragment);
        titles.add("动态");

        // 活动
        fragments.add(MyExerciseFragment.newInstance(false));
        titles.add("活动");

        // 问答
        fragments.add(new MineQuestionFragment());
        titles.add("问答");

        // The pages are hosted by the activity's fragment manager.
        return new TabPageAdapter(activity.getSupportFragmentManager(), fragments, titles);
    }
}
