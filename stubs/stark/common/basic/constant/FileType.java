/*
 * Stand-in for the maker's transferable file kinds (stark.common.basic.constant, not served by
 * any registry).
 */
package stark.common.basic.constant;

public enum FileType {
    VIDEO, IMAGE, AUDIO
}
