/*
 * Plays one chosen media entity in a VideoView and adds it to a saved history ordered newest
 * first. Both open helpers pass the entity as the serializable "data" extra and start this
 * activity for a result with request code 101. initData reads that extra back, so it must be
 * present. onResume restarts playback and onPause pauses it.
 */
package flc.ast.fragment1;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.databinding.VideoPlayBinding;

import fdgs.hayh.resjds.R;

import flc.ast.BaseAc;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.SPUtil;
import stark.common.basic.utils.UriUtil;

public class VideoPlayActivity extends BaseAc<VideoPlayBinding> {

    public SelectMediaEntity mSelectMediaEntity;

    /**
     * Both overloads build the same intent; this one lets a fragment receive the result under code
     * 101.
     */
    public static void open(Fragment fragment, SelectMediaEntity data) {
        Intent intent = new Intent(fragment.getContext(), VideoPlayActivity.class);
        intent.putExtra("data", data);
        fragment.startActivityForResult(intent, 101);
    }

    public static void open(Activity activity, SelectMediaEntity data) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra("data", data);
        activity.startActivityForResult(intent, 101);
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, ((VideoPlayBinding) mDataBinding).eventContainer);
        ((VideoPlayBinding) mDataBinding).ivBack.setOnClickListener(view -> finish());
    }

    @Override
    public void initData() {
        // The cast expects a SelectMediaEntity; without the extra, the next line fails on null.
        mSelectMediaEntity = (SelectMediaEntity) getIntent().getSerializableExtra("data");
        String path = mSelectMediaEntity.getPath();
        Uri uri = UriUtil.path2Uri(mContext, path);
        ((VideoPlayBinding) mDataBinding).videoView.setVideoURI(uri);

        // keep a play history with the latest video first and no duplicates
        List<SelectMediaEntity> list = SPUtil.getObject(mContext, new TypeToken<List<SelectMediaEntity>>() {
        }.getType());
        // A null read means no history has been saved yet.
        if (list == null) {
            list = new ArrayList<>();
        }
        // Only the first entry with the same path is removed. That is enough because each save
        // leaves at most one entry per path.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPath().equals(mSelectMediaEntity.getPath())) {
                list.remove(i);
                break;
            }
        }
        // Example: with history [A, B, C], playing B gives [A, C] after removal and then [B, A,
        // C].
        list.add(0, mSelectMediaEntity);
        // Saved with the same type token used for the read, so the next visit reads the list back
        // in this order.
        SPUtil.putObject(mContext, list, new TypeToken<List<SelectMediaEntity>>() {
        }.getType());
    }

    @Override
    public int onCreate() {
        return R.layout.activity_video_play;
    }

    @Override
    public void onResume() {
        // After the base resume, the video seeks to 1 ms and starts, so it plays from near the
        // start each time the activity returns to the foreground.
        super.onResume();
        ((VideoPlayBinding) mDataBinding).videoView.seekTo(1);
        ((VideoPlayBinding) mDataBinding).videoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((VideoPlayBinding) mDataBinding).videoView.pause();
    }
}
