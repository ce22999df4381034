/*
 * Edits a product entry: its image grid, description, link and agreement checkbox. initViews fills
 * these from the "product_list", "product_desc", "product_main_url" and "is_my_product_page"
 * extras and makes the agreement phrase clickable. The toolbar's confirm button passes the album
 * list, the trimmed texts and the checkbox state to EditProductPresenter.uploadImg. The presenter
 * reports back through updateProductCallback, which returns the new values under the same extra
 * keys and finishes. onActivityResult hands picker results to the same adapter as URI-only items.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.common.AlbumListAdapter;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.mine.presenter.EditProductPresenter;
import org.zendeto.bsapp.ui.module.mine.view.IEditProductView;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.RvTouchCallBack;
import org.zendeto.bsapp.util.ValidationUtil;

public class EditProductActivity extends BaseToolbarActivity<EditProductPresenter> implements IEditProductView {
    @BindView(R.id.rv_img)
    RecyclerView mRvImg;

    @BindView(R.id.et_desc)
    NoEmojiEditText mEtDesc;

    @BindView(R.id.et_link)
    NoEmojiEditText mEtLink;

    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;

    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;

    /**
     * Shared by initViews, the confirm button and onActivityResult; its album list is what the
     * presenter uploads.
     */
    private AlbumListAdapter mAlbumListAdapter;
    /**
     * Read from the intent in initViews and only passed on to the presenter.
     */
    private boolean mIsFromMyProduct;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.main_product));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
        // The texts are read when the button is tapped, so the latest edits are sent.
        setRightText(getString(R.string.sure), new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                String et_desc = mEtDesc.getText().toString().trim();
                String et_link = mEtLink.getText().toString().trim();
                // Validation and upload are done in the presenter; this activity only collects the
                // current values.
                mPresenter.uploadImg(mIsFromMyProduct, EditProductActivity.this, mAlbumListAdapter.getAlbumList(),
                        et_desc, et_link, mCbAgree.isChecked());
            }
        });
    }

    @Override
    protected EditProductPresenter createPresenter() {
        return new EditProductPresenter(this);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_edit_product;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // Unchecked cast: the caller must put a serializable List of String under this key, and a
        // missing extra yields null.
        List<String> productList = (List<String>) intent.getSerializableExtra("product_list");
        String desc = intent.getStringExtra("product_desc");
        String mainUrl = intent.getStringExtra("product_main_url");
        // Defaults to false when the caller sets no flag.
        mIsFromMyProduct = intent.getBooleanExtra("is_my_product_page", false);

        mEtDesc.setText(desc);
        mEtLink.setText(mainUrl);

        mRvImg.setLayoutManager(new GridLayoutManager(this, 3));
        mAlbumListAdapter = new AlbumListAdapter(this);
        mRvImg.setAdapter(mAlbumListAdapter);
        if (!ValidationUtil.isEmpty(productList)) {
            List<ImageItem> itemList = new ArrayList<>();
            for (String item : productList) {
                ImageItem imageItem = new ImageItem();
                // Existing images are stored as paths, which keeps them apart from newly picked
                // items that carry only a URI.
                imageItem.setImagePath(item);
                itemList.add(imageItem);
            }
            mAlbumListAdapter.setData(itemList);
        }
        // ItemTouchHelper routes grid gestures to RvTouchCallBack, which works on the same adapter
        // the confirm button reads.
        RvTouchCallBack mRvTouchCallBack = new RvTouchCallBack(mAlbumListAdapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mRvTouchCallBack);
        mItemTouchHelper.attachToRecyclerView(mRvImg);

        String agreementStr = getString(R.string.agree_to_republish_product);
        // The clickable region is found by searching for the four-character phrase 用户协议 in the
        // localized string.
        int index = agreementStr.indexOf("用户协议");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(agreementStr);
        // index > 0 both skips the not-found case (-1) and makes sure index - 1 is a valid start.
        if (index > 0) {
            //设置协议部分可点击
            ClickableSpan clickableSpanAgreement = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    IntentUtil.showIntent(EditProductActivity.this, AgreementActivity.class,
                            new String[]{"agreement_type"}, new String[]{"agreement_user"});
                }
            };
            // The span runs from one character before the phrase to one after it. With the phrase
            // at index 10, it covers characters 9 through 14.
            spannableStringBuilder.setSpan(clickableSpanAgreement, index - 1, index + 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.button_red)),
                    index - 1, index + 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAgreement.setText(spannableStringBuilder);
    }

    @Override
    public void updateProductCallback(List<String> productList, String descStr, String mainUrl) {
        Intent intent = new Intent();
        // The cast selects the Serializable overload of putExtra for the list.
        intent.putExtra("product_list", (Serializable) productList);
        intent.putExtra("product_desc", descStr);
        intent.putExtra("product_main_url", mainUrl);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (!ValidationUtil.isEmpty(selectList)) {
                List<ImageItem> itemList = new ArrayList<>();
                for (LocalMedia selectResult : selectList) {
                    ImageItem imageItem = new ImageItem();
                    // The compressed file path is stored as the URI, which marks the item as a new
                    // local image for the presenter.
                    imageItem.setImgUri(selectResult.getCompressPath());
                    itemList.add(imageItem);
                }
                // All picked items go to the adapter in one call; how they combine with the
                // current grid depends on setData.
                mAlbumListAdapter.setData(itemList);
            }
        }
    }
}
