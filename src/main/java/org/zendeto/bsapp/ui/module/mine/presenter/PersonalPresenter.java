/*
 * Presenter for a user's profile screen. Each public request method sends one Retrofit call
 * through the inherited request helper, using the token from getToken. A BaseObserver subclass
 * then hands the reply to the IPersonalView given to the constructor. Profile, dynamic and
 * resource lookups push their data to the view, while follow also posts a
 * DynamicOperateUpdateEvent on the default EventBus so other subscribers can update the follow
 * state. The static getJoinGroupList turns the group, club, student club, town and grade lists of
 * a UserEntity into one flat list of MineGroupItem rows.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.DynamicApi;
import org.zendeto.bsapp.api.MessageApi;
import org.zendeto.bsapp.api.ResourceApi;
import org.zendeto.bsapp.api.UserApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.eventbus.dynamic.DynamicOperateUpdateEvent;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.adapter.item.MineGroupItem;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.view.IPersonalView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息presenter
 */

public class PersonalPresenter extends BasePresenter {

    private final UserApi mUserApi;
    private IPersonalView mIPersonalView;

    private final MessageApi mMessageApi;
    private final ResourceApi mResourceApi;
    private final DynamicApi mDynamicApi;

    /**
     * All four API proxies are built once here with RetrofitHelper.create and kept for the
     * presenter's lifetime. The view goes both to the base class and into mIPersonalView for the
     * callbacks.
     */
    public PersonalPresenter(IPersonalView iPersonalView) {
        super(iPersonalView);
        mIPersonalView = iPersonalView;
        mUserApi = RetrofitHelper.create(UserApi.class);
        mMessageApi = RetrofitHelper.create(MessageApi.class);
        mResourceApi = RetrofitHelper.create(ResourceApi.class);
        mDynamicApi = RetrofitHelper.create(DynamicApi.class);
    }

