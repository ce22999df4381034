/*
 * Shows text cut to three lines, with a toggle below it, and is meant for reuse in list rows.
 * setText loads the saved state for the row's position, applies the line limit and label, and then
 * posts a check that runs after layout. That check shows the toggle only when lines were cut or
 * the row is expanded. A click flips the state, stores it under the current position and applies
 * it again, so a recycled view shows each row as the user left it.
 */
package org.zendeto.bsapp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开/收起的文字：超过 3 行时收起，并显示“全文/收起”按钮。
 * 在列表里复用时，每个位置的展开状态按 setText 传入的 position 记住。
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 3;

    private final TextView mTvContent;
    private final TextView mTvExpand;

    /**
     * 各位置的状态：true 表示已展开。
     */
    private final SparseBooleanArray mExpandedStates = new SparseBooleanArray();
    /**
     * The row that clicks write to; it is replaced on every setText.
     */
    private int mPosition;
    private boolean mExpanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        mTvContent = new TextView(context);
        mTvContent.setTextColor(Color.parseColor("#333333"));
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvContent.setLineSpacing(0, 1.2f);
        mTvContent.setMaxLines(MAX_COLLAPSED_LINES);
        addView(mTvContent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTvExpand = new TextView(context);
        mTvExpand.setTextColor(Color.parseColor("#4A6A95"));
        mTvExpand.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvExpand.setGravity(Gravity.START);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        // No left padding, so the toggle lines up with the left edge of the text.
        mTvExpand.setPadding(0, padding, padding, padding);
        mTvExpand.setVisibility(GONE);
        mTvExpand.setOnClickListener(this);
        addView(mTvExpand, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param text     内容，null 按空字符串处理
     * @param position 列表中的位置，用于记住该条的展开状态
     */
    public void setText(CharSequence text, int position) {
        mPosition = position;
        // Positions that were never toggled read as collapsed.
        mExpanded = mExpandedStates.get(position, false);
        mTvContent.setText(text == null ? "" : text);
        // The toggle stays hidden until the posted check measures the new text, so a recycled row
        // does not show the previous row's button.
        mTvExpand.setVisibility(GONE);
        applyState();
        // 行数要等排版后才知道
        mTvContent.post(new Runnable() {
            @Override
            public void run() {
                updateExpandButton();
            }
        });
    }

    private void applyState() {
        mTvContent.setMaxLines(mExpanded ? Integer.MAX_VALUE : MAX_COLLAPSED_LINES);
        mTvExpand.setText(mExpanded ? "收起" : "全文");
    }

    private void updateExpandButton() {
        // The layout is null until the view has been laid out; the button then stays hidden.
        if (mTvContent.getLayout() == null) {
            return;
        }
        int lineCount = mTvContent.getLayout().getLineCount();
        // Text counts as cut when the layout has more than 3 lines, or exactly 3 with the last
        // line ending before the text ends, for example a third line ending at character 150 of
        // 200.
        boolean ellipsized = lineCount > MAX_COLLAPSED_LINES
                || (lineCount == MAX_COLLAPSED_LINES
                && mTvContent.getLayout().getLineEnd(lineCount - 1) < mTvContent.getText().length());
        // An expanded row keeps its button so it can be collapsed again.
        mTvExpand.setVisibility(mExpanded || ellipsized ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        mExpanded = !mExpanded;
        mExpandedStates.put(mPosition, mExpanded);
        applyState();
        // Shown directly because the button was just tapped and must stay to undo the change.
        mTvExpand.setVisibility(VISIBLE);
    }
}
