/*
 * Centered dialog with a text field for a video link. Confirm reads the field, dismisses, and then
 * passes the text to the LinkPlayListener. This happens only when a listener is set and the text
 * is non-empty. Cancel, or an empty field, just closes the dialog.
 */
package flc.ast.fragment1;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import app.video.databinding.LinkPlayDialogBinding;

import fdgs.hayh.resjds.R;

import stark.common.basic.base.BaseSmartDialog;

public class LinkPlayDialog extends BaseSmartDialog<LinkPlayDialogBinding> implements View.OnClickListener {

    public LinkPlayListener listener;

    public LinkPlayDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.link_play_dialog;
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
                // The text is not trimmed, so a field holding only spaces counts as non-empty and
                // is passed on.
                String url = mDataBinding.etLink.getText().toString();
                dismiss();
                if (listener != null && !url.isEmpty()){
                    listener.onConfirm(url);
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setListener(LinkPlayListener listener) {
        this.listener = listener;
    }

    public interface LinkPlayListener{
        void onConfirm(String url);
    }
}
