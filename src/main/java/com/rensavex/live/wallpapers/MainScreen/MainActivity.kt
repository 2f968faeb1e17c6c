/*
 * Hosts the wallpaper sections in one frame container, swapping in a fresh fragment for each
 * bottom-navigation choice and logging every choice to Firebase Analytics under
 * "live_wallpaper_events". It keeps a coin balance in the "MyPrefs" preferences under "myIntKey".
 * onResume loads that balance into coinCounter and the coin label, and a rewarded ad watched from
 * the coins dialog adds 20 and saves it back. Fragments report their titles through the visibility
 * callbacks, and onResume treats an empty title as "nothing shown yet" and selects the static tab.
 * The back key opens an exit dialog instead of popping the fragment back stack.
 */
package com.rensavex.live.wallpapers.MainScreen

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import com.example.ads.loadShowRewardedAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.rensavex.live.wallpapers.MainScreen.Fragments.Favoritewall.Favorite
import com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.UI.GalleryWallpaper
import com.rensavex.live.wallpapers.MainScreen.Fragments.Live.UI.LiveWallpaper
import com.rensavex.live.wallpapers.MainScreen.Fragments.Parallax.UI.Parallax
import com.rensavex.live.wallpapers.MainScreen.Fragments.Static.UI.StaticWallpaper
import com.rensavex.live.wallpapers.PreviewScreen.Activities.PreviewActivity
import com.rensavex.live.wallpapers.R
import com.rensavex.live.wallpapers.Searchview.Searchview
import com.rensavex.live.wallpapers.Splash.ToplevelForSplash.getAllCatResponse
import com.rensavex.live.wallpapers.Splash.ToplevelForSplash.liveArrayList
import com.rensavex.live.wallpapers.Splash.ToplevelForSplash.staticArrayList
import com.rensavex.live.wallpapers.Splash.ToplevelForSplash.threeDArrayList
import com.rensavex.live.wallpapers.databinding.ActivityMainBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() , Favorite.onFavoriteFragmentVisible ,
    LiveWallpaper.onLiveFragmentVisible, StaticWallpaper.onStaticFragmentVisible, GalleryWallpaper.onGalleryFragmentVisible ,
    Parallax.onParallaxFragmentVisible
 {

     lateinit var binding:ActivityMainBinding
     private lateinit var viewPagerAdapter: ViewPagerAdapterFragments
     // Counts how many times the static fragment's first visibility report has been handled. It
     // goes from 0 to 1 on the first report, so the static tab is selected programmatically only
     // once.
     var checkStaticSelect:Int = 0
     lateinit var mFirebaseAnalytics: FirebaseAnalytics
     var sharedPreferences: SharedPreferences? = null
     var editor: SharedPreferences.Editor? = null
     // In-memory copy of the saved balance, loaded in onResume. Each earned reward raises it by 20
     // before it is written back, so a balance of 40 becomes 60.
     var coinCounter:Int =0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Clearing the navigation view's own background lets the bottom app bar's background show
        // behind it.
        binding.bottomNavigationView.background = null
        mFirebaseAnalytics  = FirebaseAnalytics.getInstance(this)
        sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE)
        // One editor is created here and reused for every coin save. apply() writes to disk
        // asynchronously.
        editor = sharedPreferences?.edit()

        AppBarTopCorner(binding.bottomAppBar)
        viewPagerAdapter = ViewPagerAdapterFragments(supportFragmentManager,lifecycle)
        viewPagerAdapter.addFragment(LiveWallpaper())
        viewPagerAdapter.addFragment(StaticWallpaper())
        viewPagerAdapter.addFragment(Parallax())
        viewPagerAdapter.addFragment(GalleryWallpaper())
        viewPagerAdapter.addFragment(Favorite())
        binding.constCoins.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("get_more_coins", "show_dialog_for_morecoins")
            mFirebaseAnalytics.logEvent("live_wallpaper_events", bundle)
            openDialogForShowingAd()
        }
        // Category data is refreshed before the first section is shown, but only when the device
        // is online and a cached list is empty.
        checkApiResponseOfCategories()
        // The static section is the first content shown, before any navigation item has been
        // selected.
        setCurrentFragment(StaticWallpaper() , threeDSelected = true)
        // Every branch builds a new fragment instance, so selecting a tab again recreates that
        // section instead of reusing an earlier one.
        binding.bottomNavigationView.setOnItemSelectedListener {
            Log.d("MainActivity" , "item id is ${it.itemId}")
         when(it.itemId){
             //parallaxWallpaper
             R.id.parallaxWallpaper-> {
                 val bundle = Bundle()
                 bundle.putString("fragment_click", "parallax_section_clicked")
                 mFirebaseAnalytics.logEvent("live_wallpaper_events", bundle)
                 setCurrentFragment(Parallax() , false)
             }
             R.id.liveWallpaper-> {
                 val bundle = Bundle()
                 bundle.putString("fragment_click", "live_section_clicked")
                 mFirebaseAnalytics.logEvent("live_wallpaper_events", bundle)
                 setCurrentFragment(LiveWallpaper() , false)
             }
             R.id.staticWallpaper-> {
                 val bundle = Bundle()
                 bundle.putString("fragment_click", "static_section_clicked")
                 mFirebaseAnalytics.logEvent("live_wallpaper_events", bundle)
                 setCurrentFragment(StaticWallpaper() , false)
             }
             R.id.galleryWallpaper-> {
                 val bundle = Bundle()
                 bundle.putString("fragment_click", "gallery_section_clicked")
                 mFirebaseAnalytics.logEvent("live_wallpaper_events", bundle)
                 PreviewActivity.galleryScanStarted = 0
                 setCurrentFragment(GalleryWallpaper() , false)
             }
             R.id.favoriteWallpaper-> {
                 val bundle = Bundle()
                 bundle.putString("fragment_click", "favourite_section_clicked")
                 mFirebaseAnalytics.logEvent("live_wallpaper_events", bundle)
                 setCurrentFragment(Favorite(), false)
             }
         }

            // Returning true marks the tapped item as the selected one in the bar.
            true
        }

    }
    // Replaces whatever currently sits in frameLayout and records the change on the back stack.
    // The toolbar is made visible again on every switch. The threeDSelected argument plays no part
    // in the result.
    private fun setCurrentFragment(fragment:Fragment, threeDSelected: Boolean) {
        binding.toolbar.visibility = View.VISIBLE
        Log.d("MainActivity", "fragment is $fragment")
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(binding.frameLayout.id, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }
     @SuppressLint("SetTextI18n")
     fun openDialogForShowingAd() {
         val bundle = Bundle()
         bundle.putString("coins_dialog_clicked", "coins_dialog_opened")
         mFirebaseAnalytics.logEvent("live_wallpaper_events", bundle)
             val dialog = Dialog(this)
             dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
             dialog.setCancelable(false)
             dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
             dialog.setContentView(R.layout.dialog_box_for_coins)
             val claimBtn = dialog.findViewById<Button>(R.id.watchAdButton)
             val cancelBtn = dialog.findViewById<ImageView>(R.id.dialog_cancel_btn)
             dialog.show()
             cancelBtn.setOnClickListener {
                 dialog.cancel()
                 dialog.dismiss()
                 val bundle = Bundle()
                 bundle.putString("coins_dialog", "coins_dialog_cancelled")
                 mFirebaseAnalytics.logEvent("live_wallpaper_events", bundle) }
             claimBtn.setOnClickListener {
                  val bundle = Bundle()
                 bundle.putString("coins_dialog", "coins_dialog_claim_clicked")
                 mFirebaseAnalytics.logEvent("live_wallpaper_events", bundle)
                 // The loading dialog cannot be dismissed by the user. Only the ad-loaded or
                 // ad-failed flags below close it.
                 val adLoadingDialog = createLoadingDialog()
                 adLoadingDialog.show()
                 val adUnitId = getString(R.string.rewarded_id)
                 // The flags are checked independently, so one callback can both dismiss dialogs
                 // and credit coins. On failure, both the loading dialog and the coins dialog
                 // close, and no coins are added.
                 loadShowRewardedAd(adUnitId) { isAdLoadedCallback, isAdLoadFailedCallback, onAdDismissed, onEarnedReward, earnedToast ->
                     if (isAdLoadedCallback) {
                         adLoadingDialog.dismiss()
                     }
                     if (isAdLoadFailedCallback) {
                         adLoadingDialog.dismiss()
                         dialog.dismiss()
                         val bundle = Bundle()
                         bundle.putString("coins_dialog", "coins_dialog_ad_failed")
                         mFirebaseAnalytics.logEvent("live_wallpaper_events", bundle) }
                     if (onEarnedReward) {
                         dialog.dismiss()
                         // The increment is saved and shown at once, so the label and the stored
                         // value agree; for example, 40 becomes 60 in both.
                         coinCounter += 20
                         editor?.putInt("myIntKey", coinCounter)
                         editor?.apply()
                         binding.coinAdCount.text = coinCounter.toString()
                         val bundle = Bundle()
                         bundle.putString("coins_dialog", "coins_dialog_ad_completed")
                         mFirebaseAnalytics.logEvent("live_wallpaper_events", bundle)
                     }
                     if (earnedToast) {
                         Toast.makeText(this , "You Earned 20 Coins" , Toast.LENGTH_LONG).show()
                     }
                 }
             }
             // This overrides the earlier setCancelable(false), so the shown dialog can in the end
             // be closed by back or an outside touch.
             dialog.setCancelable(true)


     }
     // Inflates the search menu. Submitting a query opens Searchview with the typed text under the
     // "data" extra, while text changes are consumed and ignored.
     override fun onCreateOptionsMenu(menu: Menu): Boolean {
         val inflater: MenuInflater = menuInflater
         inflater.inflate(R.menu.search, menu)
         val item: MenuItem = menu.findItem(R.id.search)
         val searchView: SearchView = item.actionView as SearchView
         searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
             override fun onQueryTextSubmit(query: String): Boolean {
                 val intent = Intent(this@MainActivity , Searchview::class.java)
                 intent.putExtra("data" , searchView.query.toString())
                 startActivity(intent)
                 return true
             }
             override fun onQueryTextChange(newText: String): Boolean {
                 return true
             }
         })
         return super.onCreateOptionsMenu(menu)
     }

     // super is never called, so the back key never pops the sections added by setCurrentFragment.
     // The exit dialog decides whether the app closes.
     override fun onBackPressed() {
         showExitDialog()
     }

     override fun onPause() {
         super.onPause()
         Log.d("MainActivity", "pause called")
   }
     @SuppressLint("SetTextI18n")
     override fun onResume() {
         super.onResume()
         // The balance is read on every resume, defaulting to 0 when nothing has been saved, so
         // coinCounter continues from the stored value.
         val savedCoins = sharedPreferences?.getInt("myIntKey", 0)
         Log.d("MainActivity", "resume called")
         Log.d("MainActivity", "title is ${binding.title.text}")

         // An empty title means no fragment has reported itself visible yet. Setting
         // selectedItemId runs the navigation listener, which loads StaticWallpaper.
         if(binding.title.text ==""){
             binding.bottomNavigationView.selectedItemId = R.id.staticWallpaper
         }

         binding.coinAdCount.text = savedCoins.toString()
           if(savedCoins!=null){
               coinCounter = savedCoins
           }

    }

    override fun onStop() {
        super.onStop()
        Log.d("MainActivity", "stop called")
    }

     // Each visibility callback copies the showing fragment's text into the toolbar title. The
     // onResume check depends on that title.
     override fun onLiveFragmentVisible(text: String) {
         binding.title.text = text
     }
     // Besides setting the title, the first static report selects the static navigation item,
     // which replaces the fragment again through the listener. Because the counter is now 1, later
     // reports only update the title and do not reselect the tab.
     override fun onStaticFragmentVisible(text: String) {
         binding.title.text = text
         if(checkStaticSelect ==0){
             checkStaticSelect += 1
             binding.bottomNavigationView.selectedItemId = R.id.staticWallpaper
         }
     }
     // Unlike the other callbacks, the text here may be null.
     override fun onGalleryFragmentVisible(text: String?) {
         binding.title.text = text
     }
     override fun onFavoriteFragmentVisible(text: String) {
         binding.title.text = text
     }
     // Choosing No just closes the dialog. Choosing Yes logs an "exit_from_app" event and calls
     // finishAffinity(), which finishes this activity and those below it in the same task.
     fun showExitDialog(){
         val dialog = Dialog(this)
         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
         dialog.setCancelable(false)
         dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
         dialog.setContentView(R.layout.exit_dialog)
         val exitNoButton = dialog.findViewById<Button>(R.id.cancel_exit_btn)
         val exitYesButton = dialog.findViewById<Button>(R.id.yes_exit_btn)
         dialog.show()
         exitNoButton.setOnClickListener {
             dialog.dismiss()
             dialog.cancel()
         }
         exitYesButton.setOnClickListener {
             val bundle = Bundle()
             bundle.putString("exitFromApp", "yes")
             mFirebaseAnalytics.logEvent("exit_from_app", bundle)
             finishAffinity()

         }
         dialog.setCancelable(true) }
     // A plain non-cancellable dialog used as an ad-loading indicator. The caller owns it and must
     // dismiss it.
     private fun createLoadingDialog(): Dialog {
         val dialog = Dialog(this)
         dialog.setContentView(R.layout.ad_loading_dialog)
         dialog.setCancelable(false)
         return dialog
     }
     // Requests all categories through getAllCatResponse only when online and at least one of the
     // static, live or threeD lists is empty. When all three hold data, or when offline, nothing
     // is fetched.
     fun checkApiResponseOfCategories() {
         if (this.isOnline()) {
             if (staticArrayList.isEmpty() || liveArrayList.isEmpty() || threeDArrayList.isEmpty()) {
                 getAllCatResponse(this)
             }

         }
     }



}
