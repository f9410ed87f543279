/*
 * Fragment of the QR page for sending: initView shows the total size of the queued items and a tip
 * naming this app, while the base class draws the QR code into the view returned by
 * getShowQrCodeView, and goFileSendActivity is the hook that opens FileSendActivity.
 */
package flc.ast.fragment2.send.transfer;

import android.widget.ImageView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.stark.file.transfer.base.BaseSendShowQrFragment1;
import com.stark.file.transfer.core.TransferableSendManager;

import app.file.databinding.FileSendShowQrBinding;

import fdgs.hayh.resjds.R;

/**
 * 文件传输二维码展示页面，
 */
public class FileSendShowQrFragment extends BaseSendShowQrFragment1<FileSendShowQrBinding> {
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The byte total from the send manager is formatted with a fitting unit and one decimal
        // place.
        String totalSize = ConvertUtils.byte2FitMemorySize(
                TransferableSendManager.getInstance().getTransferableTotalSize(), 1);
        mDataBinding.tvFileSize.setText(getString(R.string.ft_sel_file_size_fmt, totalSize));
        mDataBinding.tvOpenTip.setText(getString(R.string.ft_ask_phone_open_fmt, AppUtils.getAppName()));
    }

    @Override
    public ImageView getShowQrCodeView() {
        return mDataBinding.ivQrCode;
    }

    @Override
    public void goFileSendActivity() {
        startActivity(FileSendActivity.class);
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_ft_show_qr_fc;
    }
}
