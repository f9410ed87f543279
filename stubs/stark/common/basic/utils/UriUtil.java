// Stand-in for the maker's framework UriUtil (stark.common.basic.utils, not served): a content Uri
// for a file through androidx FileProvider (authority <package>.fileprovider).
package stark.common.basic.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class UriUtil {
    private UriUtil() {
    }

    /** A content Uri from the app's FileProvider; a file Uri when the path lies outside its roots. */
    public static Uri path2Uri(Context context, String path) {
        File file = new File(path);
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }
}
