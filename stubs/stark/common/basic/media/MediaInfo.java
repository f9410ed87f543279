/*
 * Stand-in for the maker's media loader's document entry (stark.common.basic.media, not served by
 * any registry).
 */
package stark.common.basic.media;

public class MediaInfo {
    private String path;
    private final long size;
    private final String mimeType;
    private final long dateModified;
    private boolean selected;

    public MediaInfo(String path, long size, String mimeType, long dateModified) {
        this.path = path;
        this.size = size;
        this.mimeType = mimeType;
        this.dateModified = dateModified;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public String getMimeType() {
        return mimeType;
    }

    /** The file's modification time in milliseconds. */
    public long getDateModified() {
        return dateModified;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
