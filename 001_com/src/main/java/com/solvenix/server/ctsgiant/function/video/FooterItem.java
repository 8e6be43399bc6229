/*
 * Marker item that the video grid appends as its full-width last row.
 */
package com.solvenix.server.ctsgiant.function.video;

public class FooterItem {
    public FooterItem(String position) {
    }
}
