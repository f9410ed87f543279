package flc.ast.fragment3;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import flc.ast.fragment1.RenameDialog;

/**
 * 重命名监听器: applies the name typed in the rename dialog to the path captured when that dialog
 * was opened, for the audio list (FileMoreActions) or the document list (FileMoreHandler).
 */
public class FileRenameListener implements RenameDialog.RenameListener {

    public final FileMoreActions fileMoreActions;
    public final FileMoreHandler handler;
    public final String path;

    public FileRenameListener(FileMoreActions fileMoreActions, String path) {
        this.fileMoreActions = fileMoreActions;
        this.handler = null;
        this.path = path;
    }

    public FileRenameListener(FileMoreHandler handler, String path) {
        this.handler = handler;
        this.fileMoreActions = null;
        this.path = path;
    }

    @Override
    public void onNameConfirmed(String result) {
        Activity activity = handler != null ? handler.activity : fileMoreActions.activity;
        // Before Android 11 the rename runs directly; from 11 on it needs all-files access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                rename(result);
            } else {
                // Without access only the settings screen is opened; the rename is not carried out
                // here, so the user must rename again. Its result under code 100 makes
                // DocumentActivity reload the full list.
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivityForResult(intent, 100);
                } catch (Exception e) {
                    // This falls back to the general all-files access screen if the per-app one
                    // cannot be opened.
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    activity.startActivityForResult(intent, 100);
                }
            }
        } else {
            rename(result);
        }
    }

    private void rename(String result) {
        if (handler != null) {
            handler.activity.fileRename(result, path, handler.position);
        } else {
            fileMoreActions.activity.fileRename(result, path, fileMoreActions.position);
        }
    }
}
