// Stand-in for the obfuscated Glide entry point (com.bumptech.glide.Glide): d = with, e = load, x = into; hands on to the served Glide.
package e.c.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class b {
    private final RequestManager mManager;
    private RequestBuilder<Drawable> mRequest;

    private b(RequestManager manager) {
        mManager = manager;
    }

    public static b d(Context context) {
        return new b(Glide.with(context));
    }

    public b e(String path) {
        mRequest = mManager.load(path);
        return this;
    }

    public void x(ImageView view) {
        mRequest.into(view);
    }
}
