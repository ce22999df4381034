/*
 * Shows course chapters as a sticky-header list in which each expanded chapter row hosts its own
 * nested list of sections. Tapping a section marks it playing, clears the previous one, and posts
 * a CourseVideoEvent on the default EventBus with its file, section and chapter ids. checkedCourse
 * and checkedParent, shared by every nested adapter, hold the one playing section and its chapter
 * position. setDefaultFileId resets that state and rebinds; afterwards the first bound section
 * whose file id matches is clicked programmatically once.
 */
package org.zendeto.bsapp.ui.module.study;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.study.CourseChapterEntity;
import org.zendeto.bsapp.eventbus.study.CourseVideoEvent;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseViewHolder_2;
import org.zendeto.bsapp.ui.widget.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import org.greenrobot.eventbus.EventBus;

public class CourseListAdapter extends RevBaseAdapter_2<CourseChapterEntity, RevBaseViewHolder_2>
        implements StickyRecyclerHeadersAdapter {

    private Context mContext;
    /**
     * The section currently marked playing, across all chapters; null until a click or after
     * setDefaultFileId.
     */
    CourseChapterEntity.CourseSectionEntity checkedCourse = null;
    RecyclerView mRecyclerView;
    /**
     * Chapter row to rebind when the playing section moves elsewhere; it stays -1 only while
     * checkedCourse is null, so notifyItemChanged never sees it.
     */
    int checkedParent = -1;
    /**
     * Makes the automatic default click happen once per setDefaultFileId call, even though later
     * rebinds run onBind again.
     */
    boolean playingDefault = false;
    /**
     * File id of the section to start automatically; a null value never matches any section.
     */
    String defaultFileId;

    public CourseListAdapter(Context context, List<CourseChapterEntity> data, RecyclerView recyclerView) {
        super(context, data, R.layout.item_course_list);
        mContext = context;
        mRecyclerView = recyclerView;
    }

    @Override
    protected RevBaseViewHolder_2 getHolder(View view) {
        return new RevBaseViewHolder_2(view);
    }

    @Override
    public void onBind(RevBaseViewHolder_2 holder, CourseChapterEntity model, final int position) {
        // The nested list is shown, with a new layout manager and adapter, only when the chapter
        // is expanded; collapsed chapters just hide it.
        RecyclerView recyclerView = holder.getView(R.id.rv_sections);
        if (model.isLocal_expand()) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(getSubAdapter(model.getCourseSetions(), position));
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * parentPosition is captured so that a click can record which chapter row must be rebound when
     * the selection later moves away.
     */
    private RecyclerView.Adapter getSubAdapter(List<CourseChapterEntity.CourseSectionEntity> sectionList, final int parentPosition) {
        return new RevBaseAdapter_2<CourseChapterEntity.CourseSectionEntity,
                RevBaseViewHolder_2>(mContext, sectionList, R.layout.item_course_sub_list) {

            private int mParentPosition = parentPosition;

            @Override
            protected RevBaseViewHolder_2 getHolder(View view) {
                return new RevBaseViewHolder_2(view);
            }

            @Override
            public void onBind(final RevBaseViewHolder_2 holder, final CourseChapterEntity.CourseSectionEntity sectionEntity, final int position) {
                holder.setText(R.id.tv_title, sectionEntity.getSectionName());
                checkSection(sectionEntity, holder);
                holder.itemView.setOnClickListener(v -> {
                    // When the user switches to a different section, the old flag is cleared and
                    // its chapter row is rebound. During a layout pass the rebind is posted
                    // instead, because RecyclerView rejects change notifications while it is
                    // computing layout.
                    if (checkedCourse != null && !checkedCourse.getFileId().equals(sectionEntity.getFileId())) {
                        checkedCourse.setLocal_isPlaying(false);
                        if (mRecyclerView.isComputingLayout()) {
                            mRecyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    CourseListAdapter.this.notifyItemChanged(checkedParent);
                                }
                            });
                        } else {
                            CourseListAdapter.this.notifyItemChanged(checkedParent);
                        }
                    }
                    // Only a section that is not already playing is marked, redrawn and announced.
                    // Tapping the playing section again therefore posts no second event.
                    if (checkedCourse == null || !sectionEntity.getFileId().equals(checkedCourse.getFileId())) {
                        sectionEntity.setLocal_isPlaying(true);
                        checkSection(sectionEntity, holder);
                        EventBus.getDefault().post(new CourseVideoEvent(sectionEntity.getFileId(), sectionEntity.getSectionId(),
                                sectionEntity.getChapterId()));
                    }
                    // Recorded even on a repeat tap. Sections are compared only by file id, so two
                    // sections with the same file id count as one.
                    checkedCourse = sectionEntity;
                    checkedParent = parentPosition;
                });

                // 设置默认播放
                if (sectionEntity.getFileId().equals(defaultFileId) && !playingDefault) {
                    holder.itemView.callOnClick();
                    playingDefault = true;
                }
            }
        };
    }

    /**
     * Draws a section row from its playing flag. A playing section gets the playing icon and a
     * red_2 title; any other gets the play icon and gray_text.
     */
    final void checkSection(CourseChapterEntity.CourseSectionEntity section, RevBaseViewHolder_2 holder) {
        boolean isPlaying = section.isLocal_isPlaying();
        // 设置播放状态
        ImageView iv = holder.getView(R.id.iv_play);
        iv.setImageResource(isPlaying ? R.drawable.course_video_playing : R.drawable.course_video_play);
        // 设置颜色
        holder.setTextColor(R.id.tv_title,
                mContext.getResources().getColor(isPlaying ? R.color.red_2 : R.color.gray_text));
    }

    /**
     * Clears the flag on the old section, forgets it and rebinds every row, so the next bind of a
     * matching section triggers the single automatic click.
     */
    public void setDefaultFileId(String fileId) {
        playingDefault = false;
        defaultFileId = fileId;
        if (checkedCourse != null) {
            checkedCourse.setLocal_isPlaying(false);
        }
        checkedCourse = null;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course_list_header, parent, false);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        // The header position is used directly as the chapter index in the adapter data.
        CourseChapterEntity item = (CourseChapterEntity) getData().get(position);
        textView.setText(item.getChapterName());

        // The arrow points up when the chapter is expanded and down when it is collapsed.
        int drawableROD = item.isLocal_expand() ? R.drawable.choose_up : R.drawable.choose_down;

        Drawable drawable = mContext.getResources().getDrawable(drawableROD);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public long getHeaderId(int position) {
        return position;
    }
}
