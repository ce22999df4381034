/*
 * Backs a picker grid holding up to nine images or one video cover. The list holds the chosen
 * items plus one add tile marked isAdd, which is kept last. New picks enter through setData,
 * addData or setVideoData. These either insert the picks ahead of existing items or, when the grid
 * would be full, drop the add tile and append them; deleting an item restores the tile. onBind
 * draws each cell and wires the delete, picker, preview and play taps. The drag callbacks refuse
 * to move the add tile, which keeps it at the end.
 */
package org.zendeto.bsapp.ui.adapter.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.common.activity.SimplePlayerActivity;
import org.zendeto.bsapp.util.Bimp;
import org.zendeto.bsapp.util.CameraUtil;
import org.zendeto.bsapp.util.RvTouchCallBack;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.permission.PermissionUtils;

public class AlbumListAdapter extends RevBaseAdapter<ImageItem> implements RvTouchCallBack.OnItemMoveListener {
    private Activity mContext;
    /**
     * 模板是否是微信式
     */
    private boolean style4Weixin = false;
    /**
     * Cap on real items: 9 in image mode and 1 in video mode, changed only through setVideo.
     */
    private int maxSize = 9;
    private boolean mIsVideo = false;
    private List<ImageItem> noAddList ;
    private String videoURL;//视频的URL
    private String coverURL;//封面的URL
    private int mVideoWidth;//视频的宽度
    private int VideoHeight;//视频的高度

    public AlbumListAdapter(Activity context) {
        this(context, false);
    }

    /**
     * @param isnormal true代表微信模板，false代表普通模板
     */
    public AlbumListAdapter(Activity context, boolean isnormal) {
        // The base adapter gets no list here; the single default add tile is put in through
        // setData. style4Weixin is assigned afterwards, and setData does not read it.
        super(context, null, R.layout.item_album);
        mContext = context;
        noAddList = new ArrayList<>();
        setData(getDefaultData());
        style4Weixin = isnormal;
    }

    private List<ImageItem> getDefaultData() {
        List<ImageItem> data = new ArrayList<>();
        ImageItem imageItem = new ImageItem();
        imageItem.setAdd(true);
        data.add(imageItem);
        return data;
    }

    public void setVideo(boolean video) {
        mIsVideo = video;
        if (mIsVideo) {
            maxSize = 1;
        } else {
            maxSize = 9;
        }
    }

    public boolean isVideo() {
        return mIsVideo;
    }

    @Override
    public void setData(List<ImageItem> data) {
        setData(data, false);
    }

