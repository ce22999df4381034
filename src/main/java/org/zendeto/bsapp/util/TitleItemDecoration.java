/*
 * Draws grouped section headers for a RecyclerView, using each list element's toString() as its
 * group label. getItemOffsets reserves mTitleHeight pixels above position 0 and above every item
 * whose label differs from the previous one. onDraw paints a header band with that label into each
 * reserved gap, using the same label-change rule, so the painting lines up with the space.
 * onDrawOver then paints a pinned header for the first visible item on top of the list. It pushes
 * that header upward as the next group's first item reaches the top. mData must be indexed by the
 * same layout positions the RecyclerView uses, and onDrawOver needs a LinearLayoutManager.
 */
package org.zendeto.bsapp.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Description:RecyclerView悬停首字母
 */

public class TitleItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "TitleItemDecoration";
    /**
     * Group label source: element i's toString() is the label for layout position i, so this list
     * must stay in step with the adapter's items.
     */
    private List<Object> mData;
    private Paint mPaint;
    private int mTitleHeight; // title的高
    private Rect mBounds;// 用于存放测量文字Rect
    private static int mTitleTextSize;// 字体大小
    // 标题背景色
    private int TITLE_BG_COLOR;
    private int TITLE_TEXT_COLOR; // 标题字体颜色

    public TitleItemDecoration(Context context, List dataList) {
        this(context, dataList, Color.parseColor("#161824"), Color.parseColor("#9d9da0"));
    }

    public TitleItemDecoration(Context context, List dataList, int titleBgColor, int titleTextColor) {
        super();
        // 获取('title')字段集,就是悬浮栏字段集
        mData = dataList;
        mPaint = new Paint();
        mBounds = new Rect();
        // 初始化title的高
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        // 16sp is scaled by the font scale as well as density, so the header text follows the
        // user's font-size setting.
        mTitleTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());

        mPaint.setTextSize(mTitleTextSize);
        mPaint.setAntiAlias(true);// 抗锯齿

        TITLE_BG_COLOR = titleBgColor;
        TITLE_TEXT_COLOR = titleTextColor;
    }

    /**
     * 关联RecyclerView,画分割线和文字
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        // 取出左边的坐标
        int paddingLeft = parent.getPaddingLeft();
        // This is the right edge x coordinate, not a padding amount; bands span from the left
        // padding to here.
        int paddingRight = parent.getWidth() - parent.getPaddingRight();

        //遍历可见item
        int childCount = parent.getChildCount();
        // Only attached children are visited, so in-list headers are drawn just for items
        // currently laid out.
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childView.getLayoutParams();
            // Layout position indexes mData; a value of -1 means no position yet, and the check
            // below skips it.
            int index = params.getViewLayoutPosition();

            if (index > -1) {
                //利用-1来控制不进行绘制
                if (index == 0) {
                    drawTitle(canvas, paddingLeft, paddingRight, childView, params, index);
                } else {
                    // Same rule as getItemOffsets, so a band is painted only where a gap of
                    // mTitleHeight was reserved.
                    if (mData.get(index).toString() != null && !mData.get(index).toString().equals(mData.get(index - 1).toString())) {
                        drawTitle(canvas, paddingLeft, paddingRight, childView, params, index);
                    }
                }
            }
        }
    }

    private void drawTitle(Canvas canvas, int paddingLeft, int paddingRight, View childView, RecyclerView.LayoutParams params, int index) {
        mPaint.setColor(TITLE_BG_COLOR);
        // 绘制悬停栏的背景,其高度和TitleView的高度一样
        canvas.drawRect(paddingLeft, childView.getTop() - params.topMargin - mTitleHeight, paddingRight, childView.getTop() - params.topMargin, mPaint);

        // 绘制title字段
        mPaint.setColor(TITLE_TEXT_COLOR);

        // 测量文字宽高
        mPaint.getTextBounds(mData.get(index).toString(), 0, mData.get(index).toString().length(), mBounds);

        // 绘制文字的位置,水平居左,垂直居中
        canvas.drawText(mData.get(index).toString(), childView.getPaddingLeft(), childView.getTop() - params.topMargin - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);
    }

    /**
     * 获取屏幕上第一个可见的item绘制悬停布局
     */
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        //获取屏幕上可见的第一个position
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();

        // 没有可见item时不绘制
        if (position == -1) {
            // findFirstVisibleItemPosition returns -1 when nothing is visible, and indexing mData
            // with it would throw.
            return;
        }

        String tag = mData.get(position).toString();
        // The holder can be null when the position has no laid-out view, so nothing is drawn then.
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(position);
        if (holder == null) {
            return;
        }
        // 获取该布局
        View view = holder.itemView;

        boolean flag = false;

        // Pushing applies only when the next item starts a new group, so the incoming header
        // displaces the pinned one.
        if ((position + 1) < mData.size() && tag != null && !tag.equals(mData.get(position + 1).toString())) {
            // 下一个分组的标题即将顶上来时,把当前悬停栏向上推
            if (view.getHeight() + view.getTop() < mTitleHeight) {
                // Example: view top -50 and height 100 give bottom 50, which is less than 90. The
                // canvas shifts by 50-90 = -40, so the pinned header's bottom meets the view's
                // bottom.
                canvas.save();
                // Marks that save() was called, so restore() below runs only in pair with it.
                flag = true;// 保存区域
                // 移动画布,范围发生变化
                canvas.translate(0, view.getHeight() + view.getTop() - mTitleHeight);
            }
        }

        // Drawn at the parent's top padding, independent of scroll, which makes the header appear
        // fixed.
        mPaint.setColor(TITLE_BG_COLOR);
        // 画一个悬停title的背景
        canvas.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + mTitleHeight, mPaint);

        // 画出title文字
        mPaint.setColor(TITLE_TEXT_COLOR);
        // 测量文字宽高
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // 绘制文字
        canvas.drawText(tag, view.getPaddingLeft(), parent.getPaddingTop() + mTitleHeight - (mTitleHeight / 2 - mBounds.height() / 2), mPaint);

        if (flag) { // 恢复画布
            canvas.restore();
        }
    }

    // 需要显示标题的item顶部留出标题高度
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Layout position matches the index used in onDraw, so offsets and painted bands refer to
        // the same items.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        if (position > -1) { //利用-1来控制不进行绘制
            if (position == 0) {
                // The first item always starts a group, so it always gets a header gap.
                outRect.set(0, mTitleHeight, 0, 0);
            } else {
                if (mData.get(position).toString() != null && !mData.get(position).toString().equals(mData.get(position - 1).toString())) {
                    outRect.set(0, mTitleHeight, 0, 0);
                } else {
                    // Same label as the previous item means same group, so no gap; for position -1
                    // outRect keeps whatever super set.
                    outRect.set(0, 0, 0, 0);
                }
            }
        }
    }
}
