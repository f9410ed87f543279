/*
 * Stand-in for the media picker's kind of media to query (obfuscated library code, not served by
 * any registry).
 */
package e.picker.media.model.type;

public enum MediaKind {
    PHOTO, VIDEO
}
