/*
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu:GSYVideoPlayer, not served): a
 * plain player over android.media.MediaPlayer with a video surface, title, back and fullscreen views.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final SurfaceView mSurfaceView;
    private final TextView mTitleTextView;
    private final ImageView mBackButton;
    private final ImageView mFullscreenButton;

    private String mUrl;
    private VideoAllCallBack mVideoAllCallBack;
    private MediaPlayer mMediaPlayer;
    private SurfaceHolder mHolder;
    private boolean mPrepared;
    private boolean mCompleted;
    private boolean mPaused;
    private boolean mIsTouchWiget;
    private float mDownX;
    private int mDownPosition;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    /**
     * Only a video surface, back button, title and fullscreen button are built here, whereas the
     * library's StandardGSYVideoPlayer also shows a start button, seek bar, time labels and a
     * loading indicator.
     */
    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int padding = dp(8);

        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(this);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mBackButton.setPadding(padding, padding, padding, padding);
        mBackButton.setVisibility(GONE);
        topBar.addView(mBackButton, new LinearLayout.LayoutParams(dp(44), dp(44)));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleTextView.setSingleLine(true);
        mTitleTextView.setVisibility(GONE);
        topBar.addView(mTitleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        mFullscreenButton.setPadding(padding, padding, padding, padding);
        addView(mFullscreenButton, new LayoutParams(dp(44), dp(44), Gravity.BOTTOM | Gravity.END));
    }

    /** The video to play and its title; this stand-in streams without a disk cache. */
    public void setUp(String url, boolean cache, String title) {
        mUrl = url;
        mTitleTextView.setText(title);
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public View getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /** Whether a horizontal drag over the video seeks. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    /**
     * Prepares the url and plays it once prepared. Every report reaches the callback later on the
     * main thread, so a callback set right after this call still gets them.
     */
    public void startPlayLogic() {
        release();
        String url = mUrl;
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        mPrepared = false;
        mCompleted = false;
        GSYVideoManager.add(this);
        player.setOnPreparedListener(mp -> {
            if (mp != mMediaPlayer) return;
            mPrepared = true;
            if (!mPaused) mp.start();
            VideoAllCallBack callBack = mVideoAllCallBack;
            if (callBack != null) callBack.onPrepared(url);
        });
        player.setOnCompletionListener(mp -> {
            if (mp != mMediaPlayer) return;
            mCompleted = true;
            VideoAllCallBack callBack = mVideoAllCallBack;
            if (callBack != null) callBack.onAutoComplete(url);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mMediaPlayer) {
                release();
                VideoAllCallBack callBack = mVideoAllCallBack;
                if (callBack != null) callBack.onPlayError(url, what, extra);
            }
            return true;
        });
        mMainHandler.post(() -> {
            VideoAllCallBack callBack = mVideoAllCallBack;
            if (callBack != null) callBack.onStartPrepared(url);
        });
        try {
            if (mHolder != null) player.setDisplay(mHolder);
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            release();
            mMainHandler.post(() -> {
                VideoAllCallBack callBack = mVideoAllCallBack;
                if (callBack != null) callBack.onPlayError(url, e);
            });
        }
    }

    public void onVideoPause() {
        mPaused = true;
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void onVideoResume() {
        if (!mPaused) return;
        mPaused = false;
        if (mMediaPlayer != null && mPrepared && !mCompleted) {
            mMediaPlayer.start();
        }
    }

    /** Releases this player's MediaPlayer (see GSYVideoManager.releaseAllVideos()). */
    public void release() {
        MediaPlayer player = mMediaPlayer;
        mMediaPlayer = null;
        mPrepared = false;
        GSYVideoManager.remove(this);
        if (player != null) player.release();
    }

    /**
     * Only a horizontal drag is handled, and it seeks once on ACTION_UP; with the touch widget on,
     * the library also turns vertical drags into volume or brightness changes, which this stub
     * ignores.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MediaPlayer player = mMediaPlayer;
        if (!mIsTouchWiget || player == null || !mPrepared || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownPosition = player.getCurrentPosition();
                return true;
            case MotionEvent.ACTION_UP:
                // A drag across the whole width moves through the whole video.
                int duration = player.getDuration();
                int target = mDownPosition + (int) ((event.getX() - mDownX) * duration / getWidth());
                player.seekTo(Math.max(0, Math.min(duration, target)));
                return true;
            default:
                return true;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        if (mMediaPlayer != null) mMediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHolder = null;
        if (mMediaPlayer != null) mMediaPlayer.setDisplay(null);
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
