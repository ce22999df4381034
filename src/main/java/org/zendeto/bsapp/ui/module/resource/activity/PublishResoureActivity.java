/*
 * Collects a new demand, or a republish when a res_group_id extra is passed, made of text,
 * keywords, images, an expiry date, a city and a phone number. On submit the input is gathered
 * from the views and handed in one call to PublishResourcePresenter.processRepublish, together
 * with the keyword list, the album adapter and the submit button. City and image choices come back
 * from other screens through onActivityResult. On success, publishSuccessful may open
 * MyPublishHandActivity for the new resource before closing.
 */
package org.zendeto.bsapp.ui.module.resource.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.common.AlbumListAdapter;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.adapter.resource.KeywordAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.resource.presenter.PublishResourcePresenter;
import org.zendeto.bsapp.ui.module.resource.view.IPublishResourceView;
import org.zendeto.bsapp.ui.widget.FixedEditText;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;
import org.zendeto.bsapp.ui.widget.TagSelectView;
import org.zendeto.bsapp.ui.widget.dialog.DatePickDialog;
import org.zendeto.bsapp.ui.widget.dialog.InputKeyWordDialog;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.FilterUtil;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.RvTouchCallBack;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.CityManager;

/**
 * 发布需求
 *
 *
 */
public class PublishResoureActivity extends BaseActivity<PublishResourcePresenter> implements IPublishResourceView {
    @BindView(R.id.btn_republish)
    Button mBtnRepublish;
    @BindView(R.id.et_content)
    FixedEditText mEtContent;
    @BindView(R.id.rv_keyword)
    RecyclerView mRvKeyword;
    private KeywordAdapter mKeywordAdapter;
    @BindView(R.id.rv_img)
    RecyclerView mRvImg;
    private InputKeyWordDialog mInputKeyWordDialog;
    @BindView(R.id.tsv_date)
    TagSelectView mTsvDate;
    @BindView(R.id.et_phone)
    NoEmojiEditText mEtPhone;
    @BindView(R.id.tsv_city)
    TagSelectView mTsvCity;
    @BindView(R.id.iv_cancle)
    ImageView mIvCancle;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    private AlbumListAdapter mAlbumListAdapter;
    private DatePickDialog mDatePickerDialog;
    /**
     * Non-empty only in republish mode, and passed to the presenter on submit.
     */
    private String mGroupId;
    /**
     * Province sent on submit, set from ChooseCityActivity's result or looked up in the city map
     * for the selected tag.
     */
    private String mProvince;
    private String mCity;

    @Override
    protected PublishResourcePresenter createPresenter() {
        return new PublishResourcePresenter(this);
    }

