/*
 * Centered dialog, closed by touching outside it, that shows a media item's path, size and a time
 * value. Each constructor stores one source object. initView checks the sources in the order
 * SelectMediaEntity, AudioBean, MediaInfo and fills the three text views from the first non-null
 * one. Sizes are formatted through e_2.n0 and times with the pattern HH:mm:ss in GMT. The close
 * icon dismisses the dialog.
 */
package flc.ast.fragment1;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.stark.picselect.entity.SelectMediaEntity;

import e.c.a.n.u.e0.e_2;

import app.video.databinding.AttributeDialogBinding;

import fdgs.hayh.resjds.R;

import java.util.TimeZone;

import stark.common.basic.base.BaseSmartDialog;
import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.TimeUtil;

public class AttributeDialog extends BaseSmartDialog<AttributeDialogBinding> implements View.OnClickListener {
    /**
     * Only the field set by the constructor that was used is non-null, and initView chooses its
     * branch by that.
     */
    public SelectMediaEntity mSelectMediaEntity;
    public AudioBean mAudioBean;
    public MediaInfo mMediaInfo;

    public AttributeDialog(Context context, SelectMediaEntity selectMediaEntity) {
        super(context);
        mSelectMediaEntity = selectMediaEntity;
    }

    public AttributeDialog(Context context, AudioBean audioBean) {
        super(context);
        mAudioBean = audioBean;
    }

    public AttributeDialog(Context context, MediaInfo mediaInfo) {
        super(context);
        mMediaInfo = mediaInfo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.attribute_dialog;
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void initView(View view) {
        if (mSelectMediaEntity != null) {
            mDataBinding.tvPath.setText(mSelectMediaEntity.getPath());
            mDataBinding.tvSize.setText(e_2.n0(mSelectMediaEntity.getSize()));
            // Formatting in GMT means no local timezone offset is added to the value before it is
            // shown.
            mDataBinding.tvTime.setText(TimeUtil.timeByPattern(mSelectMediaEntity.getDuration(), "HH:mm:ss", TimeZone.getTimeZone("GMT")));
        } else if (mAudioBean != null) {
            mDataBinding.tvPath.setText(mAudioBean.getPath());
            mDataBinding.tvSize.setText(e_2.n0(mAudioBean.getSize()));
            mDataBinding.tvTime.setText(TimeUtil.timeByPattern(mAudioBean.getDuration(), "HH:mm:ss", TimeZone.getTimeZone("GMT")));
        } else {
            // Reached when both other sources are null, so mMediaInfo must be non-null here; this
            // branch shows the modification date through the same HH:mm:ss pattern instead of a
            // duration.
            mDataBinding.tvPath.setText(mMediaInfo.getPath());
            mDataBinding.tvSize.setText(e_2.n0(mMediaInfo.getSize()));
            mDataBinding.tvTime.setText(TimeUtil.timeByPattern(mMediaInfo.getDateModified(), "HH:mm:ss", TimeZone.getTimeZone("GMT")));
        }

        mDataBinding.ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
