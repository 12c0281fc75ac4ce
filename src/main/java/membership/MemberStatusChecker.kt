/*
 * A null status yields false, and so does every value except 1.
 */
package membership

/**
 * 会员状态判断：只有 status 为 1 才算会员。
 */
object MemberStatusChecker {
    fun isMember(status: Int?): Boolean = status == 1
}
