package com.example.ads

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * Gathers the user's consent before any ad is requested. consentMessageRequest asks for the
 * consent status and shows the form when one is required; getConsent runs its callback once that
 * is over, whatever the outcome, so the caller always goes on.
 */
class GDPRMessage(private val activity: Activity) {

    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(activity)
    private var finished = false
    private var onFinished: (() -> Unit)? = null

    fun consentMessageRequest() {
        consentInformation.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { finish() }
            },
            { finish() }
        )
    }

    fun getConsent(onDone: () -> Unit) {
        if (finished) onDone() else onFinished = onDone
    }

    private fun finish() {
        finished = true
        onFinished?.invoke()
        onFinished = null
    }
}
