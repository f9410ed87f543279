/*
 * Carries out the per-file menu choices for one AudioActivity row: delete confirms through
 * DeleteListener, rename opens RenameDialog with the current file name and hands the full path to
 * FileRenameListener, and attribute shows the item in AttributeDialog.
 */
package flc.ast.fragment3;

import fdgs.hayh.resjds.R;

import flc.ast.fragment1.AttributeDialog;
import flc.ast.fragment1.DeleteDialog;
import flc.ast.fragment1.RenameDialog;

/**
 * 文件 更多 对话框实现
 */
public class FileMoreActions implements FileMoreDialog.FileMoreListener {

    public final AudioActivity activity; // 以便于使用 mAdapter、相关变量，以及 mContext
    /**
     * The row index fixed when the menu opened; all three actions use it.
     */
    public final int position;

    public FileMoreActions(AudioActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onDelete() {
        DeleteDialog deleteDialog = new DeleteDialog(activity.mContext, activity.getString(R.string.is_delete));
        deleteDialog.setListener(new DeleteListener(this));
        deleteDialog.show();
    }

    @Override
    public void onRename() {
        String oldPath = activity.mAdapter.getItem(position).getPath();
        RenameDialog renameDialog = new RenameDialog(activity.mContext,
                oldPath.substring(oldPath.lastIndexOf("/") + 1));
        renameDialog.setListener(new FileRenameListener(this, oldPath));
        renameDialog.show();
    }

    @Override
    public void onAttribute() {
        AttributeDialog attributeDialog = new AttributeDialog(activity.mContext,
                activity.mAdapter.getItem(position));
        attributeDialog.show();
    }
}
