/*
 * Shows a course coupon list handed in through fragment arguments and lets the user pick one
 * coupon or choose no coupon, then returns the choice to the hosting activity. initViews reads the
 * list once and appends a null entry. getDataList gives that list to the adapter on the first page
 * only, and onBind draws the last row as the no-coupon option. Checking a row's box sets an OK
 * result carrying the coupon contact id, or an empty string for no coupon, and finishes the
 * activity; no presenter or network request is involved.
 */
package org.zendeto.bsapp.ui.module.study.frgment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.study.CouponContactEntity;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseViewHolder_2;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * @desc 使用优惠券
 */
public class UseCourseCouponFragment extends BaseRvFragment implements ILoadDataView<List<CouponContactEntity>> {

    /**
     * Coupons read from the arguments plus one trailing null for the no-coupon row; stays null
     * until initViews runs.
     */
    private List<CouponContactEntity> localData;

    private RevBaseAdapter_2 mRevBaseAdapter2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRvList.setBackgroundResource(R.color.gray_f5f5f5);
        if (getArguments() != null) {
            // Guarded so a repeat call keeps the existing list instead of reading the arguments
            // again and appending a second null row.
            if (localData == null) {
                // A missing key yields null here, which getDataList treats as empty and answers
                // with the no-data state.
                localData = (List<CouponContactEntity>) getArguments().getSerializable("course_coupon_local_data");
                // The null is appended only to a non-empty list: 3 coupons become 4 entries, with
                // index 3 null.
                if (!ValidationUtil.isEmpty(localData)) {
                    //手动造出不使用优惠券的状态
                    localData.add(localData.size(), null);
                }
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, because all data comes from the arguments.
        return null;
    }

    @Override
    public void loadData(List<CouponContactEntity> data) {
        finishRefresh();
        mRevBaseAdapter2.setData(data);
    }

    @Override
    public void loadMoreData(List<CouponContactEntity> data) {
        finishLoadMore();
    }

    /**
     * All data is local, so page 1 loads the whole list and any later page just ends the load-more
     * state.
     */
    @Override
    protected void getDataList() {
        if (ValidationUtil.isEmpty(localData)) {
            showNoData();
        } else {
            if (getCurrentPage() == 1) {
                loadData(localData);
            } else {
                finishLoadMore();
            }
        }
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mRevBaseAdapter2 = new RevBaseAdapter_2<CouponContactEntity, RevBaseViewHolder_2>(getActivity(), null, R.layout.item_use_course_coupon_fragment) {

            @Override
            protected RevBaseViewHolder_2 getHolder(View convertView) {
                return new RevBaseViewHolder_2(convertView);
            }

            @Override
            public void onBind(RevBaseViewHolder_2 holder, CouponContactEntity item, int position) {
                // The last adapter position holds the appended null, so item must not be read on
                // that row; with 4 entries, position 3 is the no-coupon row.
                boolean isNoUse = position == getData().size() - 1;
                int visibility = isNoUse ? View.GONE : View.VISIBLE;
                // On the no-coupon row the coupon detail views are hidden and the checkbox gets
                // its label; other rows clear that label.
                holder.setVisibility(R.id.ll_left, visibility)
                        .setVisibility(R.id.tv_title, visibility)
                        .setVisibility(R.id.tv_type, visibility)
                        .setVisibility(R.id.tv_start_date, visibility)
                        .setVisibility(R.id.tv_end_date, visibility)
                        .setText(R.id.cb_check, isNoUse ? "不使用优惠券" : "");
                if (!isNoUse) {
                    holder.setText(R.id.tv_title, item.getCouponName())
                            .setText(R.id.tv_type, item.getEntityType())
                            .setText(R.id.tv_start_date, item.getStartDate() + " 至")
                            .setText(R.id.tv_end_date, item.getEndDate());
                }
                // The listener is set again on each bind, replacing the old one, so a reused
                // checkbox reports the row it now shows.
                CheckBox cbCheck = holder.getView(R.id.cb_check);
                boolean finalIsNoUse = isNoUse;
                cbCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Only checking returns a result; unchecking does nothing.
                    if (isChecked) {
                        Intent intent = new Intent();
                        if (finalIsNoUse) {
                            intent.putExtra("course_coupon_contact_id", "");
                        } else {
                            intent.putExtra("course_coupon_contact_id", item.getCouponContactId());
                        }
                        // The caller reads course_coupon_contact_id from the result intent, where
                        // an empty string means no coupon.
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                });
            }
        };
        return mRevBaseAdapter2;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_shop_all_recycleview;
    }

}
