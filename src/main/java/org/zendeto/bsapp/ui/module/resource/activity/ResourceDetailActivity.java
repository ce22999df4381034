/*
 * Hosts a ResDetailFragment for one resource in fl_container, passing it the resource id and
 * current position from the Intent and calling setStatusBar(false) on it.
 */
package org.zendeto.bsapp.ui.module.resource.activity;

import android.content.Intent;
import android.os.Bundle;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.resource.fragment.ResDetailFragment;

public class ResourceDetailActivity extends BaseActivity {

	@Override
	protected int setResLayoutId() {
		return R.layout.activity_resource_detail;
	}

	@Override
	protected void initViews() {
		Intent intent = getIntent();
		String resId = intent.getStringExtra("RESOURCE_ID");
		// current_position falls back to 0 when the extra is absent.
		int currentPosition = intent.getIntExtra("current_position", 0);

		// After recreation the fragment manager has already put the old fragment back, so adding a
		// new one would stack a second copy in the same container.
		Object restored = getSupportFragmentManager().findFragmentById(R.id.fl_container);
		if (restored instanceof ResDetailFragment) {
			// The restored fragment keeps its arguments but not this flag.
			((ResDetailFragment) restored).setStatusBar(false);
			return;
		}
		ResDetailFragment resDetailFragment = new ResDetailFragment();
		Bundle arguments = new Bundle();
		arguments.putString("RESOURCE_ID", resId);
		arguments.putInt("current_position", currentPosition);
		resDetailFragment.setArguments(arguments);
		resDetailFragment.setStatusBar(false);
		getSupportFragmentManager().beginTransaction().add(R.id.fl_container, resDetailFragment).commit();
	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}
}
