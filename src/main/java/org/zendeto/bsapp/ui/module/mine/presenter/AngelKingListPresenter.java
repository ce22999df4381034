/*
 * Loads the paged angel-and-king task list for a resource group and builds the list adapter that
 * shows its rows, either as tasks received or as the user's own tasks. getAngelKingList sends the
 * request with the session token. It routes page 1 to loadData or showNoData, and later pages to
 * loadMoreData. getAdapter picks one of two row layouts by receiveFlag and binds each
 * AngelKingEntity into it. In the user's own rows with status "1", give-up runs giveUpTask after a
 * confirm dialog and confirm opens AddVisitLetterActivity; the view learns of a finished give-up
 * through giveUpSuccess.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.mine.AngelKingEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseViewHolder_2;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.activity.AddVisitLetterActivity;
import org.zendeto.bsapp.ui.module.mine.view.IAngelKingListView;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.dialog.TipDialog;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 天使与国王列表
 *
 */

public class AngelKingListPresenter extends BasePresenter {

    /**
     * Receives list results and give-up success; the same object is also handed to the base class
     * as its view.
     */
    private IAngelKingListView mIAngelKingListView;
    /**
     * Created once per presenter from RetrofitHelper and shared by the list call and the give-up
     * call.
     */
    private final DiscoveryApi mDiscoveryApi;

    public AngelKingListPresenter(IAngelKingListView loadDataView) {
        super(loadDataView);
        mIAngelKingListView = loadDataView;
        mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
    }

    /**
     * 获取天使与国王列表
     */
    public void getAngelKingList(String resGroupId, boolean receiveFlag, final int currentPage) {
        // currentPage is final so the observer can read it when the reply arrives and tell a first
        // load from a later page.
        request(mDiscoveryApi.visitTask(getToken(), resGroupId, receiveFlag, currentPage), new BaseObserver(mIAngelKingListView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List data = result.getData();
                // Page 1 replaces the list, or shows the empty state when nothing came back. Later
                // pages are appended as they come, even when empty: for example, page 3 with no
                // items still passes that list to loadMoreData.
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(data)) {
                        mIAngelKingListView.showNoData();
                    } else {
                        mIAngelKingListView.loadData(data);
                    }
                } else {
                    mIAngelKingListView.loadMoreData(data);
                }
            }

