/*
 * Plays one video in a GSY player whose source and title come from the static fields seeVideoPath
 * and seeVideoName, so a caller must set both before this activity starts because initView reads
 * them once. initView configures the player, wires the back and fullscreen buttons, starts
 * playback and then registers the activity as the player's callback. The lifecycle overrides
 * pause, resume and release playback, and onBackPressed unregisters the callback before leaving.
 * Of the callbacks, only onPrepared, which records link-play URLs, and onPlayError, which shows a
 * centered toast, do any work.
 */
package flc.ast.fragment1;

import android.content.res.Resources;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import flc.ast.databinding.SeeVideoBinding;

import fdgs.hayh.resjds.R;

import flc.ast.BaseAc;

import java.util.ArrayList;

import stark.common.basic.utils.SPUtil;

public class SeeVideoActivity extends BaseAc<SeeVideoBinding> implements VideoAllCallBack {
    /**
     * Bound from the layout in initView; every lifecycle override dereferences it, so they depend
     * on initView having run first.
     */
    public StandardGSYVideoPlayer videoPlayer;
    public OrientationUtils orientationUtils;
    /**
     * Static, so the path and title are shared by all instances and stay set until the next caller
     * overwrites them.
     */
    public static String seeVideoPath;
    public static String seeVideoName;

    @Override
    public void initView() {
        // setUp receives the URL, a cache flag of true and the title that the title view shows
        // once it is made visible.
        videoPlayer = ((SeeVideoBinding) mDataBinding).videoPlayer;
        String url = seeVideoPath;
        String name = seeVideoName;
        boolean cache = true;
        videoPlayer.setUp(url, cache, name);
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);

        // OrientationUtils is tied to this activity and player, and the fullscreen button goes
        // through resolveByClick. The instance must live until onDestroy releases its listener.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video is paused before going back, so playback stops before the activity is
                // torn down.
                videoPlayer.onVideoPause();
                onBackPressed();
            }
        });
        videoPlayer.startPlayLogic();
        videoPlayer.setVideoAllCallBack(this);
    }

    @Override
    public void initData() {


    }

    @Override
    public int onCreate() {
        return R.layout.activity_see_video;
    }

    @Override
    public void onBackPressed() {
        // Clearing the callback first keeps onPrepared or onPlayError from reaching this activity
        // while it finishes.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here and resuming in onResume ties playback to the activity being in the
        // foreground.
        videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseAllVideos stops every player that GSYVideoManager manages, not only this one. The
        // orientation listener registered in initView is released afterwards.
        GSYVideoManager.releaseAllVideos();
        orientationUtils.releaseListener();
    }


    @Override
    public void onStartPrepared(String url, Object... objects) {

    }

    @Override
    public void onPrepared(String url, Object... objects) {
        Log.e("TAG", "onPrepared: ");
        // A URL is recorded only when the title equals the link-play string. The list under
        // "lingKey" is read, and a null read starts an empty one. The URL is appended and saved
        // only if absent, so replaying u2 leaves [u1, u2] as it is, while a new u3 gives [u1, u2,
        // u3].
        if (getString(R.string.link_play_title).equals(SeeVideoActivity.seeVideoName)) {
            ArrayList<String> arrayList = SPUtil.getStringList(mContext, "lingKey");
            if (arrayList == null) {
                arrayList = new ArrayList<>();
            }
            if (!arrayList.contains(url)) {
                arrayList.add(url);
                SPUtil.putStringList(mContext, "lingKey", arrayList);
            }
        }
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
        Log.e("TAG", "onClickStartIcon: ");
    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    @Override
    public void onClickStop(String url, Object... objects) {

    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickResume(String url, Object... objects) {

    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {

    }

    @Override
    public void onAutoComplete(String url, Object... objects) {

    }

    @Override
    public void onComplete(String url, Object... objects) {

    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {

    }

    @Override
    public void onPlayError(String url, Object... objects) {
        // centered toast with the maker's own duration
        ToastUtils toastUtils = ToastUtils.DEFAULT_MAKER;
        // The gravity and zero offsets are written into the DEFAULT_MAKER object itself, so they
        // remain set on it after this call.
        toastUtils.mGravity = Gravity.CENTER;
        toastUtils.mXOffset = 0;
        toastUtils.mYOffset = 0;
        String tips;
        try {
            // If the string resource is not found, the exception is printed and the resource id's
            // decimal text is shown instead, so a toast still appears.
            tips = Utils.getApp().getString(R.string.video_play_fail_tips);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            tips = String.valueOf(R.string.video_play_fail_tips);
        }
        ToastUtils.show(tips, toastUtils.isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT, toastUtils);
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {

    }

    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {

    }
}
