/*
 * Immutable record pairing an id and a numeric contact value with a package name.
 */
package com.torrator.music.fb.bean

data class ContactInfo(
    val id: Int,
    val contactInfo: Long,
    val packageName: String
)
