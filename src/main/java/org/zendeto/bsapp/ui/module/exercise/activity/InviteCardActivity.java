/*
 * Shows a full-screen invite card for an exercise and lets the user switch card styles in a
 * horizontal list. initViews reads the exercise detail and the dynamic invite-card data from the
 * starting intent, then fills the title, sponsor, cover, and the current user's name and avatar.
 * initData builds one selectable item per promote poster, gives the same list to the presenter and
 * the adapter, and draws a QR code of the share URL. Selecting an item restyles the card in one of
 * two ways: from a downloaded poster, or from a built-in image plus per-tag layout fractions
 * applied through the presenter. Long-pressing the card passes the card background to CameraUtil,
 * and a share made from there is recorded through the presenter.
 */
package org.zendeto.bsapp.ui.module.exercise.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.exercise.DynamicInviteCardEntity;
import org.zendeto.bsapp.entity.exercise.ExerciseDetailEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.exercise.InviteCardAdapter;
import org.zendeto.bsapp.ui.adapter.item.InviteCardItem;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.exercise.presenter.InviteCardPresenter;
import org.zendeto.bsapp.ui.module.exercise.view.IInviteCardView;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.util.CameraUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.UIUtil;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;

/**
 * initData reads mDynamicInviteCardEntity, which only initViews assigns, so initViews has to run
 * first for any posters or the QR code to appear.
 */
