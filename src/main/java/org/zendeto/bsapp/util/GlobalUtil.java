/*
 * Static helpers sharing one app-wide state: init must run first, because it stores the Context,
 * screen metrics, density and LayoutInflater that the resource, inflate, dp2px, keyboard and toast
 * helpers read. A Handler on the main looper lets any thread post work to the UI thread. showToast
 * reuses one ShowToastTask and one Toast, so repeated calls change the text of the same toast.
 */
package org.zendeto.bsapp.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;

public class GlobalUtil {

	private static DisplayMetrics mDm;

	public static Context mContext;

	public static int mScreenWidth;
	public static int mScreenHeight;
	public static float mDensity;
	public static Toast mToast;

	/**
	 * Created when the class loads; everything posted here runs on the UI thread, whichever thread
	 * posts it.
	 */
	private static Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * One shared task, so a later showToast before a posted run happens replaces the message that
	 * run will show.
	 */
	private static ShowToastTask mShowToastTask;

	// 初始化全局
	public static void init(Context context) {
		mContext = context;

		mDm = mContext.getResources().getDisplayMetrics();
		mScreenWidth = mDm.widthPixels;
		mScreenHeight = mDm.heightPixels;
		mDensity = mDm.density;

		mInflater = LayoutInflater.from(mContext);
	}

	// 是否在主线程
	public static boolean isMainThread() {
		return Looper.getMainLooper() == Looper.myLooper();
	}

	// 在主线程执行
	public static void runONMainThread(Runnable runnable) {
		if (isMainThread()) {
			runnable.run();
		} else {
			mHandler.post(runnable);
		}
	}

	// 显示吐司
	public static void showToast(String msg) {
		if (mShowToastTask == null) {
			mShowToastTask = new ShowToastTask(msg);
		} else {
			mShowToastTask.setMessage(msg);
		}
		// Runs at once on the main thread, otherwise it is queued on mHandler.
		runONMainThread(mShowToastTask);
	}

	public static String[] getStringArray(@ArrayRes int id) {
		return mContext.getResources().getStringArray(id);
	}

	/**
	 * Null until init runs, so inflate needs init first.
	 */
	private static LayoutInflater mInflater;

	public static View inflate(int id, ViewGroup container) {
		// The container only supplies layout params; the caller adds the view itself.
		return mInflater.inflate(id, container, false);
	}

	public static View inflate(int id, ViewGroup container, boolean attachToRoot) {
		return mInflater.inflate(id, container, attachToRoot);
	}

	// 给某个view及其子view都设置点击事件
	public static void setOnClickListener(View view, View.OnClickListener listener) {
		// 判断是否时容器
		if (view instanceof ViewGroup) {
			ViewGroup parant = (ViewGroup) view;
			for (int i = 0; i < parant.getChildCount(); i++) {
				View child = parant.getChildAt(i);
				// 判断是否时button
				if (child instanceof Button || child instanceof TextView || child instanceof ImageView) {
					child.setOnClickListener(listener);
				}
				// 不是按钮的话 判断是否是容器
				else if (child instanceof ViewGroup) {
					setOnClickListener(child, listener);
				}
			}
		}
	}

	// 通过id获取控件
	public static <T extends View> T $(View parant, int id) {

		// T is not checked here, so a wrong T fails with ClassCastException at the caller.
		return parant.findViewById(id);
	}

	// 弹吐司线程
	private static class ShowToastTask implements Runnable {

		private String mMessage;

		public ShowToastTask(String message) {
			super();
			this.mMessage = message;
		}

		public ShowToastTask() {

		}

		public String getMessage() {
			return mMessage;
		}

		public void setMessage(String message) {
			this.mMessage = message;
		}

		@Override
		public void run() {

			// Built lazily on the first run from mContext, then reused with new text each time.
			if (mToast == null) {
				mToast = Toast.makeText(mContext, mMessage, Toast.LENGTH_SHORT);
			}
			mToast.setText(mMessage);
			mToast.show();
		}
	}

	/**
	 * 返回全局Handler
	 *
	 */
	public static Handler getMainHandler() {
		return mHandler;
	}

