/*
 * Plays a video file on this view's own SurfaceTexture and tracks two states: currentState, where
 * the MediaPlayer is now, and targetState, what the caller last asked for. setVideoPath and
 * onSurfaceTextureAvailable both call openVideo, so they may come in either order. The prepared
 * callback reads the video size, redoes the transform and layout, and then acts on targetState.
 * When the surface goes away, the player and the Surface are released.
 */
package com.prilaren.aecommon.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays a video file on a TextureView with a MediaPlayer. The player is opened once both a path
 * and a surface exist; start() before it is prepared is remembered as the target state.
 */
public class VideoTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    /**
     * In ERROR, IDLE and PREPARING, isInPlaybackState refuses calls to the player.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public MediaPlayer mediaPlayer;
    public int currentState = STATE_IDLE;
    public int targetState = STATE_IDLE;
    public AudioManager audioManager;

    private String path;
    private Surface surface;
    private boolean centerCrop;
    private boolean autoResize = true;
    private int videoWidth;
    private int videoHeight;
    private MediaPlayer.OnPreparedListener onPreparedListener;

    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        setSurfaceTextureListener(this);
    }

    public void setVideoPath(String videoPath) {
        path = videoPath;
        // Without a surface this returns at once; onSurfaceTextureAvailable later calls openVideo
        // again with this path.
        openVideo();
    }

    public void setCenterCrop(boolean crop) {
        centerCrop = crop;
        applyTransform();
    }

    public void setAutoResize(boolean resize) {
        autoResize = resize;
        requestLayout();
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }

    public void pause() {
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        // Pausing before preparation only changes the target, so the prepared callback then leaves
        // the video stopped.
        targetState = STATE_PAUSED;
    }

    private void openVideo() {
        if (path == null || surface == null) {
            return;
        }
        // A second open, as with a new path, first drops the old player and its audio focus.
        release();
        // The request passes no listener, so focus changes caused by other apps are not reported
        // to this view.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            // videoWidth and videoHeight stay 0 until here, so onMeasure and applyTransform use
            // their fallbacks before preparation.
            currentState = STATE_PREPARED;
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            applyTransform();
            if (autoResize) {
                requestLayout();
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
            // currentState is already PREPARED at this point, so isInPlaybackState lets start()
            // call the player.
            if (targetState == STATE_PLAYING) {
                start();
            }
        });
        player.setOnCompletionListener(mp -> {
            currentState = STATE_PLAYBACK_COMPLETED;
            targetState = STATE_PLAYBACK_COMPLETED;
        });
        player.setOnErrorListener((mp, what, extra) -> {
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            player.setDataSource(path);
            player.setSurface(surface);
            player.prepareAsync();
            // This is set only if prepareAsync returns without throwing; a bad path lands in the
            // catch as ERROR.
            currentState = STATE_PREPARING;
        } catch (Exception e) {
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            // targetState is kept, so a reopened player still honours an earlier start().
            currentState = STATE_IDLE;
            audioManager.abandonAudioFocus(null);
        }
    }

    /** With center crop the video fills the view, cut on one side; else it is stretched to it. */
    private void applyTransform() {
        int width = getWidth();
        int height = getHeight();
        Matrix matrix = new Matrix();
        if (centerCrop && videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            // Example: a 1920x1080 video in a 1080x1080 view gives scale max(0.5625, 1.0) = 1.0.
            // So x is scaled by 1920/1080 ≈ 1.78 and y by 1 about the centre, and the sides are
            // cut off.
            float scale = Math.max(width / (float) videoWidth, height / (float) videoHeight);
            matrix.setScale(videoWidth * scale / width, videoHeight * scale / height,
                    width / 2f, height / 2f);
        }
        // When crop does not apply, the identity matrix set here also undoes an earlier crop.
        setTransform(matrix);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!autoResize || videoWidth <= 0 || videoHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Keeps the video's aspect ratio inside the space given.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        // Example: a 1920x1080 video offered 1080x1920 gives 1920*1920 > 1080*1080. So height
        // becomes 1080*1080/1920 = 607 by integer division, and width stays 1080.
        if (videoWidth * height > width * videoHeight) {
            height = width * videoHeight / videoWidth;
        } else {
            width = height * videoWidth / videoHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyTransform();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // Each texture the system hands over gets a new Surface; openVideo goes on only if a path
        // was already set.
        surface = new Surface(texture);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        applyTransform();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets TextureView release the SurfaceTexture itself, now that nothing
        // draws to it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
