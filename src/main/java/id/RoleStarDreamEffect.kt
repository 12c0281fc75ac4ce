package id

/** One-off effects of the role detail screen (collected by RoleDetailActivity). */
abstract class RoleStarDreamEffect
