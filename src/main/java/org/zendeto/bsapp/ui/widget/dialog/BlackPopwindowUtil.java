/*
 * Shows small EasyPopup tips anchored to a view. Each call builds a new popup from a centre, left
 * or right layout, puts the given text in it and wires its close icon to dismiss that same popup.
 * The centre layout serves three variants that differ only in their background and in whether the
 * offsets come from the caller or are fixed at 15 and 0. Nothing is kept between calls, so every
 * call creates an independent popup.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zyyoona7.popup.EasyPopup;

import org.zendeto.bsapp.R;

public class BlackPopwindowUtil {

	/**
	 * 显示中间的pop
	 *
	 * @param context  上下文
	 * @param view     参考view
	 * @param content  描述文字
	 * @param yGravity pop相对参考view的垂直位置
	 * @param xGravity pop相对参考view的水平位置
	 * @param xOffset  pop和参考view之间x轴的距离
	 * @param yOffset  pop和参考view之间y轴的距离
	 */
	public static void showCenterPop(Context context, View view, String content, int yGravity, int xGravity, int xOffset, int yOffset) {
		// The close icon's listener captures this local popup, so it dismisses only the popup made
		// by this call.
		EasyPopup mCirclePop = EasyPopup.create()
		                                .setContentView(context, R.layout.pop_center)
		                                .setFocusAndOutsideEnable(true)
		                                .apply();
		TextView contentText = mCirclePop.findViewById(R.id.tv_content);
		ImageView cancelIcon = mCirclePop.findViewById(R.id.iv_cancle);
		contentText.setText(content);
		cancelIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCirclePop.dismiss();
			}
		});
		// The anchor, both gravities and both offsets are passed through unchanged, so placement
		// is left entirely to the caller.
		mCirclePop.showAtAnchorView(view, yGravity, xGravity, xOffset, yOffset);
	}

	/**
	 * 显示中间的pop
	 *
	 * @param context  上下文
	 * @param view     参考view
	 * @param content  描述文字
	 * @param yGravity pop相对参考view的垂直位置
	 * @param xGravity pop相对参考view的水平位置
	 */
	public static void showCenterLeftPop(Context context, View view, String content, int yGravity, int xGravity) {
		EasyPopup mCirclePop = EasyPopup.create()
		                                .setContentView(context, R.layout.pop_center)
		                                .setFocusAndOutsideEnable(true)
		                                .apply();
		TextView contentText = mCirclePop.findViewById(R.id.tv_content);
		ImageView cancelIcon = mCirclePop.findViewById(R.id.iv_cancle);
		LinearLayout container = mCirclePop.findViewById(R.id.ll_container);
		// Replaces the ll_container background of the shared centre layout; the text and the close
		// icon behave as in showCenterPop.
		container.setBackground(context.getResources().getDrawable(R.drawable.pop_center_left_bg));
		contentText.setText(content);
		cancelIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCirclePop.dismiss();
			}
		});
		// The offsets are fixed here: 15 on the x axis and 0 on the y axis, in the same argument
		// order as in showCenterPop.
		mCirclePop.showAtAnchorView(view, yGravity, xGravity, 15, 0);
	}

	/**
	 * 显示中间的pop
	 *
	 * @param context  上下文
	 * @param view     参考view
	 * @param content  描述文字
	 * @param yGravity pop相对参考view的垂直位置
	 * @param xGravity pop相对参考view的水平位置
	 */
	public static void showCenterRightPop(Context context, View view, String content, int yGravity, int xGravity) {
		EasyPopup mCirclePop = EasyPopup.create()
		                                .setContentView(context, R.layout.pop_center)
		                                .setFocusAndOutsideEnable(true)
		                                .apply();
		TextView contentText = mCirclePop.findViewById(R.id.tv_content);
		ImageView cancelIcon = mCirclePop.findViewById(R.id.iv_cancle);
		LinearLayout container = mCirclePop.findViewById(R.id.ll_container);
		// Same as the left variant except for this background drawable.
		container.setBackground(context.getResources().getDrawable(R.drawable.pop_center_right_bg));
		contentText.setText(content);
		cancelIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCirclePop.dismiss();
			}
		});
		// Uses the same fixed offsets of 15 and 0 as the left variant, with the gravities taken
		// from the caller.
		mCirclePop.showAtAnchorView(view, yGravity, xGravity, 15, 0);
	}

	/**
	 * 显示左侧的pop
	 *
	 * @param context 上下文
	 * @param view    参考view
	 * @param content 描述文字
	 */
	public static void showLeftPop(Context context, View view, String content) {
		EasyPopup mCirclePop = EasyPopup.create()
		                                .setContentView(context, R.layout.pop_left)
		                                .setFocusAndOutsideEnable(true)
		                                .apply();
		TextView contentText = mCirclePop.findViewById(R.id.tv_content);
		ImageView cancelIcon = mCirclePop.findViewById(R.id.iv_cancle);
		contentText.setText(content);
		cancelIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCirclePop.dismiss();
			}
		});
		// Both gravities are fixed, 3 in the vertical place and 1 in the horizontal place, with no
		// offsets. showRightPop differs only in its layout and in the horizontal value 2.
		mCirclePop.showAtAnchorView(view, 3, 1);
	}

	/**
	 * 显示右侧的pop
	 *
	 * @param context 上下文
	 * @param view    参考view
	 * @param content 描述文字
	 */
	public static void showRightPop(Context context, View view, String content) {
		EasyPopup mCirclePop = EasyPopup.create()
		                                .setContentView(context, R.layout.pop_right)
		                                .setFocusAndOutsideEnable(true)
		                                .apply();
		TextView contentText = mCirclePop.findViewById(R.id.tv_content);
		ImageView cancelIcon = mCirclePop.findViewById(R.id.iv_cancle);
		contentText.setText(content);
		cancelIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCirclePop.dismiss();
			}
		});
		// Uses the same vertical value 3 as showLeftPop, with 2 in the horizontal place.
		mCirclePop.showAtAnchorView(view, 3, 2);
	}
}
