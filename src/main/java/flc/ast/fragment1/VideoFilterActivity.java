/*
 * Shows two on/off settings that are saved as booleans under the keys "videoTime" and "videoSize",
 * both false by default. initData paints each button from its stored value. A click negates the
 * stored value, saves it and repaints that button the same way, so storage alone decides what is
 * displayed. The selected look is the xaunzhong1 drawable, and the unselected look is a plain
 * translucent background color.
 */
package flc.ast.fragment1;

import android.view.View;

import flc.ast.databinding.VideoFilterBinding;

import fdgs.hayh.resjds.R;

import flc.ast.BaseAc;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.SPUtil;

public class VideoFilterActivity extends BaseAc<VideoFilterBinding> {

    /**
     * These keys are shared by the reads in initData and the writes in onClickCallback. Changing
     * either string orphans any value already saved under the old key.
     */
    public final String VIDEO_TIME = "videoTime";
    public final String VIDEO_SIZE = "videoSize";

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent5(this, ((VideoFilterBinding) mDataBinding).eventContainer);
        ((VideoFilterBinding) mDataBinding).ivBack.setOnClickListener(view -> finish());

        ((VideoFilterBinding) mDataBinding).tvSwi1.setOnClickListener(this);
        ((VideoFilterBinding) mDataBinding).tvSwi2.setOnClickListener(this);
    }

    @Override
    public void initData() {
        boolean videoTime = SPUtil.getBoolean(mContext, VIDEO_TIME, false);
        if (videoTime) {
            ((VideoFilterBinding) mDataBinding).tvSwi1.setBackgroundResource(R.drawable.xaunzhong1);
        } else {
            ((VideoFilterBinding) mDataBinding).tvSwi1.setBackgroundColor(0x20FFFFFF);
        }
        boolean videoSize = SPUtil.getBoolean(mContext, VIDEO_SIZE, false);
        if (videoSize) {
            ((VideoFilterBinding) mDataBinding).tvSwi2.setBackgroundResource(R.drawable.xaunzhong1);
        } else {
            ((VideoFilterBinding) mDataBinding).tvSwi2.setBackgroundColor(0x20FFFFFF);
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_video_filter;
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tvSwi1:
                // The new value negates the stored one, so a setting that was false or never saved
                // becomes true. It is written back before the background changes.
                boolean videoTime = !SPUtil.getBoolean(mContext, VIDEO_TIME, false);
                SPUtil.putBoolean(mContext, VIDEO_TIME, videoTime);
                if (videoTime) {
                    ((VideoFilterBinding) mDataBinding).tvSwi1.setBackgroundResource(R.drawable.xaunzhong1);
                } else {
                    ((VideoFilterBinding) mDataBinding).tvSwi1.setBackgroundColor(0x20FFFFFF);
                }
                break;
            case R.id.tvSwi2:
                // Same toggle for the second setting: read, negate, save, then repaint tvSwi2.
                boolean videoSize = !SPUtil.getBoolean(mContext, VIDEO_SIZE, false);
                SPUtil.putBoolean(mContext, VIDEO_SIZE, videoSize);
                if (videoSize) {
                    ((VideoFilterBinding) mDataBinding).tvSwi2.setBackgroundResource(R.drawable.xaunzhong1);
                } else {
                    ((VideoFilterBinding) mDataBinding).tvSwi2.setBackgroundColor(0x20FFFFFF);
                }
                break;
        }
    }
}
