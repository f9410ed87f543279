package app.video.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fdgs.hayh.resjds.R;

public class Fragment1Binding {
    public final TextView a;
    public final TextView b;
    public final ViewGroup c;
    public final ViewGroup d;
    public final ViewGroup f;
    public final ViewGroup g;
    public final RecyclerView i;
    public final RecyclerView j;
    public final TextView m;
    public final TextView n;
    public final TextView o;
    public final TextView p;
    public final TextView q;
    public final TextView r;
    public final TextView s;

    public Fragment1Binding(View root) {
        a = root.findViewById(R.id.ivLink);
        b = root.findViewById(R.id.ivMore);
        c = root.findViewById(R.id.rlContainer);
        d = root.findViewById(R.id.rlFragment);
        f = root.findViewById(R.id.rlMore);
        g = root.findViewById(R.id.rlRecent);
        i = root.findViewById(R.id.rvLocal);
        j = root.findViewById(R.id.rvRecent);
        m = root.findViewById(R.id.tvEncryption);
        n = root.findViewById(R.id.tvFilter);
        o = root.findViewById(R.id.tvLinkRec);
        p = root.findViewById(R.id.tvLocalMore);
        q = root.findViewById(R.id.tvNone);
        r = root.findViewById(R.id.tvPlayMore);
        s = root.findViewById(R.id.tvSearch);
    }
}
