/*
 * Turns a scanned QR string into navigation or a sign-in request. A string whose part before "?"
 * is "protocolQrCode" opens the agreement screen directly. Any other string goes to the server
 * through parseUrl, and the first parsed entry is dispatched by its type in setScanResult. Course
 * and activity sign-ins then go through courseSign or activitySign, and their responses are turned
 * into screens by courseSignCallBack or signInCallback. The activity fields mExerciseId and
 * mFromErp are written in setScanResult and read later in signInCallback, so that callback relies
 * on a scan having set them first.
 */
package org.zendeto.bsapp.ui.module.dicovery.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import java.util.HashMap;
import java.util.List;

import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.api.ExerciseApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.discovery.CourseEntity;
import org.zendeto.bsapp.entity.discovery.ParseQrcodeEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.agreement.activity.TrainingAgreementDetailsActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.book.activity.BookDetailActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.CourseSignInSuccessfulActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.EvaluateCourseActivity;
import org.zendeto.bsapp.ui.module.dicovery.view.IScanQRCodeView;
import org.zendeto.bsapp.ui.module.exercise.activity.ExerciseFillInfoActivity;
import org.zendeto.bsapp.ui.module.exercise.activity.ExerciseSignInSuccessfulActivity;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 发现——扫码识别
 */
public class ScanQRCodePresenter extends BasePresenter {

	/**
	 * Compared with the server's response code in signInCallback: 5202 opens the failure screen,
	 * and 5203 opens the registration form.
	 */
	public static final int CANT_SIGN_UP = 5202; // 不能报名错误码
	public static final int CAN_SIGN_UP = 5203; // 可以报名错误码
	private final ExerciseApi mExerciseApi;
	private final DiscoveryApi mDiscoveryApi;
	/**
	 * Set by the actSignIn and lbqActivitySignIn branches of setScanResult before activitySign
	 * runs, and read back in signInCallback when the server answers.
	 */
	private String mExerciseId;
	private String mDate;
	private String mFromErp;
	private IScanQRCodeView mIDiscoveryView;

	public ScanQRCodePresenter(IScanQRCodeView iDiscoveryView) {
		super(iDiscoveryView);

		mExerciseApi = RetrofitHelper.create(ExerciseApi.class);
		mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
		mIDiscoveryView = iDiscoveryView;
	}

	public void parseQrcode(Context context, String url) {
		// Splits on a literal "?". For example, "protocolQrCode?protocol_id=12" gives
		// ["protocolQrCode", "protocol_id=12"].
		String[] tempArr = url.split("[?]");
		if ("protocolQrCode".equals(tempArr[0])) {
			// With no "?" or with more than one, nothing opens and the view gets neither
			// onScanFinish nor onScanError.
			if (tempArr.length == 2) {
				// Takes the text between the first and second "=". For example, "protocol_id=12"
				// gives "12", and the key name is ignored.
				String tempStr = tempArr[1].split("=")[1];
				IntentUtil.showIntent(context, TrainingAgreementDetailsActivity.class, new String[]{"protocol_id"}, new String[]{tempStr});
				mIDiscoveryView.onScanFinish();
			}
		} else {
			parseUrl(context, url);
		}
	}

	private void parseUrl(Context context, String url) {
		HashMap<String, String> param = new HashMap<>();
		// The whole scanned text, including any query, is sent under the key "url" for the server
		// to classify.
		param.put("url", url);
		request(mCommonApi.parseQrcode(getToken(), param), new BaseObserver(mIDiscoveryView) {

			@Override
			public void onSuccess(ResultEntity response) {
				List<ParseQrcodeEntity> data = response.getData();
				// Only the first parsed entry is used. The phone vibrates before the dispatch, so
				// the feedback comes before any screen change.
				if (!ValidationUtil.isEmpty(data)) {
					vibrate(context);
					setScanResult(context, data.get(0));
				} else { // 返回数据为空
					mIDiscoveryView.onScanError();
				}
				LogUtils.e(ScanQRCodePresenter.class, response.toString());
			}

			@Override
			public void onError(String message) {
				LogUtils.e(ScanQRCodePresenter.class, "识别二维码链接:error" + message);
				mIDiscoveryView.onScanError();
			}
		});
	}

