/*
 * Inflates item_club for each element of the given raw-typed list, and onBind sets nothing, so
 * every row shows only the layout's own content.
 */
package org.zendeto.bsapp.ui.adapter.discovery;

import android.content.Context;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;

public class ClubAdapter extends RevBaseAdapter {

    public ClubAdapter(Context context, List data) {
        super(context, data, R.layout.item_club);
    }

    @Override
    public void onBind(RevBaseHolder holder, Object o, int position) {

    }

}
