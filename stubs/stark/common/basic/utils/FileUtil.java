// Stand-in for the maker's framework FileUtil (stark.common.basic.utils, not served): new unique
// file paths under the app's private external base dir (PathUtils.getExternalAppFilesPath()).
package stark.common.basic.utils;

import java.io.File;

import com.blankj.utilcode.util.PathUtils;

public final class FileUtil {
    private FileUtil() {
    }

    /**
     * A path PathUtils.getExternalAppFilesPath() + folder + "/" + name + ext that no file uses yet;
     * the folder is created.
     * folder starts with "/" (e.g. "/appPrivacy"), ext with "." (e.g. ".mp4").
     */
    public static String generateFilePath(String folder, String ext) {
        File dir = new File(PathUtils.getExternalAppFilesPath() + folder);
        dir.mkdirs();
        String base = String.valueOf(System.currentTimeMillis());
        String name = base;
        for (int n = 1; new File(dir, name + ext).exists(); n++) {
            name = base + "_" + n;
        }
        return PathUtils.getExternalAppFilesPath() + folder + "/" + name + ext;
    }
}
