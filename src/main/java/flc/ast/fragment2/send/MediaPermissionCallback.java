/*
 * Permission callback for a media load: it carries the activity, media type and target adapter. On
 * grant it shows a loading dialog and starts a MediaLoadTask, which reads all three fields. On
 * denial it shows the permission tip and a toast instead.
 */
package flc.ast.fragment2.send;

import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;

import app.contact.adapter.MediaSelectAdapter;

import fdgs.hayh.resjds.R;

import stark.common.basic.utils.RxUtil;

public class MediaPermissionCallback implements PermissionUtils.SimpleCallback {

    public final SendActivity activity;
    // 0 loads photos, 1 loads videos
    public final int type;
    public final MediaSelectAdapter adapter;

    public MediaPermissionCallback(SendActivity activity, int type, MediaSelectAdapter adapter) {
        this.activity = activity;
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public void onGranted() {
        activity.showDialog(R.string.loading);
        RxUtil.create(new MediaLoadTask(this));
    }

    @Override
    public void onDenied() {
        // Leaves the current list unchanged and only reveals the tip with the permission
        // explanation.
        activity.mDataBinding.tvTip.setVisibility(View.VISIBLE);
        activity.mDataBinding.tvTip.setText(R.string.desc);
        ToastUtils.showShort(R.string.no_permission);
    }
}
