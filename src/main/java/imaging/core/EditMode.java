/*
 * Four fixed values, and NONE is the mode in which a touch changes nothing.
 */
package imaging.core;

/**
 * What a touch on the picture does: nothing, draw a coloured line, pixelate, or set the clip frame.
 */
public enum EditMode {
    NONE, DOODLE, MOSAIC, CLIP
}
