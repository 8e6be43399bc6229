/*
 * Runs a shell command through Runtime.exec and returns its Process, or null if starting it throws
 * IOException; clearAppData builds a pm clear command from a package name.
 */
package com.solvenix.server.ctsgiant.function.me;

import java.io.IOException;

public class ShellUtil {

    public static Process exec(String command) {
        Process proc = null;
        try {
            proc = Runtime.getRuntime().exec(command);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return proc;
    }

    public static Process clearAppData(String packageName) {
        return exec("pm clear " + packageName);
    }
}
