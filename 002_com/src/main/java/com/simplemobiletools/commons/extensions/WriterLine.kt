/*
 * Writes a string followed by the platform line separator through BufferedWriter.newLine.
 */
package com.simplemobiletools.commons.extensions

import java.io.BufferedWriter

fun BufferedWriter.writeLine(line: String) {
    write(line)
    newLine()
}
