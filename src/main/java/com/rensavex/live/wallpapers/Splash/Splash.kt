/*
 * Runs the launch screen. onCreate inflates the layout, starts the ads SDK, lays content behind a
 * transparent status bar, shows the version name, calls requestForCatApi and logs a splash_showed
 * event. onResume then moves on to MainActivity: at once when offline, and when online only after
 * consent is obtained and the interstitial callback reports the ad as shown or stopped. Every exit
 * logs a live_wallpaper_events event and finishes this activity.
 */
package com.rensavex.live.wallpapers.Splash

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.example.ads.GDPRMessage
import com.example.ads.loadShowInterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.rensavex.live.wallpapers.MainScreen.MainActivity
import com.rensavex.live.wallpapers.MainScreen.isOnline
import com.rensavex.live.wallpapers.BuildConfig
import com.rensavex.live.wallpapers.R
import com.rensavex.live.wallpapers.Splash.ToplevelForSplash.getAllCatResponse
import com.rensavex.live.wallpapers.databinding.ActivitySplashBinding

class Splash : AppCompatActivity() {
    private lateinit var binding: ActivitySplashBinding
    /**
     * Assigned in onCreate, which always runs before onResume, so the logEvent calls in onResume
     * can use it.
     */
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this) {}
        //window decor view
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        //window statusbar color
        window.statusBarColor = Color.TRANSPARENT // SDK 21
        //FirebaseAnalytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        binding.appVersion.text =
            resources.getString(R.string.app_version) + " " + BuildConfig.VERSION_NAME
        requestForCatApi()
        val params = Bundle()
        params.putString("fragment_click", "splash_showed")
        mFirebaseAnalytics.logEvent("live_wallpaper_events", params)
    }

    /**
     * Checks connectivity, gathers consent and opens MainActivity; the splash then finishes, so
     * none of it repeats once MainActivity is open.
     */
    override fun onResume() {
        super.onResume()
        if (isOnline(this)) {
            val params = Bundle()
            params.putString("splash_internet_connected", "splash_network_connected")
            mFirebaseAnalytics.logEvent("live_wallpaper_events", params)
            val gdpr = GDPRMessage(this)
            gdpr.consentMessageRequest()
            gdpr.getConsent {
                // Only isAdStopped and isAdShown lead anywhere: each logs its own splash_ad_showed
                // value, opens MainActivity and finishes. isAdLoaded and isAdFailed are not read,
                // so the splash waits until one of the first two flags arrives.
                loadShowInterstitialAd(this, getString(R.string.splash_inter_id))
                { isAdShown, isAdStopped, isAdLoaded, isAdFailed ->
                    if (isAdStopped) {
                        val params = Bundle()
                        params.putString("splash_ad_showed", "splash_ad_not_showed")
                        mFirebaseAnalytics.logEvent("live_wallpaper_events", params)
                        startActivity(
                            Intent(
                                this@Splash, MainActivity::class.java
                            )
                        )
                        // Finishing removes the splash from the back stack, so pressing back in
                        // MainActivity does not return here.
                        finish()
                    }
                    if (isAdShown) {
                        val params = Bundle()
                        params.putString("splash_ad_showed", "splash_ad_showed")
                        mFirebaseAnalytics.logEvent("live_wallpaper_events", params)
                        startActivity(
                            Intent(
                                this@Splash, MainActivity::class.java
                            )
                        )
                        finish()
                    }
                }
            }
        } else {
            // With no connection, consent and the ad are skipped and MainActivity opens
            // immediately.
            val params = Bundle()
            params.putString("splash_internet_connected", "splash_network_not_connected")
            mFirebaseAnalytics.logEvent("live_wallpaper_events", params)
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }


    /**
     * Passes this activity to getAllCatResponse; it is called once per creation, from onCreate.
     */
    fun requestForCatApi() {
        getAllCatResponse(this)
    }
}
