/*
 * Binds the views of the agreement details screen onto fields of the target activity, wires the
 * paint icon's click to the activity's onClickPaint, and undoes all of it on unbind. The
 * constructor runs only after the superclass has bound the toolbar views. unbind clears the base
 * bindings first, then nulls each field and detaches the listener it kept in ivPaintView.
 */
package org.zendeto.bsapp.ui.module.agreement.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class TrainingAgreementDetailsActivity_ViewBinding<T extends TrainingAgreementDetailsActivity>
	extends BaseToolbarActivity_ViewBinding<T> {

	public TrainingAgreementDetailsActivity_ViewBinding(final T target, Finder finder,
			Object source) {
		super(target, finder, source);

		target.mWvDetails =
				finder.findRequiredViewAsType(source, R.id.wv_goods_detail, "field 'mWvDetails'",
					WebView.class);
		target.tv_hint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'",
			TextView.class);
		// The paint view is looked up once and used both for the field and as the click source,
		// because the same id backs the field and the onClickPaint handler.
		View view = finder.findRequiredView(source, R.id.iv_paint, "field 'iv_paint' and method 'onClickPaint'");
		target.iv_paint = finder.castView(view, R.id.iv_paint,
				"field 'iv_paint'", ImageView.class);
		ivPaintView = view;
		// The debouncing listener ignores clicks that arrive right after one it has handled, so
		// rapid taps call onClickPaint only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickPaint();
			}
		});
		target.cb_agree =
				finder.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
		target.ll_bottom =
				finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		TrainingAgreementDetailsActivity target = (TrainingAgreementDetailsActivity) this.target;

		super.unbind();

		target.mWvDetails = null;
		target.tv_hint = null;
		target.iv_paint = null;
		target.cb_agree = null;
		target.ll_bottom = null;

		ivPaintView.setOnClickListener(null);
		ivPaintView = null;
	}

	/**
	 * Kept so that unbind can still remove the click listener after the target's iv_paint field
	 * has been nulled.
	 */
	private View ivPaintView;
}
