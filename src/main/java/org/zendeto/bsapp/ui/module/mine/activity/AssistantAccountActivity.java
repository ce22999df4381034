/*
 * Shows the assistant accounts authorized for the current user and lets the user add or release
 * them. The activity is the view for AssistantAccountPresenter: initViews builds the list and asks
 * the presenter for assistants, and the presenter answers through setAssistant. The add dialog and
 * each row's release button call back into the presenter. After a successful add or release, the
 * whole list is requested again instead of being edited in place, so the adapter mirrors the
 * latest reply.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.AssistantEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseViewHolder_2;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.mine.presenter.AssistantAccountPresenter;
import org.zendeto.bsapp.ui.module.mine.view.IAssistantAccountView;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.dialog.AuthorizedAssistantAccountDialog;

public class AssistantAccountActivity extends BaseToolbarActivity<AssistantAccountPresenter> implements IAssistantAccountView, AuthorizedAssistantAccountDialog.OnClickListener {

    @BindView(R.id.rv_assistant)
    RecyclerView mRvAssistant;
    /**
     * Created in initViews. setAssistant replaces its data as a whole, and no row is ever added or
     * removed one by one.
     */
    private RevBaseAdapter_2<AssistantEntity, RevBaseViewHolder_2> mAdapter;
    /**
     * Created lazily on the first tap of Add and reused for later taps. This activity is
     * registered as its listener for the confirm and send-code callbacks.
     */
    private AuthorizedAssistantAccountDialog mAuthorizedAssistantAccountDialog;

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_assistant_account;
    }

    @Override
    protected AssistantAccountPresenter createPresenter() {
        return new AssistantAccountPresenter(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.authorized_assistant_account));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
        setRightText(getString(R.string.add), new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                if (mAuthorizedAssistantAccountDialog == null) {
                    mAuthorizedAssistantAccountDialog = new AuthorizedAssistantAccountDialog(AssistantAccountActivity.this);
                    mAuthorizedAssistantAccountDialog.setClickListener(AssistantAccountActivity.this);
                }
                mAuthorizedAssistantAccountDialog.show();
            }
        });
    }

    @Override
    protected void initViews() {
        mRvAssistant.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must be assigned before getAssistant is called, because the presenter's
        // reply lands in setAssistant, which writes to mAdapter.
        mRvAssistant.setAdapter(mAdapter = getAdapter());
        mPresenter.getAssistant();
    }

    private RevBaseAdapter_2<AssistantEntity, RevBaseViewHolder_2> getAdapter() {
        // Starts with an empty list. Each row shows the nickname, phone and avatar of one
        // AssistantEntity.
        return new RevBaseAdapter_2<AssistantEntity, RevBaseViewHolder_2>(this, new ArrayList<>(), R.layout.item_assistant_account) {

            @Override
            protected RevBaseViewHolder_2 getHolder(View view) {
                return new RevBaseViewHolder_2(view);
            }

            @Override
            public void onBind(RevBaseViewHolder_2 holder, final AssistantEntity assistantEntity, int position) {
                holder.setText(R.id.tv_nick_name, assistantEntity.getNickName())
                        .setText(R.id.tv_phone, assistantEntity.getPhone());
                CircleImageView view = holder.getView(R.id.civ_avatar);
                PICImageLoader.displayImageAvatar(AssistantAccountActivity.this, assistantEntity.getIcon(), view);
                // The listener captures this row's entity, which is why the parameter is final, so
                // releasing sends that assistant's phone number to the presenter.
                holder.getView(R.id.tv_relieve_assistant).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPresenter.relieveAssistant(assistantEntity.getPhone());
                    }
                });
            }
        };
    }

    @Override
    public void onConfirmAuthorized(String phone, String verifyCode, String nickName) {
        mPresenter.addAssistant(phone, verifyCode, nickName);
    }

    @Override
    public void onSendVerifyCode(String phone) {
        mPresenter.sendVerifyCode(phone);
    }

    @Override
    public void addAssistantSuccess() {
        // The dialog exists at this point, since addAssistant is reached only through the dialog's
        // confirm callback. After dismissing it, the list is reloaded so it includes the new
        // assistant.
        mAuthorizedAssistantAccountDialog.dismiss();
        mPresenter.getAssistant();
    }

    @Override
    public void setAssistant(List<AssistantEntity> assistantList) {
        // A null or empty reply gets a fresh empty list, so the adapter never holds null.
        // mTvRightOne, inherited from the toolbar base class, is visible only in this case; with
        // one or more assistants it is hidden.
        if (assistantList == null || assistantList.size() == 0) {
            mAdapter.setData(new ArrayList<>());
            mTvRightOne.setVisibility(View.VISIBLE);
        } else {
            mAdapter.setData(assistantList);
            mTvRightOne.setVisibility(View.GONE);
        }
    }

    @Override
    public void setVerifyCode(String verifyCode) {
    }

    @Override
    public void relieveAssistantSuccess(String assistantPhone) {
        // The released assistant's phone comes back; the list is reloaded without it.
        mPresenter.getAssistant();
    }

    @Override
    public void loginSuccessful() {

    }
}
