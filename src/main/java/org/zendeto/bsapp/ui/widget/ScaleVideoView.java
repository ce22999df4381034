/*
 * Plays a video into this TextureView with a MediaPlayer that setDataSource creates lazily, and
 * keeps it cropped to fill the view with a transform matrix recomputed whenever the video size or
 * the view size changes. The Surface is created and released by the SurfaceTexture callbacks and
 * is attached to the player by whichever of the two exists second. Volume, looping, prepare, start
 * and stop calls do nothing until setDataSource has created the player, and detaching from the
 * window releases the player, so a fresh setDataSource is needed after reattaching.
 */
package org.zendeto.bsapp.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * 铺满播放的视频控件（启动页广告视频）：用 MediaPlayer 播放到 TextureView 上，
 * 视频按比例放大居中裁剪铺满控件（不变形）。用法：setDataSource → setVolume/setLooping →
 * prepare(监听) ，在准备好的回调里 start()；离开窗口时释放播放器。
 */
public class ScaleVideoView extends TextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Null before the first setDataSource and again after release; every public method checks it
     * before use.
     */
    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    /**
     * Last video size reported by the player; zero until then, which makes scaleVideo return
     * without changing the transform.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    public ScaleVideoView(Context context) {
        this(context, null);
    }

    public ScaleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /**
     * The first call creates the player and attaches a Surface if one already exists; later calls
     * reset the existing player to its idle state, which MediaPlayer requires before a new data
     * source can be set.
     */
    private void initPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnVideoSizeChangedListener(this);
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
        } else {
            mMediaPlayer.reset();
        }
    }

    /**
     * 设置视频地址（本地路径或 http 地址）。打不开时抛出 IOException。
     */
    public void setDataSource(String path) throws IOException {
        initPlayer();
        try {
            mMediaPlayer.setDataSource(path);
        } catch (IllegalArgumentException | IllegalStateException | SecurityException e) {
            // The runtime exceptions setDataSource can throw are rewrapped so callers handle a
            // single checked IOException, with the original kept as the cause.
            throw new IOException("can not open " + path, e);
        }
    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    public void setLooping(boolean looping) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    /**
     * 异步准备，准备好后回调 listener（在里面调用 start()）。
     */
    public void prepare(MediaPlayer.OnPreparedListener listener) {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.setOnPreparedListener(listener);
        // prepareAsync returns at once; the listener is called later, when the player has finished
        // preparing.
        mMediaPlayer.prepareAsync();
    }

    public void start() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    private void release() {
        if (mMediaPlayer != null) {
            // reset comes before release, and the field is nulled so the guarded calls above
            // become no-ops.
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        // Both size callbacks call scaleVideo because the crop needs both sizes; whichever arrives
        // last produces the final matrix.
        scaleVideo();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scaleVideo();
    }

    /**
     * TextureView 默认把画面拉伸到控件大小；这里按较大的比例放大并居中，等同于 CENTER_CROP。
     */
    private void scaleVideo() {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        // Returns until both the video size and the laid-out view size are known, which also keeps
        // the divisions below from dividing by zero.
        if (mVideoWidth <= 0 || mVideoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // Example: a 1080x1920 view and a 1920x1080 video give scale = max(0.5625, 1.778) = 1.778,
        // so scaleX = 1920*1.778/1080 ≈ 3.16 and scaleY = 1.0; the height fits exactly and the
        // width overflows on both sides.
        float scale = Math.max(viewWidth / mVideoWidth, viewHeight / mVideoHeight);
        float scaleX = mVideoWidth * scale / viewWidth;
        float scaleY = mVideoHeight * scale / viewHeight;
        Matrix matrix = new Matrix();
        // Scaling about the view centre keeps the video centred, so the same amount is cropped
        // from each side.
        matrix.setScale(scaleX, scaleY, viewWidth / 2f, viewHeight / 2f);
        setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The Surface is kept in the field so a player created later by initPlayer can attach it.
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mMediaPlayer != null) {
            // The player is detached first so it stops rendering into a surface that is about to
            // be released; returning true lets the TextureView release the SurfaceTexture itself.
            mMediaPlayer.setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        // The player is released before super so no playback continues once the view leaves the
        // window.
        release();
        super.onDetachedFromWindow();
    }
}