            @Override
            public void onError(String error) {
                // Failures are only logged here; this method itself tells the view nothing.
                LogUtils.d(AngelKingListPresenter.class, "获取天使与国王列表 error:" + error);
            }
        });
    }

    /**
     * 获取adapter
     *
     * @param context
     * @param receiveFlag
     * @return
     */
    public RevBaseAdapter_2 getAdapter(Context context, boolean receiveFlag, String resGroupId) {
        int layoutId;
        // receiveFlag true uses the received-task row layout, and false uses the layout with the
        // give-up and confirm buttons that dealMine looks up.
        if (receiveFlag) {
            layoutId = R.layout.item_angel_king_received_list;
        } else {
            layoutId = R.layout.item_angel_king_list;
        }
        // Initial data is passed as null. context, receiveFlag and resGroupId are captured here
        // and stay fixed for this adapter's lifetime.
        return new RevBaseAdapter_2<AngelKingEntity, RevBaseViewHolder_2>(context, null, layoutId) {
            @Override
            protected RevBaseViewHolder_2 getHolder(View view) {
                return new RevBaseViewHolder_2(view);
            }

            @Override
            public void onBind(RevBaseViewHolder_2 holder, AngelKingEntity result, int position) {
                // The branch must match the layout chosen above, because dealMine looks up
                // tv_give_up and tv_confirm, which only the other branch's layout is used with.
                if (receiveFlag) {
                    dealReceived(holder, result);
                } else {
                    dealMine(holder, result);
                }
            }

            // Binds a received task: the contact shown is the angel, and only the status label is
            // styled, with no buttons to toggle.
            private void dealReceived(RevBaseViewHolder_2 holder, AngelKingEntity result) {
                TextView tvStatus = holder.getView(R.id.tv_status);
                setStatus(result.getStatus(), tvStatus);
                holder.setText(R.id.tv_date, result.getDueDate())
                        .setText(R.id.tv_activity, result.getActivityName())
                        .setText(R.id.tv_contact, result.getAngelName())
                        .setText(R.id.tv_company_info, StringUtils.showCompanyAndPosition2(result.getCompanyName(), result.getCompanyPosition()));
                CircleImageView civAvatar = holder.getView(R.id.civ_avatar);
                PICImageLoader.displayImageAvatar(context, result.getIconUrl(), civAvatar);
            }

            private void dealMine(RevBaseViewHolder_2 holder, AngelKingEntity result) {
                TextView tvGiveUp = holder.getView(R.id.tv_give_up);
                TextView tvConfirm = holder.getView(R.id.tv_confirm);
                TextView tvStatus = holder.getView(R.id.tv_status);
                // Only status "1" rows offer actions, so give-up and confirm show and the status
                // label hides. Any other status, for example "3", hides both buttons and shows the
                // label. Visibility is set in both branches so a holder never keeps the choice
                // made for an earlier item.
                if ("1".equals(result.getStatus())) {
                    tvGiveUp.setVisibility(View.VISIBLE);
                    tvConfirm.setVisibility(View.VISIBLE);
                    tvStatus.setVisibility(View.GONE);
                } else {
                    tvGiveUp.setVisibility(View.GONE);
                    tvConfirm.setVisibility(View.GONE);
                    tvStatus.setVisibility(View.VISIBLE);
                }
                // Still runs when the label is hidden, so the label's text and style stay in step
                // with the status.
                setStatus(result.getStatus(), tvStatus);
                holder.setText(R.id.tv_date, result.getDueDate())
                        .setText(R.id.tv_activity, result.getActivityName())
                        .setText(R.id.tv_contact, result.getKingName())
                        .setText(R.id.tv_company_info, StringUtils.showCompanyAndPosition2(result.getCompanyName(), result.getCompanyPosition()));
                CircleImageView civAvatar = holder.getView(R.id.civ_avatar);
                PICImageLoader.displayImageAvatar(context, result.getIconUrl(), civAvatar);
                // Listeners are set again on every bind, so each click acts on the entity bound to
                // this row at that moment.
                tvGiveUp.setOnClickListener(v -> {
                    TipDialog tipDialog = new TipDialog(context, true);
                    tipDialog.show();
                    tipDialog.setTipContent(context.getString(R.string.sure_to_give_up));
                    tipDialog.setOnDialogSuerListener(new TipDialog.OnDialogSureClickListener() {
                        @Override
                        public void onDialogSureClick() {
                            // Sends the give-up request for this row's task; the view is told
                            // through giveUpSuccess when it succeeds.
                            giveUpTask(result.getAngelKingId());
                        }

                        @Override
                        public void onDialogCancleClick() {
                            tipDialog.dismiss();
                        }

                    });
                });

                tvConfirm.setOnClickListener(v -> {
                    // Opens the visit letter screen in angel-king mode with the group id and the
                    // whole entity as extras; putExtra accepts the entity only because it is
                    // Serializable or Parcelable.
                    Intent intent = new Intent(context, AddVisitLetterActivity.class);
                    intent.putExtra("res_group_id", resGroupId);
                    intent.putExtra("isAngelKing", true);
                    intent.putExtra("angelKingEntity", result);
                    context.startActivity(intent);
                });
            }

            /**
             * 设置任务状态
             *
             * @param status
             * @param tvStatus
             */
            private void setStatus(String status, TextView tvStatus) {
                // Maps status codes to label text, background and text colour. "1" (in progress)
                // and "2" (completed) get the yellow style, and "3" (given up) and "4" (expired)
                // get the gray style. Any other value leaves the label as it was.
                switch (status) {
                    case "1":
                        tvStatus.setText("进行中");
                        tvStatus.setBackgroundResource(R.drawable.round_yellow_2);
                        tvStatus.setTextColor(context.getResources().getColor(R.color.yellow_text));
                        break;
                    case "2":
                        tvStatus.setText("已完成");
                        tvStatus.setBackgroundResource(R.drawable.round_yellow_2);
                        tvStatus.setTextColor(context.getResources().getColor(R.color.yellow_text));
                        break;
                    case "3":
                        tvStatus.setText("已放弃");
                        tvStatus.setBackgroundResource(R.drawable.round_gray_2);
                        tvStatus.setTextColor(context.getResources().getColor(R.color.gray_text));
                        break;
                    case "4":
                        tvStatus.setText("已过期");
                        tvStatus.setBackgroundResource(R.drawable.round_gray_2);
                        tvStatus.setTextColor(context.getResources().getColor(R.color.gray_text));
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 天使与国王放弃任务
     *
     * @param angelKingId angelKingId
     */
    final void giveUpTask(String angelKingId) {
        // Uses the same session token as the list call. On success only giveUpSuccess runs, so
        // this method does not reload the list itself.
        request(mDiscoveryApi.giveUpTask(getToken(), angelKingId), new BaseObserver(mIAngelKingListView) {
            @Override
            public void onSuccess(ResultEntity result) {
                mIAngelKingListView.giveUpSuccess();
            }

            @Override
            public void onError(String error) {
                LogUtils.d(AngelKingListPresenter.class, "放弃天使与国王任务 error:" + error);
            }
        });
    }
}
