/*
 * Runs a confirmed single-file delete: each instance is built around either a FileMoreActions or a
 * FileMoreHandler, and onConfirm checks storage access before calling the owning activity's
 * deleteFile with the saved position.
 */
package flc.ast.fragment3;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import flc.ast.fragment1.DeleteDialog;

/**
 * Confirms deletion of the single file at the menu's position, for the audio list
 * (FileMoreActions) or the document list (FileMoreHandler).
 */
public class DeleteListener implements DeleteDialog.OnConfirmListener {

    /**
     * Exactly one of the two fields is set, chosen by the constructor; the other is null, and each
     * method tests handler first.
     */
    public final FileMoreActions fileMoreActions;
    public final FileMoreHandler handler;

    public DeleteListener(FileMoreActions fileMoreActions) {
        this.fileMoreActions = fileMoreActions;
        this.handler = null;
    }

    public DeleteListener(FileMoreHandler handler) {
        this.handler = handler;
        this.fileMoreActions = null;
    }

    @Override
    public void onConfirm() {
        Activity activity = handler != null ? handler.activity : fileMoreActions.activity;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Without all-files access, no file is deleted; the settings screen opens under
            // request code 100 instead, trying the app-specific screen first and the general one
            // if that fails.
            if (Environment.isExternalStorageManager()) {
                delete();
            } else {
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivityForResult(intent, 100);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    activity.startActivityForResult(intent, 100);
                }
            }
        } else {
            delete();
        }
    }

    private void delete() {
        if (handler != null) {
            handler.activity.deleteFile(handler.position);
        } else {
            fileMoreActions.activity.deleteFile(fileMoreActions.position);
        }
    }
}
