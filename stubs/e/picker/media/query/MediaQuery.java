/*
 * Stand-in for the media picker's query (obfuscated library code, not served by any registry):
 * lists the photos or videos found on external storage.
 */
package e.picker.media.query;

import android.content.Context;

import com.stark.picselect.constants.MediaType;
import com.stark.picselect.entity.SelectMediaEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import e.picker.media.model.type.MediaKind;
import stark.common.basic.media.StorageWalker;
import stark.common.basic.utils.MediaUtil;

public class MediaQuery {

    /** A new, mutable list of the photos or videos on external storage. */
    public static List<SelectMediaEntity> queryMedia(Context context, MediaKind kind) {
        final boolean video = kind == MediaKind.VIDEO;
        final String prefix = video ? "video/" : "image/";
        List<SelectMediaEntity> entities = new ArrayList<>();
        for (File file : StorageWalker.walk(mimeType -> mimeType.startsWith(prefix))) {
            SelectMediaEntity entity = new SelectMediaEntity();
            entity.setPath(file.getPath());
            entity.setMediaName(file.getName());
            entity.setSize(file.length());
            entity.setType(video ? MediaType.Type.VIDEO : MediaType.Type.IMAGE);
            if (video) {
                entity.setDuration(MediaUtil.getDuration(file.getPath()));
            }
            entities.add(entity);
        }
        return entities;
    }
}
