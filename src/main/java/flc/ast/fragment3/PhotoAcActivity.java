/*
 * Shows the device's photo files in a RecyclerView, newest first, and lets the user open, rename,
 * delete or inspect them. initView sets up the click handlers and then calls loadData. loadData
 * gets photos from MediaQuery, drops entries whose file is gone, sorts them by last-modified time
 * and gives them to PhotoListAdapter. Row taps go to onItemClickCallback: the more button opens
 * FileMoreDialog, and a plain tap either toggles the row's checked flag in edit mode or opens
 * ImageDetailActivity. On Android 11 and later, each delete and rename first checks for all-files
 * access and, if it is missing, opens the settings screen with request code 100 instead of acting.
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
import com.stark.picselect.entity.SelectMediaEntity;

import e.picker.media.model.type.MediaKind;
import e.picker.media.query.MediaQuery;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.file.databinding.PhotoAcBinding;
import app.file.adapter.PhotoListAdapter;

import fdgs.hayh.resjds.R;

import flc.ast.BaseAc;
import flc.ast.fragment1.AttributeDialog;
import flc.ast.fragment1.DeleteDialog;
import flc.ast.fragment1.RenameDialog;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;

/**
 * The activity itself is passed as the click, item and child listener, and those events arrive in
 * onClickCallback and onItemClickCallback.
 */
public class PhotoAcActivity extends BaseAc<PhotoAcBinding> {

    /**
     * Holds the photo rows in display order; deleteFile, fileRename and mDetailPos all use
     * positions in this list.
     */
    public PhotoListAdapter mAdapter;
    /**
     * Position of the row last opened in ImageDetailActivity; onActivityResult removes that row
     * when request 1001 returns RESULT_OK.
     */
    public int mDetailPos;

