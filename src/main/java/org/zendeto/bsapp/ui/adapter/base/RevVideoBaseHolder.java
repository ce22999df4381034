/*
 * A row holder for video items. At construction ButterKnife fills the player field from
 * R.id.video_item_player. onBind then hands the player, a per-holder option builder, the row
 * position and TAG to VideoUtil to set up playback. The holder can also carry an adapter reference
 * for callers.
 */
package org.zendeto.bsapp.ui.adapter.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.VideoModel;
import org.zendeto.bsapp.ui.widget.SampleVideo;
import org.zendeto.bsapp.util.VideoUtil;

public class RevVideoBaseHolder extends RevBaseHolder {

    public static final String TAG = "RevVideoBaseHolder";

    protected Context context = null;

    @BindView(R.id.video_item_player)
    SampleVideo gsyVideoPlayer;

    ImageView imageView;

    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    RecyclerView.Adapter recyclerBaseAdapter;

    public RevVideoBaseHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        // Must follow super and run before onBind, since onBind reads gsyVideoPlayer.
        ButterKnife.bind(this, itemView);
        // Created once per holder and reused on each bind.
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    public void onBind(int position, VideoModel videoModel) {
        VideoUtil.buildStandardGSYVideoPlayer(context, videoModel, gsyVideoPlayer, gsyVideoOptionBuilder, position, TAG);
    }

    public RecyclerView.Adapter getRecyclerBaseAdapter() {
        return recyclerBaseAdapter;
    }

    public void setRecyclerBaseAdapter(RecyclerView.Adapter recyclerBaseAdapter) {
        this.recyclerBaseAdapter = recyclerBaseAdapter;
    }
}
