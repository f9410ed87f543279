/*
 * Acts on the adapter row at the position fixed when it was built: the encryption action moves
 * that row's file to a path generated for "/appOpen" and drops the row, while the delete action
 * opens a confirmation dialog whose listener receives this object.
 */
package flc.ast.fragment1;

import com.blankj.utilcode.util.FileUtils;

import app.selector.EncryptionDeleteCallback;

import fdgs.hayh.resjds.R;

import stark.common.basic.utils.FileUtil;

/**
 * Action sheet handler for one row of EncryptionListActivity.
 */
public class EncryptionListCallback implements EncryptionDialog.EncryptionActionListener {
    public final EncryptionListActivity activity;
    public final int position;

    public EncryptionListCallback(EncryptionListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onEncryption() {
        //转存到 /appOpen 目录并从列表移除
        String path = activity.mAdapter.getItem(position).getPath();
        // The second argument is the text from the last dot on, so a path "/x/clip.mp4" passes
        // ".mp4" to generateFilePath.
        FileUtils.move(path, FileUtil.generateFilePath("/appOpen", path.substring(path.lastIndexOf("."))));
        activity.mAdapter.removeAt(position);
    }

    @Override
    public void onDelete() {
        //删除
        DeleteDialog deleteDialog = new DeleteDialog(activity.mContext, activity.getString(R.string.is_delete));
        deleteDialog.setListener(new EncryptionDeleteCallback(this));
        deleteDialog.show();
    }
}
