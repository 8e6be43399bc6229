/*
 * Video source type built from a path; it declares no other members.
 */
package com.solvenix.server.ctsgiant.function.video;

public class VideoSource {

    public VideoSource(String path) {

    }

}
