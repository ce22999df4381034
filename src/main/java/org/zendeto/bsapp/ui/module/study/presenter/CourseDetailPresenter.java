/*
 * Backs the course detail screen. getTabPage builds its tab fragments locally, and each other
 * method sends one request with the user token through BasePresenter.request and reports back
 * through an ICourseDetailView callback. Responses are read as lists whose first element carries
 * the value for course detail, video address, gift status, purchase status and share URL.
 * Enrollment, coupon purchase, watch count and default coupons follow the same request pattern.
 * Failures are logged, and only the enrollment check also updates the view on error.
 */
package org.zendeto.bsapp.ui.module.study.presenter;

import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.StudyApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.study.CouponContactEntity;
import org.zendeto.bsapp.entity.study.CourseVideoEntity;
import org.zendeto.bsapp.entity.study.CourseVideoInfoEntity;
import org.zendeto.bsapp.entity.study.VideoInfoEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.adapter.common.TabPageAdapter;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.study.frgment.CourseIntroductionFragment;
import org.zendeto.bsapp.ui.module.study.frgment.CourseListFragment;
import org.zendeto.bsapp.ui.module.study.view.ICourseDetailView;
import org.zendeto.bsapp.ui.widget.dialog.ShareDialogView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * @desc 课程详情
 */
public class CourseDetailPresenter extends BasePresenter {

    private ICourseDetailView mICourseDetailView;

    private StudyApi mStudyApi;

    public CourseDetailPresenter(ICourseDetailView iCourseDetailView) {
        super(iCourseDetailView);
        mICourseDetailView = iCourseDetailView;
        mStudyApi = RetrofitHelper.create(StudyApi.class);
    }