    @Override
    public int onCreate() {
        return R.layout.activity_photo_ac;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.eventContainer);
        mDataBinding.ivBack.setOnClickListener(view -> finish());
        mDataBinding.tvEdit.setOnClickListener(this);
        mDataBinding.rlDelete.setOnClickListener(this);
        mAdapter = new PhotoListAdapter();
        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.rvList.setAdapter(mAdapter);
        // Taps on a row and taps on its ivMore child both reach onItemClickCallback, which tells
        // them apart by the tapped view's id.
        mAdapter.setOnItemClickListener(this);
        mAdapter.addChildClickViewIds(R.id.ivMore);
        mAdapter.setOnItemChildClickListener(this);
        // The photo list loads at once, with no all-files access check before the query.
        loadData();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with RESULT_OK changes the list; the settings screens opened with
        // code 100 are not handled here, so nothing is retried when the user returns from them.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            mAdapter.removeAt(mDetailPos);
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
                        // The bound is read again on each pass because deleteFile shrinks the
                        // list. Example: rows A, B, C with A and B checked: A is deleted at i=0, B
                        // moves to 0, i-- brings the loop back to 0 and B is deleted, then C at 0
                        // is kept and the loop ends.
                        for (int i = 0; i < mAdapter.getValidData().size(); i++) {
                            if (mAdapter.getItem(i).isChecked()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    // Without access, return ends the whole batch after opening
                                    // the settings screen; rows deleted earlier in this pass stay
                                    // deleted and the remaining rows keep their checked flags.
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

    /**
     * Sends the path to FileUtils.delete and then drops the row, so every later index moves down by one.
     */
    private void deleteFile(int i) {
        FileUtils.delete(mAdapter.getItem(i).getPath());
        mAdapter.removeAt(i);
    }

    private void loadData() {
        // The returned list is trimmed in place below, so remove must work on it.
        List<SelectMediaEntity> photos = MediaQuery.queryMedia(mContext, MediaKind.PHOTO);
        for (int i = 0; i < photos.size(); i++) {
            // Keeps only entries for which FileUtils.isFileExists(path) is true. The i-- checks the shifted entry
            // at the same index again.
            if (!FileUtils.isFileExists(photos.get(i).getPath())) {
                photos.remove(i);
                i--;
            }
        }
        // Newest first: the long difference is reduced to its sign instead of being cast to int,
        // so a large gap in milliseconds cannot overflow. Example: photo1 modified at 1000 and
        // photo2 at 5000 give agl = 4000, so compare returns 1 and photo2 sorts ahead of photo1.
        Collections.sort(photos, new Comparator<SelectMediaEntity>() {
            @Override
            public int compare(SelectMediaEntity photo1, SelectMediaEntity photo2) {
                long agl = new File(photo2.getPath()).lastModified() - new File(photo1.getPath()).lastModified();
                return agl > 0 ? 1 : (agl < 0 ? (-1) : 0);
            }
        });
        // setList replaces the adapter's rows with the filtered and sorted list.
        mAdapter.setList(photos);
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
                                // With access only this row is deleted; without it only the
                                // settings screen opens and the file stays.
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
                    // The rename dialog starts with the text after the last '/'; for
                    // "/a/IMG_1.jpg" it shows "IMG_1.jpg". sourcePath is read now, before the
                    // dialog opens.
                    String sourcePath = mAdapter.getItem(position).getPath();
                    RenameDialog dialog1 = new RenameDialog(mContext, sourcePath.substring(sourcePath.lastIndexOf("/") + 1));
                    dialog1.setListener(new RenameDialog.RenameListener() {
                        @Override
                        public void onNameConfirmed(String name) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                if (Environment.isExternalStorageManager()) {
                                    // fileRename gets the path captured when the menu opened,
                                    // together with the same position.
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
                    // AttributeDialog receives the row's SelectMediaEntity itself, not just its
                    // path.
                    new AttributeDialog(mContext, mAdapter.getItem(position)).show();
                }
            });
            dialog.show();
        } else {
            // In edit mode a tap flips the checked flag that the batch delete reads, and only that
            // row is redrawn.
            if (mAdapter.selectable) {
                mAdapter.getItem(position).setChecked(!mAdapter.getItem(position).isChecked());
                mAdapter.notifyItemChanged(position);
            } else {
                // Stored so that a 1001 RESULT_OK result can later remove this row.
                mDetailPos = position;
                ImageDetailActivity.open(this, mAdapter.getItem(position).getPath());
            }
        }
    }

    //重命名
    final void fileRename(String name, String sourcePath, int pos) {
        // The suffix includes the dot, and the path must contain a '.', because substring(-1)
        // throws. For "/a/IMG_1.jpg" with the name "trip", the result is "trip.jpg". With the name
        // "trip.jpg" no suffix is added, because the name already ends with ".jpg".
        String sourceSuffix = sourcePath.substring(sourcePath.lastIndexOf("."));
        String suffix = name.endsWith(sourceSuffix) ? "" : sourceSuffix;
        String fileName = name + suffix;
        RxUtil.create(new RxUtil.Callback<Boolean>() {

            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // FileUtils.rename runs in doBackground, and only its Boolean result reaches accept. Adapter
                // and view updates belong in accept.
                Boolean re = FileUtils.rename(sourcePath, fileName);
                emitter.onNext(re);
            }

            @Override
            public void accept(Boolean re) {
                ToastUtils.showShort(re ? getString(R.string.rename_success) : getString(R.string.rename_fail));
                if (!re) return;
                // The new path stays in the source directory: "/a/IMG_1.jpg" becomes
                // "/a/trip.jpg". The row path, the MediaStore row and the scan broadcast below are
                // set only when the rename worked.
                String targetPath = sourcePath.substring(0, sourcePath.lastIndexOf("/") + 1) + fileName;
                // The row keeps its place in the list; only its path changes and that single row
                // is rebound.
                mAdapter.getItem(pos).setPath(targetPath);
                mAdapter.notifyItemChanged(pos);

                ContentValues v = new ContentValues();
                v.put(MediaStore.Images.ImageColumns.DATA, new File(targetPath).getAbsolutePath());
                // Each renamed photo is recorded as image/jpeg whatever its suffix, and DATE_TAKEN
                // holds the rename time in milliseconds as a string.
                v.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                v.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis() + "");
                // Inserts a row for the target path into the external images collection.
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                        + new File(targetPath).getAbsolutePath())));
            }
        });
    }
}
