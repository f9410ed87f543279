/*
 * Stand-in for the TitleBar library's click listener (com.hjq:titlebar OnTitleBarListener, kept
 * under its obfuscated name e.j.a.b): left, right and title clicks of com.hjq.bar.TitleBar.
 */
package e.j.a;

import android.view.View;

public interface b {
    void onLeftClick(View view);

    void onRightClick(View view);

    void onTitleClick(View view);
}
