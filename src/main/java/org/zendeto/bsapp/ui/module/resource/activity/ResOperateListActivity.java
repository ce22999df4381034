/*
 * Shows the contacts linked to one resource, one row each with name, combined company and
 * position, and avatar, and opens the contact's personal page on tap. start puts the resource id
 * into the Intent. getDataList reads that id back and asks the presenter for the list, which
 * returns through setOperateList into the adapter. The list arrives in one piece, so load-more
 * ends at once without fetching anything.
 */
package org.zendeto.bsapp.ui.module.resource.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.resource.ResOperateContactEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseViewHolder_2;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.ui.module.resource.presenter.ResOperateListPresenter;
import org.zendeto.bsapp.ui.module.resource.view.IResOperateListView;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;

public class ResOperateListActivity extends BaseRvActivity<ResOperateListPresenter> implements IResOperateListView {

    /**
     * The adapter is created in getAdatper and written to by setOperateList, so a result must not
     * arrive before the base class has called setAdapter.
     */
    private RevBaseAdapter_2<ResOperateContactEntity, RevBaseViewHolder_2> mAdapter2;
    /**
     * Callers should open the screen through this method so the id lands under the RESOURCE_ID key
     * that getDataList reads.
     */
    public static void start(Context context, String resourceId) {
        Intent intent = new Intent(context, ResOperateListActivity.class);
        intent.putExtra("RESOURCE_ID", resourceId);
        context.startActivity(intent);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle("对接人");
        setLeftMenu(R.drawable.common_back, new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        return getAdatper();

    }

    private RevBaseAdapter_2<ResOperateContactEntity, RevBaseViewHolder_2> getAdatper() {
        // The adapter starts with null data, and rows appear only once setOperateList supplies a
        // list.
        mAdapter2 = new RevBaseAdapter_2<ResOperateContactEntity, RevBaseViewHolder_2>(this, null, R.layout.item_res_operate_contact) {
            @Override
            protected RevBaseViewHolder_2 getHolder(View view) {
                return new RevBaseViewHolder_2(view);
            }

            @Override
            public void onBind(RevBaseViewHolder_2 holder, final ResOperateContactEntity entity, int position) {
                // StringUtils.showCompanyAndPosition merges company name and position into the
                // single tv_company line.
                holder.setText(R.id.tv_name, entity.getName()).setText(R.id.tv_company,
                        StringUtils.showCompanyAndPosition(entity.getCompanyName(), entity.getCompanyPosition()));
                CircleImageView civAvatar = holder.getView(R.id.civ_avatar);
                PICImageLoader.displayImageAvatar(context, entity.getIconURL(), civAvatar);
                // The click lambda captures this row's final entity, and its contact id goes to
                // PersonalActivity under the contact_id key.
                holder.itemView.setOnClickListener(view -> {
                    IntentUtil.showIntent(ResOperateListActivity.this, PersonalActivity.class, new String[]{"contact_id"},
                            new String[]{entity.getContactId()});
                });
            }
        };

        return mAdapter2;
    }

    @Override
    protected void getDataList() {
        // If the activity was opened without start, the extra is missing and the presenter
        // receives null.
        mPresenter.getOperateList(getIntent().getStringExtra("RESOURCE_ID"));
    }

    @Override
    protected ResOperateListPresenter createPresenter() {
        return new ResOperateListPresenter(this);
    }

    /**
     * There is no paging, so the load-more indicator is closed straight away.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        finishLoadMore();
    }

    @Override
    public void setOperateList(List<ResOperateContactEntity> list) {
        // Each call replaces the whole list, then ends the pull-to-refresh indicator.
        mAdapter2.setData(list);
        finishRefresh();
    }
}
