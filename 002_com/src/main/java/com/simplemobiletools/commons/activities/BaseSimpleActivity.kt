package com.simplemobiletools.commons.activities

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the activities that use the file extensions (copyFile and its helpers).
 */
abstract class BaseSimpleActivity : AppCompatActivity()
