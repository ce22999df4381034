/*
 * Binds the activity's views and click handlers for Butter Knife. The constructor looks up each
 * view by id, assigns the annotated fields and attaches debouncing click listeners that call the
 * matching activity methods. unbind undoes both steps, clearing the fields and detaching every
 * listener, so nothing keeps the destroyed activity reachable through its views.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.CornerImageView;
import org.zendeto.bsapp.ui.widget.EditTextView;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;
import org.zendeto.bsapp.ui.widget.TextItemView;

public class EditCompanyPageActivity_ViewBinding<T extends EditCompanyPageActivity>
    extends BaseToolbarActivity_ViewBinding<T> {

  private View logoView;
  private View chooseVideoView;
  private View photoView;
  private View richEditView;
  private View saveView;

  /**
   * Every lookup is required, and the description string names the field or method that is
   * reported when a view with that id is missing from the layout.
   */
  public EditCompanyPageActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.etv_name = finder.findRequiredViewAsType(source, R.id.etv_name,
      "field 'etv_name'", EditTextView.class);
    target.et_intro = finder.findRequiredViewAsType(source, R.id.et_intro,
      "field 'et_intro'", NoEmojiEditText.class);
    // The logo view serves both as a field and as a click target, so it is looked up once and then
    // cast for the field.
    View logoView = finder.findRequiredView(source, R.id.ci_logo,
      "field 'ci_logo' and method 'clickLogo'");
    target.ci_logo = finder.castView(logoView, R.id.ci_logo,
      "field 'ci_logo'", CornerImageView.class);
    this.logoView = logoView;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on a picker or on save
    // fires only once.
    logoView.setOnClickListener(new DebouncingOnClickListener() {
      @SuppressWarnings("all")
      @Override public void doClick(View p0) {
        target.clickLogo();
      }
    });
    View chooseVideoView = finder.findRequiredView(source, R.id.iv_choose_video,
      "field 'mIvCover' and method 'clickChooseVideo'");
    target.mIvCover = finder.castView(chooseVideoView, R.id.iv_choose_video,
      "field 'mIvCover'", ImageView.class);
    this.chooseVideoView = chooseVideoView;
    chooseVideoView.setOnClickListener(new DebouncingOnClickListener() {
      @SuppressWarnings("all")
      @Override public void doClick(View p0) {
        target.clickChooseVideo();
      }
    });
    View photoView = finder.findRequiredView(source, R.id.tiv_photo,
      "field 'tiv_photo' and method 'clickPhoto'");
    target.tiv_photo = finder.castView(photoView, R.id.tiv_photo,
      "field 'tiv_photo'", TextItemView.class);
    this.photoView = photoView;
    photoView.setOnClickListener(new DebouncingOnClickListener() {
      @SuppressWarnings("all")
      @Override public void doClick(View p0) {
        target.clickPhoto();
      }
    });
    // The rich-edit and save views have no field; they are kept here only so that unbind can
    // detach their listeners.
    View richEditView = finder.findRequiredView(source, R.id.tiv_html,
      "method 'clickRichEdit'");
    this.richEditView = richEditView;
    richEditView.setOnClickListener(new DebouncingOnClickListener() {
      @SuppressWarnings("all")
      @Override public void doClick(View p0) {
        target.clickRichEdit();
      }
    });
    View saveView = finder.findRequiredView(source, R.id.btn_save,
      "method 'clickSave'");
    this.saveView = saveView;
    saveView.setOnClickListener(new DebouncingOnClickListener() {
      @SuppressWarnings("all")
      @Override public void doClick(View p0) {
        target.clickSave();
      }
    });
  }

  @Override public void unbind() {
    // Copies target before super.unbind(), so the fields below can still be cleared afterwards.
    EditCompanyPageActivity target = this.target;

    super.unbind();

    target.etv_name = null;
    target.et_intro = null;
    target.ci_logo = null;
    target.mIvCover = null;
    target.tiv_photo = null;

    // Detaching each listener breaks the link from the view through the listener back to the
    // activity.
    logoView.setOnClickListener(null);
    logoView = null;
    chooseVideoView.setOnClickListener(null);
    chooseVideoView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    richEditView.setOnClickListener(null);
    richEditView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
