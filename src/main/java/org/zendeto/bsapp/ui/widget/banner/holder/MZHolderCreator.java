/*
 * Factory contract that produces a new banner view holder of type VH.
 */
package org.zendeto.bsapp.ui.widget.banner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {

    public VH createViewHolder();
}
