/*
 * Binds the display rows of a custom form: it shows the label and the current value, or a prompt
 * when a required field is empty. For "SELECT" fields, a tap opens a single-choice dialog, and the
 * pick is written to both the row and the entity. "LABEL" fields are made non-editable, and other
 * types only get text.
 */
package org.zendeto.bsapp.ui.adapter.exercise;

import android.content.Context;
import android.view.View;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.exercise.CustomizingCommonFieldEntity;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.widget.TextItemView;
import org.zendeto.bsapp.ui.widget.dialog.SingleChooseDialogView;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class ExerciseDynamicTextViewAdapter implements IExerciseDynamicAdapter {

    private Context mContext;

    public ExerciseDynamicTextViewAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void bindsHolder(RevBaseHolder holder, CustomizingCommonFieldEntity entity, int position, List<CustomizingCommonFieldEntity> list) {

        final TextItemView tvItem = ((TextItemView) holder.getView(R.id.tv_item));
        // A recycled row's pick handler goes first; setEditable below then sets the clickability.
        tvItem.setOnClickListener(null);
        tvItem.setColor(mContext.getResources().getColor(R.color.text_color_666));
        // Only an exact "Y" makes the row read-only.
        boolean isReadOnly = "Y".equals(entity.getReadOnly());
        tvItem.setEditable(!isReadOnly);
        // An empty value shows the required-choice prompt for required fields and blank text for
        // the rest.
        if (StringUtils.isEmpty(entity.getUserValue())) {
            if ("Y".equals(entity.getIsRequired())) {
                tvItem.setTextContent(mContext.getString(R.string.required_choose));
            } else {
                tvItem.setTextContent("");
            }
        } else {
            tvItem.setTextContent(entity.getUserValue());
        }
        tvItem.setTitle(entity.getAttributeLabel());
        final CustomizingCommonFieldEntity fieldEntity = entity;
        // getAttributeType must not be null here, because switching on a null String throws
        // NullPointerException.
        switch (entity.getAttributeType()) {
            case "SELECT":
                processSinglePick(fieldEntity, tvItem);
                break;
            case "LABEL":
                // Overrides the setEditable call above for labels; it then falls into default,
                // which does nothing more.
                tvItem.setEditable(false);
            default:
                break;
        }
    }

    /**
     * The handler reads the entity's flags and code values when tapped, not when bound.
     */
    private void processSinglePick(final CustomizingCommonFieldEntity fieldEntity, final TextItemView tvItem) {

        tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog opens only when the read-only flag is exactly "N".
                if ("N".equals(fieldEntity.getReadOnly())) {
                    SingleChooseDialogView dialog = new SingleChooseDialogView(mContext);
                    // An empty code list shows a toast and returns before the dialog is shown.
                    if (ValidationUtil.isEmpty(fieldEntity.getCodeValues())) {
                        ToastUtils.showShortCenterToast(mContext, mContext.getString(R.string.code_error));
                        return;
                    }
                    // The dialog is shown first and gets its choices afterwards.
                    dialog.show();
                    dialog.setData(fieldEntity.getCodeValues());
                    dialog.setOnClickSureListener(new SingleChooseDialogView.onClickSureListener() {
                        @Override
                        public void onclickSure(String item, int position) {
                            // The chosen text goes to both the row and the entity; the chosen
                            // position is not used.
                            tvItem.setTextContent(item);
                            fieldEntity.setUserValue(item);
                        }
                    });
                }
            }
        });
    }
}