public class InviteCardActivity extends BaseActivity<InviteCardPresenter> implements IInviteCardView {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.iv_card)
    ImageView mIvCard;
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sponsor)
    TextView mTvSponsor;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_code)
    ImageView mIvCode;
    @BindView(R.id.cl_bg)
    ConstraintLayout mClBg;
    @BindView(R.id.tv_constant)
    TextView mTvConstant;
    @BindView(R.id.cl_parent)
    ConstraintLayout mClParent;

    /**
     * Both stay null when the intent lacks the matching extra, and each use below checks for null
     * before reading them.
     */
    private DynamicInviteCardEntity mDynamicInviteCardEntity;
    private ExerciseDetailEntity mExerciseDetailEntity;
    /**
     * Layout variants matched against InviteCardItem.getTag() in the selection listener. Poster
     * items built in initData are tagged with their index from 0 instead.
     */
    public static final int TAG_1 = 100;
    public static final int TAG_2 = 200;
    public static final int TAG_3 = 300;
    public static final int TAG_4 = 400;

    @Override
    protected void setMyWindow() {
        // requestWindowFeature only takes effect if it is called before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_invite_card;
    }

    @Override
    protected InviteCardPresenter createPresenter() {
        return new InviteCardPresenter(this);
    }

    @Override
    protected void initViews() {
        // Lets the card extend under a transparent status bar. Fitting system windows is turned
        // off so no inset padding is added around the content.
        setStatusBarFullTransparent();
        setFitSystemWindow(false);
        mRvList.setHasFixedSize(true);
        // Card styles scroll sideways, one row.
        mRvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        Intent intent = getIntent();
        mExerciseDetailEntity = (ExerciseDetailEntity) intent.getSerializableExtra("exercise_detail");
        mDynamicInviteCardEntity = (DynamicInviteCardEntity) intent.getSerializableExtra("exercise_invite_card");
        // Without the exercise detail, the title, sponsor, cover, name and avatar keep their
        // layout defaults. Without user info, only the name and avatar do.
        if (mExerciseDetailEntity != null) {
            mTvTitle.setText(mExerciseDetailEntity.getActivityName());
            mTvSponsor.setText(mExerciseDetailEntity.getSponsor());
            PICImageLoader.displayExerciseInviteCard(this, mExerciseDetailEntity.getCoverUrl(), mIvCover);
            if (UserManager.instance.getUserInfo() != null) {
                mTvName.setText(UserManager.instance.getUserInfo().getName());
                PICImageLoader.displayImageAvatar(this, UserManager.instance.getUserInfo().getIconURL(), mIvAvatar);
            }
        }
        // The width is in pixels. A 1080 px screen gets textsize_15 for the title and textsize_11
        // for the rest, while a 720 px screen gets textsize_13 and textsize_9.
        // getDimensionPixelOffset already returns pixels, hence COMPLEX_UNIT_PX.
        if (UIUtil.getScreenWidth(this) >= 1080) {
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.textsize_15));
            mTvSponsor.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.textsize_11));
            mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.textsize_11));
            mTvConstant.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.textsize_11));
        } else {
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.textsize_13));
            mTvSponsor.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.textsize_9));
            mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.textsize_9));
            mTvConstant.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.textsize_9));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        List<InviteCardItem> mInviteCardItems = new ArrayList<>();

        // Copies of the views' current params. The same avatar and code instances are handed to
        // every poster item, so changing one item's params changes them for all items.
        ConstraintLayout.LayoutParams defaultAvatarParams = new ConstraintLayout.LayoutParams(mIvAvatar.getLayoutParams());
        ConstraintLayout.LayoutParams defaultCodeParams = new ConstraintLayout.LayoutParams(mIvCode.getLayoutParams());
        ConstraintLayout.LayoutParams defaultCoverParams = new ConstraintLayout.LayoutParams(mIvCover.getLayoutParams());

        List<DynamicInviteCardEntity.PromotePoster> promotePosters = mDynamicInviteCardEntity != null
                ? mDynamicInviteCardEntity.getPromotePosterList() : null;
        // Runs only when posters exist. Otherwise the list given to the presenter and adapter is
        // empty and the card keeps the look set in initViews.
        if (mDynamicInviteCardEntity != null && !ValidationUtil.isEmpty(promotePosters)) {
            for (int i = 0; i < promotePosters.size(); i++) {
                InviteCardItem mInviteCardItem = new InviteCardItem();
                mInviteCardItem.setCheck(false);
                mInviteCardItem.setTag(i);
                // The first poster starts checked and is applied straight away after the loop.
                if (i == 0) {
                    mInviteCardItem.setCheck(true);
                }
                mInviteCardItem.setPoster(mDynamicInviteCardEntity.getPromotePosterList().get(i));
                // These fractions match the TAG_1 case in the selection listener.
                mPresenter.setCustomAvatarParam(defaultAvatarParams, 0.15277778f, 0.859375f);
                mInviteCardItem.setAvatarParams(defaultAvatarParams);
                mPresenter.setCustomCodeParam(defaultCodeParams, 0.8194444f, 0.90234375f, 0.15f);
                mInviteCardItem.setCodeParams(defaultCodeParams);
                mInviteCardItems.add(mInviteCardItem);
            }
            // The non-empty poster list guarantees at least one item for get(0).
            setCustomPoster(mInviteCardItems.get(0));
        }
        // The presenter and the adapter receive the same list instance.
        mPresenter.addInviteCardItems(mInviteCardItems);
        InviteCardAdapter mInviteCardAdapter = new InviteCardAdapter(this, mInviteCardItems, R.layout.item_invite_card);
        mRvList.setAdapter(mInviteCardAdapter);
        mInviteCardAdapter.setOnSelectInviteCardListener(new InviteCardAdapter.OnSelectInviteCardListener() {
            @Override
            public void onSelectInviteCard(InviteCardItem inviteCardItem, int position) {
                // Poster items restyle from the downloaded poster. Any other item shows every text
                // and image view again, resets the name and label colours to text_color_666, and
                // shows its built-in large image resource.
                if (inviteCardItem.getPoster() != null) {
                    setCustomPoster(inviteCardItem);
                } else {
                    mIvAvatar.setVisibility(View.VISIBLE);
                    mTvName.setVisibility(View.VISIBLE);
                    mTvConstant.setVisibility(View.VISIBLE);
                    mIvCover.setVisibility(View.VISIBLE);
                    mTvTitle.setVisibility(View.VISIBLE);
                    mTvSponsor.setVisibility(View.VISIBLE);
                    mTvConstant.setTextColor(getResources().getColor(R.color.text_color_666));
                    mTvName.setTextColor(getResources().getColor(R.color.text_color_666));
                    mIvCard.setImageResource(inviteCardItem.getBigResId());
                }
                // Reads the views' current params through the presenter, and each case then
                // overwrites positions with fixed fractions before re-applying them. A tag outside
                // the four TAG_ values leaves the params untouched, so a poster tagged 1 keeps the
                // layout set in setCustomPoster.
                ConstraintLayout.LayoutParams avatarParams = mPresenter.getAvatarParam(mIvAvatar);
                ConstraintLayout.LayoutParams codeParams = mPresenter.getCodeParam(mIvCode);
                ConstraintLayout.LayoutParams coverParams = mPresenter.getCoverParam(mIvCover);
                switch (inviteCardItem.getTag()) {
                    case TAG_1:
                        mTvConstant.setVisibility(View.VISIBLE);
                        mPresenter.setCustomAvatarParam(avatarParams, 0.15277778f, 0.859375f);
                        mPresenter.setCustomCodeParam(codeParams, 0.8194444f, 0.90234375f, 0.15f);
                        mPresenter.setCustomCoverParam(coverParams, 0.31f, 0.3f, 0.81f);
                        mIvAvatar.setLayoutParams(avatarParams);
                        mIvCover.setLayoutParams(coverParams);
                        mIvCode.setLayoutParams(codeParams);
                        getNameParams();
                        break;
                    case TAG_2:
                        mTvConstant.setVisibility(View.VISIBLE);
                        mPresenter.setCustomAvatarParam(avatarParams, 0.15277778f, 0.859375f);
                        // TAG_2 differs from TAG_1 only in the second code fraction, 0.885 instead
                        // of 0.90234375.
                        mPresenter.setCustomCodeParam(codeParams, 0.8194444f, 0.885f, 0.15f);
                        mPresenter.setCustomCoverParam(coverParams, 0.31f, 0.3f, 0.81f);
                        mIvAvatar.setLayoutParams(avatarParams);
                        mIvCover.setLayoutParams(coverParams);
                        mIvCode.setLayoutParams(codeParams);
                        getNameParams();
                        break;
                    case TAG_3:
                        mTvConstant.setVisibility(View.VISIBLE);
                        // TAG_3 moves the avatar to fractions 0.1 and 0.14 and uses 0.83 as the
                        // second code fraction.
                        mPresenter.setCustomAvatarParam(avatarParams, 0.1f, 0.14f);
                        mPresenter.setCustomCodeParam(codeParams, 0.8194444f, 0.83f, 0.15f);
                        mPresenter.setCustomCoverParam(coverParams, 0.31f, 0.30f, 0.81f);
                        mIvCode.setLayoutParams(codeParams);
                        mIvAvatar.setLayoutParams(avatarParams);
                        mIvCover.setLayoutParams(coverParams);
                        getNameParams();
                        break;
                    case TAG_4:
                        // TAG_4 centres the avatar at 0.5 and moves the code to 0.15. The cover is
                        // anchored below the name, and the label is removed with GONE so it takes
                        // no space.
                        mPresenter.setCustomAvatarParam(avatarParams, 0.5f, 0.107f);
                        mPresenter.setCustomCodeParam(codeParams, 0.15f, 0.8f, 0.15f);
                        mPresenter.setCustomCoverParam(coverParams, 0.31f, 0.27f, 0.78f);
                        coverParams.topToBottom = R.id.tv_name;
                        mIvCover.setLayoutParams(coverParams);
                        mIvCode.setLayoutParams(codeParams);
                        mIvAvatar.setLayoutParams(avatarParams);
                        mTvConstant.setVisibility(View.GONE);
                        // Fresh name params centre the name horizontally in cl_bg just below the
                        // avatar, replacing the beside-avatar placement from getNameParams.
                        ConstraintLayout.LayoutParams nameParams = new ConstraintLayout.LayoutParams(mTvName.getLayoutParams());
                        nameParams.leftToLeft = R.id.cl_bg;
                        nameParams.rightToRight = R.id.cl_bg;
                        nameParams.topToBottom = R.id.iv_avatar;
                        nameParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.margin_padding_2);
                        mTvName.setLayoutParams(nameParams);
                        break;
                }
            }
        });
        // Measures the whole card layout without size limits before the QR code is rendered into
        // mIvCode.
        mClParent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The QR code is drawn only when the invite-card data exists and has a non-empty share
        // URL, and 400 is passed as its size.
        if (!ValidationUtil.isEmpty(mDynamicInviteCardEntity) && !StringUtils
                .isEmpty(mDynamicInviteCardEntity.getShareUrl())) {
            UIUtil.createChineseQRCode(mIvCode, mDynamicInviteCardEntity.getShareUrl(), 400);
        }
    }

    /**
     * Expects an item with a poster. Cover, title and sponsor are hidden with INVISIBLE so they
     * keep their space, and avatar, name and label show only when isShowFaces is exactly "Y". The
     * item's stored params position the avatar and code. Color.parseColor throws
     * IllegalArgumentException if the poster's text colour is not a valid colour string such as
     * #RRGGBB.
     */
    private void setCustomPoster(InviteCardItem inviteCardItem) {
        DynamicInviteCardEntity.PromotePoster promotePoster = inviteCardItem.getPoster();
        mIvAvatar.setVisibility("Y".equals(promotePoster.getIsShowFaces()) ? View.VISIBLE : View.INVISIBLE);
        mTvName.setVisibility("Y".equals(promotePoster.getIsShowFaces()) ? View.VISIBLE : View.INVISIBLE);
        mTvConstant.setVisibility(!"Y".equals(promotePoster.getIsShowFaces()) ? View.INVISIBLE : View.VISIBLE);
        mIvCover.setVisibility(View.INVISIBLE);
        mTvTitle.setVisibility(View.INVISIBLE);
        mTvSponsor.setVisibility(View.INVISIBLE);
        mIvAvatar.setLayoutParams(inviteCardItem.getAvatarParams());
        mIvCode.setLayoutParams(inviteCardItem.getCodeParams());
        mTvName.setTextColor(Color.parseColor(promotePoster.getTextColor()));
        mTvConstant.setTextColor(Color.parseColor(promotePoster.getTextColor()));
        PICImageLoader.displayImage(this, inviteCardItem.getPoster().getPromotePosterUrl(), mIvCard);
        getNameParams();
    }

    /**
     * Places the name to the right of the avatar, top-aligned with it, with a margin_padding_6
     * left gap. Every layout change calls this except TAG_4, which sets its own name params.
     */
    private void getNameParams() {
        ConstraintLayout.LayoutParams nameParams = new ConstraintLayout.LayoutParams(mTvName.getLayoutParams());
        nameParams.leftToRight = R.id.iv_avatar;
        nameParams.topToTop = R.id.iv_avatar;
        nameParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.margin_padding_6);
        mTvName.setLayoutParams(nameParams);
    }

    @Override
    public void onErrorCode(ResultEntity resultEntity) {

    }

    /**
     * The back button closes the card.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Returning true consumes the long press. The share callback records a share only when the
     * exercise detail has a non-empty activity id.
     */
    @OnLongClick(R.id.cl_parent)
    public boolean onViewLongClicked() {
        CameraUtil.processLongClick2(this, mClBg, new OnShareClickListener() {
            @Override
            public void onShareClick() {
                if (mExerciseDetailEntity != null && !StringUtils.isEmpty(mExerciseDetailEntity.getActivityId())) {
                    mPresenter.recordShare(mExerciseDetailEntity.getActivityId());
                }
            }
        });
        return true;
    }

    /**
     * Callback passed to CameraUtil.processLongClick2. In this activity it triggers the share
     * record.
     */
    public interface OnShareClickListener {
        void onShareClick();
    }
}
