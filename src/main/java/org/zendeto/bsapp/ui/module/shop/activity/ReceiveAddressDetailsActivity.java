/*
 * Lets the user create, edit or delete a shop delivery address, and reports the outcome to the
 * calling screen through the activity result. An extra under "shop_receive_address" switches the
 * screen into edit mode: initToolbar reads it, and initViews then fills the form and shows the
 * delete action. Region choices come from a three-level map that the presenter delivers to setCity
 * and that a reused picker dialog shows; name and phone can also be filled from a picked contact.
 * onSave validates the form, copies it into the entity and asks the presenter to create or update
 * it. The presenter answers through saveSuccess or deleteSuccess, which set the result and close
 * the screen.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.luck.picture.lib.permissions.RxPermissions;

import java.util.HashMap;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.MyContacts;
import org.zendeto.bsapp.entity.shop.ShopAddressEntity;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.shop.presenter.ReceiveAddressDetailsPresenter;
import org.zendeto.bsapp.ui.module.shop.view.IReceiveAddressDetailsView;
import org.zendeto.bsapp.ui.widget.SlideSwitch;
import org.zendeto.bsapp.ui.widget.dialog.ThreePickerDialog;
import org.zendeto.bsapp.util.ContactUtils;
import org.zendeto.bsapp.util.StatusBarCompat;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.manager.UserManager;

public class ReceiveAddressDetailsActivity extends BaseToolbarActivity<ReceiveAddressDetailsPresenter>
    implements IReceiveAddressDetailsView {

    /**
     * Result codes handed back to the caller. They differ from RESULT_OK (-1), which edit mode
     * returns instead, so the caller can tell delete, create and edit apart.
     */
    public static final int DELETE_SUCCESS = 2;
    public static final int CREATE_SUCCESS = 3;

    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_detail_address)
    EditText mEtDetailAddress;
    @BindView(R.id.ss_default)
    SlideSwitch mSsDefault;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.cb_home)
    CheckBox mCbHome;
    @BindView(R.id.cb_company)
    CheckBox mCbCompany;
    @BindView(R.id.cb_school)
    CheckBox mCbSchool;
    /**
     * Address being edited. It stays null in create mode until onSave builds a new one, and the
     * same instance is sent to the presenter and returned by saveSuccess.
     */
    private ShopAddressEntity mShopAddressEntity;
    private boolean mIsEdit = false;
    /**
     * Region parts chosen in the picker or loaded by fillView; they are copied into the entity on
     * save.
     */
    private String mProvince;
    private String mCityStr;
    private String mDistrict;
    /**
     * Text of the checked label box, or empty when no box is checked; onRadioButtonClick keeps it
     * in step.
     */
    private String label;
    /**
     * Box whose check set label, so onRadioButtonClick can uncheck it when another box is checked,
     * giving radio-like behaviour.
     */
    private CompoundButton mCurrentCheckBox;
    private ThreePickerDialog mThreePickerDialog;
    /**
     * Map from province to city to district list. It is null until setCity is called, and
     * onSelectAddress uses that to decide whether to fetch again.
     */
    private HashMap<String, HashMap<String, List<String>>> mCity;
    private RxPermissions mRxPermissions;

    @Override
    protected ReceiveAddressDetailsPresenter createPresenter() {
        return new ReceiveAddressDetailsPresenter(this);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_receive_address_details;
    }
    @Override
    protected void setMyWindow() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.white));
        StatusBarCompat.setStatusBarMode(this,true);
    }
    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.receive_address));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });

        // Edit mode depends only on whether the extra is present. initViews relies on mIsEdit and
        // mShopAddressEntity set here, so this must run before it.
        mIsEdit = getIntent().hasExtra("shop_receive_address");
        if (mIsEdit) {
            mShopAddressEntity =
                (ShopAddressEntity) getIntent().getSerializableExtra("shop_receive_address");
        }
    }

    @Override
    protected void initViews() {
        // Starts the region fetch early, so the picker usually has data by the time the address
        // field is tapped.
        mPresenter.getCity();
        if (mIsEdit) {
            mTvDelete.setVisibility(View.VISIBLE);
            fillView(mShopAddressEntity);
        }
        mRxPermissions = new RxPermissions(this);
    }

    private void fillView(ShopAddressEntity shopAddressEntity) {
        mProvince = shopAddressEntity.getProvince();
        mCityStr = shopAddressEntity.getCity();
        mDistrict = shopAddressEntity.getDistrict();
        mTvAddress.setText(mProvince + " " + mCityStr + " " + mDistrict);
        mEtDetailAddress.setText(shopAddressEntity.getAddress());
        mEtPhone.setText(shopAddressEntity.getMobile());
        mEtName.setText(shopAddressEntity.getConsigneeName());
        // Only the exact string "Y" turns the default switch on; any other value, including null,
        // leaves it off.
        mSsDefault.setState("Y".equals(shopAddressEntity.getIsDefault()));
        label = shopAddressEntity.getLabel();
        // Each box is checked only when its text equals the stored label, so a label that matches
        // none leaves all three unchecked.
        mCbHome.setChecked(mCbHome.getText().equals(label));
        mCbCompany.setChecked(mCbCompany.getText().equals(label));
        mCbSchool.setChecked(mCbSchool.getText().equals(label));
    }
    @OnClick(R.id.tv_address)
    void onSelectAddress() {
        // With no region data yet, the data is requested again instead of opening an empty picker,
        // and the user must tap again once it arrives.
        if (mCity == null) {
            mPresenter.getCity();
        } else {
            // The dialog is built once and its data is set only at that point, so later setCity
            // calls do not reach an existing dialog.
            if (mThreePickerDialog == null) {
                mThreePickerDialog = new ThreePickerDialog(this);
                mThreePickerDialog.setSureClickListener(new ThreePickerDialog.OnSureClickListener() {
                    @Override
                    public void onSureClick(String province, String city, String district) {
                        mTvAddress.setText(province + " " + city + " " + district);
                        mProvince = province;
                        mCityStr = city;
                        mDistrict = district;
                    }

                    @Override
                    public void onResetClick() {
                        // Reset clears the parts to empty strings, which the check on mTvAddress
                        // in preSave then rejects.
                        mTvAddress.setText("");
                        mProvince = "";
                        mCityStr = "";
                        mDistrict = "";
                    }
                });
                mThreePickerDialog.show();
                mThreePickerDialog.setData(mCity);
            } else {
                mThreePickerDialog.show();
            }
        }
    }

    @OnCheckedChanged({R.id.cb_home, R.id.cb_company, R.id.cb_school})
    void onRadioButtonClick(CompoundButton checkBox, boolean state) {
        if (state) { // Only checking state.
            // Unchecking the previous box re-enters this method with state false while that box is
            // still current, which blanks label and mCurrentCheckBox; the next two lines then
            // point both at the new box. For example, checking home and then company ends with
            // label equal to company's text.
            if (mCurrentCheckBox != null) {
                mCurrentCheckBox.setChecked(false);
            }
            mCurrentCheckBox = checkBox;
            label = checkBox.getText().toString();
        } else if (mCurrentCheckBox == checkBox) {
            label = "";
            mCurrentCheckBox = null;
        }
    }

    @OnClick(R.id.btn_submit)
    void onSave() {
        if (!preSave()) {
            return;
        }
        if (mShopAddressEntity == null) {
            mShopAddressEntity = new ShopAddressEntity();
        }
        // fillDataBean overwrites every field backed by the form, so in edit mode the loaded
        // entity keeps its id for updateAddress.
        fillDataBean(mShopAddressEntity);
        if (mIsEdit) {
            mPresenter.updateAddress(mShopAddressEntity);
        } else {
            mPresenter.createAddress(mShopAddressEntity);
        }
    }

    @OnClick(R.id.tv_delete)
    void onDelete() {
        // Delete is only shown in edit mode, where the entity was loaded; this guard covers a tap
        // when there is nothing to delete.
        if (mShopAddressEntity == null) {
            return;
        }
        mPresenter.deleteAddress(mShopAddressEntity.getAddressId());
    }

    @OnClick(R.id.ib_contact)
    void onContact() {
        // requestEach emits one result per permission, and the pick intent is started only when
        // READ_CONTACTS is granted.
        mRxPermissions.requestEach("android.permission.READ_CONTACTS").subscribe(permission -> {
            if (permission.granted) {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                // Request code 210 is matched in onActivityResult to read the picked contact.
                startActivityForResult(intent, 210);
            } else if (permission.shouldShowRequestPermissionRationale) {
            }
        });
    }

    private void fillDataBean(ShopAddressEntity shopAddressEntity) {
        // Ties the address to the signed-in user id from UserManager.
        shopAddressEntity.setContactId(UserManager.instance.getUserId());
        shopAddressEntity.setProvince(mProvince);
        shopAddressEntity.setCity(mCityStr);
        shopAddressEntity.setDistrict(mDistrict);
        shopAddressEntity.setAddress(mEtDetailAddress.getText().toString());
        // Spaces are stripped from the phone number, so "12 34 56" is saved as "123456".
        shopAddressEntity.setMobile(mEtPhone.getText().toString().replace(" ", ""));
        shopAddressEntity.setConsigneeName(mEtName.getText().toString());
        // Stored as "Y" or "N", the same values fillView reads back.
        shopAddressEntity.setIsDefault(mSsDefault.isOpen() ? "Y" : "N");
        shopAddressEntity.setLabel(label);
    }

    private boolean preSave() {
        // validText checks the four views in order against the matching labels; the last label is
        // a literal string rather than a resource id. If the check fails, the save stops here.
        if (!StringUtils.validText(this, new Object[]{R.string.name, R.string.phone_1, R.string.address_1, "详细地址"},
            mEtName, mEtPhone, mTvAddress, mEtDetailAddress)) {
            return false;
        }
        // The detail address needs at least five characters. A four-character entry shows the
        // toast and nothing is sent.
        if (mEtDetailAddress.getText().toString().length() < 5) {
            ToastUtils.showShortCenterToast(this, "详细地址长度不能少于5位！");
            return false;
        }
        return true;
    }

    @Override
    public void setCity(HashMap<String, HashMap<String, List<String>>> city) {
        // A null map is replaced by an empty one, so mCity becomes non-null and the next tap opens
        // the picker rather than fetching again.
        if (city == null) {
            city = new HashMap<>();
        }
        mCity = city;
    }

    @Override
    public void saveSuccess() {
        ToastUtils.showShortCenterToast(this, "保存成功！");
        // Edit mode returns RESULT_OK with the updated entity under the same extra key it arrived
        // with; create mode returns only CREATE_SUCCESS.
        if (mIsEdit) {
            Intent intent = new Intent();
            intent.putExtra("shop_receive_address", mShopAddressEntity);
            setResult(RESULT_OK, intent);
        } else {
            setResult(CREATE_SUCCESS);
        }
        finish();
    }

    @Override
    public void deleteSuccess() {
        ToastUtils.showShortCenterToast(this, "删除成功！");
        setResult(DELETE_SUCCESS);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        // Result of the contact pick started in onContact. Name and phone are filled only when
        // ContactUtils yields a contact.
        case 210:
            MyContacts contacts = ContactUtils.getContacts(this, data);
            if (contacts != null) {
                mEtName.setText(contacts.getName());
                mEtPhone.setText(contacts.getPhone());
            }
            break;
        default:
            super.onActivityResult(requestCode, resultCode, data);
            break;
        }
    }
}
