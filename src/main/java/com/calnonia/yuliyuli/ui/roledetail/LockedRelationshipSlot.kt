/*
 * Holds a single string id; equality and hashing come from it.
 */
package com.calnonia.yuliyuli.ui.roledetail

data class LockedRelationshipSlot(
    val id: String,
)
