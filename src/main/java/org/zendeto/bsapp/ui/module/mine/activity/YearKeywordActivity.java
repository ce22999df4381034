/*
 * Renders a shareable yearly summary card from a YearKeywordEntity passed in the intent, together
 * with the signed-in user's name, company and avatar. setYearKeyword turns the user's activity and
 * class counts into a keyword title and a "more than N% of entrepreneurs" figure. It highlights
 * parts of the fixed texts and adds up to three dated class rows to the background layout. It ends
 * by picking text sizes from the screen width. The share button and a long press on the parent
 * view both pass the background layout to CameraUtil.processLongClick.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.entity.mine.YearKeywordEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.util.CameraUtil;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.UIUtil;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;

public class YearKeywordActivity extends BaseActivity {

    @BindView(R.id.cl_bg)
    ConstraintLayout mClBg;
    @BindView(R.id.tv_keyword)
    TextView mTvKeyword;
    @BindView(R.id.tv_class_hour)
    TextView mTvClassHour;
    @BindView(R.id.tv_excel_other)
    TextView mTvExcelOther;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_constant1)
    TextView mTvConstant1;
    @BindView(R.id.tv_constant2)
    TextView mTvConstant2;
    @BindView(R.id.tv_bosum)
    TextView mTvBosum;

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_year_keyword;
    }

    /**
     * No presenter is used; the card is filled only from intent data and UserManager.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * If the "year_keyword" extra is missing, nothing is filled in and the layout keeps its
     * default texts.
     */
    @Override
    protected void initViews() {
        YearKeywordEntity yearKeywordEntity = (YearKeywordEntity) getIntent().getSerializableExtra(
                "year_keyword");
        if (yearKeywordEntity != null) {
            setYearKeyword(yearKeywordEntity);
        }
    }

    /**
     * This mutates the passed entity: it stores the computed moreThanRatio on it and then reads
     * the value back to build the percentage text.
     */
    public void setYearKeyword(YearKeywordEntity yearKeywordEntity) {
        int realityCount = yearKeywordEntity.getActivitySignCount()
                + yearKeywordEntity.getPersonalStuCount();
        // The ratio is the total count divided by 100 and clamped to 0.01–0.99. For example, 4
        // sign-ups plus 3 classes gives 7 and a ratio of 0.07, while 150 gives 1.5, which is
        // clamped to 0.99. Exactly 0 and exactly 1 are left as they are.
        double ratio = realityCount / 100f;
        if (ratio < 0) {
            ratio = 0.01;
        } else if (ratio > 1) {
            ratio = 0.99;
        }
        // The ratio goes through CommonUtil.formatDoubleNumber and is parsed back to a double, so
        // the fraction added below is whatever that formatting keeps.
        ratio = Double.parseDouble(CommonUtil.formatDoubleNumber(ratio));

        // The total picks a base percentage, and the ratio is added on top as a fraction. With a
        // total of 7, the ≤10 branch gives 67 plus 0.07. Several bands share a keyword but have
        // different bases, so a higher total always gives a higher base.
        if (realityCount <= 3) {
            yearKeywordEntity.setMoreThanRatio(ratio + 23);
            mTvKeyword.setText("放荡不羁型企业家");
        } else if (realityCount <= 5) {
            yearKeywordEntity.setMoreThanRatio(ratio + 58);
            mTvKeyword.setText("虚心向学型企业家");
        } else if (realityCount <= 10) {
            yearKeywordEntity.setMoreThanRatio(ratio + 67);
            mTvKeyword.setText("虚心向学型企业家");
        } else if (realityCount <= 14) {
            yearKeywordEntity.setMoreThanRatio(ratio + 73);
            mTvKeyword.setText("睿智好学型企业家");
        } else if (realityCount <= 16) {
            yearKeywordEntity.setMoreThanRatio(ratio + 86);
            mTvKeyword.setText("睿智好学型企业家");
        } else if (realityCount <= 20) {
            yearKeywordEntity.setMoreThanRatio(ratio + 91);
            mTvKeyword.setText("多金学霸型企业家");
        } else if (realityCount <= 25) {
            yearKeywordEntity.setMoreThanRatio(ratio + 92);
            mTvKeyword.setText("多金学霸型企业家");
        } else if (realityCount <= 34) {
            yearKeywordEntity.setMoreThanRatio(ratio + 94);
            mTvKeyword.setText("多金学霸型企业家");
        } else {
            yearKeywordEntity.setMoreThanRatio(ratio + 95);
            mTvKeyword.setText("多金学霸型企业家");
        }
        // The index pairs assume the layout texts of these two views are at least 4 and 9
        // characters long. SpannableString.setSpan throws IndexOutOfBoundsException if an end
        // index is past the text.
        setSpan(mTvConstant1, mTvConstant1.getText().toString(), 2, 4);
        setSpan(mTvConstant2, mTvConstant2.getText().toString(), 7, 9);

        // The activity part is left out when there were no activity sign-ups.
        if (yearKeywordEntity.getActivitySignCount() == 0) {
            mTvClassHour.setText("上课" + yearKeywordEntity.getPersonalStuTimeLength() + "小时");
        } else {
            mTvClassHour.setText("上课" + yearKeywordEntity.getPersonalStuTimeLength()
                    + "小时,参加" + yearKeywordEntity.getActivitySignCount() + "场活动");
        }
        // "超过" is two characters, so the span starts at 2 and ends after the number plus the "%"
        // sign. If the ratio prints as 67.07, that is length 5, so the end is 8 and the span
        // covers "67.07%".
        setSpan(mTvExcelOther, "超过" + yearKeywordEntity.getMoreThanRatio() + "%的企业家!为我点赞吧!", 2,
                String.valueOf(yearKeywordEntity.getMoreThanRatio()).length() + 3);

        // Without a signed-in user, the name, company and avatar keep their layout defaults.
        UserEntity userEntity = UserManager.instance.getUserInfo();
        if (userEntity != null) {
            mTvName.setText(userEntity.getName());
            mTvCompany.setText(userEntity.getCompanyName());
            PICImageLoader.displayImageAvatar(this, userEntity.getIconURL(), mIvAvatar);
        }
        // At most three class rows are added. A row is skipped when there is no start date at the
        // same index.
        if (!ValidationUtil.isEmpty(yearKeywordEntity.getClassName())) {
            int screenWidth = UIUtil.getScreenWidth(this);
            for (int i = 0; i < yearKeywordEntity.getClassName().size(); i++) {
                if (i >= 3) {
                    break;
                }
                if (i < yearKeywordEntity.getRealityStarDate().size()) {
                    // Each row gets the same width-based size choice that setAdjustSize applies to
                    // the fixed texts.
                    TextView tv = new TextView(this);
                    tv.setGravity(Gravity.CENTER);
                    // 按屏幕宽度选择字号
                    if (screenWidth >= 1080) {
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                getResources().getDimensionPixelOffset(R.dimen.textsize_14));
                    } else {
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                getResources().getDimensionPixelOffset(R.dimen.textsize_13));
                    }
                    tv.setText(DateUtils.changeYYmm(yearKeywordEntity.getRealityStarDate().get(i))
                            + "  " + yearKeywordEntity.getClassName().get(i));
                    tv.setTextColor(getResources().getColor(R.color.black));
                    // The params are copied from the avatar's params and then reset: width 0 lets
                    // the row stretch between the left and right constraints. Constraining all
                    // four sides to cl_bg lets verticalBias alone set the row's height on the
                    // card.
                    ConstraintLayout.LayoutParams parentParams = new ConstraintLayout.LayoutParams(
                            mIvAvatar.getLayoutParams());
                    parentParams.width = 0;
                    parentParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    // A single class sits at 0.4. Two classes sit at 0.375 and 0.415. Three or
                    // more step by 0.04 from 0.355, giving 0.355, 0.395 and 0.435.
                    if (yearKeywordEntity.getClassName().size() < 2) {
                        parentParams.verticalBias = 0.4f;
                    } else {
                        float f = 0.355f + (0.04f * i);
                        if (yearKeywordEntity.getClassName().size() == 2) {
                            f = 0.375f + (0.04f * i);
                        }
                        parentParams.verticalBias = f;
                    }
                    parentParams.bottomToBottom = R.id.cl_bg;
                    parentParams.topToTop = R.id.cl_bg;
                    parentParams.leftToLeft = R.id.cl_bg;
                    parentParams.rightToRight = R.id.cl_bg;
                    // The row is inserted at child index i + 1, so cl_bg must already have at
                    // least i + 1 children when this runs.
                    mClBg.addView(tv, i + 1, parentParams);
                }
            }
        }
        // Sizing runs last so it applies to the texts and spans set above.
        setAdjustSize();
    }

    /**
     * Colour, 1.5× size and bold are all applied to the same [start, end) range. The result
     * replaces whatever text the view had.
     */
    public void setSpan(TextView tv, String text, int start, int end) {
        // 多种单一效果混合
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                Color.parseColor("#c33a3a"));
        // 起始位置 终止位置 标志
        spannableString.setSpan(colorSpan, start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
        spannableString.setSpan(sizeSpan, start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }

    /**
     * 1080 px is the cut-off: at or above it the 14 and 28 dimensions are used, below it the 13
     * and 25 ones. The keyword gets the larger size in each case.
     */
    public void setAdjustSize() {
        // 按屏幕宽度选择字号
        int screenWidth = UIUtil.getScreenWidth(this);
        if (screenWidth >= 1080) {
            setTextSize(getResources().getDimensionPixelOffset(R.dimen.textsize_14));
            mTvKeyword.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelOffset(R.dimen.textsize_28));
        } else {
            setTextSize(getResources().getDimensionPixelOffset(R.dimen.textsize_13));
            mTvKeyword.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelOffset(R.dimen.textsize_25));
        }
    }

    /**
     * The size is in pixels, matching the getDimensionPixelOffset values passed in.
     */
    public void setTextSize(float size) {
        mTvConstant1.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        mTvConstant2.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        mTvExcelOther.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        mTvClassHour.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        mTvBosum.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * Share and long press use the same call, so both act on the whole background layout including
     * the added class rows.
     */
    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                CameraUtil.processLongClick(YearKeywordActivity.this, mClBg);
                break;
        }
    }

    /**
     * Returning true consumes the long press, so it does not also count as a click on the parent
     * view.
     */
    @OnLongClick(R.id.cl_parent)
    public boolean onViewLongClicked() {
        CameraUtil.processLongClick(YearKeywordActivity.this, mClBg);
        return true;
    }
}
