/*
 * Full-size overlay that shows either nothing or a message panel for no-network, no-data,
 * not-logged-in or no-resource states, driven by one integer status. The constructor reads
 * background and tip-text colors from styled attributes, inflates the inner layout into itself,
 * binds the child views through ButterKnife, then applies the current status. That status starts
 * as STATUS_GONE, so a new instance is hidden. Callers change state with setEmptyStatus, which
 * stores the code and reruns _switchEmptyView; taps on the message text reach the registered
 * OnRetryListener in some states.
 */
package org.zendeto.bsapp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.zendeto.bsapp.R;

/**
 * 描述：空界面
 */

public class EmptyLayout extends FrameLayout {

	/**
	 * Status codes are plain ints; any other value leaves every visibility as it was, because the
	 * switch in _switchEmptyView has no default branch.
	 */
	public static final int STATUS_GONE = 300;
	public static final int STATUS_LOADING = 1;
	public static final int STATUS_NO_NET = 2;
	public static final int STATUS_NO_DATA = 3;
	public static final int STATU_NO_LOGIN = 4;
	public static final int STATU_NO_RES = 5;
	/**
	 * Also read by onClick to decide whether a tap triggers a retry.
	 */
	private int mEmptyStatus = STATUS_GONE;
	@BindView(R.id.empty_layout)
	FrameLayout mEmptyLayout;
	@BindView(R.id.tv_net_error)
	TextView mTvEmptyMessage;
	@BindView(R.id.rl_empty_container)
	RelativeLayout mRlEmptyContainer;
	@BindView(R.id.rl_loading)
	RelativeLayout mRlLoading;

	private Context mContext;
	private int mBgColor;
	private int mTipTextColor;
	private OnRetryListener mOnRetryListener;

	public EmptyLayout(Context context) {
		this(context, null);
	}

	public EmptyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.EmptyLayout);
		try {
			// 0: 背景色, 1: 提示文字颜色
			mBgColor = a.getColor(0, mContext.getResources()
					.getColor(R.color.main_color));
			mTipTextColor = a.getColor(1, getContext().getResources().getColor(R.color.text_color_999));
		} finally {
			a.recycle();
		}

		// Inflation must come before ButterKnife.bind, since the bound fields are looked up among
		// the views just added here; touching them earlier would hit null fields.
		View.inflate(mContext, R.layout.view_empty_loading, this);
		ButterKnife.bind(this);

		mEmptyLayout.setBackgroundColor(mBgColor);
		mTvEmptyMessage.setTextColor(mTipTextColor);

		_switchEmptyView();
	}

	/**
	 * Hides only the loading panel; this layout's own visibility and the message container stay as
	 * they are.
	 */
	public void hide() {
		mRlLoading.setVisibility(GONE);
	}

	public void setEmptyStatus(int emptyStatus) {
		mEmptyStatus = emptyStatus;
		_switchEmptyView();
	}

	public int getEmptyStatus() {
		return mEmptyStatus;
	}

	public void setEmptyMessage(String message) {
		mTvEmptyMessage.setText(message);
	}

	public void setContainerVisible(int visibility) {
		mRlEmptyContainer.setVisibility(visibility);
	}

	/**
	 * 切换当前的显示视图
	 */
	private void _switchEmptyView() {
        // Every message state makes the layout visible, hides the loading panel, shows the
        // container and sets both text and top icon, while STATUS_LOADING hides the container and
        // the whole layout. NO_NET clears the icons, and NO_DATA and NO_RES share one drawable.
        switch (mEmptyStatus) {
            case STATUS_GONE:
                setVisibility(View.GONE);
                mRlLoading.setVisibility(View.GONE);
                break;
            case STATUS_LOADING:
                setContainerVisible(View.GONE);
                setVisibility(View.GONE);
                break;
            case STATUS_NO_NET:
                setVisibility(View.VISIBLE);
                mRlLoading.setVisibility(View.GONE);
                setContainerVisible(View.VISIBLE);
                mTvEmptyMessage.setText(getContext().getString(R.string.no_net2));
                mTvEmptyMessage.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            case STATUS_NO_DATA:
                setVisibility(View.VISIBLE);
                mRlLoading.setVisibility(View.GONE);
                setContainerVisible(View.VISIBLE);
                mTvEmptyMessage.setText(getContext().getString(R.string.no_data));
                mTvEmptyMessage.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getResources()
                        .getDrawable(R.drawable.common_no_data), null, null);
                break;
            case STATU_NO_LOGIN:
                setVisibility(View.VISIBLE);
                mRlLoading.setVisibility(View.GONE);
                setContainerVisible(View.VISIBLE);
                mTvEmptyMessage.setText(getContext().getString(R.string.no_login_tip));
                mTvEmptyMessage.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getResources()
                        .getDrawable(R.drawable.common_no_login), null, null);
                break;
            case STATU_NO_RES:
                setVisibility(View.VISIBLE);
                mRlLoading.setVisibility(View.GONE);
                setContainerVisible(View.VISIBLE);
                mTvEmptyMessage.setText(getContext().getString(R.string.no_res));
                mTvEmptyMessage.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getResources()
                        .getDrawable(R.drawable.common_no_data), null, null);
                break;
        }
	}

	public void setRetryListener(OnRetryListener onRetryListener) {
		mOnRetryListener = onRetryListener;
	}

	@OnClick(R.id.tv_net_error)
	public void onClick() {
		// Retry fires only for NO_LOGIN, NO_NET and NO_DATA with a listener set, so taps in NO_RES
		// do nothing; the listener gets the status to tell which case to retry.
		if ((mEmptyStatus == STATU_NO_LOGIN || mEmptyStatus == STATUS_NO_NET || mEmptyStatus == STATUS_NO_DATA) && mOnRetryListener != null) {
			mOnRetryListener.onRetry(mEmptyStatus);
		}
	}

	public interface OnRetryListener {
		void onRetry(int emptyStatus);
	}
}
