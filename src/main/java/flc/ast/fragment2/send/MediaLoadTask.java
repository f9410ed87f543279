/*
 * Loads the photo or video list for the send screen once storage permission is granted, then shows
 * it in the activity's grid. doBackground picks the query from the callback's type and stores the
 * result in the activity's matching cache list, mImageModel or mVideoModel, before emitting it.
 * accept then receives that same list and fills the adapter. Types other than 0 and 1 emit
 * nothing.
 */
package flc.ast.fragment2.send;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.stark.picselect.entity.SelectMediaEntity;

import e.picker.media.model.type.MediaKind;
import e.picker.media.query.MediaQuery;

import fdgs.hayh.resjds.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import stark.common.basic.utils.RxUtil;

public class MediaLoadTask implements RxUtil.Callback {

    public final MediaPermissionCallback callback;

    public MediaLoadTask(MediaPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void doBackground(ObservableEmitter emitter) {
        // Assigning the cache here matters: SendActivity treats a non-empty cache as loaded, and
        // setTransferData reads checked flags from it.
        if (callback.type == 0) {
            callback.activity.mImageModel =
                    MediaQuery.queryMedia(callback.activity.mContext, MediaKind.PHOTO);
            List<SelectMediaEntity> images = callback.activity.mImageModel;
            emitter.onNext(images);
        } else if (callback.type == 1) {
            callback.activity.mVideoModel =
                    MediaQuery.queryMedia(callback.activity.mContext, MediaKind.VIDEO);
            List<SelectMediaEntity> videos = callback.activity.mVideoModel;
            emitter.onNext(videos);
        }
    }

    @Override
    public void accept(Object o) {
        // When the list is empty, the tip shows a message matching the tab, no_photo or no_video.
        List<SelectMediaEntity> entities = (List<SelectMediaEntity>) o;
        callback.activity.dismissDialog();
        if (entities.size() > 0) {
            callback.activity.mDataBinding.tvTip.setVisibility(View.GONE);
        } else {
            TextView viewById = callback.activity.mDataBinding.tvTip;
            viewById.setText(callback.activity.getString(
                    callback.type == 0 ? R.string.no_photo : R.string.no_video
            ));
            callback.activity.mDataBinding.tvTip.setVisibility(View.VISIBLE);
        }
        callback.adapter.setList(entities);
        // The layout manager is set again because the contacts tab swaps in a linear one.
        callback.activity.mDataBinding.rvList.setLayoutManager(
                new GridLayoutManager(callback.activity.mContext, 3));
        callback.activity.mDataBinding.rvList.setAdapter(callback.adapter);
    }
}
