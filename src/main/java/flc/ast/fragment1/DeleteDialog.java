/*
 * Centered confirmation dialog with cancel and confirm buttons. A non-empty title passed to the
 * constructor replaces the layout's title text. Confirm dismisses the dialog and then calls the
 * OnConfirmListener set through setListener, if there is one; cancel only dismisses.
 */
package flc.ast.fragment1;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import app.video.databinding.DeleteDialogBinding;

import fdgs.hayh.resjds.R;

import stark.common.basic.base.BaseSmartDialog;

public class DeleteDialog extends BaseSmartDialog<DeleteDialogBinding> implements View.OnClickListener {

    public String mTitle;

    public OnConfirmListener listener;

    public DeleteDialog(Context context, String title) {
        super(context);
        mTitle = title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.delete_dialog;
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void initView(View view) {
        // A null or empty title keeps the layout's default text.
        if (!TextUtils.isEmpty(mTitle)){
            mDataBinding.tvTitle.setText(mTitle);
        }

        mDataBinding.tvCancel.setOnClickListener(this);
        mDataBinding.tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvConfirm:
                // Dismiss runs before the callback, so the dialog is already closed when the
                // listener runs; with no listener, confirm just closes it.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setListener(OnConfirmListener l){
        listener = l;
    }

    public interface OnConfirmListener{
        void onConfirm();
    }
}
