/*
 * Binds six views of an inflated layout, a progress bar among them, to fields in one pass;
 * FileSendBinding looks up the same ids with the same types, so either class fits a layout that
 * holds them.
 */
package app.file.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import fdgs.hayh.resjds.R;

public class FileReceiveBinding {
    public final ProgressBar progressBar;
    public final TextView tvCount;
    public final TextView tvPercent;
    public final TextView tvTotal;
    public final LinearLayout viewComplete;
    public final LinearLayout viewTransferring;

    public FileReceiveBinding(View root) {
        progressBar = root.findViewById(R.id.progressBar);
        tvCount = root.findViewById(R.id.tvCount);
        tvPercent = root.findViewById(R.id.tvPercent);
        tvTotal = root.findViewById(R.id.tvTotal);
        viewComplete = root.findViewById(R.id.viewComplete);
        viewTransferring = root.findViewById(R.id.viewTransferring);
    }
}
