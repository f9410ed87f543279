/*
 * Stand-in for the maker's file transfer folders (stark.common.basic.utils, not served by any
 * registry): received images and videos go to ordinary folders on external storage.
 */
package stark.common.basic.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileP2pUtil {
    private static final String RECEIVED_DIR = "ReceivedFiles";

    /** The folder received images are saved in, made if missing. */
    public static String getImgDir(Context context) {
        return dir("Images");
    }

    /** The folder received videos are saved in, made if missing. */
    public static String getVideoDir(Context context) {
        return dir("Videos");
    }

    private static String dir(String name) {
        File dir = new File(new File(Environment.getExternalStorageDirectory(), RECEIVED_DIR), name);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
