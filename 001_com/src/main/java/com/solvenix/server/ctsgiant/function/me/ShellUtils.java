/*
 * Runs shell commands through Runtime.exec. The returned Process is null whenever exec throws
 * IOException, so callers must check before reading output or waiting.
 */
package com.solvenix.server.ctsgiant.function.me;

import java.io.IOException;

public class ShellUtils {

    public static Process exec(String command) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return process;
    }

    public static Process clearAppData(String packageName) {
        // The package name is appended unquoted, so exec splits the command on whitespace into
        // separate arguments.
        return exec("pm clear " + packageName);
    }
}
