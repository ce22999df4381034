/*
 * Routes clicks on the cancel icon and the five create options of a CreateNewDialog layout to its
 * onViewClicked(View). The constructor finds each view in source, stores it and attaches a
 * debouncing click listener that passes the clicked view on. unbind removes the six listeners,
 * drops the references and clears target, and it can run only once.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;

public class CreateNewDialog_ViewBinding<T extends CreateNewDialog> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can reach each view; the dialog keeps no fields for them.
   */
  private View ivCancel;

  private View tvHistory;

  private View tvPublishDemand;

  private View tvThankLetter;

  private View tvIntroductionForm;

  private View tvVisitForm;

  /**
   * A layout lacking any of the six ids makes findRequiredView throw, naming onViewClicked in the
   * message.
   */
  public CreateNewDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    ivCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through so the dialog can switch on its id; the debouncing
        // base class drops rapid repeat taps.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_history, "method 'onViewClicked'");
    tvHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_demand, "method 'onViewClicked'");
    tvPublishDemand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_thank_letter, "method 'onViewClicked'");
    tvThankLetter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_introduction_form, "method 'onViewClicked'");
    tvIntroductionForm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_visit_form, "method 'onViewClicked'");
    tvVisitForm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before any of the now-null view fields is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    ivCancel.setOnClickListener(null);
    ivCancel = null;
    tvHistory.setOnClickListener(null);
    tvHistory = null;
    tvPublishDemand.setOnClickListener(null);
    tvPublishDemand = null;
    tvThankLetter.setOnClickListener(null);
    tvThankLetter = null;
    tvIntroductionForm.setOnClickListener(null);
    tvIntroductionForm = null;
    tvVisitForm.setOnClickListener(null);
    tvVisitForm = null;

    // Nulling target last is what makes the check above fail on repeat calls.
    this.target = null;
  }
}
