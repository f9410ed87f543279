/*
 * Shows receive progress. onGetTotalReceiveCount sets the bar's maximum and the "/total" label,
 * then each onCompleteCount call updates the percentage, bar and count, swapping the transferring
 * view for the completion view once count reaches total.
 */
package flc.ast.fragment2.send.transfer;

import android.view.View;

import com.stark.file.transfer.base.BaseReceiveFragment;
import com.stark.file.transfer.core.Transferable;

import app.file.databinding.FileReceiveBinding;

import fdgs.hayh.resjds.R;

/**
 * 文件接收界面
 */
public class FileReceiveFragment extends BaseReceiveFragment<FileReceiveBinding> {

    @Override
    public void onCompleteCount(int total, int count) {
        // The percentage is truncated, not rounded: 3 of 8 gives 0.375 × 100 = 37.5, shown as
        // "37%".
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
    }

    @Override
    public void onGetTotalReceiveCount(int totalCount) {
        mDataBinding.progressBar.setMax(totalCount);
        mDataBinding.progressBar.setProgress(0);
        mDataBinding.tvTotal.setText("/" + totalCount);
    }

    /**
     * Received items are not handled here; only the counts drive the UI.
     */
    @Override
    public void onReceivedTransferable(Transferable data) {
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_ft_file_receive_fc;
    }
}
