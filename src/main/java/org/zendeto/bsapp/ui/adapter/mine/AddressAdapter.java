/*
 * Shows a list of TencentKeywordEntity results, one row per entity with its title and address in
 * the item_address layout. A tapped row is reported, together with its position, to one optional
 * OnItemClickListener.
 */
package org.zendeto.bsapp.ui.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.TencentKeywordResultEntity.TencentKeywordEntity;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;

public class AddressAdapter extends RevBaseAdapter<TencentKeywordEntity> {

    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public AddressAdapter(Context pContext) {
        // Passes null as the initial data and binds each row to item_address.
        super(pContext, null, R.layout.item_address);
    }

    @Override
    public void onBind(RevBaseHolder pHolder, final TencentKeywordEntity tencentKeywordEntity, final int position) {

        TextView tvTitle = pHolder.getView(R.id.tv_title);
        TextView tvAddress = pHolder.getView(R.id.tv_address);
        tvTitle.setText(tencentKeywordEntity.getTitle());
        tvAddress.setText(tencentKeywordEntity.getAddress());
        // The listener is replaced on every bind, and the entity and position are captured as they
        // were when the row was bound.
        pHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(tencentKeywordEntity, position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(TencentKeywordEntity tencentKeywordEntity, int position);
    }
}
