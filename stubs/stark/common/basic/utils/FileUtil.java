// Stand-in for the maker's framework FileUtil (stark.common.basic.utils, not served): new unique
// file paths under the app's private external base dir (e.b.a.d.m_2.f()).
package stark.common.basic.utils;

import java.io.File;

import e.b.a.d.m_2;

public final class FileUtil {
    private FileUtil() {
    }

    /**
     * A path m_2.f() + folder + "/" + name + ext that no file uses yet; the folder is created.
     * folder starts with "/" (e.g. "/appPrivacy"), ext with "." (e.g. ".mp4").
     */
    public static String generateFilePath(String folder, String ext) {
        File dir = new File(m_2.f() + folder);
        dir.mkdirs();
        String base = String.valueOf(System.currentTimeMillis());
        String name = base;
        for (int n = 1; new File(dir, name + ext).exists(); n++) {
            name = base + "_" + n;
        }
        return m_2.f() + folder + "/" + name + ext;
    }
}
