/*
 * Lays out up to getMaxSize() ImageViews in a grid of square cells. setImagesData copies the
 * items, picks the column and row counts, and asks the adapter for views and image loading.
 * onMeasure then derives the cell size from the width, and onLayout places each child by its
 * index. The adapter must be set before setImagesData; otherwise no cells are added until data is
 * set again.
 */
package org.zendeto.bsapp.ui.widget.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.ui.adapter.item.ImageItem;

/**
 * 九宫格图片：最多显示 9 张，每行 3 张（4 张时排成 2×2），只有 1 张时按较大的方图显示。
 * 先 setAdapter，再 setImagesData；点击图片交给适配器处理。
 */
public class NineGridImageView extends ViewGroup {

    /**
     * Space between cells: 4dp converted to pixels for this display.
     */
    private final int mGap;
    private BosumNineGridAdapter mAdapter;
    private final List<ImageItem> mImageList = new ArrayList<>();
    /**
     * Cache of cell views that only grows; a later call with fewer images reuses the first views
     * and leaves the rest detached.
     */
    private final List<ImageView> mImageViews = new ArrayList<>();

    private int mColumnCount;
    private int mRowCount;
    private int mGridSize;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    /**
     * 最多显示的图片数。
     */
    protected int getMaxSize() {
        return 9;
    }

    public void setAdapter(BosumNineGridAdapter adapter) {
        mAdapter = adapter;
    }

    public void setImagesData(List<ImageItem> list) {
        mImageList.clear();
        if (list != null) {
            for (int i = 0; i < list.size() && i < getMaxSize(); i++) {
                mImageList.add(list.get(i));
            }
        }
        // Cached views are removed before being added again, since a view cannot be added while it
        // still has a parent.
        removeAllViews();
        int count = mImageList.size();
        if (count == 0 || mAdapter == null) {
            requestLayout();
            return;
        }
        // Example: 5 images give 3 columns and (5 + 2) / 3 = 2 rows, while 4 images give 2 columns
        // and 2 rows.
        if (count == 4) {
            mColumnCount = 2;
        } else {
            mColumnCount = Math.min(count, 3);
        }
        mRowCount = (count + mColumnCount - 1) / mColumnCount;

        for (int i = 0; i < count; i++) {
            ImageView imageView = getImageView(i);
            addView(imageView, generateDefaultLayoutParams());
            mAdapter.onDisplayImage(getContext(), imageView, mImageList.get(i));
        }
        requestLayout();
    }

    /**
     * 复用已生成的 ImageView，不够时向适配器再要。
     */
    private ImageView getImageView(final int position) {
        ImageView imageView;
        if (position < mImageViews.size()) {
            imageView = mImageViews.get(position);
        } else {
            imageView = mAdapter.generateImageView(getContext());
            mImageViews.add(imageView);
        }
        // Rebound on every reuse so the tap reports this view's current position; the list is
        // copied at click time.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter != null) {
                    mAdapter.onItemImageClick(getContext(), position, new ArrayList<>(mImageList));
                }
            }
        });
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        int height = 0;
        if (!mImageList.isEmpty() && totalWidth > 0) {
            if (mImageList.size() == 1) {
                // 单张图占三分之二宽
                mGridSize = totalWidth * 2 / 3;
            } else {
                // Cells are a third of the width even with 2 columns, so a 2 by 2 grid fills two
                // thirds of it. Example: 300px wide with a 12px gap gives (300 - 24) / 3 = 92px
                // cells, and two rows need 92 * 2 + 12 = 196px plus padding.
                mGridSize = (totalWidth - mGap * 2) / 3;
            }
            height = mGridSize * mRowCount + mGap * (mRowCount - 1) + getPaddingTop() + getPaddingBottom();
            int childSpec = MeasureSpec.makeMeasureSpec(mGridSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(childSpec, childSpec);
            }
        }
        // resolveSize lets an exact or at-most height from the parent override the computed
        // height.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Math.max guards against a column count of 0 before any data. Example: child 4 with 3
            // columns lands in row 1, column 1.
            int row = i / Math.max(1, mColumnCount);
            int column = i % Math.max(1, mColumnCount);
            int left = getPaddingLeft() + (mGridSize + mGap) * column;
            int top = getPaddingTop() + (mGridSize + mGap) * row;
            child.layout(left, top, left + mGridSize, top + mGridSize);
        }
    }
}