	private void vibrate(Context context) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrates for 200 milliseconds.
		vibrator.vibrate(200);
	}

	/**
	 * 设置扫描结果
	 *
	 * @param result 扫描结果
	 */
	public void setScanResult(Context context, ParseQrcodeEntity result) {
		if (result != null) {
			// Each type either opens a screen, starts a sign-in request, or reports an error.
			// "actShare" and the course branch with missing data return without notifying the
			// view.
			switch (result.getType()) {
				case "contactPoster":
					Intent intent = new Intent(context, PersonalActivity.class);
					intent.putExtra("contact_id", result.getId());
					intent.putExtra("is_visit_type_share", true);
					context.startActivity(intent);
					mIDiscoveryView.onScanFinish();
					break;
				case "courseSignIn": // 线下课程签到
					if (!ValidationUtil.isEmpty(result.getData())) {
						String gradeId = result.getData().get("classId");
						if (!StringUtils.isEmpty(gradeId)) {
							// Boolean.parseBoolean gives true only for "true" (in any case). A
							// missing key therefore means a regular, non-short-term sign-in.
							boolean isShortTerm = Boolean.parseBoolean(result.getData().get("isShortTerm"));
							String classDate = result.getData().get("date");
							if (isShortTerm) {
								dealShortTerm(result.getData(), context, gradeId, classDate);
							} else {
								courseSign(context, gradeId, classDate, false);
							}
						}
					}
					break;
				case "actShare":
					break;
				// The id has the form "<activityId>/<date>". "42/abc" gives id "42" and date
				// "abc", while "42" alone leaves the date "".
				case "actSignIn": // 活动签到
					if (!StringUtils.isEmpty(result.getId())) {
						String[] strArr = result.getId().split("/");
						mDate = "";
						mExerciseId = "";
						// Cleared so that signInCallback passes false for the from-ERP flag on
						// this path, and no value is left over from an earlier lbqActivitySignIn
						// scan.
						mFromErp = null;
						if (strArr.length > 1) {
							mExerciseId = strArr[0];
							mDate = strArr[1];
						} else if (strArr.length > 0) {
							mExerciseId = strArr[0];
						}

						if (!StringUtils.isEmpty(mExerciseId)) {
							activitySign(context, mExerciseId, mDate, false);
						}
					}
					break;
				case "lbqActivitySignIn": // 活动签到，参数取自 data
					if (!ValidationUtil.isEmpty(result.getData())) {
						mExerciseId = result.getData().get("activityId");
						mDate = result.getData().get("date");
						mFromErp = result.getData().get("fromErp");
						if (!StringUtils.isEmpty(mExerciseId)) {
							// The flag is true only when the "fromErp" value is exactly "true".
							activitySign(context, mExerciseId, mDate, "true".equals(mFromErp));
						}
					}
					break;
				case "book":
					intent = new Intent(context, BookDetailActivity.class);
					intent.putExtra("book_code", result.getId());
					context.startActivity(intent);
					mIDiscoveryView.onScanFinish();
					break;
				default:
					// Any type not listed above is reported as a failed scan.
					mIDiscoveryView.onScanError();
					break;
			}
		} else {
			mIDiscoveryView.onScanError();
		}
	}

	private void dealShortTerm(HashMap<String, String> data, Context context, String classId, String classDate) {
		// The "do" value chooses what a short-term class scan does. Only the four values below are
		// accepted, and any other value reports a scan error.
		String operator = data.get("do");
		if (!operator.equals("sign") && !operator.equals("evaluate") && !operator.equals("showSign") && !operator.equals("showTryAgain")) {
			mIDiscoveryView.onScanError();
			return;
		}
		switch (operator) {
			case "sign":
				courseSign(context, classId, classDate, true);
				break;
			case "evaluate":
				Intent intent = new Intent(context, EvaluateCourseActivity.class);
				// Course details come from the scanned data map, not from a server request.
				intent.putExtra("course_entity", getCourseEntity(data, classId, classDate));
				intent.putExtra("is_grade_activity", false);
				intent.putExtra("isShortTerm", true);
				context.startActivity(intent);
				mIDiscoveryView.onScanFinish();
				break;
			case "showSign":
				// Both "show" operations end the scan as an error and only show a toast: "already
				// signed in, no need to sign in again" or "network hiccup, try again".
				mIDiscoveryView.onScanError();
				ToastUtils.showShortCenterToast("已经签到过了，无需重复签到！");
				break;
			case "showTryAgain":
				mIDiscoveryView.onScanError();
				ToastUtils.showShortCenterToast("网络开小差了，再试一次！");
				break;
		}
	}

	/**
	 * Fills a CourseEntity from the scan data keys gradeName, courseName, classLecturer and
	 * gradeCode. A missing key leaves that field null.
	 */
	private CourseEntity getCourseEntity(HashMap<String, String> data, String classId, String classDate) {
		CourseEntity courseEntity = new CourseEntity();
		courseEntity.setClassId(classId);
		courseEntity.setGradeName(data.get("gradeName"));
		courseEntity.setCourseName(data.get("courseName"));
		courseEntity.setClassLecturer(data.get("classLecturer"));
		courseEntity.setGradeCode(data.get("gradeCode"));
		courseEntity.setClassDate(classDate);
		return courseEntity;
	}

	/**
	 * 活动签到
	 */
	public void activitySign(Context context, String exerciseId, String sDate, boolean fromErp) {
		// A plain success opens the success screen. A coded server error goes to signInCallback
		// with the code and message, and the view is finished either way. A transport failure only
		// logs and reports onScanError.
		request(mExerciseApi.sign(getToken(), exerciseId, sDate, fromErp),
				new BaseObserver(mIDiscoveryView) {

					@Override
					public void onSuccess(ResultEntity response) {
						signInCallback(context, true, 0, null);
						mIDiscoveryView.onScanFinish();
					}

					@Override
					public void onError(String message) {
						LogUtils.e(ScanQRCodePresenter.class, "签到:error" + message);
						mIDiscoveryView.onScanError();
					}

					@Override
					public void onErrorCode(ResultEntity response) {
						signInCallback(context, false, response.getCode(), response.getError());
						mIDiscoveryView.onScanFinish();
					}
				});
	}

	/**
	 * 活动签到后回调处理
	 */
	public void signInCallback(Context context, boolean isSignInSuccessful, int errorCode, String msg) {
		if (isSignInSuccessful) { // 签到成功后跳转
			Intent intent = new Intent(context, ExerciseSignInSuccessfulActivity.class);
			intent.putExtra("is_sign_successful", true);
			context.startActivity(intent);
		} else {
			// For 5203 the user can still register, so the form opens with the exercise id and ERP
			// flag stored by setScanResult. Codes other than 5202 and 5203 open nothing.
			if (CAN_SIGN_UP == errorCode) { // 可以报名
				// 跳转到填写报名信息页面
				Intent intent = new Intent(context, ExerciseFillInfoActivity.class);
				intent.putExtra("exercise_id", mExerciseId);
				intent.putExtra("is_sign_and_sign_in", true);
				intent.putExtra("exercise_from_erp", "true".equals(mFromErp));
				context.startActivity(intent);
			} else if (CANT_SIGN_UP == errorCode) { // 不可以报名
				// 跳转一个视图，无法报名
				Intent intent = new Intent(context, ExerciseSignInSuccessfulActivity.class);
				intent.putExtra("is_sign_successful", false);
				intent.putExtra("sign_failed_msg", msg);
				context.startActivity(intent);
			}
		}
	}

	/**
	 * 线下课程签到接口
	 */
	public void courseSign(Context context, final String gradeId, final String classDate, boolean isShortTerm) {
		// gradeId and classDate are final so the observer can pass them to courseSignCallBack on
		// success.
		request(mDiscoveryApi.courseSign(getToken(), gradeId, classDate, isShortTerm),
				new BaseObserver(mIDiscoveryView) {

					@Override
					public void onSuccess(ResultEntity response) {
						courseSignCallBack(context, true, gradeId, classDate, 0, null);
						mIDiscoveryView.onScanFinish();
					}

					@Override
					public void onError(String message) {
						LogUtils.e(ScanQRCodePresenter.class, "签到:error" + message);
						mIDiscoveryView.onScanError();
					}

					@Override
					public void onErrorCode(ResultEntity response) {
						// On failure the grade id and date are not needed, so null is passed. The
						// callback then sends only the error message.
						courseSignCallBack(context, false, null, null, response.getCode(),
								response.getError());
						mIDiscoveryView.onScanFinish();
					}
				});
	}

	/**
	 * 课程签到回调方法
	 *
	 * @param isSignInSuccessful 成功
	 * @param gradeId           班级iD
	 * @param errorCode         错误码
	 * @param msg               提示信息
	 */
	public void courseSignCallBack(Context context, boolean isSignInSuccessful, String gradeId, String classDate, int errorCode, String msg) {
		// One screen shows both outcomes. is_sign_successful tells it which extras are present:
		// grade_id and class_date on success, or sign_failed_msg on failure.
		Intent intent = new Intent(context, CourseSignInSuccessfulActivity.class);
		intent.putExtra("is_sign_successful", isSignInSuccessful);
		if (isSignInSuccessful) { // 签到成功后跳转
			intent.putExtra("grade_id", gradeId);
			intent.putExtra("class_date", classDate);
		} else {
			intent.putExtra("sign_failed_msg", msg);
		}
		context.startActivity(intent);
	}
}
