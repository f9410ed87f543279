/*
 * Bottom-anchored action sheet that offers an encrypt action and a delete action. Each tap
 * dismisses the sheet and forwards to the matching EncryptionActionListener method. This happens
 * only when a listener was set through setListener.
 */
package flc.ast.fragment1;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import app.video.databinding.EncryptionDialogBinding;

import fdgs.hayh.resjds.R;

import stark.common.basic.base.BaseSmartDialog;

public class EncryptionDialog extends BaseSmartDialog<EncryptionDialogBinding> implements View.OnClickListener {


    /**
     * Receives both actions; while null, both buttons do nothing and the sheet stays open until it
     * is touched outside.
     */
    public EncryptionActionListener listener;

    public EncryptionDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.encryption_dialog;
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initView(View view) {

        mDataBinding.tvDelete.setOnClickListener(this);
        mDataBinding.tvEncryption.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvEncryption:

                //加密
                if (listener != null){
                    // The sheet closes before the callback, so it is gone when the caller reacts.
                    dismiss();
                    listener.onEncryption();
                }
                break;
            case R.id.tvDelete:
                //删除
                if (listener != null){
                    dismiss();
                    listener.onDelete();
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setListener(EncryptionActionListener listener) {
        this.listener = listener;
    }

    public interface EncryptionActionListener{
        void onEncryption();

        void onDelete();
    }
}
