// Stand-in for the maker's framework SPUtil (stark.common.basic.utils, not served): values in
// SharedPreferences, lists and objects as Gson JSON (objects keyed by their Type).
package stark.common.basic.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class SPUtil {
    private static final String NAME = "stk_sp";
    private static final Gson GSON = new Gson();

    private SPUtil() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /** The stored list, or null when nothing is stored under the key. */
    public static ArrayList<String> getStringList(Context context, String key) {
        String json = sp(context).getString(key, null);
        if (json == null) {
            return null;
        }
        return GSON.fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    public static void putStringList(Context context, String key, List<String> list) {
        sp(context).edit().putString(key, GSON.toJson(list)).apply();
    }

    /** The object stored for this Type (key: type.toString()), or null when none is stored. */
    public static <T> T getObject(Context context, Type type) {
        String json = sp(context).getString(type.toString(), null);
        if (json == null) {
            return null;
        }
        return GSON.fromJson(json, type);
    }

    public static void putObject(Context context, Object object, Type type) {
        sp(context).edit().putString(type.toString(), GSON.toJson(object, type)).apply();
    }
}