    /**
     * 获取课程目录和课程详情
     */
    @NonNull
    public TabPageAdapter getTabPage(FragmentActivity activity, CourseVideoInfoEntity shareVideoInfo, TabPageAdapter tabPageAdapter) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and the
        // remove below would throw.
        List<String> title = new ArrayList(Arrays.asList(activity.getResources().getStringArray(R.array.course_detail_tab_title)));
        // A series course gets the catalog tab first, keyed by course_id. Otherwise the first
        // title is dropped so titles and fragments keep the same count: with two titles in the
        // array, a series course gets two tabs and any other course gets one. Titles line up with
        // fragments only if the array lists the catalog title first.
        if ("系列课".equals(shareVideoInfo.getCourseContinueType())) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("course_id", shareVideoInfo.getCourseId());
            CourseListFragment courseListFragment = new CourseListFragment();
            courseListFragment.setArguments(bundle1);
            fragments.add(courseListFragment);
        } else {
            title.remove(0);
        }
        Bundle bundle2 = new Bundle();
        // The introduction tab is added for every course and always comes last.
        bundle2.putSerializable("course_detail", shareVideoInfo);
        CourseIntroductionFragment courseIntroductionFragment = new CourseIntroductionFragment();
        courseIntroductionFragment.setArguments(bundle2);
        fragments.add(courseIntroductionFragment);
        // The passed adapter is filled and returned as is, so callers may use either reference.
        tabPageAdapter.setList(fragments, title);
        return tabPageAdapter;
    }

    /**
     * 根据课程id获取点播课程详情
     */
    public void getCourseDetail(String courseId) {
        request(mStudyApi.getCourseQvod(getToken(),courseId), new BaseObserver(mICourseDetailView) {
            @Override
            public void onSuccess(ResultEntity result) {
                // Only the first entry's course info is used; an empty list leaves the view
                // unchanged.
                List<CourseVideoEntity> data = result.getData();
                if (!ValidationUtil.isEmpty(data)) {
                    mICourseDetailView.setDetail(data.get(0).getCourseInfo());
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(CourseDetailPresenter.class, "点播详情error" + errorMsg);
            }
        });
    }


    /**
     * 获取视频地址
     */
    public void getVideoInfo(String courseId, String chapterId, String sectionId) {
        // The three ids are sent together as a map to identify the section whose video info is
        // fetched.
        Map<String, String> map = new ArrayMap<>();
        map.put("courseId", courseId);
        map.put("chapterId", chapterId);
        map.put("sectionId", sectionId);
        request(mStudyApi.getVideoInfo(getToken(), map), new BaseObserver(mICourseDetailView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List<VideoInfoEntity> data = result.getData();
                if (!ValidationUtil.isEmpty(data)) {
                    mICourseDetailView.setVideoInfo(data.get(0));
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(CourseDetailPresenter.class, "取得视频信息error" + errorMsg);
            }
        });
    }

    /**
     * @desc 判断课程是否赠送课程
     */
    public void checkCourseAsGift(String courseId) {
        request(mStudyApi.checkCourseAsGift(getToken(), courseId), new BaseObserver(mICourseDetailView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List<Boolean> data = result.getData();
                if (!ValidationUtil.isEmpty(data)) {
                    // The first Boolean decides the gift state; null or empty data skips
                    // setAsGift.
                    mICourseDetailView.setAsGift(data.get(0));
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(CourseDetailPresenter.class, "判断是否是赠送课程error" + errorMsg);

            }
        });
    }

    /**
     * @desc 检验会员是否已经购买该课程
     */
    public void checkContactHasPay(String courseId) {
        Map<String, String> params = new ArrayMap<>();
        params.put("courseId", courseId);
        // Unlike checkCourseSign, this call sends the course id inside a parameter map.
        request(mStudyApi.checkContactHasPay(getToken(), params), new BaseObserver(mICourseDetailView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List<Boolean> data = result.getData();
                if (!ValidationUtil.isEmpty(data)) {
                    mICourseDetailView.setHasPay(data.get(0));
                }
            }

            @Override
            public void onError(String error) {
                LogUtils.e(CourseDetailPresenter.class, "检查付费error" + error);
            }
        });
    }

    /**
     * @desc 获取课程报名情况
     */
    public void checkCourseSign(String courseId) {
        request(mStudyApi.getCourseSign(getToken(), courseId), new BaseObserver(mICourseDetailView) {
            @Override
            public void onSuccess(ResultEntity result) {
                // Enrollment is judged by whether any data came back, not by its content.
                if (!ValidationUtil.isEmpty(result.getData())) {
                    mICourseDetailView.setSign(true);
                } else {
                    mICourseDetailView.setSign(false);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // A failed check is shown as not enrolled.
                mICourseDetailView.setSign(false);
                LogUtils.e(CourseDetailPresenter.class, "检查报名error" + errorMsg);
            }
        });
    }

    /**
     * @desc 报名课程
     */
    public void createCourseSign(String courseId) {
        // Only the course id is sent; a failure is logged without telling the view.
        request(mStudyApi.createCourseSign(getToken(), courseId), new BaseObserver(mICourseDetailView) {
            @Override
            public void onSuccess(ResultEntity result) {
                ToastUtils.showShortCenterToast("报名成功");
                // After enrolling, the view is asked to refresh.
                mICourseDetailView.refresh();
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(CourseDetailPresenter.class, "课程报名error" + errorMsg);
            }
        });
    }

    /**
     * @desc 免费课程优惠券购买课程
     */
    public void couponFreeCourse(String courseId, String couponContactId) {
        // The chosen coupon contact id is sent with the course id; on success the view is told
        // through buySuccess.
        request(mStudyApi.couponFreeCourse(getToken(), courseId, couponContactId), new BaseObserver(mICourseDetailView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                ToastUtils.showShortCenterToast("购买成功");
                mICourseDetailView.buySuccess();
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(CourseDetailPresenter.class, "优惠券免费购买课程 error" + errorMsg);
            }
        });
    }

    /**
     * @desc 增加观看次数
     */
    public void addWatchCount(String courseId) {
        // This observer passes false as a second argument, as toShare does; success needs no
        // handling and only failures are logged.
        request(mStudyApi.addWatchCount(getToken(), courseId), new BaseObserver(mICourseDetailView, false) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(CourseDetailPresenter.class, "增加观看次数 error" + errorMsg);
            }
        });
    }

    /**
     * @desc 获取分享连接
     */
    public void toShare(CourseVideoInfoEntity shareVideoInfo, Context context) {
        // Without course info there is nothing to share, and the callback reads its id, name,
        // description and cover.
        if (shareVideoInfo == null) {
            return;
        }
        request(mStudyApi.getShareUrl(getToken(), shareVideoInfo.getCourseId()), new BaseObserver(mICourseDetailView, false) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<String> data = resultEntity.getData();
                if (!ValidationUtil.isEmpty(data)) {
                    String url = data.get(0);
                    // The dialog opens only for a non-empty first URL and is filled with the
                    // course name, description and cover.
                    if (StringUtils.isNotEmpty(url)) {
                        ShareDialogView shareDialog = new ShareDialogView(context);
                        shareDialog.show();
                        shareDialog.setShareContent(url, shareVideoInfo.getCourseName(), shareVideoInfo.getCourseDesc(),
                                shareVideoInfo.getCourseCoverUrl());
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(CourseDetailPresenter.class, "获取分享链接 error" + errorMsg);
            }
        });
    }

    /**
     * @desc 默认可用优惠券
     */
    public void getDefaultCoupon() {
        // Uses the same usable-coupon endpoint as the CAN_USE type in CourseCouponListPresenter.
        request(mStudyApi.getCanusedCoupon(getToken()), new BaseObserver(mICourseDetailView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List<CouponContactEntity> data = result.getData();
                // The list goes to the view unfiltered, possibly null or empty, whereas
                // CourseCouponListPresenter keeps only matching coupons.
                mICourseDetailView.setDefaultCoupon(data);
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(CourseDetailPresenter.class, "默认可用优惠券列表 error" + errorMsg);
            }
        });
    }

}
