/*
 * Shared colours and Material icons of the group edit screens, kept internal to the module so
 * every screen draws from one set.
 */
package com.calnonia.yuliyuli.ui.session.group

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** Grey for placeholders and disabled text. */
internal val PlanetSwatchT = Color(0xFF8E8E93)

/** Background of the save capsule. */
internal val PlanetSwatchA = Color(0xFF6C5CE7)

/** Background of the field rows. */
internal val PlanetSwatchH = Color(0xFF24222A)

/** Circle behind an avatar that has no image. */
internal val PlanetSwatchD = Color(0xFF3A3A3C)

/**
 * Auto-mirrored, so it points the other way in right-to-left layouts.
 */
internal val ChevronIcon: ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight

internal val AddFriendIcon: ImageVector = Icons.Filled.Add

internal val RemoveFriendIcon: ImageVector = Icons.Filled.Close
