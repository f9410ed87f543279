/*
 * Shows a dialog anchored to the bottom of the screen that offers rename, delete and attribute
 * actions for one file, and tapping outside it cancels it. Each action dismisses the dialog first
 * and then calls the matching FileMoreListener method, so any follow-up dialog opens after this
 * one has closed. If no listener is set, tapping an action does nothing and the dialog stays open.
 */
package flc.ast.fragment3;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import flc.ast.databinding.FileMoreDialogBinding;

import fdgs.hayh.resjds.R;

import stark.common.basic.base.BaseSmartDialog;

public class FileMoreDialog extends BaseSmartDialog<FileMoreDialogBinding> implements View.OnClickListener {

    public FileMoreDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.file_more_dialog;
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
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void initView(View root) {
        mDataBinding.tvRename.setOnClickListener(this);
        mDataBinding.tvDelete.setOnClickListener(this);
        mDataBinding.tvAttribute.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.tvAttribute) {
            if (listener != null) {
                dismiss();
                listener.onAttribute();
            }
        } else if (id == R.id.tvDelete) {
            if (listener != null) {
                dismiss();
                listener.onDelete();
            }
        } else if (id == R.id.tvRename) {
            if (listener != null) {
                dismiss();
                listener.onRename();
            }
        }
    }

    public interface FileMoreListener {
        void onDelete();

        void onRename();

        void onAttribute();
    }

    public FileMoreListener listener;

    /**
     * This must be called before the user taps an action for that tap to have any effect; the last
     * listener set is the one used.
     */
    public void setListener(FileMoreListener listener) {
        this.listener = listener;
    }
}
