package app.selector;

import com.stark.picselect.entity.SelectMediaEntity;

import e.i.c.d0.a;

import java.util.List;

/**
 * This empty subclass keeps List<SelectMediaEntity> as its superclass type argument at runtime.
 */
public class MediaListTypeToken extends a<List<SelectMediaEntity>> {
}
