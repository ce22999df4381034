/*
 * Shows one dynamic post with its like, comment and share counters and a paged, refreshable
 * comment list. It forwards each user action to DynamicDetailPresenter and updates the counters
 * from the presenter's callbacks. The post id, an optional operation id and the caller's list
 * position come from the launching Intent in initToolbar, and initData then requests the post
 * detail and the first comment page. Paging uses mCurrentPage together with lastCommentTime, the
 * create date of the last comment received; both go back to page 1 and null on refresh and after a
 * new comment. mCommentEntity holds the comment being replied to and decides whether a published
 * comment is a reply. EventBus registration follows onResume and onDestroy, and GSYVideoManager is
 * paused, resumed and released along with the activity.
 */
package org.zendeto.bsapp.ui.module.dynamic.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.dynamic.DynamicCommentEntity;
import org.zendeto.bsapp.entity.dynamic.DynamicDetailEntity;
import org.zendeto.bsapp.eventbus.common.ShareCountUpdateEvent;
import org.zendeto.bsapp.ui.adapter.dynamic.DynamicCommentAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.dynamic.presenter.DynamicDetailPresenter;
import org.zendeto.bsapp.ui.module.dynamic.view.IDynamicDetailView;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;
import org.zendeto.bsapp.ui.widget.dialog.TipDialog;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.SoftKeyBoardListener;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.UIUtil;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IDynamicDetailView so the presenter can push results back through setDynamicDetail,
 * setDynamicCommentList and the callback methods below.
 */