    @Override
    protected void initViews() {
        mRvKeyword.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false));
        mKeywordAdapter = new KeywordAdapter(this);
        mRvKeyword.setAdapter(mKeywordAdapter);

        // The submit button's tag is seeded with the R.id.last_click_time value, and the button
        // itself is passed to the presenter on submit.
        mBtnRepublish.setTag(R.id.last_click_time);

        // 过滤表情
        mEtContent.setFilters(new InputFilter[]{FilterUtil.getInputFilter(this, "禁止输入表情或者特殊符号！",
                "[A-Za-z0-9_\\-\\u4e00-\\u9fa5\\p{P}]+"), new InputFilter.LengthFilter(500)});

        mEtContent.setEdtHint(getString(R.string.i_need), R.color.tip_yellow, getString(R.string.republish_resource_hint));

        mRvImg.setLayoutManager(new GridLayoutManager(this, 3));
        mAlbumListAdapter = new AlbumListAdapter(this);
        mRvImg.setAdapter(mAlbumListAdapter);

        // Touch gestures on the image grid go through RvTouchCallBack, which is bound to the album
        // adapter it acts on.
        RvTouchCallBack callBack = new RvTouchCallBack(mAlbumListAdapter);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callBack);
        itemTouchHelper.attachToRecyclerView(mRvImg);

        // Preset expiry options come from the expired_date array; other dates go through the
        // picker set up in initListener.
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.expired_date));
        mTsvDate.setData(list);

        // City tags are the keys of the city map, which maps each city to its province. With an
        // empty map the tag view gets no data.
        if (!ValidationUtil.isEmpty(CityManager.instance.getCityMap())) {
            List<String> cityList = new ArrayList<>();
            for (String key : CityManager.instance.getCityMap().keySet()) {
                cityList.add(key);
            }
            mTsvCity.setData(cityList);
        }

        mGroupId = getIntent().getStringExtra("res_group_id");
        if(!StringUtils.isEmpty(mGroupId)) { // 重新发布
            // Republish mode shows the tip and relabels the submit button.
            mTvTip.setVisibility(View.VISIBLE);
            mBtnRepublish.setText(getString(R.string.publish_demand));
        }

        initListener();
    }

    private void initListener() {
        mTsvCity.setOnClickMoreListener(new TagSelectView.OnClickMoreListener() {
            @Override
            public void onClickMore() {
                // Request code 20 is matched in onActivityResult to read the chosen province and
                // city.
                IntentUtil.showIntentWithCode(PublishResoureActivity.this, ChooseCityActivity.class,
                        20);
            }
        });

        mTsvDate.setOnClickMoreListener(new TagSelectView.OnClickMoreListener() {
            @Override
            public void onClickMore() {
                // The picker is created once and reused, with hour and minute hidden so only a
                // date is picked; its listener is replaced on each open.
                if (mDatePickerDialog == null) {
                    mDatePickerDialog = new DatePickDialog(PublishResoureActivity.this, 0);
                }
                mDatePickerDialog.show();
                mDatePickerDialog.setHourAndMinuteVisible(View.GONE);
                mDatePickerDialog.setSureClickListener(new DatePickDialog.OnSureClickListener() {
                    @Override
                    public void onSureClick(int year, int month, int day, int hour, int minute) {
                        // 结束时间是大于当前时间
                        if (!DateUtils.beginCompareEnd(DateUtils.getCurrentDay(),
                                DateUtils.formatDate(year, month, day))) {
                            ToastUtils.showLongCenterToast(PublishResoureActivity.this, getString(R.string.republish_date_range));
                            return;
                        }

                        // 判断保存时间为3个月
                        if (!DateUtils.belong3Month(DateUtils.formatDate(year, month, day))) {
                            ToastUtils.showLongCenterToast(PublishResoureActivity.this, getString(R.string.republish_date_3_month));
                            return;
                        }

                        // Reached only when both checks pass; a rejected date leaves the previous
                        // selection unchanged.
                        mTsvDate.setSelect(DateUtils.formatDate(year, month, day));
                    }
                });
            }
        });
    }

    @OnClick({R.id.btn_republish, R.id.rl_keyword, R.id.iv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_republish:
                String content = mEtContent.getText().toString().trim();
                // The province is looked up again only when the selected tag differs from mCity.
                // E.g. after ChooseCityActivity set mCity to the tag now shown, the province from
                // that screen is kept; after tapping another tag, the province comes from the city
                // map. With no map or no selection, mProvince keeps its old value.
                if (StringUtils.isEmpty(mCity) || !mCity.equals(mTsvCity.getTagSelect())) {
                    mCity = mTsvCity.getTagSelect();
                    if(CityManager.instance.getCityMap() != null && !StringUtils.isEmpty(mCity)) {
                        mProvince = CityManager.instance.getCityMap().get(mCity);
                    }
                }

                String phone = mEtPhone.getText().toString().trim();
                // Everything goes to the presenter in one call, and mGroupId is empty for a first
                // publish.
                mPresenter.processRepublish(mGroupId, mKeywordAdapter.getData(), mBtnRepublish, mAlbumListAdapter,
                        this, content, mProvince, mCity, mTsvDate.getTagSelect(), phone);
                break;
            case R.id.rl_keyword: // 关键词
                if (mInputKeyWordDialog == null) {
                    mInputKeyWordDialog = new InputKeyWordDialog(this);
                }
                mInputKeyWordDialog.show();
                // The dialog is cleared on each open and its listener reset, and each confirmed
                // keyword is appended to the keyword list.
                mInputKeyWordDialog.clear();
                mInputKeyWordDialog.setSureClickListener(new InputKeyWordDialog.OnSureClickListener() {
                    @Override
                    public void onSureClick(String content) {
                        mInputKeyWordDialog.dismiss();
                        mKeywordAdapter.addData(content);
                    }
                });
                break;
            case R.id.iv_cancle:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void publishSuccessful(String pointId, boolean isAccept) {
        ToastUtils.showShortCenterToast(this, getString(R.string.republish_successful));

        // The hand list opens only with a non-empty pointId and isAccept true. It receives the id
        // as RESOURCE_ID, so that screen loads the detail first, and this screen closes either
        // way.
        if(!ValidationUtil.isEmpty(pointId) && isAccept) {
            IntentUtil.showIntent(this, MyPublishHandActivity.class,
                    new String[]{"RESOURCE_ID"}, new String[]{pointId});
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            if (requestCode == 20) { // 选择城市
                if (data != null) {
                    // The chosen city also becomes the selected tag, so the submit check sees it
                    // as unchanged and keeps this province.
                    mProvince = data.getStringExtra("select_province");
                    mCity = data.getStringExtra("select_city");
                    mTsvCity.setSelect(mCity);
                }
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) { // 图片选择结果
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if (!ValidationUtil.isEmpty(list)) {
                    // Picked images replace the album contents, each referenced by its compressed
                    // file path.
                    ArrayList<ImageItem> imageItems = new ArrayList<>();
                    for (LocalMedia localMedia : list) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.setImgUri(localMedia.getCompressPath());
                        imageItems.add(imageItem);
                    }
                    mAlbumListAdapter.setData(imageItems);
                }
            }
        }
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_republish_resource;
    }
}
