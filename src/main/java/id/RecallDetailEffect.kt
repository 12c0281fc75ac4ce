package id

/** One-off effects of the past star dreams tab (RoleStarDreamViewModel). */
abstract class RecallDetailEffect
