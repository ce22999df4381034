/*
 * Binds the photo grid and the save button of EditCompanyPhotoActivity on top of its base toolbar
 * bindings, and undoes both in unbind.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class EditCompanyPhotoActivity_ViewBinding<T extends EditCompanyPhotoActivity> extends BaseToolbarActivity_ViewBinding<T> {
  private View view2131296427;

  public EditCompanyPhotoActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType throws, naming mRvImg, if the layout has no rv_img or it is not a
    // RecyclerView.
    target.mRvImg = finder.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onSave'");
    view2131296427 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is kept in a local before the base unbind, so its field can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.mRvImg = null;

    // Removing the listener stops the button from holding a reference to the activity.
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
  }
}
