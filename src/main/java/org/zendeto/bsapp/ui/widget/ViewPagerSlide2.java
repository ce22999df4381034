/*
 * Lets the parent take a swipe only when this pager is on its first or last page and the finger
 * has moved more than 50 px outward from the down point; otherwise parent intercepts stay
 * disallowed. Only x is tracked, so vertical movement plays no part.
 */
package org.zendeto.bsapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerSlide2 extends ViewPager {

	private float startX;

	public ViewPagerSlide2(@NonNull Context context) {
		super(context);
	}

	public ViewPagerSlide2(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				//ACTION_DOWN的时候请求父容器不要拦截事件
				getParent().requestDisallowInterceptTouchEvent(true);
				startX = ev.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				// 获取当前页索引
				int currentItem = getCurrentItem();
				float x = ev.getX();
				// Example: down at x=100 on page 0; moving to x=160 gives 60 > 50 and releases the
				// parent, while x=140 (40) or any leftward move keeps it blocked. With one page,
				// count-1 is also 0, so only this branch runs.
				if(currentItem == 0){
					if (x - startX > 50) {
						//当前ViewPager在第一个页卡，而且滑动方向是向右的
						//在这儿我们需要把事件交给父容器
						getParent().requestDisallowInterceptTouchEvent(false);
					} else {
						// 当前ViewPager在第一个页卡，而且滑动方向是向左的，在这儿我们不允许父容器拦截事件
						getParent().requestDisallowInterceptTouchEvent(true);
					}
				}else if(currentItem == getAdapter().getCount() - 1){
					// Mirror case: down at x=300 on the last page, moving to x=240 gives 60 > 50
					// and releases the parent.
					if (startX - x > 50) {
						//当前ViewPager在最后一个页卡，而且滑动方向是向左的
						//在这儿我们需要把事件交给父容器
						getParent().requestDisallowInterceptTouchEvent(false);
					} else {
						// 当前ViewPager在最后一个页卡，而且滑动方向是向右的，在这儿我们不允许父容器拦截事件
						getParent().requestDisallowInterceptTouchEvent(true);
					}
				}else {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			default:
				break;
		}
		// Every event still reaches normal ViewPager handling; the request above only changes
		// whether the parent may intercept later events of the gesture.
		return super.dispatchTouchEvent(ev);
	}
}
