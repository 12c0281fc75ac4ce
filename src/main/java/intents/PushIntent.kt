package intents

/**
 * 推送页的用户意图（权限结果、注册 Token），由 PushViewModel.handleIntent 处理。
 */
abstract class PushIntent
