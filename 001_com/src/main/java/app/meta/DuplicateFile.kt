/*
 * Wraps a Medium with two mutable view-state fields that the binders read and the item listeners
 * change.
 */
package app.meta

import com.solvenix.server.ctsgiant.function.phonefilemanagement.models.Medium

/**
 * A file shown in a list, with its selection flag. groupKey is the content hash of its duplicate
 * group, when it belongs to one.
 */
class DuplicateFile(val medium: Medium) {
    var isSelected = false
    var groupKey: String? = null
}
