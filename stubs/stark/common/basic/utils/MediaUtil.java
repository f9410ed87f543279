// Stand-in for the maker's framework MediaUtil (stark.common.basic.utils, not served): a media
// file's duration through MediaMetadataRetriever.
package stark.common.basic.utils;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

public final class MediaUtil {
    private MediaUtil() {
    }

    /** Duration in milliseconds; 0 when the file cannot be read or has none. */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration.trim());
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // already released or never opened
            }
        }
    }
}
