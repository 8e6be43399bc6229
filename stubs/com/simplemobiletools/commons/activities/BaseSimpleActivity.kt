/*
 * Stand-in for Simple Mobile Tools Commons' BaseSimpleActivity: the activity its file extensions
 * work on.
 */
package com.simplemobiletools.commons.activities

import androidx.appcompat.app.AppCompatActivity

/**
 * Empty here; the library's BaseSimpleActivity is abstract, with its own permission and
 * storage-access handling.
 */
open class BaseSimpleActivity : AppCompatActivity()
