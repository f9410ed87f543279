/*
 * Grid screen that lists every regular file kept in the appPrivacy folder under the app's external
 * files directory. Each file is shown as an unchecked video entry with its duration. The screen is
 * opened from a fragment with request code 101 so the fragment can refresh when it returns.
 * Tapping an item plays it. Tapping its more icon opens an EncryptionDialog whose actions go to an
 * EncryptionListCallback built from this activity and the item's position.
 */
package flc.ast.fragment1;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.constants.MediaType;
import com.stark.picselect.entity.SelectMediaEntity;

import app.media.databinding.EncryptionListBinding;
import app.media.adapter.MoreMediaAdapter;

import fdgs.hayh.resjds.R;

import flc.ast.BaseAc;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.MediaUtil;

public class EncryptionListActivity extends BaseAc<EncryptionListBinding> {

    /**
     * Fragment1.onActivityResult reloads its lists when request code 101 comes back.
     */
    public static void open(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), EncryptionListActivity.class);
        fragment.startActivityForResult(intent, 101);
    }

    public MoreMediaAdapter mAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_more;
    }

    @Override
    public void initData() {


    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.event5Container);
        mDataBinding.ivBack.setOnClickListener(v -> finish());

        mAdapter = new MoreMediaAdapter();
        mDataBinding.rvMore.setLayoutManager(new GridLayoutManager(mContext, 2));
        mDataBinding.rvMore.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // onItemClickCallback tells ivMore taps apart from whole-item taps by the clicked view's
        // id.
        mAdapter.addChildClickViewIds(R.id.ivMore);
        mAdapter.setOnItemChildClickListener(this);

        refreshData();
    }

    public final void refreshData() {
        loadData();
    }

    public void loadData(){
        // The folder is created if it is absent. Listing runs only when the folder exists or was
        // just created; otherwise the adapter keeps its previous list.
        if (FileUtils.createOrExistsDir(FileUtils.getFileByPath(PathUtils.getExternalAppFilesPath() + "/appPrivacy"))) {
            // The listing is not recursive and keeps only files, so subfolders and their contents
            // never appear.
            ArrayList<File> videoFiles = (ArrayList<File>) FileUtils.listFilesInDirWithFilter(
                    FileUtils.getFileByPath(PathUtils.getExternalAppFilesPath() + "/appPrivacy"),
                    File::isFile, false);
            final List<SelectMediaEntity> localMedia = new ArrayList<>();

            for (File videoFile : videoFiles) {
                SelectMediaEntity selectMediaEntity = new SelectMediaEntity();
                selectMediaEntity.setChecked(false);
                // Every file is marked as a video whatever its extension, and its duration is read
                // from the file itself.
                selectMediaEntity.setType(MediaType.Type.VIDEO);
                selectMediaEntity.setPath(videoFile.getPath());
                selectMediaEntity.setDuration(MediaUtil.getDuration(videoFile.getPath()));
                localMedia.add(selectMediaEntity);
            }
            mAdapter.setList(localMedia);
        }
    }


    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (view.getId() == R.id.ivMore){
            EncryptionDialog encryptionDialog = new EncryptionDialog(mContext);
            encryptionDialog.setListener(new EncryptionListCallback(this, position));
            encryptionDialog.show();

        }else {
            VideoPlayActivity.open(this, mAdapter.getItem(position));
        }
    }

}
