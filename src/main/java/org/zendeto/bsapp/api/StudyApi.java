/*
 * Declares the course and video HTTP endpoints as a Retrofit interface whose methods return RxJava
 * Observables, and each request runs when it is subscribed. Every method sends the token in the
 * phoneToken header. All paths sit under video/ except contact/getAddressBook. Paged lists take an
 * int currentPage, and course-specific calls take a courseId query. Two calls, getMainPageCourse
 * and getLevelMap, return a raw ResponseBody instead of a ResultEntity, so their callers parse the
 * body themselves.
 */
package org.zendeto.bsapp.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.study.CouponContactEntity;
import org.zendeto.bsapp.entity.study.CourseChapterEntity;
import org.zendeto.bsapp.entity.study.CourseContactsEntity;
import org.zendeto.bsapp.entity.study.CourseInfoEntity;
import org.zendeto.bsapp.entity.study.CourseVideoEntity;
import org.zendeto.bsapp.entity.study.RecommendCourseEntity;
import org.zendeto.bsapp.entity.study.StudySlideShowEntity;
import org.zendeto.bsapp.entity.study.VideoInfoEntity;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Some POST calls mix query parameters with a body. getCourseModels sends paging, search and
 * ordering in the query and a string map in the body. giveCourse sends courseId and courseName in
 * the query and the contact ids as the body list. The map bodies in getCourseModels, getVideoInfo
 * and checkContactHasPay have keys this interface does not fix, so callers must supply the names
 * the server expects.
 */
public interface StudyApi {
    // 获取轮播图
    @GET("video/getSlideShows")
    Observable<ResultEntity<StudySlideShowEntity>> getSlideShows(@Header("phoneToken") String token);

    //获取前线课程目录
    @GET("video/getCourseSigns")
    Observable<ResultEntity<CourseInfoEntity>> getCourseSigns(@Header("phoneToken") String token, @Query("currentPage") int currentPage);

    //学院专享
    @GET("video/getMainPageCourseSorts")
    Observable<ResponseBody> getMainPageCourse(@Header("phoneToken") String token, @Query("currentPage") int currentPage);

    //学院课程获取接口
    @POST("video/getCourseModels")
    Observable<ResultEntity<CourseInfoEntity>> getCourseModels(@Header("phoneToken") String token,
                                                               @Query("currentPage") int currentPage,
                                                               @Query("queryStr") String queryStr,
                                                               @Query("orderBy") String orderBy,
                                                               @Query("orderType") String orderType,
                                                               @Body Map<String, String> sort);

    //通讯录
    @GET("contact/getAddressBook")
    Observable<ResultEntity<CourseContactsEntity>> getAddressBook(@Header("phoneToken") String token);

    //赠送课程
    @POST("video/giveCourse")
    Observable<ResultEntity> giveCourse(@Header("phoneToken") String token,
                                        @Query("courseId") String courseId,
                                        @Query("courseName") String courseName,
                                        @Body List<String> contactIds);

    //课程视频播放信息
    @POST("video/getVideoInfo")
    Observable<ResultEntity<VideoInfoEntity>> getVideoInfo(@Header("phoneToken") String phoneToken,
                                                           @Body Map<String, String> param);


    //课程信息
    @GET("video/getChapterSections")
    Observable<ResultEntity<CourseChapterEntity>> getChapterSections(@Header("phoneToken") String token,
                                                                     @Query("courseId") String courseId, @Query("currentPage") int currentPage);

    //增加观看次数
    @GET("video/addWatchCount")
    Observable<ResultEntity> addWatchCount(@Header("phoneToken") String token, @Query("courseId") String courseId);

    //分享课程链接
    @GET("video/getShareUrl")
    Observable<ResultEntity> getShareUrl(@Header("phoneToken") String token, @Query("courseId") String courseId);


    //check运营通讯录
    @POST("video/checkContactHasPay")
    Observable<ResultEntity> checkContactHasPay(@Header("phoneToken") String token, @Body Map<String, String> currResource);

    //check是否属于赠送范围
    @GET("video/checkCourseAsGift")
    Observable<ResultEntity> checkCourseAsGift(@Header("phoneToken") String token, @Query("courseId") String courseId);

    //创建课程签名
    @GET("video/createCourseSign")
    Observable<ResultEntity> createCourseSign(@Header("phoneToken") String token, @Query("courseId") String courseId);

    //判断视频是否已经通过其它方式获取到
    @GET("video/getCourseSign")
    Observable<ResultEntity> getCourseSign(@Header("phoneToken") String token, @Query("courseId") String courseId);


    //获取赠送课程
    @GET("video/getGift")
    Observable<ResultEntity<CourseInfoEntity>> getGiftCourse(@Header("phoneToken") String token, @Query("currentPage") int currentPage);

    //可用优惠券
    @GET("video/getCanusedCoupon")
    Observable<ResultEntity<CouponContactEntity>> getCanusedCoupon(@Header("phoneToken") String token);

    //不可用优惠券
    @GET("video/getNotCanusedCoupon")
    Observable<ResultEntity<CouponContactEntity>> getNotCanusedCoupon(@Header("phoneToken") String token, @Query("currentPage") int currentPage);


    //优惠券免课程
    @GET("video/couponFreeCourse")
    Observable<ResultEntity> couponFreeCourse(@Header("phoneToken") String token,
                                              @Query("couponContactId") String couponContactId,
                                              @Query("courseId") String courseId);

    //创建课程直播联系人
    @GET("video/createLiveContact")
    Observable<ResultEntity> createLiveContact(@Header("phoneToken") String token);

    //  获取课程视频
    @GET("video/getCourseQvod")
    Observable<ResultEntity<CourseVideoEntity>> getCourseQvod(@Header("phoneToken") String token, @Query("courseId") String courseId);

    /**
     * Pages through recommended courses by currentPage and, unlike getCourseQvod, takes no
     * courseId. Its argument is named phoneToken, but it still sends the same phoneToken header as
     * the other calls.
     */
    @GET("video/getRecommendCourseQvods")
    Observable<ResultEntity<RecommendCourseEntity>> getRecommendCourseQvods(@Header("phoneToken") String phoneToken, @Query("currentPage") int currentPage);



    /**
     * Returns the raw ResponseBody, which Retrofit passes through without conversion. The
     * subscriber must read the body, interpret any error content itself since there is no
     * ResultEntity wrapper, and close the body to release the connection. It takes only the token,
     * with no paging or id.
     */
    @GET("video/getLevelMap")
    Observable<ResponseBody> getLevelMap(@Header("phoneToken") String token);




}
