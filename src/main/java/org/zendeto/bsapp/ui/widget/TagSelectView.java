/*
 * A titled row of selectable tags in a horizontal RecyclerView, plus a "more" button. setData
 * keeps the caller's list and trims it in changeRecyclcerView to the leading tags that fit in one
 * screen width, then hands that shorter list to TagSelectAdapter. Picking a tag in the adapter
 * writes DateUtils.getExpiredDate(tag) into mTvContent, while setSelect writes the raw tag;
 * getTagSelect reads whichever is showing. Clicks on cl_more go to the registered
 * OnClickMoreListener, if any.
 */
package org.zendeto.bsapp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.resource.TagSelectAdapter;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.UIUtil;
import org.zendeto.bsapp.util.ValidationUtil;

public class TagSelectView extends ConstraintLayout {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.rv_list)
    RecyclerView mRvTag;
    private Context mContext;
    private TagSelectAdapter mTagSelectAdapter;
    private List<String> tagList = new ArrayList<String>();
    /**
     * Output of changeRecyclcerView; the same list object is cleared, refilled and passed to the
     * adapter on each setData.
     */
    private ArrayList<String> newTagList = new ArrayList<>();
    private OnClickMoreListener mOnClickMoreListener;


    public TagSelectView(Context context) {
        this(context, null);
    }


    public TagSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        View inflate = View.inflate(context, R.layout.view_tag_select, this);
        ButterKnife.bind(this, inflate);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagSelectView);
        String title = typedArray.getString(0);
        typedArray.recycle();
        mTvTitle.setText(title);
        init();
    }

    private void init() {
        mRvTag.setHasFixedSize(true);
        mRvTag.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mTagSelectAdapter = new TagSelectAdapter(mContext);
        mRvTag.setAdapter(mTagSelectAdapter);
        // The content line shows the date derived from the tag, not the tag itself.
        mTagSelectAdapter.setOnItemSelectListener((tag, position) -> mTvContent.setText(DateUtils.getExpiredDate(tag)));
    }

    /**
     * An empty list hides the RecyclerView but leaves the previous tags and adapter data in place.
     */
    public void setData(List<String> tagList) {
        if (ValidationUtil.isEmpty(tagList)) {
            mRvTag.setVisibility(View.GONE);
            return;
        }
        mRvTag.setVisibility(View.VISIBLE);
        this.tagList = tagList;
        changeRecyclcerView();
        mTagSelectAdapter.setData(newTagList);
    }

    /**
     * Trimmed text of mTvContent, so it reflects the last adapter pick or setSelect call.
     */
    public String getTagSelect() {
        return mTvContent.getText().toString().trim();
    }

    /**
     * Shows the tag unchanged, unlike an adapter pick, which shows its derived date.
     */
    public void setSelect(String tag) {
        mTvContent.setText(tag);
        mTagSelectAdapter.setTag(tag);
    }

    // Keeps only the tags whose summed widths fit within the screen width
    private void changeRecyclcerView() {
        // Each tag costs its text width at the R.dimen.textsize_12 size plus 16dp and 8dp, and
        // 20dp more is reserved once. The running total only grows, so once a tag fails every
        // later tag fails too and the result is a prefix. With 48, 24 and 60 px for those
        // dimensions and 200 px tags on a 1080 px screen, the totals 272, 544 and 816 plus 60 fit,
        // and the fourth tag, at 1088 plus 60, is dropped.
        newTagList.clear();
        Paint paint = new Paint();
        paint.setTextSize(mContext.getResources().getDimensionPixelOffset(R.dimen.textsize_12));
        int dip2px = UIUtil.dip2px(mContext, 16);
        int dip2px2 = UIUtil.dip2px(mContext, 8);
        int dip2px3 = UIUtil.dip2px(mContext, 20);
        float strWidth = 0;
        int screenWidth = UIUtil.getScreenWidth(mContext);
        for (int i = 1; i < tagList.size() + 1; i++) {
            String info = tagList.get(i - 1);
            strWidth += paint.measureText(info) + dip2px + dip2px2;
            if (strWidth + dip2px3 <= screenWidth) {
                newTagList.add(tagList.get(i - 1));
            }
        }
    }

    /**
     * Forwards the click only when a listener is set.
     */
    @OnClick(R.id.cl_more)
    public void onViewClicked() {
        if (mOnClickMoreListener != null) {
            mOnClickMoreListener.onClickMore();
        }
    }

    public void setOnClickMoreListener(OnClickMoreListener onClickMoreListener) {
        mOnClickMoreListener = onClickMoreListener;
    }

    public interface OnClickMoreListener {
        void onClickMore();
    }
}
