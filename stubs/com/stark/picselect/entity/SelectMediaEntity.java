/*
 * Stand-in for the picture selector library's media item (com.stark.picselect, not served by any
 * registry): Serializable and Gson-safe, with no Uri field; getUri() is derived from the path.
 */
package com.stark.picselect.entity;

import android.net.Uri;

import com.stark.picselect.constants.MediaType;

import java.io.File;
import java.io.Serializable;

public class SelectMediaEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String path;
    private String mediaName;
    private MediaType.Type type;
    private long size;
    private long duration;
    private boolean checked;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The file's name; the last path segment when no name was set. */
    public String getMediaName() {
        if (mediaName == null && path != null) {
            return new File(path).getName();
        }
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public MediaType.Type getType() {
        return type;
    }

    public void setType(MediaType.Type type) {
        this.type = type;
    }

    /** The size in bytes; the file's current length when no size was set. */
    public long getSize() {
        if (size <= 0 && path != null) {
            return new File(path).length();
        }
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /** The duration in milliseconds (0 for images). */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** A file Uri for the current path, which ContentResolver.openInputStream can open. */
    public Uri getUri() {
        return path == null ? null : Uri.fromFile(new File(path));
    }
}
