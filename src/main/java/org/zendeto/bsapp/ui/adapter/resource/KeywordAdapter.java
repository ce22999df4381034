/*
 * Shows keywords as tappable chips in a RecyclerView; tapping a chip removes that keyword from the
 * adapter's data and redraws the list.
 */
package org.zendeto.bsapp.ui.adapter.resource;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;

public class KeywordAdapter extends RevBaseAdapter<String> {

    private Context mContext;

    public KeywordAdapter(Context context) {
        super(context, null, R.layout.item_keyword);
    }

    @Override
    public void onBind(RevBaseHolder holder, final String keyword, final int position) {
        TextView tvKeyword = holder.getView(R.id.tv_keyword);
        ConstraintLayout rlKeyword = holder.getView(R.id.rl_keyword);
        tvKeyword.setText(keyword);
        rlKeyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal uses the position captured at bind time; notifyDataSetChanged rebinds
                // every row, so each remaining chip's listener gets its new position.
                getData().remove(position);
                notifyDataSetChanged();
            }
        });
    }
}
