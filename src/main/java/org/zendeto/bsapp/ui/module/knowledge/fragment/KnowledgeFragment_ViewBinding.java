/*
 * Wires KnowledgeFragment to its layout. The constructor looks up the banner and its card into the
 * fragment's fields, then attaches debounced click listeners that call the four shortcut handlers.
 * Each clickable view is kept in its own field so unbind can detach its listener and drop the
 * reference. Unbind also nulls the fragment's two view fields after the parent binding has
 * unbound.
 */
package org.zendeto.bsapp.ui.module.knowledge.fragment;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment_ViewBinding;
import org.zendeto.bsapp.ui.widget.banner.MZBannerView;

/**
 * 知识库
 */

public class KnowledgeFragment_ViewBinding<T extends KnowledgeFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Holds the tv_my_download view only so unbind can remove its listener; the next three fields do
   * the same for history, all-text and all-question.
   */
  private View view2131297965;

  private View view2131297968;

  private View view2131297779;

  private View view2131297778;

  public KnowledgeFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // The required lookups throw when the id is missing or the view has another type, and the
    // quoted text names the field or method in that error.
    target.mBannerView = finder.findRequiredViewAsType(source, R.id.banner, "field 'mBannerView'", MZBannerView.class);
    target.cv_banner = finder.findRequiredViewAsType(source, R.id.cv_banner, "field 'cv_banner'", CardView.class);
    view = finder.findRequiredView(source, R.id.tv_my_download, "method 'onMyDownLoad'");
    view2131297965 = view;
    // DebouncingOnClickListener ignores clicks that follow a handled one in quick succession, so a
    // double tap opens a single screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyDownLoad();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_history, "method 'onHistory'");
    view2131297968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_text, "method 'onAllText'");
    view2131297779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllText();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_question, "method 'onAllQuestion'");
    view2131297778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllQuestion();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind so the steps below keep the same reference whatever the parent
    // does to its own field.
    T target = this.target;

    super.unbind();

    // After this the fragment's banner fields are null, which is why its onPause and onResume
    // check mBannerView first.
    target.mBannerView = null;
    target.cv_banner = null;

    view2131297965.setOnClickListener(null);
    view2131297965 = null;
    view2131297968.setOnClickListener(null);
    view2131297968 = null;
    view2131297779.setOnClickListener(null);
    view2131297779 = null;
    view2131297778.setOnClickListener(null);
    view2131297778 = null;
  }
}
