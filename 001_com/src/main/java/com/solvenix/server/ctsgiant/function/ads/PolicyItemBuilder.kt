/*
 * A fluent builder in which each setter writes straight into one PreferenceItem and returns the
 * builder, so calls can be chained in any order. Nothing ties type to the value field that gets
 * set, so the caller must pair them.
 */
package com.solvenix.server.ctsgiant.function.ads

import com.lbe.mpsp.nano.PreferenceProto.PreferenceItem
import com.lbe.mpsp.nano.PreferenceProto.StringArray
import com.lbe.mpsp.nano.PreferenceProto.TimeInterval

/**
 * Builds one default preference item: page and key address it, type tells which value field holds
 * the value (11 boolean, 12 int, 13 long, 16 bytes, 31 time interval, 32 string array). The two
 * policy builders name the same flag overridable (PolicyConfig) and force (AdsPolicyProvider).
 */
class PolicyItemBuilder {
    private val item = PreferenceItem()

    fun page(page: String): PolicyItemBuilder = apply { item.page = page }

    /**
     * A null key is stored as an empty string, so the item's key field is never null.
     */
    fun key(key: String?): PolicyItemBuilder = apply { item.key = key ?: "" }

    fun type(type: Int): PolicyItemBuilder = apply { item.type = type }

    fun value(value: Boolean): PolicyItemBuilder = apply { item.boolValue = value }

    fun value(value: Int): PolicyItemBuilder = apply { item.intValue = value }

    fun value(value: Long): PolicyItemBuilder = apply { item.longValue = value }

    fun value(value: ByteArray): PolicyItemBuilder = apply { item.bytesValue = value }

    fun value(value: TimeInterval): PolicyItemBuilder = apply { item.interval = value }

    fun value(value: StringArray): PolicyItemBuilder = apply { item.stringArray = value }

    fun overridable(overridable: Boolean): PolicyItemBuilder = apply { item.overridable = overridable }

    fun force(force: Boolean): PolicyItemBuilder = overridable(force)

    /**
     * Returns the builder's own item rather than a copy, so later setter calls on this builder
     * also change an item that was already built.
     */
    fun build(): PreferenceItem = item
}
