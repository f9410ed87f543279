// Stand-in for blankj utilcode's FileUtils: file operations on java.io.
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class FileUtils {
    private FileUtils() {
    }

    /** The File for path; null when path is null or blank. */
    public static File getFileByPath(String path) {
        return path == null || path.trim().isEmpty() ? null : new File(path);
    }

    /** Whether a file or folder exists at path. */
    public static boolean isFileExists(String path) {
        File file = getFileByPath(path);
        return file != null && file.exists();
    }

    /** Deletes the file or folder tree at path; true when nothing is left there. */
    public static boolean delete(String path) {
        File file = getFileByPath(path);
        return file != null && delete(file);
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return true;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                if (!delete(child)) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /** Renames the file at path to newName in the same folder; false when the name is taken or renaming fails. */
    public static boolean rename(String path, String newName) {
        File file = getFileByPath(path);
        if (file == null || !file.exists() || newName == null || newName.trim().isEmpty()) {
            return false;
        }
        if (newName.equals(file.getName())) {
            return true;
        }
        File target = new File(file.getParentFile(), newName);
        return !target.exists() && file.renameTo(target);
    }

    /** Moves the file at src to dest (parent folders made): rename, else copy and delete; false when dest exists. */
    public static boolean move(String src, String dest) {
        File from = getFileByPath(src);
        File to = getFileByPath(dest);
        if (from == null || to == null || !from.exists() || to.exists()) {
            return false;
        }
        File parent = to.getAbsoluteFile().getParentFile();
        if (parent != null && !createOrExistsDir(parent)) {
            return false;
        }
        if (from.renameTo(to)) {
            return true;
        }
        if (!from.isFile()) {
            return false;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            to.delete();
            return false;
        }
        return from.delete();
    }

    /** Whether dir is a folder, creating it (and its parents) when missing. */
    public static boolean createOrExistsDir(File dir) {
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    /** The files in dir that filter accepts, searching sub-folders when recursive; an ArrayList. */
    public static List<File> listFilesInDirWithFilter(File dir, FileFilter filter, boolean recursive) {
        List<File> result = new ArrayList<>();
        collect(dir, filter, recursive, result);
        return result;
    }

    private static void collect(File dir, FileFilter filter, boolean recursive, List<File> result) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (filter.accept(file)) {
                result.add(file);
            }
            if (recursive && file.isDirectory()) {
                collect(file, filter, true, result);
            }
        }
    }
}
