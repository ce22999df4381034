/*
 * Binds rows shown as a TextItemView for field types that are chosen rather than typed, and
 * installs a click handler that fills them in. bindsHolder shows the stored text or a placeholder,
 * then dispatches on the item's type to a process method that sets the row's click listener.
 * Clicks on editable rows either call the OnItemDataChangeListener, for user and department
 * choice, or open a picker dialog. The dialog's confirm callback writes the result into the row,
 * the item's show data and its submit data. The instance fields are overwritten on every bind, so
 * click handlers created earlier read the values from the latest bind.
 */
package org.zendeto.bsapp.ui.adapter.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedHashTreeMap;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.adapter.item.DynamicFieldItem;
import org.zendeto.bsapp.ui.widget.TextItemView;
import org.zendeto.bsapp.ui.widget.dialog.AddressDialog;
import org.zendeto.bsapp.ui.widget.dialog.DatePickDialog;
import org.zendeto.bsapp.ui.widget.dialog.IndustryDialog;
import org.zendeto.bsapp.ui.widget.dialog.MultiChooseDialog;
import org.zendeto.bsapp.ui.widget.dialog.SingleChooseDialogView;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class DynamicFieldTextViewAdapter implements IDynamicAdapter {

    private Context mContext;
    private DynamicFieldAdapter mApplyDynamicAdapter;
    private List<DynamicFieldItem> mList;
    private DynamicFieldAdapter.OnItemDataChangeListener mOnItemDataChangeListener;
    /**
     * Reused across clicks and cleared before each cascade dialog opens. Its entries pair field
     * names with the chosen levels and are serialized to JSON as submit data.
     */
    private LinkedHashTreeMap<String, String> secondSelectMap;
    private LinkedHashTreeMap<String, String> thirdSelectMap;

    /**
     * Serializes the cascade maps into the JSON strings stored as submit data.
     */
    private final Gson mGson = new Gson();

    public DynamicFieldTextViewAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public void bindsHolder(DynamicFieldAdapter applyDynamicAdapter, RevBaseHolder holder, DynamicFieldItem applyItem,
                            int position, List<DynamicFieldItem> allList,
                            DynamicFieldAdapter.OnItemDataChangeListener onItemDataChangeListener) {
        mApplyDynamicAdapter = applyDynamicAdapter;
        mList = allList;
        mOnItemDataChangeListener = onItemDataChangeListener;

        TextItemView tivItem = holder.getView(R.id.tv_item);

        // Editable state is first taken from the item; LABEL rows are forced back to read-only in
        // the switch below.
        tivItem.setEditable(applyItem.isEditable());
        // 设置数据
        if (StringUtils.isEmpty(applyItem.getShowData())) {
            if (applyItem.isRequired()) {
                tivItem.setTextContent(mContext.getString(R.string.required_choose));
            } else {
                tivItem.setTextContent("");
            }
            if (!applyItem.isEditable()) {
                tivItem.setTextContent("暂无");
            }
        } else {
            tivItem.setTextContent(applyItem.getShowData());
        }
        tivItem.setTitle(applyItem.getTitle());
        // 设置不显示
        tivItem.getLayoutParams().height = applyItem.isNotShow() ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        tivItem.setVisibility(applyItem.isNotShow() ? View.GONE : View.VISIBLE);

        // Only the listed types get a click listener here; other types are bound with text only.
        switch (applyItem.getType()) {
            case DynamicFieldConstant.LABEL:
                tivItem.setEditable(false);
                break;
            case DynamicFieldConstant.USER:
                processChooseUser(tivItem, applyItem, position);
                break;
            case DynamicFieldConstant.DEPT:
                processChooseDept(tivItem, applyItem, position);
                break;
            case DynamicFieldConstant.DATE:
            case DynamicFieldConstant.DATETIME:
                processDatePick(applyItem, tivItem, position);
                break;
            case DynamicFieldConstant.SELECT:
            case DynamicFieldConstant.RADIO:
                processSinglePick(applyItem, tivItem, position, applyDynamicAdapter);
                break;
            case DynamicFieldConstant.CHECKBOX:
                processMultiPick(applyItem, tivItem);
                break;
            case DynamicFieldConstant.SECONDSELECT:
                processSecondSelect(holder, applyItem, tivItem);
                break;
            case DynamicFieldConstant.THIRDSELECT:
                processThirdSelect(applyItem, tivItem);
                break;
        }
    }

    private void processChooseDept(TextItemView view, final DynamicFieldItem applyItem, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Department choice is handed to the outside listener with the row position.
                // Nothing happens if the item is read-only or no listener was passed.
                if (applyItem.isEditable() && mOnItemDataChangeListener != null) {
                    mOnItemDataChangeListener.onChooseDept(position);
                }
            }
        });
    }

    /**
     * 多选
     *
     * @param applyItem
     * @param tivItem
     */
    private void processMultiPick(final DynamicFieldItem applyItem, final TextItemView tivItem) {
        tivItem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!applyItem.isEditable())
                    return;
                // The dialog is shown before setMaxLines, setData and setSelect are called. The
                // current value is split on commas to preselect earlier choices; an empty value
                // preselects nothing.
                final MultiChooseDialog multiChooseDialog = new MultiChooseDialog(mContext, 0);
                multiChooseDialog.show();
                multiChooseDialog.setMaxLines(2);
                multiChooseDialog.setData(applyItem.getChooseData());
                if (!StringUtils.isEmpty(applyItem.getShowData())) {
                    multiChooseDialog.setSelect(applyItem.getShowData().split(","));
                }
                multiChooseDialog.setOnClickSureListener(new MultiChooseDialog.onClickSureListener() {
                    @Override
                    public void onclickSure(List<String> result) {
                        if (result == null)
                            return;
                        // Joins the choices with commas and no trailing separator. For example,
                        // [A, B, C] becomes "A,B,C" and an empty list gives ""; a null result
                        // keeps the old value.
                        String content = "";
                        for (int i = 0; i < result.size(); i++) {
                            if ((result.size() - 1) == i) {
                                content += result.get(i);
                            } else {
                                content += result.get(i) + ",";
                            }
                        }
                        // The row text, the show data and the submit data all receive the same
                        // joined string.
                        tivItem.setTextContent(content);
                        applyItem.setShowData(content);
                        applyItem.setSubmitData(content);
                    }
                });
            }
        });
    }

    /**
     * 单选
     *
     * @param applyItem
     * @param tivItem
     * @param position
     * @param applyDynamicAdapter
     */
    private void processSinglePick(final DynamicFieldItem applyItem, final TextItemView tivItem,
                                   final int position, final DynamicFieldAdapter applyDynamicAdapter) {
        tivItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (applyItem.isEditable()) {
                    SingleChooseDialogView singleEditDialog = new SingleChooseDialogView(mContext);
                    // Empty choice data shows the code_error toast instead of a dialog; the dialog
                    // object is already built but never shown.
                    if (ValidationUtil.isEmpty(applyItem.getChooseData())) {
                        ToastUtils.showShortCenterToast(mContext, mContext.getString(R.string.code_error));
                        return;
                    }
                    singleEditDialog.show();
                    singleEditDialog.setData(applyItem.getChooseData());
                    singleEditDialog.setOnClickSureListener(new SingleChooseDialogView.onClickSureListener() {
                        @Override
                        public void onclickSure(String result, int index) {
                            tivItem.setTextContent(result);
                            applyItem.setShowData(result);
                            applyItem.setSubmitData(result);
                            // Choosing on the hasJoinClub field toggles the clubName and
                            // clubPostion rows. Any answer other than 是 hides them and nulls both
                            // their show and submit data, while 是 shows them. notifyDataSetChanged
                            // then rebinds every row so the new visibility takes effect.
                            if (("hasJoinClub").equals(applyItem.getFieldName())) {
                                for (DynamicFieldItem item : applyDynamicAdapter.getData()) {
                                    if ("clubName".equals(item.getFieldName())
                                            || "clubPostion".equals(item.getFieldName())) {
                                        item.setNotShow(!"是".equals(result));
                                        if (!"是".equals(result)) {
                                            item.setSubmitData(null);
                                            item.setShowData(null);
                                        }
                                    }
                                }
                                applyDynamicAdapter.notifyDataSetChanged();

                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 处理日期
     *
     * @param applyItem
     * @param tivItem
     * @param position
     */
    private void processDatePick(final DynamicFieldItem applyItem, final TextItemView tivItem, final int position) {
        tivItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (applyItem.isEditable()) {
                    // Any type other than DATE, which here means DATETIME, shows the hour and
                    // minute wheels.
                    createTimePickerDialog(applyItem, tivItem, !DynamicFieldConstant.DATE.equals(applyItem.getType()),
                            position);
                }
            }
        });
    }

    /**
     * 创建日期控件弹出框
     */
    private void createTimePickerDialog(final DynamicFieldItem applyItem, final TextItemView textView,
                                        final boolean isShowHour, int position) {
        DatePickDialog datePickDialog = new DatePickDialog(mContext, 0);
        datePickDialog.show();
        datePickDialog.setHourAndMinuteVisible(isShowHour ? View.VISIBLE : View.GONE);
        datePickDialog.setSureClickListener(new DatePickDialog.OnSureClickListener() {
            public void onSureClick(int year, int month, int day, int hour, int minute) {
                String time;
                // With hours, the value is the formatted date, a space, then hour:minute with the
                // seconds fixed to :00. Without hours, it is only the date from
                // DateUtils.formatDate.
                if (isShowHour) {
                    time = DateUtils.formatDate(year, month, day) + " " + StringUtils.changeTime(hour) + ":"
                            + StringUtils.changeTime(minute) + ":00";
                } else {
                    time = DateUtils.formatDate(year, month, day);
                }
                textView.setTextContent(time);
                applyItem.setShowData(time);
                applyItem.setSubmitData(time);
            }

        });
    }

    /**
     * 选择人员
     *
     * @param applyItem
     */
    private void processChooseUser(TextItemView view, final DynamicFieldItem applyItem, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (applyItem.isEditable() && mOnItemDataChangeListener != null) {
                    // User choice is only forwarded with the row position and the fixed arguments
                    // 0 and false; nothing is written back to the item in this class.
                    mOnItemDataChangeListener.onChooseShareUser(position, 0, false);
                }
            }
        });
    }

    /**
     * 二级联动
     *
     * @param holder
     * @param applyItem
     * @param tivItem
     */
    public void processSecondSelect(final RevBaseHolder holder, final DynamicFieldItem applyItem,
                                    final TextItemView tivItem) {
        tivItem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (applyItem.isEditable()) {
                    // An empty second-level map shows the code_error toast and opens nothing.
                    if (ValidationUtil.isEmpty(applyItem.getSecondMap())) {
                        ToastUtils.showShortCenterToast(mContext, mContext.getString(R.string.code_error));
                        return;
                    }
                    IndustryDialog industryDialog = new IndustryDialog(mContext);
                    // The shared map is created once and emptied on every open, so a confirm
                    // stores only this dialog's values.
                    if (secondSelectMap == null) {
                        secondSelectMap = new LinkedHashTreeMap<>();
                    } else {
                        secondSelectMap.clear();
                    }
                    industryDialog.show();
                    industryDialog.setData(applyItem.getSecondMap());
                    // The field name holds comma-separated keys, one per level; they are paired by
                    // index with the chosen values.
                    final String[] fields = applyItem.getFieldName().split(",");
                    industryDialog.setSureClickListener(new IndustryDialog.OnSureClickListener() {

                        public void onSureClick(String first, String second) {
                            // Example: fieldName "a,b" with choices X and Y shows "X/Y" and
                            // submits the JSON {"a":"X","b":"Y"}.
                            String result = first + "/" + second;
                            tivItem.setTextContent(result);
                            applyItem.setShowData(result);
                            String[] type = new String[]{first, second};
                            for (int i = 0; i < fields.length; i++) {
                                secondSelectMap.put(fields[i], type[i]);
                            }
                            applyItem.setSubmitData(mGson.toJson(secondSelectMap));
                        }

                        // Reset clears the row text and nulls both stored values; the shared map
                        // keeps its entries until the next open.
                        public void onResetClick() {
                            tivItem.setTextContent("");
                            applyItem.setShowData(null);
                            applyItem.setSubmitData(null);
                        }
                    });
                }
            }
        });
    }

    /**
     * 三级联动
     *
     * @param applyItem
     * @param tivItem
     */
    private void processThirdSelect(final DynamicFieldItem applyItem, final TextItemView tivItem) {
        tivItem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (applyItem.isEditable()) {
                    final AddressDialog addressDialog = new AddressDialog(mContext, 0);
                    addressDialog.show();
                    // Same shared-map reset as the two-level picker, here for three levels.
                    if (thirdSelectMap == null) {
                        thirdSelectMap = new LinkedHashTreeMap<>();
                    } else {
                        thirdSelectMap.clear();
                    }

                    final String[] fields = applyItem.getFieldName().split(",");
                    addressDialog.setData(applyItem.getThirdMap());
                    addressDialog.setSureClickListener(new AddressDialog.OnSureClickListener() {

                        public void onSureClick(String first, String second, String third) {
                            // The three values are joined with slashes, so P, C and D give
                            // "P/C/D". The submit JSON pairs each comma-separated field name with
                            // the value at the same index.
                            String result = first + "/" + second + "/" + third;
                            tivItem.setTextContent(result);
                            applyItem.setShowData(result);
                            String[] type = new String[]{first, second, third};
                            for (int i = 0; i < fields.length; i++) {
                                thirdSelectMap.put(fields[i], type[i]);
                            }
                            applyItem.setSubmitData(mGson.toJson(thirdSelectMap));
                        }

                        // Reset empties the row and nulls both stored values.
                        public void onResetClick() {
                            tivItem.setTextContent("");
                            applyItem.setShowData(null);
                            applyItem.setSubmitData(null);
                        }
                    });
                }
            }
        });
    }

}
