/*
 * Room table row for one character, keyed by characterId; status defaults to zero.
 */
package com.calnonia.yuliyuli.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "characters")
data class CharacterEntity(
    @PrimaryKey val characterId: Long,
    val nickname: String,
    val avatarUrl: String,
    val bgUrl: String,
    val status: Int = 0
)
