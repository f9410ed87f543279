/*
 * Stand-in for the maker's media loader's audio entry (stark.common.basic.media.bean, not served
 * by any registry).
 */
package stark.common.basic.media.bean;

public class AudioBean {
    private String path;
    private final long size;
    private final long duration;
    private boolean selected;

    public AudioBean(String path, long size, long duration) {
        this.path = path;
        this.size = size;
        this.duration = duration;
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

    /** The duration in milliseconds. */
    public long getDuration() {
        return duration;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
