package reporting

import com.calnonia.yuliyuli.data.roledetail.model.RoleDetailAlbumItem

/** Album item helpers of the character page. */
object IpFailReporter {
    /** The URL an album entry shows: its resource, else its photo; null when it has neither. */
    fun resolveImageUrl(item: RoleDetailAlbumItem): String? = (item.resourceUrl ?: item.photoUrl)?.trim()
}
