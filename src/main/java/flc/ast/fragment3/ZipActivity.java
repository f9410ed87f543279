/*
 * Lists the zip and rar archives found through MediaLoader, newest first, and lets the user open,
 * rename, delete or inspect them. On Android 11 and later, initView loads the list only if
 * all-files access is already granted; otherwise it opens the settings screen with request code
 * 100, and onActivityResult reloads when that request returns. loadData drops missing files, sorts
 * by last-modified time, fills CompressedFileAdapter and shows or hides emptyView, which
 * deleteFile also updates after each removal. Plain taps either flip a row's selected flag in edit
 * mode or open the file with IntentUtil.openDoc, and renames run on the calling thread.
 */
package flc.ast.fragment3;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.core.binding.ZipAcBinding;
import app.file.adapter.CompressedFileAdapter;

import fdgs.hayh.resjds.R;

import flc.ast.BaseAc;
import flc.ast.fragment1.AttributeDialog;
import flc.ast.fragment1.DeleteDialog;
import flc.ast.fragment1.RenameDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.utils.IntentUtil;

/**
 * The activity itself is passed as the click, item and child listener, and those events arrive in
 * onClickCallback and onItemClickCallback.
 */
public class ZipActivity extends BaseAc<ZipAcBinding> {

    /**
     * Holds the archive rows in display order; deleteFile and fileRename use positions in this
     * list.
     */
    public CompressedFileAdapter mAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_zip;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.container);
        mDataBinding.ivBack.setOnClickListener(view -> finish());
        mDataBinding.tvEdit.setOnClickListener(this);
        mDataBinding.rlDelete.setOnClickListener(this);
        mAdapter = new CompressedFileAdapter();
        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.rvList.setAdapter(mAdapter);
        // Taps on a row and taps on its ivMore child both reach onItemClickCallback, which tells
        // them apart by the tapped view's id.
        mAdapter.setOnItemClickListener(this);
        mAdapter.addChildClickViewIds(R.id.ivMore);
        mAdapter.setOnItemChildClickListener(this);
        // Before Android 11 the list loads at once; from Android 11 it loads here only if
        // all-files access is already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                loadData();
            } else {
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    // Request code 100 is the code that onActivityResult watches to reload the
                    // list.
                    startActivityForResult(intent, 100);
                } catch (Exception e) {
                    // If the app-specific settings intent cannot be started, the general all-files
                    // access screen opens instead, with no package uri.
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    startActivityForResult(intent, 100);
                }
            }
        } else {
            loadData();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 100 reloads, even a cancel, so loadData runs whether or not
        // access was granted. The delete and rename prompts also use code 100, so coming back from
        // them reloads the list as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && requestCode == 100) {
            loadData();
        }
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.rlDelete:
                DeleteDialog dialog = new DeleteDialog(mContext, getString(R.string.is_delete));
                dialog.setListener(new DeleteDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The size is read again on each pass. Example: rows X, Y with only Y
                        // selected: X stays at 0, i moves to 1, Y is deleted, i-- and then i++
                        // bring i back to 1, and the loop ends against size 1.
                        for (int i = 0; i < mAdapter.getValidData().size(); i++) {
                            // Reads the MediaInfo selected flag, the same flag that plain taps
                            // flip in edit mode.
                            if (mAdapter.getItem(i).isSelected()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    // Without access the whole batch stops after opening the
                                    // settings screen; deletions made earlier in this pass stay.
                                    if (!Environment.isExternalStorageManager()) {
                                        try {
                                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                            intent.setData(Uri.parse("package:" + getPackageName()));
                                            startActivityForResult(intent, 100);
                                            return;
                                        } catch (Exception e) {
                                            Intent intent = new Intent();
                                            intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                            startActivityForResult(intent, 100);
                                            return;
                                        }
                                    }
                                    deleteFile(i);
                                } else {
                                    deleteFile(i);
                                }
                                // the next item has moved into index i
                                i--;
                            }
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.tvEdit:
                // Every row is rebound, so each one redraws for the new selectable state.
                mAdapter.selectable = !mAdapter.selectable;
                mAdapter.notifyDataSetChanged();
                // The edit label and the visibility of the batch delete bar follow the same flag,
                // so the bar shows only in edit mode.
                mDataBinding.tvEdit.setText(mAdapter.selectable ? R.string.cancel_edit : R.string.edit);
                mDataBinding.rlDelete.setVisibility(mAdapter.selectable ? View.VISIBLE : View.GONE);
                break;
        }
    }

    private void deleteFile(int i) {
        // Deletes the file, then drops the row, so every later index moves down by one.
        FileUtils.delete(mAdapter.getItem(i).getPath());
        mAdapter.removeAt(i);
        // Keeps emptyView in step after each single or batch removal; it appears once the last row
        // is gone.
        mDataBinding.emptyView.setVisibility(mAdapter.getValidData().size() > 0 ? View.GONE : View.VISIBLE);
    }

    private void loadData() {
        // The two archive MIME types handed to MediaLoader.loadDoc.
        ArrayList<String> mimeTypes = new ArrayList<>();
        mimeTypes.add("application/zip");
        mimeTypes.add("application/rar");
        List<MediaInfo> photos = MediaLoader.loadDoc(mimeTypes);
        for (int i = 0; i < photos.size(); i++) {
            // Keeps only entries for which FileUtils.isFileExists(path) is true. The i-- checks the shifted entry
            // at the same index again.
            if (!FileUtils.isFileExists(photos.get(i).getPath())) {
                photos.remove(i);
                i--;
            }
        }
        // Newest first, comparing only the sign of the time gap. Example: photo1 modified at 3000
        // and photo2 at 9000 give agl = 6000, so compare returns 1 and the newer file sorts ahead.
        Collections.sort(photos, new Comparator<MediaInfo>() {
            @Override
            public int compare(MediaInfo photo1, MediaInfo photo2) {
                long agl = new File(photo2.getPath()).lastModified() - new File(photo1.getPath()).lastModified();
                return agl > 0 ? 1 : (agl < 0 ? (-1) : 0);
            }
        });
        mAdapter.setList(photos);
        // emptyView is shown only when no archive survives the filter.
        mDataBinding.emptyView.setVisibility(mAdapter.getValidData().size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Each menu callback below captures position, so it names the row as it stood when the
        // menu was opened.
        if (view.getId() == R.id.ivMore) {
            FileMoreDialog dialog = new FileMoreDialog(mContext);
            dialog.setListener(new FileMoreDialog.FileMoreListener() {
                @Override
                public void onDelete() {
                    DeleteDialog dialog = new DeleteDialog(mContext, getString(R.string.is_delete));
                    dialog.setListener(new DeleteDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                // With access only this row is deleted and emptyView is refreshed;
                                // without it only the settings screen opens.
                                if (Environment.isExternalStorageManager()) {
                                    deleteFile(position);
                                } else {
                                    try {
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                        intent.setData(Uri.parse("package:" + getPackageName()));
                                        startActivityForResult(intent, 100);
                                    } catch (Exception e) {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                        startActivityForResult(intent, 100);
                                    }
                                }
                            } else {
                                deleteFile(position);
                            }
                        }
                    });
                    dialog.show();
                }

                @Override
                public void onRename() {
                    // The rename dialog starts with the text after the last '/'; "/d/docs.zip"
                    // shows "docs.zip". sourcePath is read before the dialog opens.
                    String sourcePath = mAdapter.getItem(position).getPath();
                    RenameDialog dialog1 = new RenameDialog(mContext, sourcePath.substring(sourcePath.lastIndexOf("/") + 1));
                    dialog1.setListener(new RenameDialog.RenameListener() {
                        @Override
                        public void onNameConfirmed(String name) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                if (Environment.isExternalStorageManager()) {
                                    fileRename(name, sourcePath, position);
                                } else {
                                    try {
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                        intent.setData(Uri.parse("package:" + getPackageName()));
                                        startActivityForResult(intent, 100);
                                    } catch (Exception e) {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                        startActivityForResult(intent, 100);
                                    }
                                }
                            } else {
                                fileRename(name, sourcePath, position);
                            }
                        }
                    });
                    dialog1.show();
                }

                @Override
                public void onAttribute() {
                    // AttributeDialog receives the row's MediaInfo itself, not just its path.
                    new AttributeDialog(mContext, mAdapter.getItem(position)).show();
                }
            });
            dialog.show();
        } else {
            // In edit mode a tap toggles the selected flag that the batch delete reads, and only
            // that row is redrawn.
            if (mAdapter.selectable) {
                mAdapter.getItem(position).setSelected(!mAdapter.getItem(position).isSelected());
                mAdapter.notifyItemChanged(position);
            } else {
                // Outside edit mode the archive path goes to IntentUtil.openDoc.
                IntentUtil.openDoc(mContext, mAdapter.getItem(position).getPath());
            }
        }
    }

    //重命名
    final void fileRename(String name, String sourcePath, int pos) {
        // The suffix includes the dot, and the path must contain a '.', because substring(-1)
        // throws. For "/d/docs.zip" with the name "old", the result is "old.zip". A name that
        // already ends with ".zip" is used as it is.
        String sourceSuffix = sourcePath.substring(sourcePath.lastIndexOf("."));
        String suffix = name.endsWith(sourceSuffix) ? "" : sourceSuffix;
        String fileName = name + suffix;
        // Unlike the photo list, FileUtils.rename is called directly on the calling thread and not through
        // RxUtil.
        boolean isSuccess = FileUtils.rename(sourcePath, fileName);
        // The toast shows the result first; a failed rename leaves the row, MediaStore and scanner
        // untouched.
        ToastUtils.showShort(isSuccess ? getString(R.string.rename_success) : getString(R.string.rename_fail));
        if (!isSuccess) return;
        // The new path stays in the source directory: "/d/docs.zip" becomes "/d/old.zip". The row
        // path, the MediaStore row and the scan broadcast are set only when FileUtils.rename worked.
        String targetPath = sourcePath.substring(0, sourcePath.lastIndexOf("/") + 1) + fileName;
        // The row keeps its place in the list; only its path changes and that single row is
        // rebound.
        mAdapter.getItem(pos).setPath(targetPath);
        mAdapter.notifyItemChanged(pos);

        ContentValues v = new ContentValues();
        // Adds a MediaStore row under the files collection with the archive's own MIME type, then
        // asks the media scanner to read the file.
        v.put(MediaStore.Files.FileColumns.DATA, new File(targetPath).getAbsolutePath());
        v.put(MediaStore.Files.FileColumns.MIME_TYPE, mAdapter.getItem(pos).getMimeType());
        // DATE_TAKEN holds the rename time in milliseconds, stored as a string.
        v.put(MediaStore.Files.FileColumns.DATE_TAKEN, System.currentTimeMillis() + "");
        // MediaStore.Files.getContentUri("external") is the files collection on external storage,
        // so archives are recorded there rather than among images.
        getContentResolver().insert(MediaStore.Files.getContentUri("external"), v);
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                + new File(targetPath).getAbsolutePath())));
    }
}
