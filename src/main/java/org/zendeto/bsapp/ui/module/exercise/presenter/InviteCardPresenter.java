/*
 * Supplies the invite-card screen with four card templates, records share events on the server,
 * and builds ConstraintLayout parameters that place the avatar, code and cover images inside the
 * cl_bg container. The get*Param methods copy a view's current layout params and attach default
 * constraints. The setCustom*Param methods change params the caller already holds, reapplying
 * container constraints with caller-chosen biases and percent sizes. In the avatar's default
 * placement it is tied vertically to the code image, not to the container.
 */
package org.zendeto.bsapp.ui.module.exercise.presenter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.ExerciseApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.adapter.item.InviteCardItem;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.exercise.view.IInviteCardView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class InviteCardPresenter extends BasePresenter {

    private IInviteCardView mInviteCardView;
    private final ExerciseApi mExerciseApi;

    public InviteCardPresenter(IInviteCardView inviteCardView){
        super(inviteCardView);
        this.mInviteCardView = inviteCardView;
        mExerciseApi = RetrofitHelper.create(ExerciseApi.class);
    }

    @NonNull
    public void addInviteCardItems(List<InviteCardItem> inviteCardItemList) {
        // The emptiness check runs before anything is added. If the list had no items, the first
        // card starts checked; if it already had items, all four new cards are unchecked. The list
        // must be non-null, because items are added to it, and it grows by exactly four.
        boolean empty = ValidationUtil.isEmpty(inviteCardItemList);
        // Tags 100 to 400 label the four templates in order, each paired with its small and big
        // drawable.
        inviteCardItemList.add(addInviteCardItem(R.drawable.invite_card_small1, R.drawable.invite_card_big1,
                empty, 100));
        inviteCardItemList.add(addInviteCardItem(R.drawable.invite_card_small2,R.drawable.invite_card_big2, false, 200));
        inviteCardItemList.add(addInviteCardItem(R.drawable.invite_card_small3,R.drawable.invite_card_big3, false, 300));
        inviteCardItemList.add(addInviteCardItem(R.drawable.invite_card_small4,R.drawable.invite_card_big4, false, 400));
    }

    public void recordShare(String activityNo){
        LogUtils.e(InviteCardPresenter.class, "记录活动分享:"+"exerciseId："+activityNo);
        // The second BaseObserver argument is false here, unlike the observers in the other
        // presenters. The server's string result is ignored, and a failed record is only logged.
        request(mExerciseApi.shareRecord(getToken(),activityNo), new BaseObserver<ResultEntity<String>>(mInviteCardView,false) {
            @Override
            public void onError(String error) {
                LogUtils.e(InviteCardPresenter.class, "记录活动分享:" + error);

            }
            @Override
            public void onSuccess(ResultEntity<String> resultEntity) {
            }
        });
    }

    @NonNull
    private InviteCardItem addInviteCardItem(int smallResId, int bigResId, boolean check,int tag) {
        InviteCardItem mInviteCardItem = new InviteCardItem();
        mInviteCardItem.setSmallResId(smallResId);
        mInviteCardItem.setBigResId(bigResId);
        mInviteCardItem.setCheck(check);
        mInviteCardItem.setTag(tag);
        return mInviteCardItem;
    }

    public ConstraintLayout.LayoutParams getAvatarParam(ImageView iv_avatar) {
        // The copy is built from a plain ViewGroup.LayoutParams, so it takes the view's width and
        // height before the constraints below are attached.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(iv_avatar.getLayoutParams());
        layoutParams.reset();
        // Top and bottom tied to the code image center the avatar vertically on it. The horizontal
        // bias of 0.1 between the container's left and right edges puts it near the left.
        layoutParams.horizontalBias = 0.1f;
        layoutParams.bottomToBottom = R.id.iv_code;
        layoutParams.topToTop = R.id.iv_code;
        layoutParams.leftToLeft = R.id.cl_bg;
        layoutParams.rightToRight = R.id.cl_bg;
        return layoutParams;
    }

    /**
     * Mutates the passed params in place rather than returning new ones. All four sides attach to
     * the container, so the two biases alone place the avatar; for example, 0.5 and 0.5 center it.
     */
    public void setCustomAvatarParam(ConstraintLayout.LayoutParams avatarParam, float horizontalBias, float verticalBias) {
        avatarParam.reset();
        avatarParam.horizontalBias = horizontalBias;
        avatarParam.verticalBias = verticalBias;
        avatarParam.bottomToBottom = R.id.cl_bg;
        avatarParam.topToTop = R.id.cl_bg;
        avatarParam.leftToLeft = R.id.cl_bg;
        avatarParam.rightToRight = R.id.cl_bg;
    }

    /**
     * The "h,1:1" ratio keeps the code image square. The caller chooses both biases and the height
     * as a fraction of the container.
     */
    public void setCustomCodeParam(ConstraintLayout.LayoutParams codeParam, float horizontalBias, float verticalBias, float matchConstraintPercentHeight) {
        codeParam.reset();
        codeParam.leftToLeft = R.id.cl_bg;
        codeParam.bottomToBottom = R.id.cl_bg;
        codeParam.rightToRight = R.id.cl_bg;
        codeParam.topToTop = R.id.cl_bg;
        codeParam.dimensionRatio = "h,1:1";
        codeParam.horizontalBias = horizontalBias;
        codeParam.verticalBias = verticalBias;
        codeParam.matchConstraintPercentHeight = matchConstraintPercentHeight;
    }

    /**
     * Only vertical bias and percent sizes are caller-chosen here. Horizontal bias is not touched,
     * so it keeps whatever value the passed params hold.
     */
    public void setCustomCoverParam(ConstraintLayout.LayoutParams coverParam, float verticalBias, float matchConstraintPercentHeight, float matchConstraintPercentWidth) {
        coverParam.reset();
        coverParam.verticalBias = verticalBias;
        coverParam.matchConstraintPercentHeight = matchConstraintPercentHeight;
        coverParam.matchConstraintPercentWidth = matchConstraintPercentWidth;
        coverParam.bottomToBottom = R.id.cl_bg;
        coverParam.leftToLeft = R.id.cl_bg;
        coverParam.rightToRight = R.id.cl_bg;
        coverParam.topToTop = R.id.cl_bg;
    }


    /**
     * Default code placement: square, 15% of the container height and biased 0.825 toward the
     * right. Unlike getAvatarParam and setCustomCodeParam, this method neither calls reset nor
     * sets a vertical bias.
     */
    public ConstraintLayout.LayoutParams getCodeParam(ImageView iv_code) {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(iv_code.getLayoutParams());
        layoutParams.leftToLeft = R.id.cl_bg;
        layoutParams.rightToRight = R.id.cl_bg;
        layoutParams.dimensionRatio = "h,1:1";
        layoutParams.horizontalBias = 0.825f;
        layoutParams.topToTop = R.id.cl_bg;
        layoutParams.matchConstraintPercentHeight = 0.15f;
        layoutParams.bottomToBottom = R.id.cl_bg;
        return layoutParams;
    }

    /**
     * Default cover placement: 81% of the container width and 30% of its height, with a vertical
     * bias of 0.31 that puts it in the upper part. No reset call is made first.
     */
    public ConstraintLayout.LayoutParams getCoverParam(ImageView iv_cover) {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(iv_cover.getLayoutParams());
        layoutParams.verticalBias = 0.31f;
        layoutParams.matchConstraintPercentHeight = 0.3f;
        layoutParams.matchConstraintPercentWidth = 0.81f;
        layoutParams.bottomToBottom = R.id.cl_bg;
        layoutParams.leftToLeft = R.id.cl_bg;
        layoutParams.rightToRight = R.id.cl_bg;
        layoutParams.topToTop = R.id.cl_bg;
        return layoutParams;
    }
}
