/*
 * Supplies the "mine" tab. It refreshes the user and loads the first page of republished resources
 * and of courses. It then picks the content tab to show once both lists have answered. It also
 * fetches the account used to switch an assistant to the boss identity, and trims the joined
 * groups for the collapsed view. getContentData resets two three-state flags and fires both
 * requests together. Each callback sets its flag and calls checkContent, which acts only once both
 * flags are set, whichever request finishes first.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.ResourceApi;
import org.zendeto.bsapp.api.StudyApi;
import org.zendeto.bsapp.api.UserApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.adapter.item.MineGroupItem;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.view.IMineSimpleView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;

/**
 * “我的”tab：刷新用户信息、我的群组、我的重发资源和我的课程，以及助理切换到老板身份
 */
public class MineSimplePresenter extends BasePresenter {

    /**
     * 收起时显示的群组数
     */
    private static final int CONTRACT_GROUP_COUNT = 3;

    private final UserApi mUserApi;
    private final ResourceApi mResourceApi;
    private final StudyApi mStudyApi;
    private IMineSimpleView mIMineSimpleView;

    /**
     * 内容列表（重发资源、课程）各自返回后的状态：null未返回，true有数据，false无数据
     */
    private Boolean mHasRepublish;
    private Boolean mHasCourse;

    public MineSimplePresenter(IMineSimpleView iMineSimpleView) {
        super(iMineSimpleView);
        mIMineSimpleView = iMineSimpleView;
        mUserApi = RetrofitHelper.create(UserApi.class);
        mResourceApi = RetrofitHelper.create(ResourceApi.class);
        mStudyApi = RetrofitHelper.create(StudyApi.class);
    }

    /**
     * 获取“我的”里的内容列表：我的重发资源和我的课程（各取第一页）
     */
    public void getContentData() {
        // Cleared first, so checkContent waits for both answers of this round instead of reusing
        // flags from the previous call.
        mHasRepublish = null;
        mHasCourse = null;
        request(mResourceApi.getMyRepublishList(getToken(), 1), new BaseObserver(mIMineSimpleView, false) {
            @Override
            public void onSuccess(ResultEntity result) {
                List data = result.getData();
                if (ValidationUtil.isEmpty(data)) {
                    mIMineSimpleView.showNoRepublishList();
                    mHasRepublish = false;
                } else {
                    mIMineSimpleView.setRepublishList(data);
                    mHasRepublish = true;
                }
                checkContent();
            }

            @Override
            public void onError(String error) {
                // A failed request counts as an empty list, so checkContent still runs and the
                // content card does not wait forever for this side.
                mIMineSimpleView.showNoRepublishList();
                mHasRepublish = false;
                checkContent();
                LogUtils.e(MineSimplePresenter.class, "获取我的重发error：" + error);
            }
        });
        // Sent right after the first request without waiting for it, so the two may answer in
        // either order.
        request(mStudyApi.getCourseSigns(getToken(), 1), new BaseObserver(mIMineSimpleView, false) {
            @Override
            public void onSuccess(ResultEntity result) {
                List data = result.getData();
                if (ValidationUtil.isEmpty(data)) {
                    mIMineSimpleView.showNoCourseList();
                    mHasCourse = false;
                } else {
                    mIMineSimpleView.setCourseList(data);
                    mHasCourse = true;
                }
                checkContent();
            }

            @Override
            public void onError(String error) {
                mIMineSimpleView.showNoCourseList();
                mHasCourse = false;
                checkContent();
                LogUtils.e(MineSimplePresenter.class, "获取我的课程error：" + error);
            }
        });
    }

    /**
     * 两个列表都返回后：都为空时隐藏内容卡片，否则选中有数据的一项（资源优先）
     */
    private void checkContent() {
        // Nothing changes until both answers are in. For example, if only the resources have
        // answered, mHasCourse is still null and this returns.
        if (mHasRepublish == null || mHasCourse == null) {
            return;
        }
        if (!mHasRepublish && !mHasCourse) {
            mIMineSimpleView.hideContentList();
        } else {
            // Index 0 is the resources tab and 1 the courses tab. For example, no resources but
            // some courses gives checkedRb(1), and both present gives 0.
            mIMineSimpleView.checkedRb(mHasRepublish ? 0 : 1);
        }
    }

    /**
     * 后台刷新用户信息
     */
    public void refreshUser() {
        refreshUser(BaseObserver.STATUS_NO_LOADING);
    }

    /**
     * 刷新用户信息，status为BaseObserver的加载状态（STATUS_NORMAL时显示加载框）
     */
    public void refreshUser(int status) {
        request(mUserApi.refreshUser(getToken()), new BaseObserver(mIMineSimpleView, status) {
            @Override
            public void onSuccess(ResultEntity result) {
                List<UserEntity> data = result.getData();
                // An empty list or a null first entry ends here without touching the stored user
                // or the view.
                if (ValidationUtil.isEmpty(data) || data.get(0) == null) {
                    return;
                }
                UserEntity userEntity = data.get(0);
                // 返回的信息不带令牌时沿用当前令牌
                if (StringUtils.isEmpty(userEntity.getPhoneToken())) {
                    userEntity.setPhoneToken(getToken());
                }
                // Stored before the view hears of it, so UserManager and the page hold the same
                // user.
                UserManager.instance.saveUserInfo(userEntity);
                mIMineSimpleView.refreshUser(userEntity);
            }

            @Override
            public void onError(String error) {
                LogUtils.e(MineSimplePresenter.class, "刷新用户信息error：" + error);
            }
        });
    }

    /**
     * 助理账号切换到老板身份：取当前账号信息（含老板的通信令牌）交给页面切换
     */
    public void changeIdentity2Boss() {
        // STATUS_NORMAL makes a loading box show while the account is fetched.
        request(mUserApi.currentUser(getToken()), new BaseObserver(mIMineSimpleView, BaseObserver.STATUS_NORMAL) {
            @Override
            public void onSuccess(ResultEntity result) {
                List<UserEntity> data = result.getData();
                if (ValidationUtil.isEmpty(data) || data.get(0) == null) {
                    return;
                }
                UserEntity userEntity = data.get(0);
                if (StringUtils.isEmpty(userEntity.getPhoneToken())) {
                    userEntity.setPhoneToken(getToken());
                }
                // Unlike refreshUser, the fetched user is not saved to UserManager here; only the
                // view receives it.
                mIMineSimpleView.change2Boss(userEntity);
            }

            @Override
            public void onError(String error) {
                LogUtils.e(MineSimplePresenter.class, "切换老板身份error：" + error);
            }
        });
    }

    /**
     * 用户加入的全部群组，与个人主页同一规则
     */
    public List<MineGroupItem> getJoinGroupList(UserEntity userEntity) {
        if (userEntity == null) {
            return new ArrayList<>();
        }
        // A null user yields a new empty list; otherwise the rule shared with PersonalPresenter is
        // applied.
        return PersonalPresenter.getJoinGroupList(userEntity);
    }

    /**
     * 收起状态的群组列表：前3个
     */
    public List<MineGroupItem> getContractList(List<MineGroupItem> allMineGroupItems) {
        List<MineGroupItem> contractList = new ArrayList<>();
        if (ValidationUtil.isEmpty(allMineGroupItems)) {
            return contractList;
        }
        // The items are copied into a new list because subList returns a view backed by the
        // original. For example, 5 groups give the first 3, and 2 groups give both.
        contractList.addAll(allMineGroupItems.subList(0, Math.min(CONTRACT_GROUP_COUNT, allMineGroupItems.size())));
        return contractList;
    }
}
