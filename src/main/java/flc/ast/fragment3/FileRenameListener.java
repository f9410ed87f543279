package flc.ast.fragment3;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import flc.ast.fragment1.RenameDialog;

/**
 * 重命名监听器
 */
public class FileRenameListener implements RenameDialog.RenameListener {

    public final FileMoreActions fileMoreActions;
    public final String path;

    public FileRenameListener(FileMoreActions fileMoreActions, String path) {
        this.fileMoreActions = fileMoreActions;
        this.path = path;
    }

    @Override
    public void onNameConfirmed(String result) {
        // Before Android 11 the rename runs directly; from 11 on it needs all-files access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                fileMoreActions.activity.fileRename(result, path, fileMoreActions.position);
            } else {
                // Without access only the settings screen is opened; the rename is not carried out
                // here, so the user must rename again.
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.parse("package:" + fileMoreActions.activity.getPackageName()));
                    fileMoreActions.activity.startActivityForResult(intent, 100);
                } catch (Exception e) {
                    // This falls back to the general all-files access screen if the per-app one
                    // cannot be opened.
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    fileMoreActions.activity.startActivityForResult(intent, 100);
                }
            }
        } else {
            fileMoreActions.activity.fileRename(result, path, fileMoreActions.position);
        }
    }
}
