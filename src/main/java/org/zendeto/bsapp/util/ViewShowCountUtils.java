/*
 * Counts how often tagged RecyclerView items come onto the screen and stores the totals for a
 * later upload. recordViewShowCount adds a child-attach listener. Each attach of a view whose tag
 * is a StatCountTag goes to record, which adds one to that id in the resource or dynamic map of
 * the shared StatViewCountVO and saves the whole object as JSON. The tag must be set before the
 * view attaches.
 */
package org.zendeto.bsapp.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.Map;

import org.zendeto.bsapp.util.manager.StatViewCountManager;
import org.zendeto.bsapp.vo.dynamic.StatCountTag;
import org.zendeto.bsapp.vo.dynamic.StatViewCountVO;

/**
 * 统计资源、动态在列表中的展示次数：条目显示到屏幕上一次，就给它itemView上StatCountTag的id计数一次。
 * 计数记入StatViewCountManager，由MainPresenter.statViewCount上传。
 */
public class ViewShowCountUtils {

    /**
     * 与StatViewCountManager读取时使用的key一致
     */
    private static final String KEY_STAT_VIEW_COUNT = "stat_view_count";

    public void recordViewShowCount(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        // Each call adds one more listener, so calling this twice on the same list counts every
        // attach twice.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                Object tag = view.getTag();
                if (tag instanceof StatCountTag) {
                    record(view, (StatCountTag) tag);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    private void record(View view, StatCountTag tag) {
        if (ValidationUtil.isEmpty(tag.getId())) {
            return;
        }
        StatViewCountVO statVO = StatViewCountManager.getInstance().getStatVO();
        Map<String, Integer> counts;
        // Only the types "resource" and "dynamic" are counted. Any other type, including null, is
        // dropped before anything is changed or saved.
        if ("resource".equals(tag.getType())) {
            counts = statVO.getResourceBrowseNumber();
        } else if ("dynamic".equals(tag.getType())) {
            counts = statVO.getDynamicBrowseNumber();
        } else {
            return;
        }
        Integer count = counts.get(tag.getId());
        // The first sighting stores 1 and each later one adds 1, so a stored 3 becomes 4.
        counts.put(tag.getId(), count == null ? 1 : count + 1);
        // Kept in the preferences as well, so counts survive until the next upload.
        SharePreferenceUtil.put(view.getContext(), KEY_STAT_VIEW_COUNT, new Gson().toJson(statVO));
    }
}
