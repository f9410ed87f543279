package flc.ast.fragment3;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import flc.ast.fragment1.RenameDialog;

/**
 * Applies the name typed in the rename dialog to the path captured when that dialog was opened.
 */
public class FileRenameListener implements RenameDialog.RenameListener {
    public final FileMoreHandler handler;
    public final String path;

    public FileRenameListener(FileMoreHandler handler, String path) {
        this.handler = handler;
        this.path = path;
    }

    @Override
    public void onNameConfirmed(String text) {

        // Without all-files access on Android 11+, the typed name is dropped and only the settings
        // screen opens. Its result under code 100 makes DocumentActivity reload the full list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                handler.activity.fileRename(text, path, handler.position);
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
            handler.activity.fileRename(text, path, handler.position);
        }
    }
}
