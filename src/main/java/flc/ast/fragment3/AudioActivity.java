/*
 * Lists audio files from MediaLoader, newest first, with opening, per-file actions and batch
 * deletion. loadData drops entries whose file is gone and sorts by last-modified time. Row taps
 * open the file or, in edit mode, toggle its selection; the ivMore button opens a FileMoreDialog
 * whose FileMoreActions call back into deleteFile and fileRename here with the row position. On
 * Android 11 and later, deleting needs all-files access; without it the settings screen opens
 * instead.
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
import android.webkit.MimeTypeMap;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.file.databinding.PhotoAcBinding;
import app.file.adapter.AudioListAdapter;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import fdgs.hayh.resjds.R;

import flc.ast.BaseAc;
import flc.ast.fragment1.DeleteDialog;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.IntentUtil;

/**
 * 音频页面
 */
public class AudioActivity extends BaseAc<PhotoAcBinding> {

    /**
     * FileMoreActions reads the item at its position through this adapter.
     */
    public AudioListAdapter mAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_photo_ac;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.eventContainer);
        mDataBinding.tvTitle.setText(R.string.audio);
        mDataBinding.ivBack.setOnClickListener(v -> finish());
        mDataBinding.tvEdit.setOnClickListener(this);
        mDataBinding.rlDelete.setOnClickListener(this);
        mAdapter = new AudioListAdapter();
        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.addChildClickViewIds(R.id.ivMore);
        mAdapter.setOnItemChildClickListener(this);
        // The list loads synchronously while the view is set up; initData does nothing.
        loadData();
    }

    @Override
    public void initData() {

    }

    private void loadData() {
        List<AudioBean> list = MediaLoader.loadAudio();
        for (int i = 0; i < list.size(); i++) {
            if (!FileUtils.isFileExists(list.get(i).getPath())) {
                // After a removal, i steps back so the item that shifted into slot i is checked
                // too: for [a, gone, b], b is checked at index 1 next.
                list.remove(i);
                i--;
            }
        }
        Collections.sort(list, new Comparator<AudioBean>() {
            @Override
            public int compare(AudioBean o1, AudioBean o2) {
                // Newest first: o2's time minus o1's. The long is mapped to -1, 0 or 1 rather than
                // cast to int, since a cast could flip the sign for large differences.
                long diff = new File(o2.getPath()).lastModified() - new File(o1.getPath()).lastModified();
                return diff > 0 ? 1 : diff < 0 ? -1 : 0;
            }
        });
        mAdapter.setList(list);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.tvEdit) {
            mAdapter.selectable = !mAdapter.selectable;
            mAdapter.notifyDataSetChanged();
            mDataBinding.tvEdit.setText(mAdapter.selectable ? R.string.cancel_edit : R.string.edit);
            mDataBinding.rlDelete.setVisibility(mAdapter.selectable ? View.VISIBLE : View.GONE);
        } else if (id == R.id.rlDelete) {
            DeleteDialog deleteDialog = new DeleteDialog(mContext, getString(R.string.is_delete));
            deleteDialog.setListener(new DeleteDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // Scans by index and steps back after each delete, because removeAt shifts
                    // later items down one place.
                    for (int i = 0; i < mAdapter.getValidData().size(); i++) {
                        if (mAdapter.getItem(i).isSelected()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                // Without access, the settings screen opens and the return ends
                                // the whole loop; this test meets the first selected item, so no
                                // file is deleted in this pass.
                                if (!Environment.isExternalStorageManager()) {
                                    try {
                                        // The app-specific settings screen is tried first; if it
                                        // can't be started, the general all-files screen opens.
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                        intent.setData(Uri.parse("package:" + getPackageName()));
                                        startActivityForResult(intent, 100);
                                    } catch (Exception e) {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                        startActivityForResult(intent, 100);
                                    }
                                    return;
                                }
                                deleteFile(i);
                                i--;
                            } else {
                                deleteFile(i);
                                i--;
                            }
                        }
                    }
                }
            });
            deleteDialog.show();
        }
    }

    /**
     * Deletes the file at the row's path, then removes that row, shifting later rows down one
     * index. Called from the batch loop and from DeleteListener.
     */
    void deleteFile(int i) {
        FileUtils.delete(mAdapter.getItem(i).getPath());
        mAdapter.removeAt(i);
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // A click on the ivMore child view registered in initView opens the per-file menu; any
        // other click is a row tap.
        if (view.getId() == R.id.ivMore) {
            FileMoreDialog dialog = new FileMoreDialog(mContext);
            // The position is fixed now, so the actions work on whichever item sits at that index
            // when they run.
            dialog.setListener(new FileMoreActions(this, position));
            dialog.show();
        } else {
            if (mAdapter.selectable) {
                mAdapter.getItem(position).setSelected(!mAdapter.getItem(position).isSelected());
                mAdapter.notifyItemChanged(position);
            } else {
                IntentUtil.openDoc(mContext, mAdapter.getItem(position).getPath());
            }
        }
    }

    /**
     * Renames in place, then on success points the row at the new path and registers it with the
     * media store.
     */
    final void fileRename(String newName, String oldPath, int position) {
        // The extension keeps its dot, e.g. ".mp3" from "/music/song.mp3".
        String extension = oldPath.substring(oldPath.lastIndexOf("."));
        // The extension is added only if the new name does not end with it: "song.mp3" renamed to
        // "tune" becomes "tune.mp3", while "tune.mp3" stays as typed.
        newName = newName + (newName.endsWith(extension) ? "" : extension);
        boolean isSuccess = FileUtils.rename(oldPath, newName);
        ToastUtils.showShort(getString(isSuccess ? R.string.rename_success : R.string.rename_fail));
        if (!isSuccess) return;
        // The new path is the old directory plus the new name: "/music/song.mp3" renamed to "tune"
        // gives "/music/tune.mp3".
        String newPath = oldPath.substring(0, oldPath.lastIndexOf("/") + 1) + newName;
        mAdapter.getItem(position).setPath(newPath);
        mAdapter.notifyItemChanged(position);
        // 更新媒体库
        ContentValues contentValues = new ContentValues();
        File file = new File(newPath);
        contentValues.put(MediaStore.Audio.AudioColumns.DATA, file.getAbsolutePath());
        // The dot is dropped for the MIME lookup, so "mp3" gives "audio/mpeg".
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
        contentValues.put(MediaStore.Audio.AudioColumns.MIME_TYPE, type);
        contentValues.put(MediaStore.Audio.AudioColumns.DATE_TAKEN, System.currentTimeMillis() + "");
        getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues);
        // The broadcast asks the media scanner to index the renamed file.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file.getAbsolutePath())));
    }
}
