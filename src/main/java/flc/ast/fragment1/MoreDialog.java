/*
 * Bottom sheet of actions for one grid item of MoreActivity: rename, delete, move to the private
 * folder and show attributes. Each action dismisses the sheet and casts the listener to
 * MoreItemListener to reach the activity's adapter and the tapped position. Rename and delete open
 * a second dialog and hand its result to callback classes built from that listener.
 */
package flc.ast.fragment1;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;

import app.media.databinding.MoreDialogBinding;
import app.selector.MediaListTypeToken;
import app.selector.MoreDeleteCallback;
import app.selector.RenameFileCallback;

import fdgs.hayh.resjds.R;

import stark.common.basic.base.BaseSmartDialog;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.SPUtil;

public class MoreDialog extends BaseSmartDialog<MoreDialogBinding> implements View.OnClickListener {

    /**
     * Declares no methods; it only types the listener field so callers can pass a
     * MoreItemListener.
     */
    public interface MoreListener {
    }

    public MoreListener listener;

    public MoreDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.more_dialog;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public void initView(View view) {
        mDataBinding.tvRename.setOnClickListener(this);
        mDataBinding.tvDelete.setOnClickListener(this);
        mDataBinding.tvEncryption.setOnClickListener(this);
        mDataBinding.tvAttribute.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every branch needs a listener; without one a tap does nothing and the sheet stays open.
        switch (v.getId()) {
            case R.id.tvRename:
                if (listener != null) {
                    dismiss();
                    MoreItemListener t = (MoreItemListener)listener;
                    String pp = t.activity.mAdapter.getItem(t.position).getPath();
                    // The rename field is prefilled with the text after the last "/", e.g.
                    // "/sd/a/clip.mp4" gives "clip.mp4".
                    RenameDialog dialog = new RenameDialog(t.activity.mContext, pp.substring(pp.lastIndexOf("/")+1));
                    dialog.setListener(new RenameFileCallback(t, pp));
                    dialog.show();
                }
                break;
            case R.id.tvEncryption:
                if (listener != null) {
                    dismiss();
                    MoreItemListener t = (MoreItemListener)listener;
                    final String path = t.activity.mAdapter.getItem(t.position).getPath();
                    // Holds the extension with its dot, e.g. ".mp4", which generateFilePath
                    // combines with the "/appPrivacy" folder.
                    String fileName = path.substring(path.lastIndexOf("."));
                    FileUtils.move(path, FileUtil.generateFilePath("/appPrivacy", fileName));
                    // The row is removed right after the move, and in recently-played mode the
                    // remaining rows then replace the stored list.
                    t.activity.mAdapter.removeAt(t.position);
                    if (t.activity.getString(R.string.recently_play).equals(t.activity.mType)) {
                        SPUtil.putObject(t.activity.mContext, t.activity.mAdapter.getValidData(), new MediaListTypeToken().getType());
                    }

                }

                break;
            case R.id.tvAttribute:
                if (listener != null) {
                    dismiss();

                    MoreItemListener t = (MoreItemListener)listener;
                    // Shows the tapped item's details in an AttributeDialog.
                    new AttributeDialog(t.activity.mContext,t.activity.mAdapter.getItem(t.position)).show();
                }
                break;
            case R.id.tvDelete:
                if (listener != null) {
                    dismiss();
                    MoreItemListener t = (MoreItemListener)listener;
                    // Asks for confirmation first; MoreDeleteCallback gets the listener that
                    // carries the activity and position.
                    DeleteDialog dialog = new DeleteDialog(t.activity.mContext, t.activity.getString(R.string.is_delete));
                    dialog.setListener(new MoreDeleteCallback(t));
                    dialog.show();

                }
                break;
            default:
                break;
        }
    }

    /**
     * Must be called before the sheet is tapped, since every action depends on it.
     */
    public void setListener(MoreListener listener) {
        this.listener = listener;
    }
}
