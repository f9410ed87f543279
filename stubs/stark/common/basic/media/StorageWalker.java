/*
 * Shared by the stand-ins for the maker's media loader (stark.common.basic.media.MediaLoader) and
 * the media picker's query (e.picker.media.query.MediaQuery): walks external storage like the
 * media index does and gives each file's MIME type from its extension.
 */
package stark.common.basic.media;

import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.blankj.utilcode.util.PathUtils;

public final class StorageWalker {

    /** Decides by MIME type which files a walk keeps. */
    public interface MimeFilter {
        boolean accept(String mimeType);
    }

    // Checked before MimeTypeMap, whose table differs between platforms (and is empty under
    // test shadows): "rar" must give "application/rar", the type the document lists ask for.
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        put("image/jpeg", "jpg", "jpeg", "jpe");
        put("image/png", "png");
        put("image/gif", "gif");
        put("image/bmp", "bmp");
        put("image/webp", "webp");
        put("image/heic", "heic");
        put("image/heif", "heif");
        put("video/mp4", "mp4", "m4v");
        put("video/3gpp", "3gp");
        put("video/3gpp2", "3g2");
        put("video/x-matroska", "mkv");
        put("video/webm", "webm");
        put("video/avi", "avi");
        put("video/quicktime", "mov");
        put("video/mp2ts", "ts");
        put("video/x-flv", "flv");
        put("video/x-ms-wmv", "wmv");
        put("video/mpeg", "mpg", "mpeg");
        put("audio/mpeg", "mp3");
        put("audio/x-wav", "wav");
        put("audio/aac", "aac");
        put("audio/mp4", "m4a");
        put("audio/flac", "flac");
        put("audio/ogg", "ogg", "oga", "opus");
        put("audio/amr", "amr");
        put("audio/amr-wb", "awb");
        put("audio/x-ms-wma", "wma");
        put("audio/midi", "mid", "midi");
        put("text/plain", "txt");
        put("application/pdf", "pdf");
        put("application/msword", "doc");
        put("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docx");
        put("application/vnd.ms-excel", "xls");
        put("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xlsx");
        put("application/vnd.ms-powerpoint", "ppt");
        put("application/vnd.openxmlformats-officedocument.presentationml.presentation", "pptx");
        put("application/zip", "zip");
        put("application/rar", "rar");
    }

    private static void put(String mimeType, String... extensions) {
        for (String extension : extensions) {
            MIME_TYPES.put(extension, mimeType);
        }
    }

    private StorageWalker() {
    }

    /** The MIME type of a path from its extension, or null when the extension is unknown. */
    public static String mimeType(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return null;
        }
        String extension = name.substring(dot + 1).toLowerCase(Locale.US);
        String mimeType = MIME_TYPES.get(extension);
        if (mimeType == null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return mimeType;
    }

    /**
     * The files on external storage whose MIME type the filter accepts. Hidden files and folders,
     * folders holding a ".nomedia" marker and app-private folders (Android/data, Android/obb and
     * the app's own base folder) are left out, so files moved there drop out of the lists.
     */
    public static List<File> walk(MimeFilter filter) {
        List<File> found = new ArrayList<>();
        File root = Environment.getExternalStorageDirectory();
        if (root == null || !root.isDirectory()) {
            return found;
        }
        Set<String> skipped = new HashSet<>();
        skipped.add(canonical(new File(root, "Android/data")));
        skipped.add(canonical(new File(root, "Android/obb")));
        skipped.add(canonical(new File(PathUtils.getExternalAppFilesPath())));

        Set<String> visited = new HashSet<>();
        Deque<File> pending = new ArrayDeque<>();
        pending.push(root);
        while (!pending.isEmpty()) {
            File dir = pending.pop();
            String dirPath = canonical(dir);
            if (skipped.contains(dirPath) || !visited.add(dirPath)) {
                continue;
            }
            File[] children = dir.listFiles();
            if (children == null || new File(dir, ".nomedia").exists()) {
                continue;
            }
            for (File child : children) {
                if (child.getName().startsWith(".")) {
                    continue;
                }
                if (child.isDirectory()) {
                    pending.push(child);
                } else if (child.isFile()) {
                    String mimeType = mimeType(child.getPath());
                    if (mimeType != null && filter.accept(mimeType)) {
                        found.add(child);
                    }
                }
            }
        }
        return found;
    }

    private static String canonical(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            return file.getAbsolutePath();
        }
    }
}
