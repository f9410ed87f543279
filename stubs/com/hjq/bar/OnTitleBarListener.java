/*
 * Stand-in for the TitleBar library's click listener (com.hjq:titlebar OnTitleBarListener): left,
 * right and title clicks of com.hjq.bar.TitleBar.
 */
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {
    void onLeftClick(View view);

    void onRightClick(View view);

    void onTitleClick(View view);
}
