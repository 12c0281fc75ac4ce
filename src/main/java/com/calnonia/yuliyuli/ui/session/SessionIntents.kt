/*
 * Declares the session list's data-free intents as SessionAction singletons, so handlers can match
 * them by type or identity.
 */
package com.calnonia.yuliyuli.ui.session

object RefreshSessionsIntent : SessionAction()

object LoadMoreSessionsIntent : SessionAction()

object OpenNotificationsIntent : SessionAction()

object OpenContactsIntent : SessionAction()

object OpenSearchIntent : SessionAction()

object ClearUnreadIntent : SessionAction()

object OpenGroupCreateIntent : SessionAction()

object DismissTipIntent : SessionAction()
