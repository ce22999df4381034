/*
 * ButterKnife view binder for InformResourceAdapter.InformHolder; bind creates an
 * InformHolder_ViewBinding that looks up the holder's view fields in the given source and assigns
 * them.
 */
package org.zendeto.bsapp.ui.adapter.resource;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformResourceAdapter$InformHolder_ViewBinder
		implements ViewBinder<InformResourceAdapter.InformHolder> {
	@Override
	public Unbinder bind(Finder finder, InformResourceAdapter.InformHolder target, Object source) {
		return new InformResourceAdapter$InformHolder_ViewBinding<>(target, finder, source);
	}
}