    /**
     * 获取个人动态
     */
    public void getDynamicList(String contactId) {
        // The third argument is the fixed value 1. The data list goes to the view as is, and on
        // error the view gets null, so setOtherDynamicList has to accept null as well as a list.
        request(mDynamicApi.getDynamicList(getToken(), contactId, 1), new BaseObserver(mIPersonalView) {

            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List dynamicList = resultEntity.getData();
                mIPersonalView.setOtherDynamicList(dynamicList);
            }

            @Override
            public void onError(String e) {
                LogUtils.e(PersonalPresenter.class, "获取动态列表:error" + e);
                mIPersonalView.setOtherDynamicList(null);
            }
        });
    }

    /**
     * Same flow as getPersonalInfoByAccount, but the lookup uses contact id, account id, a group
     * value and the isAuth flag.
     */
    public void getPersonalInfo(String contactId, String accountId, String group, boolean isAuth) {
        request(mUserApi.getPersonalInfo(getToken(), contactId, accountId, group, isAuth), new BaseObserver(mIPersonalView) {

            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List userEntityList = resultEntity.getData();
                // Only the first entry of the returned list is used. An empty or missing list
                // leaves the view unchanged, and errors are only logged, so the view gets no call
                // in either case.
                if (!ValidationUtil.isEmpty(userEntityList)) {
                    mIPersonalView.setUserInfo((UserEntity) userEntityList.get(0));
                }
            }

            @Override
            public void onError(String e) {
                LogUtils.e(PersonalPresenter.class, "获取个人信息:error" + e);
            }
        });
    }

    /**
     * 关注&取消关注
     */
    public void follow(String contactId, final String status) {
        // status is the state being requested. On failure the view is called with the opposite
        // value so it can roll back, e.g. a failed "Y" request reports "N" and a failed "N"
        // reports "Y".
        request(mMessageApi.followUser(getToken(), contactId, status), new BaseObserver(mIPersonalView) {

            @Override
            public void onNext(ResultEntity resultEntity) {
                // The code must equal BaseObserver.SUCCESS and isSuccess must be true before the
                // new state is accepted; otherwise the server's error text goes to the view with
                // the reverted state.
                if (resultEntity.getCode() == BaseObserver.SUCCESS && resultEntity.isSuccess()) {
                    mIPersonalView.followCallback(status, null);

                    // 更新动态的关注状态
                    updateDynamicEvent("follow", contactId, null, status);

                } else {
                    mIPersonalView.followCallback("Y".equals(status) ? "N" : "Y", resultEntity.getError());

                }
            }

            @Override
            public void onSuccess(ResultEntity resultEntity) {
            }

            @Override
            public void onError(String e) {
                // Transport errors revert the state the same way but show a fixed network message
                // instead of a server error.
                mIPersonalView.followCallback("Y".equals(status) ? "N" : "Y", "请检查网络！");
                LogUtils.e(PersonalPresenter.class, "关注:error" + e);
            }
        });
    }

    /**
     * Fills a DynamicOperateUpdateEvent and posts it on the default EventBus. follow passes type
     * "follow" and a null dynamicId because the change concerns a contact rather than one dynamic.
     */
    public void updateDynamicEvent(String type, String contactId, String dynamicId, String status) {
        DynamicOperateUpdateEvent entity = new DynamicOperateUpdateEvent();
        entity.setDynamicId(dynamicId);
        entity.setStatus(status);
        entity.setContactId(contactId);
        entity.setType(type);

        EventBus.getDefault().post(entity);
    }

    /**
     * Looks the user up by account id alone. The reply is handled like getPersonalInfo: first
     * entry only, and no view call on an empty list or an error.
     */
    public void getPersonalInfoByAccount(String accountId) {
        request(mUserApi.getContactByAccountId(getToken(), accountId), new BaseObserver(mIPersonalView) {

            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List userEntityList = resultEntity.getData();
                if (!ValidationUtil.isEmpty(userEntityList)) {
                    mIPersonalView.setUserInfo((UserEntity) userEntityList.get(0));
                }
            }

            @Override
            public void onError(String e) {
                LogUtils.e(PersonalPresenter.class, "获取个人信息:error" + e);
            }
        });
    }

    /**
     * 获取资源
     */
    public void getOtherResourceList(String contactId) {
        // Mirrors getDynamicList: fixed third argument 1, the list passed through unchanged, and
        // null sent to the view on error.
        request(mResourceApi.getOtherResourceList(getToken(), contactId, 1), new BaseObserver(mIPersonalView) {

            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List resourceList = resultEntity.getData();
                mIPersonalView.setOtherResourceList(resourceList);
            }

            @Override
            public void onError(String e) {
                LogUtils.e(PersonalPresenter.class, "获取他人的资源列表:error" + e);
                mIPersonalView.setOtherResourceList(null);
            }
        });
    }

    /**
     * Static, so it works without a presenter instance. Items are appended in a fixed order:
     * groups, clubs, student clubs, towns, grades, each list in its own order. Null or empty lists
     * are skipped, and a user with none of them yields an empty list, never null.
     */
    public static ArrayList<MineGroupItem> getJoinGroupList(UserEntity userEntity) {
        ArrayList<MineGroupItem> mineGroupItems = new ArrayList<>();

        List<UserEntity.GroupVO> groupVOList = userEntity.getGroupList();
        if (!ValidationUtil.isEmpty(groupVOList)) {
            for (UserEntity.GroupVO groupVO : groupVOList) {
                String groupType = groupVO.getType();
                int iconResId = R.drawable.discovery_resource_group;
                // 普通群为3，生态圈群为6
                int type = 3;
                // Only the exact string "ECOSPHERE_GROUP" selects 6; any other or null type stays
                // 3. Both kinds share the same group icon.
                if ("ECOSPHERE_GROUP".equals(groupType)) {
                    type = 6;
                }

                addMineGroupItem(mineGroupItems, groupVO.getGroupId(), groupVO.getGroupName(), type, iconResId);
            }
        }

        List<UserEntity.ClubVO> clubVOList = userEntity.getClubList();
        if (!ValidationUtil.isEmpty(clubVOList)) {
            for (UserEntity.ClubVO clubVO : clubVOList) {
                // Type codes across the categories are: student club 1, club 2, group 3, grade 4,
                // town 5, ecosphere group 6. Each category also has its own icon.
                addMineGroupItem(mineGroupItems, clubVO.getClubId(), clubVO.getClubName(), 2, R.drawable.discovery_club);
            }
        }

        List<UserEntity.StudentClubVO> studentClubVOList = userEntity.getStudentClubList();
        if (!ValidationUtil.isEmpty(studentClubVOList)) {
            for (UserEntity.StudentClubVO studentClubVO : studentClubVOList) {
                addMineGroupItem(mineGroupItems, studentClubVO.getStudentClubId(), studentClubVO.getStudentClubName(), 1, R.drawable.discovery_student_club);
            }
        }

        List<UserEntity.TownVO> townVOList = userEntity.getTownList();
        if (!ValidationUtil.isEmpty(townVOList)) {
            for (UserEntity.TownVO townVO : townVOList) {
                addMineGroupItem(mineGroupItems, townVO.getTownId(), townVO.getTownName(), 5, R.drawable.discovery_town);
            }
        }

        List<UserEntity.GradeVO> gradeVOList = userEntity.getGradeList();
        if (!ValidationUtil.isEmpty(gradeVOList)) {
            for (UserEntity.GradeVO gradeVO : gradeVOList) {
                addMineGroupItem(mineGroupItems, gradeVO.getGradeId(), gradeVO.getGradeName(), 4, R.drawable.mine_grade);
            }
        }

        return mineGroupItems;
    }

    /**
     * Creates one MineGroupItem from the id, name, type code and drawable id, and appends it to
     * the caller's list, which is changed in place.
     */
    private static void addMineGroupItem(ArrayList<MineGroupItem> mineGroupItems, String groupId, String groupName, int
            type, int iconResId) {
        MineGroupItem mineGroupItem = new MineGroupItem();
        mineGroupItem.setEntityId(groupId);
        mineGroupItem.setName(groupName);
        mineGroupItem.setType(type);
        mineGroupItem.setIconResId(iconResId);
        mineGroupItems.add(mineGroupItem);
    }

}
