package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.ui.graphics.vector.ImageVector

/** Play badge drawn over video covers. */
fun videoPlayIcon(): ImageVector = Icons.Filled.PlayArrow
