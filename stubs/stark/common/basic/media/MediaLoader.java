/*
 * Stand-in for the maker's media loader (stark.common.basic.media, not served by any registry):
 * lists audio files and documents found on external storage.
 */
package stark.common.basic.media;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.MediaUtil;

public class MediaLoader {

    /** Every audio file on external storage, with its size and duration. */
    public static List<AudioBean> loadAudio() {
        List<AudioBean> audios = new ArrayList<>();
        for (File file : StorageWalker.walk(mimeType -> mimeType.startsWith("audio/"))) {
            audios.add(new AudioBean(file.getPath(), file.length(), MediaUtil.getDuration(file.getPath())));
        }
        return audios;
    }

    /** Every file on external storage whose MIME type, taken from its extension, is in the list. */
    public static List<MediaInfo> loadDoc(List<String> mimeTypes) {
        List<MediaInfo> docs = new ArrayList<>();
        for (File file : StorageWalker.walk(mimeTypes::contains)) {
            docs.add(new MediaInfo(file.getPath(), file.length(), StorageWalker.mimeType(file.getPath()), file.lastModified()));
        }
        return docs;
    }
}
