/*
 * Edits a list of purchase demands, where each row is a small form for product name,
 * specification, quantity, price and settlement field. Every bind fills the fields from the row's
 * model and then attaches text listeners that write each edit straight back into that model, so
 * the data list holds what was typed. Each row gets a numbered title built from its position. The
 * delete button asks the registered listener to remove the model, and it is hidden while only one
 * demand remains.
 */
package org.zendeto.bsapp.ui.adapter.exercise;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.common.NumberDecimalFilter;
import org.zendeto.bsapp.common.adapter.SimpleTextChangeAdapter;
import org.zendeto.bsapp.entity.exercise.ExerciseCollectEntity;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseViewHolder_2;
import org.zendeto.bsapp.util.ArabicNum2ChineseNumUtil;

public class PurchaseResourceAdapter extends RevBaseAdapter_2<ExerciseCollectEntity.PurchaseResourceModel, PurchaseResourceAdapter.MyHolder> {
    /**
     * Null until set; delete clicks are ignored until then.
     */
    private PurchaseResourceAdapterListener mPurchaseResourceAdapterListener = null;

    public PurchaseResourceAdapter(Context context, List<ExerciseCollectEntity.PurchaseResourceModel> data) {
        super(context, data, R.layout.item_exercise_collect_demand);
    }

    public void setPurchaseResourceAdapterListener(PurchaseResourceAdapterListener listener) {
        this.mPurchaseResourceAdapterListener = listener;
    }

    @Override
    protected MyHolder getHolder(View v) {
        return new MyHolder(v);
    }

    @Override
    public void onBind(final MyHolder holder, final ExerciseCollectEntity.PurchaseResourceModel exerciseCollectEntity, final int position) {
        // Hiding delete when at most one row remains keeps at least one demand in the form.
        if (getData().size() <= 1) {
            holder.getView(R.id.ibtn_delete_demand).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.ibtn_delete_demand).setVisibility(View.VISIBLE);
        }
        holder.getView(R.id.ibtn_delete_demand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPurchaseResourceAdapterListener != null) {
                    // Removal itself is left to the listener; the adapter only passes the row's
                    // model.
                    mPurchaseResourceAdapterListener.onDeleteDemand(exerciseCollectEntity);
                }
            }
        });
        //设置金额
        EditText editText = holder.getView(R.id.et_price);
        // Limits the price input to two decimal places.
        editText.setFilters(new InputFilter[]{new NumberDecimalFilter().setDigits(2)});
        // A title is made on every bind from the row position, so a reused holder shows the
        // title of the row it is now bound to.
        demandIndex = position + 1;
        // Example: position 2 sets demandIndex to 3, so the title is "需求（" plus the Chinese form
        // of "3" plus "）", and demandIndex is left at 4.
        String title = getNextTitle();
        // Stored on the holder as well as shown, so code holding the holder can read it back
        // through getTitle.
        holder.setTitle(title);
        holder.setText(R.id.tv_demand_title, title);
        holder.setText(R.id.et_product_name, exerciseCollectEntity.getPurchaseProjectName());
        holder.setText(R.id.et_product_specifications, exerciseCollectEntity.getSpecification());
        holder.setText(R.id.et_num, exerciseCollectEntity.getQuantity());
        holder.setText(R.id.et_price, exerciseCollectEntity.getPrice());
        holder.setText(R.id.et_days, exerciseCollectEntity.getClearingForm());
        // Fields are filled before this row's listeners are attached, so filling them does not go
        // through those listeners.
        setListener(holder, exerciseCollectEntity);
    }

    /**
     * Each listener closes over the model of the current bind, so edits go to that row's own
     * entity rather than being looked up by position.
     */
    private void setListener(RevBaseViewHolder_2 holder, final ExerciseCollectEntity.PurchaseResourceModel exerciseCollectEntity) {
        holder.setTextChangeListener(R.id.et_product_name, new SimpleTextChangeAdapter() {
            @Override
            public void onTextChanged(String content) {
                exerciseCollectEntity.setPurchaseProjectName(content);
            }
        });

        holder.setTextChangeListener(R.id.et_product_specifications, new SimpleTextChangeAdapter() {
            @Override
            public void onTextChanged(String content) {
                exerciseCollectEntity.setSpecification(content);
            }
        });

        holder.setTextChangeListener(R.id.et_num, new SimpleTextChangeAdapter() {
            @Override
            public void onTextChanged(String content) {
                exerciseCollectEntity.setQuantity(content);
            }
        });

        holder.setTextChangeListener(R.id.et_price, new SimpleTextChangeAdapter() {
            @Override
            public void onTextChanged(String content) {
                exerciseCollectEntity.setPrice(content);
            }
        });

        holder.setTextChangeListener(R.id.et_days, new SimpleTextChangeAdapter() {
            @Override
            public void onTextChanged(String content) {
                exerciseCollectEntity.setClearingForm(content);
            }
        });
    }



    /**
     * Set from the row position before each title is made, so the first row gets index 1 and
     * the next gets 2.
     */
    private int demandIndex = 1;

    /**
     * Returns the title for the current demandIndex and advances it by one, so two calls in a row
     * yield consecutive numbers.
     */
    private String getNextTitle() {
        String itemChar = ArabicNum2ChineseNumUtil.toChinese(demandIndex + "");
        itemChar = "（" + itemChar + "）";
        demandIndex++;
        return "需求" + itemChar;
    }

    /**
     * Called with the row's model when its delete button is clicked.
     */
    public static interface PurchaseResourceAdapterListener {
        void onDeleteDemand(ExerciseCollectEntity.PurchaseResourceModel purchaseResourceModel);
    }


    /**
     * Keeps the title of the latest bind on the holder; onBind remakes it from the row position
     * every time.
     */
    public static class MyHolder extends RevBaseViewHolder_2 {

        /**
         * Null until the first bind.
         */
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public MyHolder(View v) {
            super(v);
        }
    }

}
