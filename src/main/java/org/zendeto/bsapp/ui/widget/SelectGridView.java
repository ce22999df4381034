/*
 * A labelled option grid. The constructor inflates the layout and binds its views. It then reads
 * the title, arrow visibility, custom flag and expand flag from XML before it builds the
 * SelectOptionAdapter, because the adapter takes the custom flag when it is created. Options
 * arrive through setData, which keeps a copy in mList so adapter positions map back to strings.
 * Each selection change in the adapter rebuilds selectText, selectPos and mSelectData and shows
 * the comma-joined text, while setSelectPosition and setSelectText push a selection into the
 * adapter from code. Tapping the arrow toggles the grid between shown and gone.
 */
package org.zendeto.bsapp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.common.SelectOptionAdapter;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class SelectGridView extends LinearLayout {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_select)
    TextView mTvSelect;
    @BindView(R.id.gvs_options)
    GridViewScroll mGvsOptions;
    @BindView(R.id.iv_open)
    ImageView mIvOpen;
    private boolean mIsCustom = false;
    private boolean mIsExpand;
    private SelectOptionAdapter mSelectOptionAdapter;
    /**
     * Mirror of the options last given to setData; adapter positions and setSelectPosition both
     * index into it.
     */
    private ArrayList<String> mList = new ArrayList<>();
    /**
     * Strings of the current selection; getSelectData hands out this same list object, so callers
     * see it cleared and refilled on later changes.
     */
    private ArrayList<String> mSelectData = new ArrayList<>();
    private String selectText = "";
    /**
     * -1 means nothing is selected; clear() restores it.
     */
    private int selectPos = -1;

    private OnItemSelectListener mOnItemSelectListener;

    /**
     * Passed through setChooseMode to the adapter, which gives each mode its meaning.
     */
    public final static int SINGLE_MODE = 0;
    public final static int MULTI_MODE = 1;

    public SelectGridView(Context context) {
        this(context, null);
    }

    public SelectGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View inflate = View.inflate(context, R.layout.view_select_gridview, this);
        ButterKnife.bind(this, inflate);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectGridView);
        // Indexes follow the SelectGridView styleable order. The visibility default is
        // View.GONE, so the arrow stays hidden unless the attribute sets it.
        int visibility = typedArray.getInt(2, View.GONE);
        String title = typedArray.getString(3);
        mIsCustom = typedArray.getBoolean(1, false);
        // Expand defaults to true, so the grid shows unless the attribute turns it off; the arrow
        // drawable is not changed here, only in setIsExpand.
        mIsExpand = typedArray.getBoolean(0, true);
        typedArray.recycle();
        mTvTitle.setText(title);
        mIvOpen.setVisibility(visibility);
        mGvsOptions.setVisibility(mIsExpand ? View.VISIBLE : View.GONE);
        // Must run after mIsCustom is read, since init hands that flag to the adapter constructor.
        init();
    }

    public GridViewScroll getGridview() {
        return mGvsOptions;
    }

    private void init() {
        mSelectOptionAdapter = new SelectOptionAdapter(getContext(), mIsCustom);
        mGvsOptions.setAdapter(mSelectOptionAdapter);
        mSelectOptionAdapter.setOnItemSelectChangeListener(
                new SelectOptionAdapter.OnItemSelectChangeListener() {

                    @Override
                    public void onItemSelectChange(LinkedHashMap<Integer, String> selectMap, int pos) {
                        selectPos = pos;
                        // The list is rebuilt from selectMap on each change rather than edited, so
                        // after this callback it matches the adapter's selection.
                        mSelectData.clear();
                        // In custom mode the last option stands for free input, so nothing is shown
                        if (mIsCustom && pos == mList.size() - 1) {
                            mTvSelect.setText("");
                            selectText = "";
                        } else {
                            // Joins values in the map's insertion order with commas and no
                            // trailing comma: for entries {0:"A", 2:"C"} count reaches 1 and then
                            // 2, so the text is "A,C".
                            int count = 0;
                            String text = "";
                            for (Map.Entry<Integer, String> entry : selectMap.entrySet()) {
                                mSelectData.add(entry.getValue());
                                count++;
                                if (selectMap.size() == count) {
                                    text += entry.getValue();
                                } else {
                                    text += (entry.getValue() + ",");
                                }
                            }
                            selectText = text;
                            mTvSelect.setText(text);
                        }
                        // hasSelect is true while at least one entry remains in selectMap, and
                        // this holds in the custom-input case too.
                        if (mOnItemSelectListener != null) {
                            mOnItemSelectListener.onClickItem(pos, selectMap.size() != 0);
                        }
                        String selectMapStr = selectMap.toString();
                        LogUtils.e(SelectOptionAdapter.class, "click:" + selectMapStr);
                    }
                });
    }

    public void setArrowVisible(boolean isVisible) {
        mIvOpen.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setContentVisible(boolean isVisible) {
        mGvsOptions.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setMaxLines(int maxLines) {
        mSelectOptionAdapter.setMaxLines(maxLines);
    }

    /**
     * Lists that ValidationUtil reports as null or empty are ignored, and the previous options
     * stay.
     */
    public void setData(List<String> list) {
        if (ValidationUtil.isEmpty(list)) {
            return;
        }
        mList.clear();
        mList.addAll(list);
        mSelectOptionAdapter.setData(list);
    }

    public void setChooseMode(int mode) {
        mSelectOptionAdapter.setChooseMode(mode);
    }

    public String getSelectText() {
        return selectText;
    }

    public int getSelectPosition() {
        return selectPos;
    }

    public List<String> getSelectData() {
        return mSelectData;
    }

    /**
     * Throws IndexOutOfBoundsException when pos is outside mList. Appends to mSelectData without
     * clearing it, so repeated calls build up entries.
     */
    public void setSelectPosition(int pos) {
        selectText = mList.get(pos);
        selectPos = pos;
        mSelectOptionAdapter.addSelect(pos, selectText);
        mTvSelect.setText(selectText);
        mSelectData.add(selectText);
    }

    /**
     * Blank text does nothing; otherwise only an exact match selects, and when options repeat the
     * first one wins.
     */
    public void setSelectText(String text) {
        if (!StringUtils.isBlank(text)) {
            if (mList.indexOf(text) != -1) {
                setSelectPosition(mList.indexOf(text));
            }
        }
    }

    /**
     * Marks each string found in mList in the adapter and in mSelectData, but the shown text joins
     * all the given strings, found or not: ["A","X"] shows "A,X". selectPos is left unchanged.
     */
    public void setSelectText(String[] text) {
        if (!ValidationUtil.isEmpty(text)) {
            int pos = -1;
            String temp = "";
            for (int i = 0; i < text.length; i++) {
                pos = mList.indexOf(text[i]);
                if (pos != -1) {
                    mSelectOptionAdapter.addSelect(pos, text[i]);
                    mSelectData.add(text[i]);
                }
                if (i == text.length - 1) {
                    temp += text[i];
                } else {
                    temp += (text[i] + ",");
                }
            }
            selectText = temp;
            mTvSelect.setText(selectText);
        }
    }

    /**
     * Resets the shown text, the cached selection and the adapter's selection together so that
     * they agree.
     */
    public void clear() {
        mTvSelect.setText("");
        selectText = "";
        selectPos = -1;
        mSelectData.clear();
        mSelectOptionAdapter.clearSelectData();
    }

    @OnClick(R.id.iv_open)
    public void onViewClicked() {
        setIsExpand(!mIsExpand);
    }

    /**
     * The down arrow marks the expanded state and the up arrow the collapsed one.
     */
    public void setIsExpand(boolean isExpand) {
        mIsExpand = isExpand;
        mIvOpen.setImageDrawable(isExpand ? getContext().getResources().getDrawable(R.drawable.choose_down)
                : getContext().getResources().getDrawable(R.drawable.choose_up));
        if (isExpand) {
            mGvsOptions.setVisibility(VISIBLE);
        } else {
            mGvsOptions.setVisibility(GONE);
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        mOnItemSelectListener = onItemSelectListener;
    }

    public interface OnItemSelectListener {
        void onClickItem(int pos, boolean hasSelect);
    }
}
