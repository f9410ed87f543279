package app.video.databinding;

import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fdgs.hayh.resjds.R;

public class LinkPlayRecBinding {
    public final TextView a;
    public final TextView b;
    public final ViewGroup c;
    public final RecyclerView e;

    public LinkPlayRecBinding(View root) {
        a = root.findViewById(R.id.ivBack);
        b = root.findViewById(R.id.ivClear);
        c = root.findViewById(R.id.rlContainer);
        e = root.findViewById(R.id.rvLink);
    }
}
