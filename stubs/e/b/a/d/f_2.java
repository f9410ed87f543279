// Stand-in for an obfuscated blankj utilcode file filter (e.b.a.d.f_2): accepts every file (not folders).
package e.b.a.d;

import java.io.File;
import java.io.FileFilter;

public final class f_2 implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.isFile();
    }
}
