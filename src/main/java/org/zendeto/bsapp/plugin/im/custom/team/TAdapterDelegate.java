/*
 * Contract an adapter consults for its view-type count, which types are enabled and the holder
 * class for each position.
 */
package org.zendeto.bsapp.plugin.im.custom.team;

public interface TAdapterDelegate {
	int getViewTypeCount();

	boolean enabled(int viewType);

	Class<? extends TViewHolder> viewHolderAtPosition(int position);
}
