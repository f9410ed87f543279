// Stand-in for the maker's settings helper com.stark.more.MoreUiUtil (not served): the stored
// personal-recommend switch, opened unless turned off.
package com.stark.more;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public final class MoreUiUtil {
    private static final String KEY = "personal_recommend_opened";

    private MoreUiUtil() {
    }

    private static SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences("stk_more", Context.MODE_PRIVATE);
    }

    public static boolean isPersonalRecommendOpened() {
        return sp().getBoolean(KEY, true);
    }

    public static void setPersonalRecommendOpened(boolean opened) {
        sp().edit().putBoolean(KEY, opened).apply();
    }
}
