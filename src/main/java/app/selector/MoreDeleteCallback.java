/*
 * On confirm, deletes the owner's current row through its activity. From Android 11 this happens
 * only if all-files access is granted. Otherwise it opens the system permission screen with
 * request code 100 and deletes nothing, so the user has to confirm again.
 */
package app.selector;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.annotation.NonNull;

import flc.ast.fragment1.DeleteDialog;
import flc.ast.fragment1.MoreItemListener;

/**
 * Removes the owner's current row through MoreActivity.deleteFile once the user confirms.
 */
public class MoreDeleteCallback implements DeleteDialog.OnConfirmListener {
    // 依赖宿主对象
    public final MoreItemListener owner;

    public MoreDeleteCallback(@NonNull MoreItemListener listFragment) {
        owner = listFragment;
    }

    @Override
    public void onConfirm() {
        // Below Android 11 the deletion runs without any permission check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 及以上需要所有文件访问权限
            if (Environment.isExternalStorageManager()) {
                owner.activity.deleteFile(owner.position);
            } else {
                // The per-app settings screen is tried first. If launching it throws, the general
                // all-files access list is opened instead. Both requests use code 100, so one
                // result handler covers either path.
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    // The package URI points the settings screen at this app's own entry.
                    intent.setData(Uri.parse("package:" + owner.activity.getPackageName()));
                    owner.activity.startActivityForResult(intent, 100);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    owner.activity.startActivityForResult(intent, 100);
                }
            }
        } else {
            owner.activity.deleteFile(owner.position);
        }
    }
}
