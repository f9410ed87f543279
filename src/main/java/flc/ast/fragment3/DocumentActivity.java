/*
 * Lists document files returned by MediaLoader.loadDoc for a set of MIME types, filters them with
 * a row of type tabs and sorts them newest first. Tab taps, row taps and the per-row more icon all
 * arrive in onItemClickCallback; the more icon opens a FileMoreDialog whose FileMoreHandler opens
 * delete, rename or attribute dialogs for that row's position. Edit mode turns on multi-select and
 * shows a delete bar that removes the selected files. On Android R and later, loading and deleting
 * need all-files access; without it the system settings page opens with request code 100, and
 * onActivityResult reloads the list when the user returns.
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

import app.file.adapter.DocumentListAdapter;
import app.file.adapter.DocumentTypeAdapter;

import flc.ast.databinding.ActivityDocumentBinding;

import fdgs.hayh.resjds.R;

import flc.ast.BaseAc;
import flc.ast.fragment1.DeleteDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.utils.IntentUtil;

public class DocumentActivity extends BaseAc<ActivityDocumentBinding> {

    /**
     * Holds the tab captions; selectedIndex marks the highlighted tab and has to match whatever
     * list loadData last showed.
     */
    public DocumentTypeAdapter mTypeAdapter;
    /**
     * Holds the rows of MediaInfo; selectable switches the rows into multi-select mode. Positions
     * in this adapter are how deleteFile, fileRename and FileMoreHandler find a file.
     */
    public DocumentListAdapter mAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_document;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.container);

        mDataBinding.ivBack.setOnClickListener(view -> finish());
        mDataBinding.tvEdit.setOnClickListener(this);
        mDataBinding.rlDelete.setOnClickListener(this);

        mTypeAdapter = new DocumentTypeAdapter();
        mDataBinding.rvType.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.rvType.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnItemClickListener(this);

        // The order of these six captions fixes the tab positions 0 to 5 that onItemClickCallback
        // maps to MIME types, so a new tab must be added in both places.
        mTypeAdapter.addData(getString(R.string.all));
        mTypeAdapter.addData("WORD");
        mTypeAdapter.addData("EXCEL");
        mTypeAdapter.addData("PPT");
        mTypeAdapter.addData("PDF");
        mTypeAdapter.addData("TXT");

        mAdapter = new DocumentListAdapter();
        mDataBinding.rvDocument.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.rvDocument.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Taps on the ivMore icon inside a row are reported apart from taps on the row itself.
        mAdapter.addChildClickViewIds(R.id.ivMore);
        mAdapter.setOnItemChildClickListener(this);

        // Before Android R the list loads at once. On R and later it loads here only if all-files
        // access is already granted; otherwise the user is sent to grant it, and the list loads in
        // onActivityResult instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                loadAllData();
            } else {
                // The per-app settings action is tried first; if starting it throws, the general
                // all-files-access settings page opens instead.
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    Uri uri = Uri.parse("package:" + getPackageName());
                    intent.setData(uri);
                    startActivityForResult(intent, 100);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    startActivityForResult(intent, 100);
                }
            }
        } else {
            loadAllData();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The list reloads on return from the settings page whether or not access was granted.
            // The highlighted tab is reset to "all" because loadAllData drops the type chosen
            // before.
            if (requestCode == 100) {
                mTypeAdapter.selectedIndex = 0;
                mTypeAdapter.notifyDataSetChanged();
                loadAllData();
            }
        }
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.rlDelete) {
            DeleteDialog deleteDialog = new DeleteDialog(mContext, getString(R.string.is_delete));
            deleteDialog.setListener(new DeleteDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // The bound is read again on each pass because deleteFile shrinks the list.
                    for (int i = 0; i < mAdapter.getValidData().size(); i++) {
                        if (mAdapter.getItem(i).isSelected()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                if (Environment.isExternalStorageManager()) {
                                    deleteFile(i);
                                } else {
                                    try {
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                        Uri uri = Uri.parse("package:" + getPackageName());
                                        intent.setData(uri);
                                        startActivityForResult(intent, 100);
                                    } catch (Exception e) {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                        startActivityForResult(intent, 100);
                                    }
                                    // Without access, the loop stops at the first selected file
                                    // and nothing is deleted on this confirm; the files are
                                    // removed only when a later confirm runs with access granted.
                                    return;
                                }
                            } else {
                                deleteFile(i);
                            }

                            // removeAt shifts the following rows down by one, so the index steps
                            // back to check the row that moved into i. For example, with rows A,
                            // B, C where A and B are selected, deleting A at 0 moves B to 0, which
                            // is then checked and deleted too.
                            i--;
                        }
                    }
                }
            });
            deleteDialog.show();
        } else if (view.getId() == R.id.tvEdit) {
            // Toggling edit mode redraws every row so the selection markers appear or vanish,
            // swaps the button caption, and shows the delete bar only while editing. The items'
            // selection flags are left as they are.
            mAdapter.selectable = !mAdapter.selectable;
            mAdapter.notifyDataSetChanged();
            mDataBinding.tvEdit.setText(mAdapter.selectable ? R.string.cancel_edit : R.string.edit);
            mDataBinding.rlDelete.setVisibility(mAdapter.selectable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (adapter instanceof DocumentTypeAdapter) {
            mTypeAdapter.selectedIndex = position;
            mTypeAdapter.notifyDataSetChanged();

            ArrayList<String> types = new ArrayList<>();
            // The tab position picks the MIME types: 1 is Word, 2 is Excel and 3 is PowerPoint,
            // each with its legacy type and its Office Open XML type; 4 is PDF and 5 is plain
            // text. Position 0 reloads all eight types.
            if (position == 0) {
                loadAllData();
            } else if (position == 1) {
                types.add("application/msword");
                types.add("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                loadData(types);
            } else if (position == 2) {
                types.add("application/vnd.ms-excel");
                types.add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                loadData(types);
            } else if (position == 3) {
                types.add("application/vnd.ms-powerpoint");
                types.add("application/vnd.openxmlformats-officedocument.presentationml.presentation");
                loadData(types);
            } else if (position == 4) {
                types.add("application/pdf");
                loadData(types);
            } else if (position == 5) {
                types.add("text/plain");
                loadData(types);
            }
        } else if (view.getId() == R.id.ivMore) {
            // The handler keeps this row position, and it is read again when the user picks an
            // action.
            FileMoreDialog dialog = new FileMoreDialog(mContext);
            dialog.setListener(new FileMoreHandler(DocumentActivity.this, position));
            dialog.show();
        } else {
            // In edit mode a row tap flips that row's selection; otherwise the file is passed to
            // IntentUtil.openDoc.
            if (mAdapter.selectable) {
                mAdapter.getItem(position).setSelected(!mAdapter.getItem(position).isSelected());
                mAdapter.notifyItemChanged(position);
            } else {
                IntentUtil.openDoc(mContext, mAdapter.getItem(position).getPath());
            }
        }
    }

    /**
     * Removes the file from storage, then its row, and shows the empty-state text once no rows
     * remain.
     */
    void deleteFile(int position) {
        // 删除文件
        FileUtils.delete(mAdapter.getItem(position).getPath());
        mAdapter.removeAt(position);
        mDataBinding.tvNoData.setVisibility(mAdapter.getValidData().size() > 0 ? View.GONE : View.VISIBLE);
    }

    final void fileRename(String fileName, String path, int position) {
        // The suffix includes the dot and is taken from the last '.' in the whole path, so
        // "/sdcard/Doc/report.v2.pdf" gives ".pdf".
        String fileSuffix = path.substring(path.lastIndexOf("."));
        // A name that already ends with the suffix is used as typed: "notes" becomes "notes.pdf",
        // while "notes.pdf" stays as it is.
        if (!fileName.endsWith(fileSuffix)) {
            fileName = fileName + fileSuffix;
        }
        // 重命名文件，并提示结果
        boolean isSuccess = FileUtils.rename(path, fileName);
        ToastUtils.showShort(getString(isSuccess ? R.string.rename_success : R.string.rename_fail));
        // If the rename fails, the row and the media index are left unchanged.
        if (!isSuccess) return;
        // The new path keeps the old directory: "/sdcard/Doc/report.pdf" renamed to "notes.pdf"
        // gives "/sdcard/Doc/notes.pdf".
        String newPath = path.substring(0, path.lastIndexOf("/") + 1) + fileName;
        mAdapter.getItem(position).setPath(newPath);
        mAdapter.notifyItemChanged(position);

        // A MediaStore row is inserted for the new path and a media-scanner broadcast is sent, so
        // that later MediaLoader queries can find the file under its new name.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Files.FileColumns.DATA, new File(newPath).getAbsolutePath());
        values.put(MediaStore.Files.FileColumns.MIME_TYPE, mAdapter.getItem(position).getMimeType());
        values.put(MediaStore.Files.FileColumns.DATE_TAKEN, System.currentTimeMillis() + "");
        this.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + new File(newPath).getAbsolutePath())));
    }

    /**
     * Covers the union of the types used by tabs 1 to 5, for the "all" tab.
     */
    private void loadAllData() {
        ArrayList<String> mimeTypes = new ArrayList<>();
        mimeTypes.add("text/plain");
        mimeTypes.add("application/pdf");
        mimeTypes.add("application/msword");
        mimeTypes.add("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        mimeTypes.add("application/vnd.ms-excel");
        mimeTypes.add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        mimeTypes.add("application/vnd.ms-powerpoint");
        mimeTypes.add("application/vnd.openxmlformats-officedocument.presentationml.presentation");
        loadData(mimeTypes);
    }

    /**
     * Replaces all of the adapter's rows with the query result, so rows shown and selected before
     * the reload are gone afterwards.
     */
    private void loadData(List<String> mimeTypes) {
        List<MediaInfo> mediaInfoList = MediaLoader.loadDoc(mimeTypes);
        // 移除已不存在的文件
        for (int i = 0; i < mediaInfoList.size(); i++) {
            boolean exists = FileUtils.isFileExists(mediaInfoList.get(i).getPath());
            if (!exists) {
                mediaInfoList.remove(i);
                // Stepping back after a removal stops the next element, which has shifted into
                // index i, from being skipped.
                i--;
            }
        }
        Collections.sort(mediaInfoList, new Comparator<MediaInfo>() {
            @Override
            public int compare(MediaInfo o1, MediaInfo o2) {
                // Sorts in descending order of last-modified time: if o2 is newer, rlt is positive
                // and o1 sorts after it. Returning only the sign, rather than casting the long
                // difference to int, stops a large time gap from overflowing into the wrong order.
                long rlt = new File(o2.getPath()).lastModified() - new File(o1.getPath()).lastModified();
                return rlt == 0 ? 0 : (rlt > 0 ? 1 : -1);
            }
        });
        mAdapter.setList(mediaInfoList);
        // The empty-state text shows only when the filtered list has no rows.
        mDataBinding.tvNoData.setVisibility(mAdapter.getValidData().size() > 0 ? View.GONE : View.VISIBLE);
    }

}
