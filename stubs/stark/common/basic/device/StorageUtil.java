/*
 * Stand-in for the maker's storage helper (stark.common.basic.device, not served by any
 * registry): external storage figures from StatFs, as "N.N GB".
 */
package stark.common.basic.device;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.util.Locale;

public class StorageUtil {
    private static final double GB = 1024d * 1024d * 1024d;

    public static StatFs getExternalMemory() {
        return new StatFs(Environment.getExternalStorageDirectory().getPath());
    }

    public static String getTotalMemorySize(Context context, StatFs statFs) {
        return toGb(statFs.getBlockCountLong() * statFs.getBlockSizeLong());
    }

    public static String getAvailableMemorySize(Context context, StatFs statFs) {
        return toGb(statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong());
    }

    private static String toGb(long bytes) {
        return String.format(Locale.US, "%.1f GB", bytes / GB);
    }
}
