package com.fast.hdvideo.converter.pstr.util;

public class CommonMethods {

    /**
     * The text after the path's last dot, or "" when there is none.
     */
    public static String getFileExt(String path) {
        // "a/clip.mp4" gives "mp4", and "dir.v2/clip" gives "v2/clip".
        int dot = path.lastIndexOf('.');
        return dot == -1 ? "" : path.substring(dot + 1);
    }
}
