/*
 * Builds a combined search results list in which each RecyclerView row is a section for one result
 * type key, and each section hosts a Fragment that shows that type's results. The caller gives an
 * ordered list of type keys and a FragmentManager. setMultipleSearchEntity supplies the results
 * and restores the full key list. getItemCount then drops every key whose same-named field on the
 * entity is not a non-empty List, and binding reads the pruned list by position. onBindViewHolder
 * sets the section title and a "more" link that posts a CheckMainSearchTabEvent, and
 * onViewAttachedToWindow adds the section fragment into a FrameLayout with a generated id.
 */
package org.zendeto.bsapp.ui.adapter.resource;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.resource.MultipleSearchContactEntity;
import org.zendeto.bsapp.entity.resource.MultipleSearchCourseEntity;
import org.zendeto.bsapp.entity.resource.MultipleSearchEntity;
import org.zendeto.bsapp.entity.resource.MultipleSearchFileEntity;
import org.zendeto.bsapp.entity.resource.MultipleSearchQuestionEntity;
import org.zendeto.bsapp.eventbus.resource.CheckMainSearchTabEvent;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseViewHolder_2;
import org.zendeto.bsapp.ui.adapter.mine.OtherDynamicAdapter;
import org.zendeto.bsapp.ui.module.knowledge.constant.KnowledgeConstant;
import org.zendeto.bsapp.ui.module.knowledge.fragment.KnowledgeLibraryHistoryFragment;
import org.zendeto.bsapp.ui.module.knowledge.fragment.MineQuestionListFragment;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.ui.module.resource.fragment.SearchDynamicFragment;
import org.zendeto.bsapp.ui.module.resource.fragment.SearchResFragment;
import org.zendeto.bsapp.ui.module.resource.fragment.SearchUserFragment;
import org.zendeto.bsapp.ui.module.study.frgment.MyCourseFragment;
import org.zendeto.bsapp.util.GlobalUtil;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.ValidationUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * 综合搜索Adapter
 */

public class MultipleSearchAdapter extends RecyclerView.Adapter<RevBaseViewHolder_2> {

    /**
     * The full ordered type keys from the constructor, kept by reference and used to rebuild
     * mTypeList for each new result entity.
     */
    private List<String> mAllType;
    /**
     * A working copy that getItemCount prunes in place; the positions used in onBindViewHolder and
     * createFragment index into it, so it must be pruned before any binding.
     */
    private List<String> mTypeList;
    private OtherDynamicAdapter.OnClickListener mOnDynamicClickListener;
    /**
     * The search results. While this is null, getItemCount returns the unpruned size and binding
     * does nothing.
     */
    private MultipleSearchEntity mMultipleSearchEntity;
    protected Activity context;
    /**
     * The manager that owns every section fragment; each add and remove here is committed
     * synchronously.
     */
    private FragmentManager mFragmentManager;

    public MultipleSearchAdapter(Activity context, List<String> types, FragmentManager fm) {
        this.context = context;
        this.mAllType = types;
        // A copy, so that pruning in getItemCount never changes mAllType or the caller's list.
        this.mTypeList = new ArrayList<>(types);
        this.mFragmentManager = fm;
    }

    public void setOnDynamicClickListener(OtherDynamicAdapter.OnClickListener onDynamicClickListener) {
        mOnDynamicClickListener = onDynamicClickListener;
    }

