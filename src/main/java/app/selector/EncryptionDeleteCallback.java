/*
 * When the delete dialog is confirmed, deletes the file at the owner's current position in its
 * activity's adapter, then has the activity reload its data.
 */
package app.selector;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;

import flc.ast.fragment1.DeleteDialog;
import flc.ast.fragment1.EncryptionListCallback;

public class EncryptionDeleteCallback implements DeleteDialog.OnConfirmListener {
    // 依赖宿主对象
    public final EncryptionListCallback owner;

    public EncryptionDeleteCallback(@NonNull EncryptionListCallback listFragment) {
        owner = listFragment;
    }

    @Override
    public void onConfirm() {
        // owner.position is read when the confirmation fires, so it must still point at the
        // intended row.
        FileUtils.delete(owner.activity.mAdapter.getItem(owner.position).getPath());
        owner.activity.refreshData();
    }
}
