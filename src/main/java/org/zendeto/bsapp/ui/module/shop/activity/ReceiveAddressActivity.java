/*
 * Lists the user's shipping addresses in a paged RecyclerView and keeps that list in step with
 * changes made on the details screen. getDataList asks the presenter for the current page, and
 * results arrive through loadData, which replaces the rows, or loadMoreData, which appends them.
 * The edit and create flows both return under request code 200 and are applied locally by result
 * code. When the screen is started with need_select true, tapping a row returns that address to
 * the caller.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.shop.ShopAddressEntity;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseViewHolder_2;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.shop.presenter.ReceiveAddressPresenter;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StatusBarCompat;
import org.zendeto.bsapp.util.StringUtils;

public class ReceiveAddressActivity extends BaseRvActivity<ReceiveAddressPresenter>
                                    implements ILoadDataView<List<ShopAddressEntity>> {
  @BindView(R.id.v_top_gap)
  View mVGap;
  /**
   * Index in the adapter's data of the row whose edit screen was opened last. It stays -1 until a
   * row's edit icon is tapped.
   */
  private int mEditPosition = -1;
  /**
   * Index of the row most recently bound with isDefault "Y", or -1. It is set during binding and
   * adjusted after deletes, so it only knows about rows that have been bound.
   */
  private int mLastDefaultPosition = -1;
  /**
   * Read from the need_select extra. When it is true, every row returns its address on tap.
   */
  private boolean mNeedSelect = false;
  private RevBaseAdapter_2<ShopAddressEntity, RevBaseViewHolder_2> mRevBaseAdapter;

  @Override
  protected ReceiveAddressPresenter createPresenter() {
    return new ReceiveAddressPresenter(this);
  }

  @Override
  protected void setMyWindow() {
    StatusBarCompat.compat(this, getResources().getColor(R.color.white));
    StatusBarCompat.setStatusBarMode(this, true);
  }

  @Override
  protected void initToolbar() {
    super.initToolbar();
    setTitle(getString(R.string.receive_address));
    setLeftMenu(R.drawable.common_back, new BaseToolbarActivity.OnMenuClickListener() {
      @Override
      public void onMenuClick() {
        finish();
      }
    });
    // New addresses use the same request code 200 as edits, and onActivityResult tells the two
    // apart by result code.
    setRightText(getString(R.string.create_new),
                 new BaseToolbarActivity.OnMenuClickListener() {
                   @Override
                   public void onMenuClick() {
                     IntentUtil.showIntentWithCode(ReceiveAddressActivity.this,
                                                   ReceiveAddressDetailsActivity.class,
                                                   200);
                   }
                 });
  }

  @Override
  protected int setResLayoutId() {
    return R.layout.activity_shop_all_recycleview;
  }

  @Override
  protected void initViews() {
    super.initViews();
    mVGap.setVisibility(View.VISIBLE);
    Intent intent = getIntent();
    mNeedSelect = intent.getBooleanExtra("need_select", false);
  }

  @Override
  protected RecyclerView.Adapter setAdapter() {
    // The adapter starts with an empty list and is filled by loadData and loadMoreData.
    mRevBaseAdapter = new RevBaseAdapter_2<ShopAddressEntity, RevBaseViewHolder_2>(this, new ArrayList<>(), R.layout.item_shop_address) {

      @Override
      protected RevBaseViewHolder_2 getHolder(View v) {
        return new RevBaseViewHolder_2(v);
      }

      @Override
      public void onBind(RevBaseViewHolder_2 holder, final ShopAddressEntity addressEntity, int position) {
        holder.setText(R.id.tv_name, addressEntity.getConsigneeName())
            .setText(R.id.tv_phone, addressEntity.getMobile())
            .setText(R.id.tv_address, addressEntity.getProvince() + addressEntity.getCity()
                + addressEntity.getDistrict() + addressEntity.getAddress());
        if ("Y".equals(addressEntity.getIsDefault())) {
          holder.getView(R.id.tv_default).setVisibility(View.VISIBLE);
          // The index comes from looking the entity up in the data list with indexOf, not from the
          // position argument.
          mLastDefaultPosition = mRevBaseAdapter.getData().indexOf(addressEntity);
        } else {
          holder.getView(R.id.tv_default).setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(addressEntity.getLabel())) {
          holder.setText(R.id.tv_label, addressEntity.getLabel()).setVisibility(R.id.tv_label, View.VISIBLE);;
        } else {
          holder.setVisibility(R.id.tv_label, View.GONE);
        }
        // The listener is set on every bind and replaces any listener from a recycled row, so it
        // always carries this row's entity.
        holder.getView(R.id.iv_edit).setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            Intent intent = new Intent(ReceiveAddressActivity.this, ReceiveAddressDetailsActivity.class);
            intent.putExtra("shop_receive_address", addressEntity);
            startActivityForResult(intent, 200);
            // This records which row onActivityResult should replace or remove once the details
            // screen returns.
            mEditPosition = mRevBaseAdapter.getData().indexOf(addressEntity);
          }
        });

        // mNeedSelect is only set in initViews, so either every bound row gets this listener or
        // none does.
        if (mNeedSelect) {
          holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent = new Intent();
              intent.putExtra("shop_receive_address", addressEntity);
              // Returns the tapped address to the caller as the shop_receive_address extra with
              // RESULT_OK, then closes the screen.
              setResult(RESULT_OK, intent);
              finish();
            }
          });
        }
      }
    };
    return mRevBaseAdapter;
  }

  @Override
  protected void getDataList() {
    // getCurrentPage is supplied by the base list activity.
    mPresenter.loadAddressList(getCurrentPage());
  }

  @Override
  public void loadData(List<ShopAddressEntity> list) {
    finishRefresh();
    mRevBaseAdapter.setData(list);
  }

  @Override
  public void loadMoreData(List<ShopAddressEntity> list) {
    finishLoadMore();
    mRevBaseAdapter.addData(list);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 200) {
      if (resultCode == RESULT_OK) {
        // 修改默认地址取消上一条默认地址
        if (mLastDefaultPosition > -1
            && "Y".equals(((ShopAddressEntity) data.getSerializableExtra("shop_receive_address")).getIsDefault())) {
          ShopAddressEntity shopAddressEntity = mRevBaseAdapter.getData().get(mLastDefaultPosition);
          shopAddressEntity.setIsDefault("N");
          mRevBaseAdapter.getData().set(mLastDefaultPosition, shopAddressEntity);
          mRevBaseAdapter.notifyItemChanged(mLastDefaultPosition);
        }
        ShopAddressEntity addressEntity = (ShopAddressEntity) data.getSerializableExtra("shop_receive_address");
        // The edited row at mEditPosition is replaced by the entity returned from the details
        // screen.
        mRevBaseAdapter.getData().set(mEditPosition, addressEntity);
        mRevBaseAdapter.notifyItemChanged(mEditPosition);
      } else if (resultCode == ReceiveAddressDetailsActivity.DELETE_SUCCESS) {
        // Removes the edited row and keeps mLastDefaultPosition pointing at the same entity.
        // Removing the default row clears it, and removing an earlier row shifts it down by one:
        // with the default at 3, deleting row 1 moves it to 2.
        mRevBaseAdapter.getData().remove(mEditPosition);
        mRevBaseAdapter.notifyItemRemoved(mEditPosition);
        if (mEditPosition == mLastDefaultPosition) {
          mLastDefaultPosition = -1;
        } else if (mEditPosition < mLastDefaultPosition) {
          mLastDefaultPosition--;
        }
      } else if (resultCode == ReceiveAddressDetailsActivity.CREATE_SUCCESS){
        // A new address can change which row is the default, so the whole list is reloaded instead
        // of patched.
        refresh();
      }
    }
  }
}