    public void setMultipleSearchEntity(MultipleSearchEntity multipleSearchEntity) {
        // Restores the full key list before storing new results, so a type pruned for earlier
        // results can appear again if the new results have entries for it.
        mTypeList = new ArrayList<>(mAllType);
        mMultipleSearchEntity = multipleSearchEntity;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RevBaseViewHolder_2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every section inflates the same layout, which matches getItemViewType always returning
        // 0.
        View v = LayoutInflater.from(context).inflate(R.layout.item_multiple_search, parent, false);
        return new RevBaseViewHolder_2(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RevBaseViewHolder_2 holder, int position) {
        if (mMultipleSearchEntity == null) {
            return;
        }

        TextView tvMore = holder.getView(R.id.tv_more);
        RecyclerView recyclerView = holder.getView(R.id.rv_content);
        // A new LinearLayoutManager is set on each bind.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        String type = mTypeList.get(position);
        // The integer in each CheckMainSearchTabEvent is fixed per type: contact 1, dynamic 2,
        // contact_ability 3, resource 4, file 5, course 6, question 7.
        switch (type) {
            case "contact":
                holder.setText(R.id.tv_title, "用户");
                tvMore.setText("更多人脉>");
                tvMore.setOnClickListener(v -> EventBus.getDefault().post(new CheckMainSearchTabEvent(1)));
                break;
            case "dynamic":
                holder.setText(R.id.tv_title, "动态");
                tvMore.setText("更多动态>");
                tvMore.setOnClickListener(v -> EventBus.getDefault().post(new CheckMainSearchTabEvent(2)));
                break;
            case "contact_ability":
                holder.setText(R.id.tv_title, GlobalUtil.getResStr(R.string.buying_demand));
                tvMore.setText("更多采购需求>");
                tvMore.setOnClickListener(v -> EventBus.getDefault().post(new CheckMainSearchTabEvent(3)));
                break;
            case "resource":
                holder.setText(R.id.tv_title, "供应");
                tvMore.setText("更多供应>");
                tvMore.setOnClickListener(v -> EventBus.getDefault().post(new CheckMainSearchTabEvent(4)));
                break;
            case "question":
                holder.setText(R.id.tv_title, "问答");
                tvMore.setText("更多问答>");
                tvMore.setOnClickListener(v -> EventBus.getDefault().post(new CheckMainSearchTabEvent(7)));
                break;
            case "file":
                holder.setText(R.id.tv_title, "文库");
                tvMore.setText("更多文库>");
                tvMore.setOnClickListener(v -> EventBus.getDefault().post(new CheckMainSearchTabEvent(5)));
                break;
            case "course":
                holder.setText(R.id.tv_title, "在线课程");
                tvMore.setText("更多在线课程>");
                tvMore.setOnClickListener(v -> EventBus.getDefault().post(new CheckMainSearchTabEvent(6)));
                break;
        }
        // 设置fragment
        createFragment(holder);
    }

    /**
     * Removes the holder's previous fragment and container, then builds a new fragment for the
     * holder's current type but does not add it; attachFragmentToContainer does the add and also
     * calls this method.
     */
    public void createFragment(RevBaseViewHolder_2 holder) {
        if (mMultipleSearchEntity == null) {
            return;
        }
        Fragment oldFragment = holder.getFragment();
        // The isAdded check skips fragments that were never committed, and the removal runs
        // synchronously before the container layout is cleared below.
        if (oldFragment != null && oldFragment.isAdded()) {
            mFragmentManager.beginTransaction()
                    .remove(oldFragment)
                    .commitNowAllowingStateLoss();
        }
        FrameLayout frameLayout = new FrameLayout(context);
        // Each container gets a generated id, which is stored on the holder, because the add in
        // attachFragmentToContainer finds the container by that id and rows sharing one layout
        // need distinct ids.
        frameLayout.setId(View.generateViewId());
        LinearLayout linearLayout = holder.getView(R.id.ll_content);
        linearLayout.removeAllViews();
        linearLayout.addView(frameLayout);
        holder.setId(frameLayout.getId());
        // Reads the type from the holder's current adapter position rather than from a passed-in
        // position.
        String type = mTypeList.get(holder.getAdapterPosition());
        switch (type) {
            case "contact":
                Bundle contactBundle = new Bundle();
                contactBundle.putString("searche_type", "contact");
                contactBundle.putBoolean("isMultipleSearch", true);
                // Each section gets its own ArrayList copy of the entity's list, stored as
                // Serializable under "search_local_data"; contact, contact_ability and resource
                // also set isMultipleSearch to true.
                contactBundle.putSerializable("search_local_data", new ArrayList<>(mMultipleSearchEntity.getContact()));
                SearchUserFragment contactFragment = new SearchUserFragment();
                contactFragment.setArguments(contactBundle);
                holder.setFragment(contactFragment);
                break;
            case "dynamic":
                Bundle dynamicBundle = new Bundle();
                dynamicBundle.putString("searche_type", "dynamic");
                dynamicBundle.putSerializable("search_local_data", new ArrayList<>(mMultipleSearchEntity.getDynamic()));
                SearchDynamicFragment dynamicFragment = new SearchDynamicFragment();
                dynamicFragment.setArguments(dynamicBundle);
                holder.setFragment(dynamicFragment);
                break;
            case "contact_ability":
                Bundle contactBundle1 = new Bundle();
                contactBundle1.putString("searche_type", "contact_ability");
                contactBundle1.putBoolean("isMultipleSearch", true);
                contactBundle1.putSerializable("search_local_data", new ArrayList<>(mMultipleSearchEntity.getContact_ability()));
                SearchResFragment contactFragment1 = new SearchResFragment();
                contactFragment1.setArguments(contactBundle1);
                holder.setFragment(contactFragment1);
                break;
            case "resource":
                Bundle resourceBundle = new Bundle();
                resourceBundle.putString("searche_type", "resource");
                resourceBundle.putBoolean("isMultipleSearch", true);
                resourceBundle.putSerializable("search_local_data", new ArrayList<>(mMultipleSearchEntity.getResource()));
                SearchUserFragment resourceFragment = new SearchUserFragment();
                resourceFragment.setArguments(resourceBundle);
                holder.setFragment(resourceFragment);
                break;
            case "question":
                // The question, file and course sections use their fragments' newInstance
                // factories instead of building a Bundle here.
                MineQuestionListFragment questionListFragment = MineQuestionListFragment.newInstance(KnowledgeConstant.QUESTION_LIST_TYPE_LOCAL, new ArrayList<MultipleSearchQuestionEntity>(mMultipleSearchEntity.getQuestion()), true);
                holder.setFragment(questionListFragment);
                break;
            case "file":
                KnowledgeLibraryHistoryFragment libraryHistoryFragment = KnowledgeLibraryHistoryFragment.newInstance(new ArrayList<MultipleSearchFileEntity>(mMultipleSearchEntity.getFile()));
                holder.setFragment(libraryHistoryFragment);
                break;
            case "course":
                MyCourseFragment myCourseFragment = MyCourseFragment.newInstance(new ArrayList<MultipleSearchCourseEntity>(mMultipleSearchEntity.getCourse()));
                holder.setFragment(myCourseFragment);
                break;
            // An unmatched type leaves the holder's fragment reference as it was.
            default:
                break;
        }
    }

    /**
     * Returns a binder that shows a contact's name and, on a row tap, opens PersonalActivity
     * through IntentUtil with the contact's id under "contact_id".
     */
    private BindListener<MultipleSearchContactEntity> dealContact() {
        return (holder, contact) -> {
            holder.setText(R.id.tv_name, contact.getName());
            holder.itemView.setOnClickListener(v -> IntentUtil.showIntent(context, PersonalActivity.class, new String[]{"contact_id"}, new String[]{contact.getId()}));
        };
    }

    /**
     * Wraps a list in an anonymous RevBaseAdapter_2 with the given item layout; its onBind
     * forwards each item to bindListener and drops the position.
     */
    private <T> RevBaseAdapter_2 setContactAdapter(List<T> contactEntities, @LayoutRes int layoutId, BindListener<T> bindListener) {
        return new RevBaseAdapter_2<T, RevBaseViewHolder_2>(context, contactEntities, layoutId) {
            @Override
            protected RevBaseViewHolder_2 getHolder(View v) {
                return new RevBaseViewHolder_2(v);
            }

            @Override
            public void onBind(RevBaseViewHolder_2 holder, T item, int position) {
                bindListener.onBind(holder, item);
            }
        };
    }

    @Override
    public int getItemCount() {
        if (mTypeList == null) {
            return 0;
        }
        // Counts and prunes in one pass. For each key it reflectively reads the field of that
        // exact name on the entity and keeps the key only if the value is a non-empty List. For
        // example, types [contact, dynamic, file] with contact=[a], dynamic=[] and file=null give
        // a size of 3→2→1, leaving mTypeList as [contact].
        int size = mTypeList.size();
        if (mMultipleSearchEntity != null) {
            Iterator<String> iterator = mTypeList.iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                try {
                    // getDeclaredField looks only at fields declared on the entity's runtime
                    // class, not at inherited ones.
                    Field field = mMultipleSearchEntity.getClass().getDeclaredField(next);
                    field.setAccessible(true);
                    Object obj = field.get(mMultipleSearchEntity);
                    if (obj instanceof List && !((List) obj).isEmpty()) {
                        continue;
                    } else {
                        size--;
                        iterator.remove();
                    }

                } catch (NoSuchFieldException | IllegalAccessException e) {
                    // A key with no matching field, or a field that cannot be read, is removed the
                    // same way as an empty one.
                    e.printStackTrace();
                    size--;
                    iterator.remove();
                }
            }
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * The per-item binder used by setContactAdapter; it receives only the holder and the item.
     */
    interface BindListener<T> {
        void onBind(RevBaseViewHolder_2 holder, T t);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RevBaseViewHolder_2 holder) {
        // Adds the fragment as the row enters the window, before calling the superclass.
        attachFragmentToContainer(holder);
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Adds the holder's fragment unless the FragmentManager already holds that exact instance. If
     * it does not, createFragment runs first, so the fragment built during onBindViewHolder, which
     * was never added, is replaced by a new instance and a new container before the add.
     */
    public void attachFragmentToContainer(RevBaseViewHolder_2 holder) {
        List<Fragment> fragments = mFragmentManager.getFragments();
        boolean havaFragment = false;
        if (!ValidationUtil.isEmpty(fragments)) {
            for (Fragment fragment : fragments) {
                // Compares by identity, so only the very instance stored on the holder counts as
                // present.
                if (fragment == holder.getFragment()) {
                    havaFragment = true;
                }
            }
        }
        // an already added fragment is not added again
        Fragment fragment = null;
        if (!havaFragment) {
            createFragment(holder);
            fragment = holder.getFragment();
        }
        // The add is skipped when the holder's fragment was already present in the manager.
        if (fragment != null) {
            // Adds into the container id that createFragment stored on the holder;
            // commitNowAllowingStateLoss runs at once and also works after state has been saved.
            mFragmentManager.beginTransaction()
                    .add(holder.getId(), fragment)
                    .commitNowAllowingStateLoss();
        }
    }

}
