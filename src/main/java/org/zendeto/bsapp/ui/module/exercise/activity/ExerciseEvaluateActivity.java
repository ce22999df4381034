/*
 * Shows one exercise's cover, name and type from the MyExerciseEntity in the intent and lets the
 * user rate it with stars and remarks. If the entity already has an evaluation id, the form is
 * locked and the presenter fetches the saved evaluation, which comes back through checkEvaluate to
 * fill the stars and text. Otherwise point follows the star bar as it changes, and submit sends it
 * with the trimmed remarks to the presenter. evaluateSuccessful then returns RESULT_OK to the
 * caller and closes the screen.
 */
package org.zendeto.bsapp.ui.module.exercise.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.exercise.ExerciseEvaluateEntity;
import org.zendeto.bsapp.entity.exercise.MyExerciseEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.exercise.presenter.ExerciseEvaluatePresenter;
import org.zendeto.bsapp.ui.module.exercise.view.IExerciseEvaluateView;
import org.zendeto.bsapp.ui.widget.CornerImageView;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;
import org.zendeto.bsapp.ui.widget.RatingBar;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;

public class ExerciseEvaluateActivity extends BaseToolbarActivity<ExerciseEvaluatePresenter> implements IExerciseEvaluateView {

    @BindView(R.id.iv_cover)
    CornerImageView mIvCover;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.rb_star)
    RatingBar mRbStar;
    @BindView(R.id.et_evaluate)
    NoEmojiEditText mEtEvaluate;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    private MyExerciseEntity mMyExerciseEntity;
    /**
     * Latest rating from the star bar; it stays 0 until the user changes it, and that is what
     * blocks submission.
     */
    private float point;
    /**
     * Read from the intent with false as the default and passed through to the presenter along
     * with the rating.
     */
    private boolean mFromErp;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.exercise_evaluate));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected ExerciseEvaluatePresenter createPresenter() {
        return new ExerciseEvaluatePresenter(this);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        mMyExerciseEntity = (MyExerciseEntity) intent.getSerializableExtra("exercise_entity");
        mFromErp = intent.getBooleanExtra("exercise_from_erp", false);
        if (mMyExerciseEntity != null) {
            PICImageLoader.displayImage(this, mMyExerciseEntity.getCoverUrl(), mIvCover);
            mTvName.setText(mMyExerciseEntity.getActivityName());
            mTvType.setText(mMyExerciseEntity.getActivityType());
            // A non-empty evaluation id switches to viewing mode: submit is hidden, and the text
            // field and stars stop taking input.
            if (!StringUtils.isEmpty(mMyExerciseEntity.getEvaluationId())) {
                // 表示已评价
                mBtnSubmit.setVisibility(View.GONE);
                mEtEvaluate.setFocusable(false);
                mEtEvaluate.setFocusableInTouchMode(false);
                mRbStar.setClick(false);
                // 查看评价详情
                mPresenter.getEvaluate(mMyExerciseEntity.getEvaluationId());
            }
        }
        mRbStar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                point = ratingCount;
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        String remarks = mEtEvaluate.getText().toString().trim();
        // A rating of 0 or less, including no change since the screen opened, stops here with a
        // toast; empty remarks are allowed.
        if (point <= 0) {
            ToastUtils.showShortCenterToast(this, getString(R.string.point_need_bigger_0));
            return;
        }
        // Without an entity or an activity id, the click does nothing and shows no message.
        if (mMyExerciseEntity != null && !StringUtils.isEmpty(mMyExerciseEntity.getActivityId())) {
            mPresenter.evaluate(mMyExerciseEntity.getActivityId(), point, remarks, mFromErp);
        }
    }

    @Override
    public void evaluateSuccessful() {
        ToastUtils.showShortCenterToast(this, getString(R.string.evaluate_successful));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void checkEvaluate(ExerciseEvaluateEntity evaluateEntity) {
        // Receives the fetched evaluation and fills the stars and remarks for read-only display.
        mRbStar.setStar(evaluateEntity.getEvaluationPoints());
        mEtEvaluate.setText(evaluateEntity.getEvaluationRemarks());
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_exercise_evaluate;
    }

}
