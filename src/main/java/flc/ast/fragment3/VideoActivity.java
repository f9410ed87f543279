/*
 * Lists the device's videos that still exist on disk, newest first, and lets the user play,
 * rename, inspect or delete them. initView wires the adapter and loads the list. One click
 * callback handles the edit toggle and batch delete, and another separates the row menu from plain
 * row taps. Each change to a file first passes hasFileAccess, which on Android 11 and later may
 * open the access settings and drop the action.
 */
package flc.ast.fragment3;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.entity.SelectMediaEntity;

import app.file.adapter.VideoListAdapter;
import app.file.databinding.PhotoAcBinding;

import e.picker.media.model.type.MediaKind;
import e.picker.media.query.MediaQuery;

import fdgs.hayh.resjds.R;

import flc.ast.BaseAc;
import flc.ast.fragment1.AttributeDialog;
import flc.ast.fragment1.DeleteDialog;
import flc.ast.fragment1.RenameDialog;
import flc.ast.fragment1.VideoPlayActivity;

import java.io.File;
import java.util.Collections;
import java.util.List;

import stark.common.basic.event.EventStatProxy;

/**
 * 视频页面: local videos newest first, with edit mode, batch delete, the row menu and playback.
 */
public class VideoActivity extends BaseAc<PhotoAcBinding> {

    /**
     * Every handler shares this adapter; its selectable flag is the edit mode, and rows are
     * addressed by adapter position.
     */
    public VideoListAdapter mAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_photo_ac;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.eventContainer);
        mDataBinding.tvTitle.setText(R.string.video);
        mDataBinding.ivBack.setOnClickListener(v -> finish());
        mDataBinding.tvEdit.setOnClickListener(this);
        mDataBinding.rlDelete.setOnClickListener(this);
        mAdapter = new VideoListAdapter();
        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mDataBinding.rvList.setAdapter(mAdapter);
        // Row taps and taps on ivMore both reach onItemClickCallback, which tells them apart by
        // the clicked view's id.
        mAdapter.setOnItemClickListener(this);
        mAdapter.addChildClickViewIds(R.id.ivMore);
        mAdapter.setOnItemChildClickListener(this);
        // The data loads here, so initData stays empty.
        loadData();
    }

    @Override
    public void initData() {
    }

    private void loadData() {
        List<SelectMediaEntity> list = MediaQuery.queryMedia(mContext, MediaKind.VIDEO);
        for (int i = 0; i < list.size(); i++) {
            if (!FileUtils.isFileExists(list.get(i).getPath())) {
                // After a removal the next entry shifts into slot i, and the decrement makes the
                // loop revisit it: with entries 2 and 3 both missing, removing 2 moves 3 to index
                // 2, and i returns to 2.
                list.remove(i);
                i--;
            }
        }
        // Newest first by modification time.
        Collections.sort(list, (o1, o2) -> Long.compare(new File(o2.getPath()).lastModified(),
                new File(o1.getPath()).lastModified()));
        mAdapter.setList(list);
    }

    /**
     * From Android 11 files are changed only with all-files access; without it the settings screen
     * opens under request code 100 and false is returned.
     */
    private boolean hasFileAccess() {
        // Below API 30, access is assumed and no settings screen opens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()) {
            return true;
        }
        try {
            // This first tries the settings page for this app alone; if starting it throws, the
            // general all-files access list opens instead.
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 100);
        } catch (Exception e) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), 100);
        }
        // It returns false even after opening settings, so the caller drops the action and the
        // user repeats it after granting access.
        return false;
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.tvEdit) {
            // Flipping the mode redraws every row, and then the label and the delete bar follow
            // the new flag.
            mAdapter.selectable = !mAdapter.selectable;
            mAdapter.notifyDataSetChanged();
            mDataBinding.tvEdit.setText(mAdapter.selectable ? R.string.cancel_edit : R.string.edit);
            mDataBinding.rlDelete.setVisibility(mAdapter.selectable ? View.VISIBLE : View.GONE);
        } else if (v.getId() == R.id.rlDelete) {
            DeleteDialog deleteDialog = new DeleteDialog(mContext, getString(R.string.is_delete));
            deleteDialog.setListener(() -> {
                // The size is read again on each pass because rows are removed, and the decrement
                // after deleteFile keeps i on the row that slid up, so checked rows 1 and 2 are
                // both deleted.
                for (int i = 0; i < mAdapter.getValidData().size(); i++) {
                    if (mAdapter.getItem(i).isChecked()) {
                        // Without access the batch stops at its first checked row, before any file
                        // is deleted.
                        if (!hasFileAccess()) return;
                        deleteFile(i);
                        i--;
                    }
                }
            });
            deleteDialog.show();
        }
    }

    void deleteFile(int i) {
        FileUtils.delete(mAdapter.getItem(i).getPath());
        mAdapter.removeAt(i);
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The menu button takes priority over edit mode; in edit mode a tap toggles the check, and
        // otherwise it plays the video.
        if (view.getId() == R.id.ivMore) {
            FileMoreDialog dialog = new FileMoreDialog(mContext);
            dialog.setListener(new FileMoreDialog.FileMoreListener() {
                @Override
                public void onDelete() {
                    DeleteDialog deleteDialog = new DeleteDialog(mContext, getString(R.string.is_delete));
                    deleteDialog.setListener(() -> {
                        if (hasFileAccess()) deleteFile(position);
                    });
                    deleteDialog.show();
                }

                @Override
                public void onRename() {
                    String path = mAdapter.getItem(position).getPath();
                    // The dialog is prefilled with the current file name, the text after the last
                    // slash: /a/b/clip.mp4 gives clip.mp4.
                    RenameDialog renameDialog = new RenameDialog(mContext, path.substring(path.lastIndexOf("/") + 1));
                    renameDialog.setListener(name -> {
                        if (hasFileAccess()) fileRename(name, path, position);
                    });
                    renameDialog.show();
                }

                @Override
                public void onAttribute() {
                    new AttributeDialog(mContext, mAdapter.getItem(position)).show();
                }
            });
            dialog.show();
        } else if (mAdapter.selectable) {
            mAdapter.getItem(position).setChecked(!mAdapter.getItem(position).isChecked());
            mAdapter.notifyItemChanged(position);
        } else {
            VideoPlayActivity.open(this, mAdapter.getItem(position));
        }
    }

    /**
     * path must contain a dot, because lastIndexOf returns -1 otherwise and substring throws; the
     * endsWith check is case-sensitive, so trip.MP4 becomes trip.MP4.mp4.
     */
    void fileRename(String name, String path, int position) {
        // The extension is kept when the new name lacks it: "clip.mp4" renamed to "trip" gives
        // "trip.mp4".
        String extension = path.substring(path.lastIndexOf("."));
        String fileName = name.endsWith(extension) ? name : name + extension;
        boolean isSuccess = FileUtils.rename(path, fileName);
        ToastUtils.showShort(getString(isSuccess ? R.string.rename_success : R.string.rename_fail));
        if (isSuccess) {
            // The stored path is rebuilt from the old directory: /a/b/clip.mp4 renamed to trip.mp4
            // becomes /a/b/trip.mp4.
            mAdapter.getItem(position).setPath(path.substring(0, path.lastIndexOf("/") + 1) + fileName);
            mAdapter.notifyItemChanged(position);
        }
    }
}