    /**
     * Every call resets the mode: the public setData always switches to image mode and
     * setVideoData to video mode. Empty input changes nothing.
     */
    private void setData(List<ImageItem> data, boolean video) {
        if (ValidationUtil.isEmpty(data)) {
            return;
        }
        setVideo(video);
        if (ValidationUtil.isEmpty(getData())) {
            this.data = data;
        } else {
            // Image-mode example: [a, b, add] plus 7 picks gives 3 + 7 - 1 = 9 = maxSize, so the
            // tile is removed and the picks appended, leaving 9 items and no tile. Plus 2 picks
            // gives 4, so they are inserted at the front: [c, d, a, b, add]. Any other total,
            // including one above maxSize, also prepends.
            if (getData().size() + data.size() - 1 == maxSize) {
                getData().remove(getData().size() - 1);
                getData().addAll(data);
            } else {
                getData().addAll(0, data);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void addData(List<ImageItem> data) {
        if (ValidationUtil.isEmpty(data)) {
            return;
        }
        // The same merge as setData, but the mode and maxSize are left as they are.
        if (getData().size() + data.size() - 1 == maxSize) {
            getData().remove(getData().size() - 1);
            getData().addAll(data);
        } else {
            getData().addAll(0, data);
        }
        notifyDataSetChanged();
    }

    public void setVideoData(String url, String coverUrl) {
        List<ImageItem> data = new ArrayList<>();
        ImageItem imageItem = new ImageItem();
        // A cover starting with "http" is kept as a remote path for the image loader; anything
        // else is kept as a local URI that onBind decodes.
        if (coverUrl.startsWith("http")) {
            imageItem.setImagePath(coverUrl);
        } else {
            imageItem.setImgUri(coverUrl);
        }
        data.add(imageItem);
        this.videoURL = url;
        this.coverURL = coverUrl;
        // From the default [add], this gives 1 + 1 - 1 = 1 = maxSize, so the tile is removed and
        // the list becomes just the cover.
        setData(data, true);
    }

    /**
     * Returns a new list of the real items in display order, without the add tile.
     */
    public ArrayList<ImageItem> getAlbumList() {
        ArrayList<ImageItem> imageList = new ArrayList<>();
        for (ImageItem item : getData()) {
            if (!item.isAdd()) {
                imageList.add(item);
            }
        }

        return imageList;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public String getCoverURL() {
        return coverURL;
    }

    @Override
    public void onBind(RevBaseHolder holder, ImageItem imageItem, int itemPosition) {
        final int position = itemPosition;
        ImageView iv_delete = holder.getView(R.id.iv_delete);
        ImageView iv_img = holder.getView(R.id.iv_img);
        ImageView ivPlay = holder.getView(R.id.iv_play);
        TextView tvHint = holder.getView(R.id.tv_hint);
        ivPlay.setVisibility(View.GONE);
        // Thumbnail sources are tried in order: a local URI, then a remote path, then the add icon
        // for the tile. The play badge shows only on a real thumbnail in video mode, and a decode
        // failure leaves the cell blank.
        if (!ValidationUtil.isEmpty(imageItem.getImgUri())) {
            try {
                iv_img.setImageBitmap(Bimp.revitionImageSize(imageItem.getImgUri()));
                if (mIsVideo) {
                    ivPlay.setVisibility(View.VISIBLE);
                }
            } catch (IOException e) {
                iv_img.setImageDrawable(null);
                e.printStackTrace();
            }
        } else if (!ValidationUtil.isEmpty(imageItem.getImagePath())) {
            PICImageLoader.displayImage(mContext, imageItem.getImagePath(), iv_img);
            if (mIsVideo) {
                ivPlay.setVisibility(View.VISIBLE);
            }
        } else {
            if (imageItem.isAdd()) {
                iv_img.setImageResource(R.drawable.resource_republish_add);
            }
        }
        // The Weixin-style hint covers the same three cases as the picker choice below: video,
        // images already chosen, or nothing chosen. The plain template always asks for photos.
        if (style4Weixin) {
            if (mIsVideo) {
                tvHint.setText(mContext.getString(R.string.add_video));
            } else {
                if (!getAlbumList().isEmpty()) {
                    tvHint.setText(mContext.getString(R.string.add_photo));
                } else {
                    tvHint.setText(mContext.getString(R.string.add_photo_video));
                }
            }
        } else {
            tvHint.setText(mContext.getString(R.string.add_photo));
        }
        iv_delete.setVisibility(imageItem.isAdd() ? View.GONE : View.VISIBLE);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes by object, not by position, so the position captured at bind time does
                // not matter here.
                getData().remove(imageItem);
                // In image mode, a trailing add tile means one is already present. Otherwise the
                // grid was full (9 images, no tile) or held the single video cover, so a tile is
                // appended and video mode ends. Deleting the cover therefore restores [add] with
                // maxSize 9. Because !mIsVideo is checked first, the get call is skipped in video
                // mode, where the list may now be empty.
                if (!mIsVideo
                        && getData().get(getItemCount() - 1).isAdd()) {
                    // do not operate
                } else {
                    ImageItem item = new ImageItem();
                    item.setAdd(true);
                    getData().add(item);
                    if (mIsVideo) {
                        setVideo(false);
                    }
                }
                notifyDataSetChanged();
            }
        });
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageItem.isAdd()) {
                    PermissionUtils.requestPermissions(
                            mContext,
                            1000,
                            new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA},
                            new PermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    if (style4Weixin) {
                                        int choice = 0;
                                        if (mIsVideo) {
                                            choice = 2;
                                        } else {
                                            if (!getAlbumList().isEmpty()) {
                                                choice = 1;
                                            }
                                        }
                                        // The second argument counts the chosen items as size
                                        // minus the trailing tile. choice is 2 in video mode, 1
                                        // when images exist, and 0 otherwise.
                                        CameraUtil.openDialogImgVideoNoCut(mContext,
                                                getData().size() - 1, maxSize, choice);
                                    } else {
                                        CameraUtil.openDialogNoCut(mContext,
                                                getData().size() - 1, maxSize);
                                    }
                                }

                                @Override
                                public void onPermissionDenied(String[] deniedPermissions, boolean needHint) {
                                    ToastUtils.showLongCenterToast(mContext, mContext.getResources().getString(R.string.tip_deny_camera_permission));
                                }
                            }
                    );
                } else {
                    // Video mode plays the stored videoURL and coverURL, not the tapped item's own
                    // paths.
                    if (mIsVideo) {
                        Intent intent = new Intent(mContext, SimplePlayerActivity.class);
                        intent.putExtra("video_url", videoURL);
                        intent.putExtra("video_cover_url", coverURL);
                        mContext.startActivity(intent);
                    } else {
                        // Rebuilt on each tap. The item's current index in the full list matches
                        // its index here because the add tile is always last.

                        noAddList.clear();
                        for (ImageItem item : getData()) {
                            if (item.isAdd()) {
                                continue;
                            }
                            noAddList.add(item);
                        }
                        CameraUtil.picMultiplePictures(mContext, getData().indexOf(imageItem), noAddList);
                    }
                }
            }
        });
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Moves to or from the add tile are ignored, which keeps the tile last.
        if (getData().get(fromPosition).isAdd()) {
            return;
        }

        if (getData().get(toPosition).isAdd()) {
            return;
        }
        Collections.swap(getData(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public boolean isDragEnabled(int position) {
        return !getData().get(position).isAdd();
    }

    /**
     * Stored only for callers; the adapter itself never reads these dimensions.
     */
    public void setVideoWidth(int width) {
        mVideoWidth = width;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return VideoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        VideoHeight = videoHeight;
    }
}
