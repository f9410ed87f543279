/*
 * Carries out the more-menu actions for one row of a DocumentActivity list, found by the position
 * kept when the menu opened. Each action looks the row up again in the activity's adapter and
 * opens a delete, rename or attribute dialog for it.
 */
package flc.ast.fragment3;

import fdgs.hayh.resjds.R;

import flc.ast.fragment1.AttributeDialog;
import flc.ast.fragment1.DeleteDialog;
import flc.ast.fragment1.RenameDialog;

public class FileMoreHandler implements FileMoreDialog.FileMoreListener {
    public final DocumentActivity activity;
    public final int position;

    public FileMoreHandler(DocumentActivity activity, int position) {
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
        String path = activity.mAdapter.getItem(position).getPath();
        // The rename dialog starts with only the file name, the part after the last '/'.
        RenameDialog renameDialog = new RenameDialog(activity.mContext, path.substring(path.lastIndexOf("/") + 1));
        renameDialog.setListener(new FileRenameListener(this, path));
        renameDialog.show();
    }

    @Override
    public void onAttribute() {
        AttributeDialog attributeDialog = new AttributeDialog(activity.mContext, activity.mAdapter.getItem(position));
        attributeDialog.show();
    }
}