public class DynamicDetailActivity extends BaseToolbarActivity<DynamicDetailPresenter>
        implements IDynamicDetailView, View.OnLayoutChangeListener {

    @BindView(R.id.et_comment)
    NoEmojiEditText mEtComment;
    @BindView(R.id.tv_like_count)
    TextView mTvLikeCount;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.tv_share_count)
    TextView mTvShareCount;
    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;
    @BindView(R.id.srl_comment)
    SmartRefreshLayout mSrlComment;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.tv_publish)
    TextView mTvPublishComment;
    @BindView(R.id.ll_button_parent)
    LinearLayout mLlButtonParent;
    @BindView(R.id.ll_parent)
    LinearLayout mLlParent;
    @BindView(R.id.rl_comment)
    RelativeLayout mRlComment;

    /**
     * Create date of the last comment on the most recent non-empty page. It is sent with every
     * list request and set to null whenever paging restarts at page 1.
     */
    private String lastCommentTime;
    /**
     * Page number starting at 1; onLoadMore increments it before requesting, while refresh and
     * commentSuccessful reset it to 1.
     */
    private int mCurrentPage = 1;
    /**
     * Optional extra that is passed to the presenter only with page-1 requests; later pages send
     * an empty string instead, see getCommentList.
     */
    private String mDynamicOperateId;
    String mDynamicId;
    private DynamicDetailEntity mDynamicDetail;
    private Handler mHandler = new Handler();
    /**
     * Comment currently being replied to, set by onReply; null means a publish targets the post
     * itself. It is cleared when the keyboard hides while the input is empty.
     */
    DynamicCommentEntity mCommentEntity;
    DynamicCommentAdapter mDynamicCommentAdapter;
    /**
     * Position supplied by the caller (0 when the extra is absent), forwarded unchanged to every
     * presenter call that changes the post.
     */
    int mCurrentOperatePos;
    private int screenHeight; //屏幕高度
    private int keyHeight; //屏幕高度的三分之一
    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Missing string extras leave the ids null; later code checks mDynamicId with
        // ValidationUtil.isEmpty before most requests.
        Intent intent = getIntent();
        mDynamicId = intent.getStringExtra("dynamic_id");
        mDynamicOperateId = intent.getStringExtra("DYNAMIC_OPERATE_ID");
        mCurrentOperatePos = intent.getIntExtra("current_position", 0);

        setTitle(getString(R.string.detail));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected DynamicDetailPresenter createPresenter() {
        return new DynamicDetailPresenter(this);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected void initViews() {
        screenHeight = UIUtil.getScreenHeight(this);
        // Integer division, so a 1920-pixel screen gives 640.
        keyHeight = screenHeight / 3;
        mLlParent.addOnLayoutChangeListener(this);
        mSrlComment.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, and lastCommentTime from the previous
                // page stays set and is sent with it.
                mCurrentPage++;
                getCommentList();
            }
        });
        mSrlComment.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts paging with page 1 and no cursor time; with no dynamic id the
                // request is skipped.
                mCurrentPage = 1;
                lastCommentTime = null;
                if (!ValidationUtil.isEmpty(mDynamicId)) {
                    getCommentList();
                }
            }
        });
        mRvComment.setHasFixedSize(true);
        mRvComment.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mDynamicCommentAdapter = new DynamicCommentAdapter(this);
        mRvComment.setAdapter(mDynamicCommentAdapter);
        mDynamicCommentAdapter.setOnClickListener(new DynamicCommentAdapter.OnClickListener() {

            @Override
            public void onReply(View view, DynamicCommentEntity entity, int y, int height) {
                mCommentEntity = entity;
                mEtComment.requestFocus();
                mEtComment.setFocusable(true);
                mEtComment.setHint("回复 " + StringUtils.showData2(entity.getName()));
                mEtComment.setFocusableInTouchMode(true);
                CommonUtil.showSoftInput(DynamicDetailActivity.this);
                view.postDelayed(() -> {
                    int rl = getCoordinateY(mRlComment);
                    mRvComment.smoothScrollBy(0, y - rl);
                },300);

            }

            @Override
            public void onClickAttent(DynamicDetailEntity entity) {
                if (!CommonUtil.checkLoginStatus(DynamicDetailActivity.this)) {
                    return;
                }
                mPresenter.follow(entity.getContactId(), entity.getIsAttention(), mCurrentOperatePos);
            }

            @Override
            public void onDeleteComment(DynamicCommentEntity entity) {
                mPresenter.deleteComment(mCurrentOperatePos, mDynamicId, mDynamicCommentAdapter, DynamicDetailActivity.this, entity);
            }
        });

        mEtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isEmpty(s.toString())) {
                    mTvPublishComment.setTextColor(getResources().getColor(R.color.tip_yellow));
                } else {
                    mTvPublishComment.setTextColor(getResources().getColor(R.color.text_color_999));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Builds one comment-list request from the current page and cursor. mDynamicOperateId is sent
     * only when it is non-empty and the page is 1; any later page, or a missing id, sends an empty
     * string.
     */
    private void getCommentList() {
        if (!ValidationUtil.isEmpty(mDynamicOperateId) && mCurrentPage == 1) {
            mPresenter.getDynamicCommentList(mDynamicId, mCurrentPage, lastCommentTime, mDynamicOperateId);
        } else {
            mPresenter.getDynamicCommentList(mDynamicId, mCurrentPage, lastCommentTime, "");
        }
    }

    /**
     * 获得一个view的纵坐标。
     * @param view 指定view。
     * @return view的纵坐标。
     */
    final int getCoordinateY(View view) {
        // getLocationOnScreen fills [x, y] in whole-screen coordinates, so Y values from different
        // views, as in onReply, can be compared directly.
        int[] location = new int[2] ;
        view.getLocationOnScreen(location);
        return location[1];
    }

    @Override
    protected void initData() {
        super.initData();
        // The detail and the first comment page are requested together; their results arrive
        // separately through setDynamicDetail and setDynamicCommentList.
        mPresenter.getDynamicDetail(mDynamicId);
        getCommentList();
        // Keyboard visibility swaps the bottom bar: while the keyboard is shown, the like, comment
        // and share buttons hide and the publish button appears.
        SoftKeyBoardListener.setListener(DynamicDetailActivity.this,
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                        LogUtils.e(DynamicDetailActivity.class,"height弹出:"+height);
                        mLlButtonParent.setVisibility(View.GONE);
                        mTvPublishComment.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void keyBoardHide(int height) {
                        LogUtils.e(DynamicDetailActivity.class,"height隐藏:"+height);
                        // On hide the reply hint resets. With empty input the button bar returns
                        // and the reply target is dropped. With text left in the input, the
                        // publish button and the reply target stay, so that draft is still sent as
                        // a reply.
                        String s = mEtComment.getText().toString();
                        mEtComment.setHint(getString(R.string.dynamic_comment_hint));
                        mTvPublishComment.setVisibility(StringUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                        mLlButtonParent.setVisibility(StringUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
                        if(StringUtils.isEmpty(s)) {
                            mCommentEntity=null;
                        }
                    }
                });
    }

    @OnClick({R.id.cl_like, R.id.cl_comment, R.id.cl_share, R.id.tv_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The UI flips first, using the opposite of the current isPraise, and only then is the
            // presenter called. operateFavour has already changed mDynamicDetail by then, so
            // getIsPraise returns the new value: a post at 'N' sends 'Y'.
            case R.id.cl_like:
                if (!CommonUtil.checkLoginStatus(DynamicDetailActivity.this)) {
                    return;
                }
                if (mDynamicDetail == null || ValidationUtil.isEmpty(mDynamicId)) {
                    return;
                }
                operateFavour("Y".equals(mDynamicDetail.getIsPraise()) ?
                        "N" : "Y");
                mPresenter.likeDynamic(mDynamicId, mDynamicDetail.getIsPraise(), mCurrentOperatePos);
                break;
            case R.id.cl_comment:
                mEtComment.requestFocus();
                mEtComment.setFocusableInTouchMode(true);
                mEtComment.setFocusable(true);
                CommonUtil.showSoftInput(DynamicDetailActivity.this);
                break;
            case R.id.cl_share:
                if (!CommonUtil.checkLoginStatus(DynamicDetailActivity.this)) {
                    return;
                }
                // The share count is not touched here; it rises when a ShareCountUpdateEvent
                // arrives.
                mPresenter.share(this, mDynamicDetail, mCurrentOperatePos);
                break;
            case R.id.tv_publish:
                if (!CommonUtil.checkLoginStatus(DynamicDetailActivity.this)) {
                    return;
                }
                if (mDynamicDetail == null){
                    return;
                }
                String commentMsg = mEtComment.getText().toString().trim();
                if (StringUtils.isEmpty(commentMsg)) {
                    return;
                }
                // Without a reply target, the comment goes to the post author with no parent. A
                // reply uses the target comment's parentId when it has one and otherwise that
                // comment's own operate id, so a reply to a reply reuses the same parent. The
                // target contact becomes that comment's author.
                String parentId = null;
                String targetContactId = mDynamicDetail.getContactId();
                if (mCommentEntity != null) {
                    parentId = ValidationUtil.isEmpty(mCommentEntity.getParentId()) ? mCommentEntity.getDynamicOperateId() : mCommentEntity.getParentId();
                    targetContactId = mCommentEntity.getContactId();
                }
                if (!ValidationUtil.isEmpty(mDynamicId)) {
                    mPresenter.commentDynamic(mDynamicId, parentId, commentMsg, targetContactId, mCurrentOperatePos);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setDynamicDetail(DynamicDetailEntity dynamicDetail) {
        // Stores the detail from the presenter, adds the delete menu when the post's contact id
        // equals the logged-in user id, then hands the detail to the adapter and redraws the like,
        // comment and share counters.
        mDynamicDetail = dynamicDetail;
        // 自己的动态才有删除功能
        if (!ValidationUtil.isEmpty(mDynamicDetail)
                && !ValidationUtil.isEmpty(mDynamicDetail.getContactId())
                && mDynamicDetail.getContactId().equals(UserManager.instance.getUserId())) {
            // Deleting needs login and a dynamic id. The dialog's confirm handler calls
            // deleteDynamic, and only cancel dismisses the dialog here.
            setRightText(getString(R.string.delete), new OnMenuClickListener() {

                @Override
                public void onMenuClick() {
                    if (!CommonUtil.checkLoginStatus(DynamicDetailActivity.this)) {
                        return;
                    }
                    if (!ValidationUtil.isEmpty(mDynamicId)) {
                        TipDialog tipDialog = new TipDialog(DynamicDetailActivity.this);
                        tipDialog.show();
                        tipDialog.setTipContent(getString(R.string.sure_to_delete_dynamic));
                        tipDialog.setOnDialogSuerListener(new TipDialog.OnDialogSureClickListener() {

                            @Override
                            public void onDialogSureClick() {
                                mPresenter.deleteDynamic(DynamicDetailActivity.this, mDynamicId, mCurrentOperatePos);
                            }

                            @Override
                            public void onDialogCancleClick() {
                                tipDialog.dismiss();
                            }
                        });
                    }
                }
            });
        }
        mDynamicCommentAdapter.setDynamicDetail(mDynamicDetail);
        favourStyle(mDynamicDetail.getIsPraise());
        setCount(mDynamicDetail.getCommentNumber(), mTvCommentCount);
        setCount(mDynamicDetail.getShareNumber(), mTvShareCount);
    }

    /**
     * A zero or negative count hides the view and keeps its old text; a positive count is
     * formatted by the presenter's getMaxCount before it is shown.
     */
    private void setCount(int count, TextView textView) {
        if (count > 0) {
            textView.setText(mPresenter.getMaxCount(count));
        }
        textView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDynamicCommentList(boolean isLoadMore, List<DynamicCommentEntity> commentList) {
        if (!ValidationUtil.isEmpty(commentList)) {
            lastCommentTime = commentList.get(commentList.size() - 1).getCreateDate();
        }
        if (isLoadMore) {
            mSrlComment.finishLoadMore();
            mDynamicCommentAdapter.addData(commentList);
        } else{
            mSrlComment.finishRefresh();
            mDynamicCommentAdapter.setData(commentList);
        }
    }

    @Override
    public void commentSuccessful(String msg) {
        CommonUtil.hideSoftInput(this);
        ToastUtils.showShortCenterToast(this,msg);
        mEtComment.setText("");
        // 成功后个数加1
        mDynamicDetail.setCommentNumber(mDynamicDetail.getCommentNumber() + 1);
        setCount(mDynamicDetail.getCommentNumber(), mTvCommentCount);
        // 从第一页重新加载评论
        mCurrentPage = 1;
        lastCommentTime = null;
        // 评论之后延时加载数据
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                getCommentList();
            }
        },1000);
    }

    @Override
    public void likeDynamic(String isPraise, String msg) {
        if (mDynamicDetail == null){
            return;
        }
        if (isPraise.equals(mDynamicDetail.getIsPraise())) {
            return;
        }
        operateFavour(isPraise);
        ToastUtils.showShortCenterToast(this,msg);
    }

    @Override
    public void followCallback(String isAttention, String msg) {
        if (isAttention.equals(mDynamicDetail.getIsAttention())) {
            return;
        }
        DynamicDetailEntity dynamicDetail = mDynamicCommentAdapter.getDynamicDetail();
        if (dynamicDetail != null) {
            dynamicDetail.setIsAttention(isAttention);
        }
        mDynamicCommentAdapter.updateAttenStatus(true);
        ToastUtils.showShortCenterToast(this,msg);
        mDynamicCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteDynamicCallback() {
        // Once the post is deleted, the button bar and the comment input are hidden.
        mLlButtonParent.setVisibility(View.GONE);
        mEtComment.setVisibility(View.GONE);
    }

    @Override
    public void deleteCommentCallback() {
        // The counter never goes below zero; at 0 the decrement is skipped.
        if (mDynamicDetail!=null&& mDynamicDetail.getCommentNumber()>0){
            mDynamicDetail.setCommentNumber(mDynamicDetail.getCommentNumber()-1);
            setCount(mDynamicDetail.getCommentNumber(), mTvCommentCount);
        }
    }

    private void operateFavour(String isPraise) {
        // 更新点赞后的数量和点赞状态
        mDynamicDetail.setIsPraise(isPraise);
        // For example, 5 likes become 6 with 'Y' and 4 with any other value.
        mDynamicDetail.setPraiseNumber("Y".equals(isPraise) ?
                mDynamicDetail.getPraiseNumber() + 1 : mDynamicDetail.getPraiseNumber() - 1);
        favourStyle(isPraise);
    }

    private void favourStyle(String isPraise) {
        // Only the like counter and icon are restyled: 'Y' selects the liked drawable and
        // highlight colour, and any other value selects the unliked ones.
        setCount(mDynamicDetail.getPraiseNumber(), mTvLikeCount);
        mIvLike.setImageResource("Y".equals(isPraise) ? R.drawable.dynamic_detail_like : R.drawable.dynamic_detail_unlike);
        mTvLikeCount.setTextColor("Y".equals(isPraise) ? getResources().getColor(R.color.dynamic_detail_selected) : getResources().getColor(R.color.text_color_gray));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateShareCount(ShareCountUpdateEvent event) {
        if (event == null) {
            return;
        }
        if (mDynamicDetail != null) {
            mDynamicDetail.setShareNumber(mDynamicDetail.getShareNumber() + 1);
            setCount(mDynamicDetail.getShareNumber(), mTvShareCount);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending delayed reloads from commentSuccessful are dropped so they do not reach the
        // presenter after destroy; then the EventBus subscriber is removed and all videos are
        // released.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering on every resume is guarded so it happens once. It lasts until onDestroy, so
        // share events posted while the activity is paused are still applied.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        GSYVideoManager.onResume();
    }

    @Override
    public void onBackPressed() {

        // When a video is full-screen, back only leaves full-screen and keeps the activity open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    }
}
