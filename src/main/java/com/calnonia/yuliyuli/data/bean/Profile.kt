/*
 * Extension properties derive data-consent state from ProfileGuideStatusRsp; a finished profile
 * overrides both consent flags.
 */
package com.calnonia.yuliyuli.data.bean

val ProfileGuideStatusRsp.cacheableDataConsentDone: Boolean?
    get() {
        if (profileDone) {
            return true
        }
        if (dataConsentDone != null) {
            return dataConsentDone
        }
        if (needDataConsent == true) {
            return false
        }
        if (needDataConsent == false) {
            return true
        }
        // With the profile unfinished and both consent flags null, the consent state stays
        // unknown.
        return null
    }

val ProfileGuideStatusRsp.shouldShowDataConsent: Boolean
    get() = !profileDone && (needDataConsent == true || dataConsentDone == false)
