package flc.ast.fragment3;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import flc.ast.fragment1.DeleteDialog;

/**
 * Deletes the item at the handler's position once the user confirms.
 */
public class DeleteListener implements DeleteDialog.OnConfirmListener {
    public final FileMoreHandler handler;

    public DeleteListener(FileMoreHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onConfirm() {
        // Same access check as rename: without it nothing is deleted, and returning from settings
        // reloads the list under code 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                handler.activity.deleteFile(handler.position);
            } else {
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    Uri uri = Uri.parse("package:" + handler.activity.getPackageName());
                    intent.setData(uri);
                    handler.activity.startActivityForResult(intent, 100);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    handler.activity.startActivityForResult(intent, 100);
                }
            }
        } else {
            handler.activity.deleteFile(handler.position);
        }
    }
}
