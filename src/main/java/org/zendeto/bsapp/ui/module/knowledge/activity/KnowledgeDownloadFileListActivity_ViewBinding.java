/*
 * Finds the download-list screen's views and stores them in the activity's fields after the parent
 * binding has run. It wires debounced clicks on the back icon, the delete menu and the delete
 * button to onClickBack, onClickDeleteMenu and onClickDeleteButton. unbind runs the parent's
 * unbind, nulls every bound field, then removes the three click listeners.
 */
package org.zendeto.bsapp.ui.module.knowledge.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity_ViewBinding;

public class KnowledgeDownloadFileListActivity_ViewBinding<T extends KnowledgeDownloadFileListActivity> extends BaseActivity_ViewBinding<T> {

  public KnowledgeDownloadFileListActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.rv_list = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.cb_all = finder.findRequiredViewAsType(source, R.id.cb_all, "field 'cb_all'", CheckBox.class);
    // One local is reused for each clickable lookup, and each view is also copied into its own
    // field so unbind can reach it later.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickBack'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClickDeleteMenu'");
    target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
      public void doClick(View p0) {
        target.onClickDeleteMenu();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'onClickDeleteButton'");
    target.btn_delete = finder.castView(view, R.id.btn_delete, "field 'btn_delete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
      public void doClick(View p0) {
        target.onClickDeleteButton();
      }
    });
  }

  /**
   * These references exist only so unbind can detach the listeners.
   */
  private View ivBackView;
  private View tvDeleteView;
  private View btnDeleteView;

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.rv_list = null;
    target.cb_all = null;
    target.iv_back = null;
    target.tv_delete = null;
    target.btn_delete = null;

    // Clearing the listeners drops the anonymous classes' captured reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;


  }
}
