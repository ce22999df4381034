/*
 * Shows a title, body text and an agreement checkbox, and lets the user refuse or accept;
 * accepting is blocked with a toast until the box is ticked. Each button dismisses the dialog
 * itself only when no listener is set; otherwise dismissal is left to that listener. The views are
 * bound in onCreate, so the setters below need onCreate to have run first, for example after
 * show().
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.util.ToastUtils;

/**
 * 描述：是否同意某个条款的对话框，需要同意才可以操作
 **/

public class AgreeWhiteDialog extends Dialog {

	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_content)
	TextView tv_content;
	@BindView(R.id.cb_agree)
	CheckBox cb_agree;

	public AgreeWhiteDialog(@NonNull Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_agree_white);
		ButterKnife.bind(this);
	}

	public void setTitle(String title) {
		tv_title.setText(title);
	}

	public void setContent(String content) {
		tv_content.setText(content);
	}

	public void setAgreeButtonText(String agreeText) {
		cb_agree.setText(agreeText);
	}

	@OnClick(R.id.btn_disagree)
	public void onDisagree() {
		if (mOnDisagreeListener != null) {
			mOnDisagreeListener.onDisagree();
		} else {
			dismiss();
		}
	}

	@OnClick(R.id.btn_agree)
	public void onAgree() {
	    // The box must be ticked before anything else happens, so an unticked box never reaches
	    // onAgree or dismiss.
	    if (!cb_agree.isChecked()){
	        ToastUtils.showShortCenterToast("请先阅读并同意此协议");
	        return;
        }
		if (mOnAgreeListener != null) {
			mOnAgreeListener.onAgree();
		} else {
			dismiss();
		}
	}

	private OnDisagreeListener mOnDisagreeListener;
	private OnAgreeListener mOnAgreeListener;

	public void setOnDisagreeListener(OnDisagreeListener onDisagreeListener) {
		mOnDisagreeListener = onDisagreeListener;
	}

	public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
		mOnAgreeListener = onAgreeListener;
	}

	public interface OnDisagreeListener {
		void onDisagree();
	}

	public interface OnAgreeListener {
		void onAgree();
	}
}
