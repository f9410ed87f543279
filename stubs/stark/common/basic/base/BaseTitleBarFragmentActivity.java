/*
 * Stand-in for the maker's framework activity with a title bar over one fragment (stark.common.basic,
 * not served): builds a TitleBar above a body in code and puts getFragment() into the body.
 */
package stark.common.basic.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

public abstract class BaseTitleBarFragmentActivity extends FragmentActivity {
    private static final String KEY_BODY_ID = "title_bar_body_id";
    private int mBodyId;

    public abstract Fragment getFragment();

    /**
     * Called before the views are made. It returns 0: this page builds its views in code (title
     * bar above a fragment body) instead of inflating a layout.
     */
    public int onCreate() {
        return 0;
    }

    /** Configures the bar once it exists; by default the left button goes back. */
    public void onConfigTitleBar(TitleBar titleBar) {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View view) {
            }

            @Override
            public void onTitleClick(View view) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = onCreate();
        if (layoutId != 0) {
            throw new IllegalStateException("this page builds its views in code; onCreate() must return 0");
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setFitsSystemWindows(true);
        TitleBar titleBar = new TitleBar(this);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout body = new FrameLayout(this);
        // A restored fragment goes back into the container id it was saved with.
        body.setId(savedInstanceState != null
                ? savedInstanceState.getInt(KEY_BODY_ID, View.generateViewId()) : View.generateViewId());
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        mBodyId = body.getId();
        onConfigTitleBar(titleBar);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(mBodyId, getFragment()).commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_BODY_ID, mBodyId);
    }
}
