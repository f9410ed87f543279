/*
 * Captures List<SelectMediaEntity> as a Gson TypeToken so the element type survives erasure.
 */
package app.selector;

import com.stark.picselect.entity.SelectMediaEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MediaListTypeToken extends TypeToken<List<SelectMediaEntity>> {
}
