/*
 * Empty subclass of AndroidX FileProvider that inherits all of its content-URI behaviour.
 */
package com.solvenix.server.ctsgiant.function.phonefilemanagement;

import androidx.core.content.FileProvider;

public class FMFileProvider extends FileProvider {
}
