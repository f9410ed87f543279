/*
 * Stand-in for the maker's framework dialog base (stark.common.basic, not served by any
 * registry): a real Dialog that inflates getLayoutId(), builds the view binding, places the
 * window by getGravity(), cancels on an outside touch when asked and calls initView(root).
 */
package stark.common.basic.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BaseSmartDialog<T> extends Dialog {
    public T mDataBinding;

    public BaseSmartDialog(Context context) {
        super(context);
    }

    public abstract int getLayoutId();

    public abstract boolean canceledOnTouchOutside();

    public abstract int getGravity();

    public abstract void initView(View view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(root);
        mDataBinding = BaseNoModelActivity.bind(this, root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(getGravity());
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(canceledOnTouchOutside());
        initView(root);
    }
}
