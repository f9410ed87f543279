/*
 * Centered dialog with a text field prefilled with a name; confirming hands the typed name to a
 * RenameListener.
 */
package flc.ast.fragment1;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import app.media.databinding.RenameDialogBinding;

import fdgs.hayh.resjds.R;

import stark.common.basic.base.BaseSmartDialog;

public class RenameDialog extends BaseSmartDialog<RenameDialogBinding> implements View.OnClickListener {

    public String mName;

    /**
     * name becomes the field's initial text once initView runs.
     */
    public RenameDialog(@NonNull Context context, String name) {
        super(context);
        mName = name;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.rename_dialog;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public void initView(View view) {
        mDataBinding.tvCancel.setOnClickListener(this);
        mDataBinding.tvConfirm.setOnClickListener(this);
        mDataBinding.etName.setText(mName);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tvCancel) {
            dismiss();
        } else if (i == R.id.tvConfirm) {
            String name = mDataBinding.etName.getText().toString();
            // Dismisses before notifying; an empty name is dropped without calling the listener,
            // so cancel and an empty confirm both just close the dialog.
            dismiss();
            if (listener != null) {
                if (!name.isEmpty()) {
                    listener.onNameConfirmed(name);
                }
            }
        }
    }

    public RenameListener listener;

    public void setListener(RenameListener l) {
        listener = l;
    }

    /**
     * Receives the confirmed, non-empty name exactly as typed; the dialog adds no extension.
     */
    public interface RenameListener {
        void onNameConfirmed(String name);
    }

}
