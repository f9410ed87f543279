/*
 * Scans one media folder and shows the result in ReceiveDataActivity. doBackground turns each
 * folder entry into a SelectMediaEntity, appends it to the listener's list and emits that list.
 * accept then closes the loading dialog, gives the list to the listener's adapter and rebinds the
 * activity's grid. All state comes through the MediaLoadPermissionListener, so the list filled
 * here is the same one the activity keeps for that tab.
 */
package flc.ast.fragment2.send;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.stark.picselect.constants.MediaType;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.databinding.ReceiveDataBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.List;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

public class MediaScanCallback implements RxUtil.Callback {
    public final MediaLoadPermissionListener listener;

    public MediaScanCallback(MediaLoadPermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Object o) {
        // The emitted object is the list from doBackground, cast back without a check.
        List<SelectMediaEntity> list = (List) o;

        listener.activity.dismissDialog();
        // The recycler is given a new three-column layout and this adapter, so the scanned tab is
        // shown. The empty view appears only when the adapter reports no valid data.
        listener.adapter.setNewInstance(list);
        ((ReceiveDataBinding) listener.activity.mDataBinding).rvMedia.setLayoutManager(new GridLayoutManager(listener.activity.mContext, 3));
        ((ReceiveDataBinding) listener.activity.mDataBinding).rvMedia.setAdapter(listener.adapter);
        ((ReceiveDataBinding) listener.activity.mDataBinding).emptyView.setVisibility(listener.adapter.getValidData().size() > 0 ? View.GONE : View.VISIBLE);
    }


    @Override
    public void doBackground(ObservableEmitter emitter) {
        // media type 0 reads the image folder, any other the video folder
        String path = listener.mediaType == 0 ? FileP2pUtil.getImgDir(listener.activity.mContext) : FileP2pUtil.getVideoDir(listener.activity.mContext);
        // If the path is not a directory, nothing is added and the list is emitted unchanged,
        // which leads to the empty view.
        File files = new File(path);
        if (files.isDirectory()) {
            File[] fileArray = files.listFiles();
            for (File file : fileArray) {
                SelectMediaEntity entity = new SelectMediaEntity();
                entity.setPath(file.getPath());
                entity.setType(MediaType.Type.IMAGE);
                // Entries are appended rather than replacing the list's contents. The activity
                // calls loadMedia only while the list is empty, so each entry is added once.
                listener.list.add(entity);
            }

        }
        emitter.onNext(listener.list);
    }

}
