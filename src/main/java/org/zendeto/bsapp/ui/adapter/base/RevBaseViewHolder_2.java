/*
 * A RecyclerView view holder that caches child-view lookups by id and offers chainable setters for
 * text, images, colours, check state and visibility. Whole-row clicks and long clicks go to the
 * item listeners, and clicks on chosen child ids go to the child listener, each with the holder's
 * layout position at the moment of the click. The fuller constructors store the context and
 * listeners after the one-argument constructor has attached the row handlers. This works because
 * those handlers read the fields when a click happens, not when they were attached.
 */
package org.zendeto.bsapp.ui.adapter.base;

import android.content.Context;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.IntDef;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.zendeto.bsapp.common.interfer.OnItemChildListener;
import org.zendeto.bsapp.common.interfer.OnItemClickListener;
import org.zendeto.bsapp.common.interfer.OnItemLongClickListener;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.util.ValidationUtil;

public class RevBaseViewHolder_2 extends RecyclerView.ViewHolder {
    /**
     * These three values equal View.VISIBLE, View.INVISIBLE and View.GONE, so callers can pass
     * either set; setVisibility still maps each one explicitly.
     */
    public static final int VISIBLE = 0;
    public static final int INVISIBLE = 4;
    public static final int GONE = 8;

    /**
     * A free slot for callers; the holder's own logic never reads it.
     */
    private int id;

    private Fragment mFragment;

    protected View mConvertView;
    /**
     * Cache of views found under mConvertView, keyed by id and filled lazily by getView.
     */
    protected final SparseArray<View> mViews = new SparseArray<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildListener mOnItemChildListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public Fragment getFragment() {
        return mFragment;
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    public int getId () {
        return id;
    }

    public void setId (int id) {
        this.id = id;
    }

    /**
     * Only wires the row listeners. With this constructor alone, the context and all listeners
     * stay null, so clicks do nothing and setImg passes a null context to the loader.
     */
    public RevBaseViewHolder_2(View itemView) {
        super(itemView);
        mConvertView = itemView;
        mConvertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getLayoutPosition is read at click time, so the position reflects the
                    // current layout even if rows moved since binding.
                    mOnItemClickListener.onItemClick(v, getLayoutPosition());
                }
            }
        });

        mConvertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(v, getLayoutPosition());
                }
                // Returning true consumes the long press even when no listener is set, so the
                // row's click handler does not also fire for it.
                return true;
            }
        });
    }

    public RevBaseViewHolder_2(View itemView, Context context, OnItemClickListener onItemClickListener) {
        this(itemView, context, onItemClickListener, null, null);
    }

    public RevBaseViewHolder_2(View itemView, Context context, OnItemClickListener onItemClickListener, OnItemLongClickListener onItemLongClickListener) {
        this(itemView, context, onItemClickListener, null, onItemLongClickListener);
    }

    /**
     * 初始化ViewHolder
     */
    public RevBaseViewHolder_2(View itemView, Context context, OnItemClickListener onItemClickListener, OnItemChildListener onItemChildListener,
                             OnItemLongClickListener onItemLongClickListener, int... viewId) {
        this(itemView);
        mContext = context;
        mOnItemClickListener = onItemClickListener;
        mOnItemChildListener = onItemChildListener;
        mOnItemLongClickListener = onItemLongClickListener;
        // Each id is resolved once here through getView. An id absent from itemView yields null,
        // and the setOnClickListener call then throws NullPointerException.
        if (viewId != null && viewId.length > 0 ) {
            for(int i = 0; i < viewId.length; i ++) {
                getView(viewId[i]).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemChildListener != null) {
                            mOnItemChildListener.onItemClick(v, getLayoutPosition());
                        }
                    }
                });
            }
        }
    }

    @IntDef({VISIBLE, INVISIBLE, GONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility {
    }

    /**
     * A null result is cached too, but SparseArray.get cannot tell it from a miss, so a missing id
     * is searched again on every call. The cast is unchecked: asking for the wrong view type fails
     * with ClassCastException where the result is assigned.
     */
    public <T extends View> T getView(@IdRes int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = mConvertView.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public RevBaseViewHolder_2 setImg(@IdRes int viewId, String url) {
        ImageView imageView = getView(viewId);
        PICImageLoader.displayImage(mContext, url, imageView);
        return this;
    }

    /**
     * 设置控件背景颜色
     */
    public RevBaseViewHolder_2 setBgColor(@IdRes int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置背景图片
     */
    public RevBaseViewHolder_2 setBgDrawable(@IdRes int viewId, @DrawableRes int drawableResId) {
        View view = getView(viewId);
        view.setBackgroundResource(drawableResId);
        return this;
    }

    /**
     * 给TextView控件设值
     */
    public RevBaseViewHolder_2 setText(@IdRes int viewId, String text) {
        TextView tv = getView(viewId);
        ValidationUtil.buildIsEmpty(tv, text);
        return this;
    }

    /**
     * 给TextView控件设值
     */
    public RevBaseViewHolder_2 setText(@IdRes int viewId, @StringRes int textResId) {
        TextView tv = getView(viewId);
        tv.setText(textResId);
        return this;
    }

    /**
     * 设置TextView大小
     */
    public RevBaseViewHolder_2 setTextSize(@IdRes int viewId, int size) {
        TextView tv = getView(viewId);
        // TextView.setTextSize(float) reads the number as scaled pixels (sp).
        tv.setTextSize(size);
        return this;
    }

    /**
     * 设置CheckBox是否选中
     */
    public RevBaseViewHolder_2 setCheck(@IdRes int viewId, boolean check) {
        CheckBox checkBox = getView(viewId);
        checkBox.setChecked(check);
        return this;
    }

    /**
     * 设置某一个控件是否选中
     */
    public RevBaseViewHolder_2 setSelect(@IdRes int viewId, boolean isSelect) {
        View view = getView(viewId);
        view.setSelected(isSelect);
        return this;
    }

    /**
     * 设置控件显示方式
     */
    public RevBaseViewHolder_2 setVisibility(@IdRes int viewId, @Visibility int visibility) {
        // Any value other than the three constants matches no case and leaves the view unchanged.
        switch (visibility) {
            case VISIBLE:
                getView(viewId).setVisibility(View.VISIBLE);
                break;

            case INVISIBLE:
                getView(viewId).setVisibility(View.INVISIBLE);
                break;

            case GONE:
                getView(viewId).setVisibility(View.GONE);
                break;
        }
        return this;
    }

    /**
     * 设置TextView文字颜色
     */
    public RevBaseViewHolder_2 setTextColor(int viewId, int textColor) {
        ((TextView) (getView(viewId))).setTextColor(textColor);
        return this;
    }

    /**
     * Adds the watcher instead of replacing one, so binding the same EditText repeatedly leaves
     * several watchers attached.
     */
    public RevBaseViewHolder_2 setTextChangeListener(int viewId, TextWatcher textWatcher) {
        ((EditText) (getView(viewId))).addTextChangedListener(textWatcher);
        return this;
    }
}