	/**
	 * Handler postDelay
	 */
	public static void postDelay(Runnable runnable, long delay) {
		mHandler.postDelayed(runnable, delay);
	}

	public static int dp2px(int dp) {
		// Adding 0.5 rounds: density 2.75 and 10 dp give 27.5 + 0.5, so 28 px.
		return (int) (mDensity * dp + 0.5f);
	}

	public static DisplayMetrics getDm() {
		return mDm;
	}

	// 隐藏键盘
	public static void hideKeyBoard(IBinder token) {
		InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputManager == null) {
			return;
		}
		// Hides the keyboard only when the input method manager reports it active.
		if (inputManager.isActive()) {
			inputManager.hideSoftInputFromWindow(token, 0);
		}
	}

	// 打开或关闭键盘
	public static void toggleBoard(Context mContext) {
		// 获得输入法句柄
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
		// 是否是输入状态
		boolean isShowSoft = imm.isActive();
		// The mContext parameter hides the static field here; the toggle happens only when input
		// is active.
		if (isShowSoft) {
			// 第一个参数是显示方式，第二个参数是隐藏方式
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 获取string.xml的文本
	 *
	 */
	public static String getResStr(@StringRes int resId) {
		return mContext.getResources().getString(resId);
	}

	/**
	 * 获取颜色
	 *
	 */
	public static int getResColor(@ColorRes int resId) {
		return mContext.getResources().getColor(resId);
	}

	/**
	 * 把毫秒时间戳转成XXXX年XX月XX日
	 *
	 */
	public static String convertDateToCHINAString(long time) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(time));
		// MONTH starts at 0, hence +1; month and day are not zero-padded, so month 3, day 5 gives
		// "3月5日".
		return String.valueOf(cal.get(Calendar.YEAR)) + "年" + String.valueOf(cal.get(Calendar.MONTH) + 1) + "月"
				+ String.valueOf(cal.get(Calendar.DAY_OF_MONTH)) + "日";
	}

	/**
	 * 解决getDrawalbe兼容问题
	 *
	 */
	public static Drawable getDrawable(int id) {
		return getDrawable(id, null);
	}

	/**
	 * 解决getDrawalbe兼容问题带主题
	 *
	 */
	public static Drawable getDrawable(int id, Resources.Theme theme) {
		Resources resources = mContext.getResources();
		Class<? extends Resources> resourcesAlias = resources.getClass();

		// On API 21 and up the Theme overload is called by reflection and any failure returns
		// null; older versions use the one-argument call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			try {
				Method method = resourcesAlias.getMethod("getDrawable", int.class, Resources.Theme.class);
				method.setAccessible(true);
				return (Drawable) method.invoke(resources, id, theme);
			} catch (Throwable e) {
				return null;
			}
		} else {
			return resources.getDrawable(id);
		}
	}

	/**
	 * 判空赋值，用于TextView setText
	 *
	 */
	public static void buildIsEmpty(TextView textView, String emp) {
		// isEmpty also covers null, so null shows as "".
		textView.setText(TextUtils.isEmpty(emp) ? "" : emp);
	}

	/**
	 * 在主线程中延迟时间执行runnable
	 *
	 * @param time 毫秒
	 */
	public static void executeTaskDelay(Runnable runnable, int time) {
		// Same as postDelay, with the delay given as an int in milliseconds.
		GlobalUtil.getMainHandler().postDelayed(runnable, time);
	}

	/**
	 * 在主线程中执行任务
	 *
	 */
	public static void executeTask(Runnable runnable) {
		GlobalUtil.getMainHandler().post(runnable);
	}

	/**
	 * 在主线程中取消任务
	 *
	 */
	public static void cancelTask(Runnable runnable) {
		// Removes only pending posts of this exact Runnable instance; one already running is not
		// stopped.
		GlobalUtil.getMainHandler().removeCallbacks(runnable);
	}

	/**
	 * 执行单个线程任务
	 *
	 */
	public static void executeTask(Handler handler, Runnable runnable) {
		handler.post(runnable);
	}

	/**
	 * 取消单个线程任务
	 *
	 */
	public static void cancelTask(Handler handler, Runnable runnable) {
		handler.removeCallbacks(runnable);
	}

}
