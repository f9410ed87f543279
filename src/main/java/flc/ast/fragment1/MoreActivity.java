/*
 * Shows a two-column grid of videos from one of two sources, chosen by the title string passed in
 * the intent: every video found by a media query, or the stored recently played list. refreshData
 * compares mType with the recently_play string to pick the source, and it runs at start, after
 * request 101 returns and after each delete. Tapping an item starts playback, and tapping its
 * ivMore child opens MoreDialog, which reaches back into mAdapter, mType, deleteFile and
 * fileRename. In recently-played mode every change to the list is written back to SPUtil, so the
 * stored list keeps matching the grid.
 */
package flc.ast.fragment1;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.stark.picselect.entity.SelectMediaEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import e.picker.media.model.type.MediaKind;
import e.picker.media.query.MediaQuery;

import app.media.databinding.EncryptionListBinding;

import app.media.adapter.MoreMediaAdapter;

import fdgs.hayh.resjds.R;

import flc.ast.BaseAc;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.SPUtil;

public class MoreActivity extends BaseAc<EncryptionListBinding> {

    /**
     * Public so MoreDialog and its callbacks can read and remove rows by position through
     * MoreItemListener.
     */
    public MoreMediaAdapter mAdapter;
    /**
     * Title text from the intent; when it equals the recently_play string it switches the data
     * source and makes edits persist to SPUtil.
     */
    public String mType;

    @Override
    public int onCreate() {
        return R.layout.activity_more;
    }

    /**
     * The title travels as the playTypeKey extra and is read back in initView; the result for
     * request 101 goes to the launching fragment.
     */
    public static void open(Fragment fragment, String playType) {
        Intent intent = new Intent(fragment.getContext(), MoreActivity.class);
        intent.putExtra("playTypeKey", playType);
        fragment.startActivityForResult(intent, 101);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.event5Container);
        mDataBinding.ivBack.setOnClickListener(v -> finish());
        // mType must be set before refreshData runs, because refreshData chooses the data source
        // from it.
        mType = getIntent().getStringExtra("playTypeKey");
        mDataBinding.tvTitle.setText(mType);
        mAdapter = new MoreMediaAdapter();
        mDataBinding.rvMore.setLayoutManager(new GridLayoutManager(mContext, 2));
        mDataBinding.rvMore.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // onItemClickCallback tells an ivMore tap from a tap on the item itself by the view id.
        mAdapter.addChildClickViewIds(R.id.ivMore);
        mAdapter.setOnItemChildClickListener(this);
        refreshData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 101 reloads the list, whatever the result code.
        if (requestCode == 101) {
            refreshData();
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int pos) {
        if (view.getId() == R.id.ivMore) {
            MoreDialog dialog = new MoreDialog(mContext);
            // The listener only carries this activity and the position; MoreDialog casts it back
            // to reach the adapter.
            dialog.setListener(new MoreItemListener(this,pos));
            dialog.show();
        } else {
            VideoPlayActivity.open(this, mAdapter.getItem(pos));
            // In recently-played mode the stored list is read again right after playback starts.
            if (getString(R.string.recently_play).equals(mType)) {
                loadRecentlyData();
            }
        }
    }

    private void refreshData() {
        if (getString(R.string.recently_play).equals(mType)) {
            loadRecentlyData();
        } else {
            loadData();
        }
    }

    public void deleteFile(int pos) {
        // Deletes the file on disk before the row is dropped, so the path is still read from the
        // item at pos.
        FileUtils.delete(mAdapter.getItem(pos).getPath());
        mAdapter.removeAt(pos);
        if (getString(R.string.recently_play).equals(mType)) {
            // Saving the adapter's remaining data replaces the stored recent list, so the deleted
            // entry does not reappear on reload.
            SPUtil.putObject(mContext, mAdapter.getValidData(), new TypeToken<List<SelectMediaEntity>>(){}.getType());
        }
        refreshData();
    }

    //重命名逻辑
    public final void fileRename(String fileName,String path,int pos){
        //拼接并获取文件完整名称和路径
        String fileType = path.substring(path.lastIndexOf("."));
        // Appends the extension only when the typed name lacks it, so "trip" becomes "trip.mp4"
        // and "trip.mp4" stays as it is.
        fileName = fileName + (fileName.endsWith(fileType) ? "" : fileType);
        // FileUtils.rename takes a bare file name, so the file stays in its folder.
        boolean isSuccess = FileUtils.rename(path, fileName);
        ToastUtils.showShort(getString(isSuccess?R.string.rename_success:R.string.rename_fail));
        // Nothing below runs on failure, so the adapter row and the stored list keep the old path.
        if (!isSuccess) return;
        if (getString(R.string.recently_play).equals(mType) && isSuccess) {
            String oldPath = mAdapter.getItem(pos).getPath();
            // Keeps the folder up to and including the last "/" and appends the new name, e.g.
            // "/sd/a/old.mp4" with "new.mp4" gives "/sd/a/new.mp4".
            mAdapter.getItem(pos).setPath(oldPath.substring(0,oldPath.lastIndexOf("/")+1) + fileName);
            SPUtil.putObject(mContext, mAdapter.getValidData(), new TypeToken<List<SelectMediaEntity>>(){}.getType());
        }
        // The same new full path, built from the argument, feeds the media store row, the scan
        // broadcast and the adapter row.
        String f = path.substring(0,path.lastIndexOf("/")+1) + fileName;
        //获取MediaStore.Video.Media.EXTERNAL_CONTENT_URI并插入
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Video.Media.DATA, new File(f).getAbsolutePath());
        // The MIME type is looked up from the extension without its dot, e.g. "mp4".
        contentValues.put(MediaStore.Video.Media.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType.substring(1)));
        contentValues.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis() + "");
        // Inserts a new video row for the renamed path; the old row is not updated here.
        getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        //发送广播
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + new File(f).getAbsolutePath())));
        // Sets the row's path again, which also covers the non-recent mode where it was not set
        // above, then redraws only that row.
        mAdapter.getItem(pos).setPath(f);
        mAdapter.notifyItemChanged(pos);
    }

    private void loadRecentlyData() {
        // A null result means nothing was stored yet, and the grid is left as it is.
        List<SelectMediaEntity> list = (List<SelectMediaEntity>) SPUtil.getObject(mContext, new TypeToken<List<SelectMediaEntity>>(){}.getType());
        if (list == null) return;
        // Drops entries whose files no longer exist; i-- rechecks the index that the next entry
        // shifted into after the removal.
        for (int i = 0; i < list.size(); i++) {
            if (!FileUtils.isFileExists(list.get(i).getPath())){
                list.remove(i);
                i--;
            }
        }
        mAdapter.setList(list);
    }

    private void loadData() {
        // Same existence filter as the recent list, applied to the queried videos.
        List<SelectMediaEntity> list = MediaQuery.queryMedia(mContext, MediaKind.VIDEO);
        for (int i = 0; i < list.size(); i++) {
            if (!FileUtils.isFileExists(list.get(i).getPath())){
                list.remove(i);
                i--;
            }
        }
        // Newest first: the comparator compares o2 against o1, so a later lastModified sorts
        // earlier.
        Collections.sort(list, new Comparator<SelectMediaEntity>() {
            @Override
            public int compare(SelectMediaEntity o1, SelectMediaEntity o2) {
                long f1 = new File(o2.getPath()).lastModified();
                long f2 = new File(o1.getPath()).lastModified();
                return f1 > f2 ? 1 : (f1 < f2 ? -1 : 0);
            }
        });
        mAdapter.setList(list);
    }
}
