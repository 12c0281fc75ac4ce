/*
 * Role-detail action carrying a moment index, the comment text and a Long parent id.
 */
package id

data class SendMomentComment(
    val momentIndex: Int,
    val content: String,
    val parentId: Long,
) : RoleDetailAction() {
    override fun toString(): String {
        return "SendMomentComment(momentIndex=$momentIndex, content=$content, parentId=$parentId)"
    }
}
