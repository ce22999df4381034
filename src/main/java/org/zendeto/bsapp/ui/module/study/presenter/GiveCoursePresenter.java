/*
 * Backs the give-course screen. It loads the user's address-book friends in one unpaged call, and
 * can upload the phone's contacts and reload that list. It sorts a friend list into pinyin letter
 * groups and sends a course to the chosen friends. Requests for pages after page 1 get an empty
 * page, so the list never grows past its first load. Syncing chains reading local contacts and
 * uploading them in one stream, and only a successful upload triggers the reload.
 */
package org.zendeto.bsapp.ui.module.study.presenter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.zendeto.bsapp.api.ConnectionApi;
import org.zendeto.bsapp.api.StudyApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.study.CourseContactsEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.connection.presenter.ConnectionPresenter;
import org.zendeto.bsapp.ui.module.study.activity.GiveCourseActivity;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.PinyinComparator;
import org.zendeto.bsapp.util.PinyinUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 赠送课程：通讯录好友列表、同步手机通讯录、赠送给选中的好友
 */
public class GiveCoursePresenter extends BasePresenter {

    private ILoadDataView<List<CourseContactsEntity>> mILoadDataView;
    private final StudyApi mStudyApi;
    private final ConnectionApi mConnectionApi;

    public GiveCoursePresenter(ILoadDataView<List<CourseContactsEntity>> iLoadDataView) {
        super(iLoadDataView);
        mILoadDataView = iLoadDataView;
        mStudyApi = RetrofitHelper.create(StudyApi.class);
        mConnectionApi = RetrofitHelper.create(ConnectionApi.class);
    }

    /**
     * 获取通讯录好友，接口不分页，一次返回全部
     */
    public void getAddressBook(int currentPage) {
        // currentPage is not sent; the call returns the whole list each time.
        request(mStudyApi.getAddressBook(getToken()), new BaseObserver(mILoadDataView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List<CourseContactsEntity> data = result.getData();
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(data)) {
                        mILoadDataView.showNoData();
                    } else {
                        mILoadDataView.loadData(data);
                    }
                } else {
                    // Everything already came on page 1, so a later page is answered with an empty
                    // list instead of repeating the data.
                    mILoadDataView.loadMoreData(new ArrayList<>());
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(GiveCoursePresenter.class, "获取通讯录error" + errorMsg);
            }
        });
    }

    /**
     * 同步手机通讯录，成功后重新获取好友列表
     */
    public void syncAddressBook(GiveCourseActivity activity) {
        // Only the application context is captured by the callable below, not the activity.
        android.content.Context appContext = activity.getApplicationContext();
        // fromCallable reads the contacts only when request subscribes. flatMap then uploads them
        // as a request body, so a failed read ends the stream before any upload.
        request(Observable.fromCallable(() -> ConnectionPresenter.readAddressBook(appContext))
                        .flatMap(contacts -> mConnectionApi.syncAddressBook(getToken(),
                                ConnectionPresenter.toRequestBody(contacts))),
                new BaseObserver(mILoadDataView, BaseObserver.STATUS_NORMAL) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        // Reloads from page 1 so the list shows the friends just synced.
                        getAddressBook(1);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogUtils.e(GiveCoursePresenter.class, "同步通讯录error" + errorMsg);
                    }
                });
    }

    /**
     * 按姓名拼音首字母分组排序，字母以外的归到"#"；同组内按全拼排序
     */
    public List<CourseContactsEntity> orderByPinyin(List<CourseContactsEntity> list) {
        if (ValidationUtil.isEmpty(list)) {
            // An empty list is returned as given.
            return list;
        }
        for (CourseContactsEntity entity : list) {
            String pinyin = PinyinUtils.getPingYin(entity.getLinkmanName());
            // The letter is the first pinyin character in upper case, or "#" when the pinyin is
            // empty; for example "li" gives "L".
            String letters = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "#";
            // Anything outside A to Z, such as a digit, becomes "#".
            entity.setLocal_letters(letters.matches("[A-Z]") ? letters : "#");
        }
        PinyinComparator pinyinComparator = new PinyinComparator();
        // The list itself is sorted and returned, not a copy. PinyinComparator decides first, and
        // names it treats as equal are ordered by full pinyin, so "li" comes before "liu".
        Collections.sort(list, (o1, o2) -> {
            int result = pinyinComparator.compare(o1, o2);
            if (result != 0) {
                return result;
            }
            return PinyinUtils.getPingYin(o1.getLinkmanName()).compareTo(PinyinUtils.getPingYin(o2.getLinkmanName()));
        });
        return list;
    }

    /**
     * 赠送课程给选中的好友，成功后关闭页面
     */
    public void giveCourse(String courseId, String courseName, List<CourseContactsEntity> checkedItems,
                           GiveCourseActivity activity) {
        // The ids follow the order of checkedItems, and an empty selection still sends the request
        // with an empty list.
        List<String> contactIds = new ArrayList<>();
        for (CourseContactsEntity entity : checkedItems) {
            contactIds.add(entity.getContactId());
        }
        request(mStudyApi.giveCourse(getToken(), courseId, courseName, contactIds),
                new BaseObserver(mILoadDataView, BaseObserver.STATUS_NORMAL) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        ToastUtils.showShortCenterToast("赠送成功，好友和自己已免费获得本课程");
                        // RESULT_OK tells the calling screen the gift went through before this
                        // activity closes.
                        activity.setResult(android.app.Activity.RESULT_OK);
                        activity.finish();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogUtils.e(GiveCoursePresenter.class, "赠送课程error" + errorMsg);
                    }
                });
    }
}
