/*
 * Connects ThoughtsActivity's course label, text field, course row and publish button. The course
 * row is both stored in mRlChooseCourse and made clickable. The row and the publish button both
 * pass the clicked view to onViewClicked(View), which branches on its id. unbind() clears the
 * three fields and detaches both listeners.
 */
package org.zendeto.bsapp.ui.module.message.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;

public class ThoughtsActivity_ViewBinding<T extends ThoughtsActivity> extends BaseToolbarActivity_ViewBinding<T> {
    private View view2131297355;
    private View view2131296423;

    public ThoughtsActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        target.mTvCourse = finder.findRequiredViewAsType(source, R.id.tv_course, "field 'mTvCourse'", TextView.class);
        target.mEtContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", NoEmojiEditText.class);
        // Looked up once as a plain View, then cast to RelativeLayout for the field and reused for
        // the click listener.
        view2131297355 = finder.findRequiredView(source, R.id.rl_choose_course, "field 'mRlChooseCourse' and method 'onViewClicked'");
        target.mRlChooseCourse = finder.castView(view2131297355, R.id.rl_choose_course, "field 'mRlChooseCourse'", RelativeLayout.class);
        view2131297355.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131296423 = finder.findRequiredView(source, R.id.btn_publish, "method 'onViewClicked'");
        view2131296423.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Taken before super.unbind() so the activity's fields can still be cleared afterwards.
        ThoughtsActivity target = (ThoughtsActivity) this.target;

        super.unbind();

        target.mTvCourse = null;
        target.mEtContent = null;
        target.mRlChooseCourse = null;

        view2131297355.setOnClickListener(null);
        view2131297355 = null;
        view2131296423.setOnClickListener(null);
        view2131296423 = null;
    }
}
