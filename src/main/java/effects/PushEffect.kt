package effects

/**
 * PushViewModel 发出的一次性效果。
 */
abstract class PushEffect

/** FCM Token 注册成功 */
object TokenRegistered : PushEffect()
