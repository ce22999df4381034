/*
 * Blocks parent intercepts from the down event on, and releases the parent only for a mostly
 * horizontal move while mScroll is true; vertical moves stay blocked. Every event still goes to
 * the normal ViewPager handling.
 */
package org.zendeto.bsapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerSlide3 extends ViewPager {

	private float startX;
	/**
	 * Down-point y, used only to tell horizontal from vertical moves.
	 */
	private float startY;

	public ViewPagerSlide3(Context context) {
		super(context);
	}

	public ViewPagerSlide3(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 是否有滑动的条件
	 */
	private boolean mScroll = false;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN: //ACTION_DOWN的时候请求父容器不要拦截事件。
				this.getParent().requestDisallowInterceptTouchEvent(true);
				startX = ev.getX();
				startY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float x = ev.getX();
				float y = ev.getY();
				float dx = x - startX;
				float dy = y - startY;
				// Example: down at (100,100), move to (130,120): 30 > 20, so mScroll decides; a
				// move to (110,140) is vertical and keeps the parent blocked.
				if (Math.abs(dx) > Math.abs(dy)) {  //左右滑动
					if (mScroll) {//滑动条件
						//满足滑动条件时把事件交给父容器处理。
						this.getParent().requestDisallowInterceptTouchEvent(false);
					} else {
						// 否则不允许父容器拦截事件。
						this.getParent().requestDisallowInterceptTouchEvent(true);
					}
				} else {
					//上下滑动，不允许父控件拦截事件
					this.getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			default:
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

}
