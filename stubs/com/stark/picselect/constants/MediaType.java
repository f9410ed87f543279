/*
 * Stand-in for the picture selector library's media type constants (com.stark.picselect, not
 * served by any registry). The order of Type matters: callers switch on its ordinal.
 */
package com.stark.picselect.constants;

public class MediaType {

    public enum Type {
        VIDEO, IMAGE, AUDIO
    }
}
