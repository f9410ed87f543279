/*
 * Handles the storage-permission result for one media tab of ReceiveDataActivity. A denial shows a
 * toast. A grant shows a loading dialog and starts a MediaScanCallback, which fills the held list
 * and binds it to the held adapter.
 */
package flc.ast.fragment2.send;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;

import app.contact.adapter.MediaSelectAdapter;

import fdgs.hayh.resjds.R;

import java.util.List;

import stark.common.basic.utils.RxUtil;

public class MediaLoadPermissionListener implements PermissionUtils.SimpleCallback {
    public final ReceiveDataActivity activity;
    /**
     * Taken from the constructor's position argument: 0 scans the image folder, and any other
     * value scans the video folder.
     */
    public final int mediaType;
    public final List list;
    public final MediaSelectAdapter adapter;

    public MediaLoadPermissionListener(ReceiveDataActivity activity, int position, List list, MediaSelectAdapter adapter) {
        this.activity = activity;
        this.mediaType = position;
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public void onDenied() {
        ToastUtils.showShort(R.string.no_permission);
    }

    @Override
    public void onGranted() {
        activity.showDialog(R.string.loading);
        // The dialog opened here is dismissed in MediaScanCallback.accept once the scan result
        // arrives.
        RxUtil.create(new MediaScanCallback(this));
    }

}
