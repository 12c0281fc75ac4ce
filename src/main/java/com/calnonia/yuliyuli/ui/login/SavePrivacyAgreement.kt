/*
 * Marks data consent as done; onCreateFlow and onNewIntentFlow read this flag.
 */
package com.calnonia.yuliyuli.ui.login

internal suspend fun LoginActivity.savePrivacyAgreement() {
	userLocalDataSource.setDataConsentDone(true)
}
