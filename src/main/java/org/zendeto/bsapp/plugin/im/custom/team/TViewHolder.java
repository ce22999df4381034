package org.zendeto.bsapp.plugin.im.custom.team;

import android.content.Context;
import android.view.View;

/**
 * 列表项的 ViewHolder 基类，由 TAdapterDelegate 按位置给出类型，适配器反射创建
 * Subclasses need a public no-argument constructor.
 */
public abstract class TViewHolder implements IScrollStateListener {

    protected Context context;
    protected View view;
    protected int position;

    /**
     * Builds the item view once for this holder.
     */
    public View getView(Context context) {
        this.context = context;
        view = createView(context);
        view.setTag(this);
        return view;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    protected abstract View createView(Context context);

    /**
     * Fills the view with the item at the current position.
     */
    protected abstract void refresh(Object item);

    @Override
    public void reclaim() {
    }

    @Override
    public void onImmutable() {
    }
}
