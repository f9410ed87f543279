/*
 * On rename confirm, passes the new name, the stored path and the owner's current position to the
 * activity's fileRename. From Android 11 this happens only when all-files access is held.
 * Otherwise the system permission screen is opened with request code 100 and the rename is
 * dropped, not retried.
 */
package app.selector;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.annotation.NonNull;

import flc.ast.fragment1.MoreItemListener;
import flc.ast.fragment1.RenameDialog;

public class RenameFileCallback implements RenameDialog.RenameListener {
    // 依赖宿主对象
    public final MoreItemListener owner;
    /**
     * Fixed when the callback is built, while the row position is read from owner only when the
     * name is confirmed.
     */
    public final String path;

    public RenameFileCallback(@NonNull MoreItemListener listFragment, String allPath) {
        owner = listFragment;
        path = allPath;
    }

    @Override
    public void onNameConfirmed(String name) {
        // Below Android 11 the rename proceeds with no permission check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 及以上需要所有文件访问权限
            if (Environment.isExternalStorageManager()) {
                owner.activity.fileRename(name, path, owner.position);
            } else {
                // The app-specific settings screen is tried first, and the general all-files
                // access list is the fallback if launching throws. Both use request code 100.
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.parse("package:" + owner.activity.getPackageName()));
                    owner.activity.startActivityForResult(intent, 100);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    owner.activity.startActivityForResult(intent, 100);
                }
            }
        } else {
            owner.activity.fileRename(name, path, owner.position);
        }
    }
}
