package org.zendeto.bsapp.ui.module.dicovery.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class GradeCourseAndExerciseActivity_ViewBinding<T extends GradeCourseAndExerciseActivity> extends BaseToolbarActivity_ViewBinding<T> {
  public GradeCourseAndExerciseActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.tl_classify = finder.findRequiredViewAsType(source, R.id.tl_classify, "field 'tl_classify'", TabLayout.class);
    target.vp_content = finder.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tl_classify = null;
    target.vp_content = null;
  }
}
