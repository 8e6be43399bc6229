/*
 * Parses any value's string form as an Int; Integer.parseInt throws NumberFormatException on
 * non-integer text.
 */
package com.simplemobiletools.commons.extensions

fun Any.toInt() = Integer.parseInt(toString())
