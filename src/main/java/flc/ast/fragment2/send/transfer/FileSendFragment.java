/*
 * Shows send progress. initView sizes the bar from the total count held by the
 * TransferableSendManager singleton and resets the count to 0, then each onCompleteCount call
 * updates the percentage, bar and count label, switching to the completion view when count equals
 * total.
 */
package flc.ast.fragment2.send.transfer;

import android.view.View;

import com.stark.file.transfer.base.BaseSendFragment;
import com.stark.file.transfer.core.TransferableSendManager;

import app.file.databinding.FileSendBinding;

import fdgs.hayh.resjds.R;

/**
 * 文件传输页面
 */
public class FileSendFragment extends BaseSendFragment<FileSendBinding> {

    @Override
    public void onCompleteCount(int total, int count) {
        // The percentage is truncated to an int: 5 of 6 gives 83.33, shown as "83%".
        mDataBinding.tvPercent.setText((int) (count * 1.0f / total * 100) + "%");
        mDataBinding.progressBar.setProgress(count);
        mDataBinding.tvCount.setText(count + "");
        if (count == total) {
            mDataBinding.viewTransferring.setVisibility(View.GONE);
            mDataBinding.viewComplete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        TransferableSendManager sendManager = TransferableSendManager.getInstance();
        mDataBinding.progressBar.setMax(sendManager.getTotalCount());
        mDataBinding.progressBar.setProgress(0);
        mDataBinding.tvCount.setText("" + 0);
        mDataBinding.tvTotal.setText("/" + sendManager.getTotalCount());
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_ft_file_send_fc;
    }
}
