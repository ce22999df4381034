/*
 * Binds the ten CardFragment view fields by id after the base binding runs, and sets every one of
 * them back to null in unbind.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment_ViewBinding;
import org.zendeto.bsapp.ui.widget.CircleImageView;

public class CardFragment_ViewBinding<T extends CardFragment> extends BaseFragment_ViewBinding<T> {
  public CardFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails if the id is missing from the layout or the view is of another
    // class; the quoted text names the field in that error.
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_position = finder.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.tv_company = finder.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_industry = finder.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
    target.tv_phone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_mail = finder.findRequiredViewAsType(source, R.id.tv_mail, "field 'tv_mail'", TextView.class);
    target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // The avatar is bound as the app's CircleImageView class, so the layout has to declare that
    // view type at this id.
    target.civ_avatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civ_avatar'", CircleImageView.class);
    target.iv_code = finder.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.cv_content = finder.findRequiredViewAsType(source, R.id.cv_content, "field 'cv_content'", CardView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind, so the reference is still at hand even if the base
    // unbind clears its own copy.
    CardFragment target = (CardFragment) this.target;
    super.unbind();

    // After this point setCard and getShareView see null views, and the fragment no longer holds
    // the destroyed view hierarchy.
    target.tvName = null;
    target.tv_position = null;
    target.tv_company = null;
    target.tv_industry = null;
    target.tv_phone = null;
    target.tv_mail = null;
    target.tv_address = null;
    target.civ_avatar = null;
    target.iv_code = null;
    target.cv_content = null;
  }
}
