/*
 * Two stateless singleton intents: loading the first page and loading more.
 */
package id

/** Intents of the past star dreams tab (RoleStarDreamViewModel.handleIntent). */
abstract class RoleStarDreamIntent {
    object LoadFirstPage : RoleStarDreamIntent()

    object LoadMore : RoleStarDreamIntent()
}
