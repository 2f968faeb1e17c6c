/*
 * Fragment that lists media directories from GalleryViewModel once the needed storage or media
 * permission is available. On each resume it reports its title to the host, requests
 * READ_MEDIA_VIDEO (API 33+) or WRITE_EXTERNAL_STORAGE (below) through Dexter, and attaches an
 * observer to viewModel.directories that rebuilds the RecyclerView adapter on every emission. The
 * shared flag observeOnGrant picks what a grant does: at 1 it resets
 * PreviewActivity.galleryScanStarted and re-attaches the observer, at 0 it only calls refreshData.
 * permissionDialogShown suppresses the Dexter request after a permanent denial until the next
 * pause, and old devices use a plain request with code 101, answered in
 * onRequestPermissionsResult.
 */
package com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.UI

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.UI.Adapters.GalleryAdapter
import com.rensavex.live.wallpapers.MainScreen.Fragments.Gallery.ViewModel.GalleryViewModel
import com.rensavex.live.wallpapers.PreviewScreen.Activities.PreviewActivity
import com.rensavex.live.wallpapers.R
import com.rensavex.live.wallpapers.databinding.FragmentGalleryBinding

import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt entry point whose generated base class performs injection before onCreate; the fragment
 * also acts as GalleryAdapter.ClickListener for every adapter it creates.
 */
@AndroidEntryPoint
class GalleryWallpaper : Hilt_GalleryWallpaper(), GalleryAdapter.ClickListener {
    /**
     * Replaced by a new instance on every directories emission; reading it before the first
     * emission throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: GalleryAdapter
    /**
     * Scoped to this fragment, so the same GalleryViewModel and its directories data survive
     * configuration changes of the fragment.
     */
    private val viewModel: GalleryViewModel by viewModels()
    /**
     * Set in onCreateView and read by DirectoriesLoadedCallback, so it must not be touched before
     * the view exists.
     */
    lateinit var binding: FragmentGalleryBinding
     /**
      * Starts at 0 and is set to 1 when write permission is missing or when any observer receives
      * data; nothing in these files sets it back to 0.
      */
     var observeOnGrant=0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentGalleryBinding.inflate(inflater, container, false)

        // Pull-to-refresh only asks the view model to reload; the spinner is stopped by whichever
        // observer receives the new list.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refreshData()

        }

        // Passes each vertical scroll delta (positive when the list scrolls down) to
        // scrollListener when one is set; the null check skips it otherwise.
        binding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollListener?.onScroll(dy)

            }
        })
        return binding.root
    }

    /**
     * The host context must implement this; it receives the gallery title string every time the
     * fragment resumes.
     */
    interface onGalleryFragmentVisible{
        fun onGalleryFragmentVisible(text:String?)
    }
    private var galleryFragment: onGalleryFragmentVisible? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement onGalleryFragmentVisible makes this cast throw
        // ClassCastException at attach time.
        galleryFragment=context as onGalleryFragmentVisible
    }
    /**
     * True after the settings dialog for a permanent denial has been shown; while true, onResume
     * skips the Dexter request. Cleared by grants and by onPause.
     */
    var permissionDialogShown=false
    override fun onResume() {
        super.onResume()


        // Non-null after onAttach, since the cast there either succeeds or throws.
        galleryFragment!!.onGalleryFragmentVisible(getString(R.string.gallery_wallpaper))
        var readPermission=ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        // From API 28 (P) up, readPermission is forced to true, so the observer block further down
        // runs whatever the READ_EXTERNAL_STORAGE check returned.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
            readPermission=true
        }
        Log.d("GalleryWallpaper","read permission is $readPermission")
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        {

        }else{
            // A missing write permission marks observeOnGrant as 1, so the grant callbacks below attach the
            // observer themselves instead of calling refreshData.
            observeOnGrant=1
        }
        // Each resume issues at most one Dexter request, chosen by API level; it is skipped while
        // the settings dialog flow is marked as shown.
        if(!permissionDialogShown) {

            // API 33 (TIRAMISU) replaced broad storage reads with per-media permissions, so only
            // video access is requested there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Dexter.withContext(requireContext())

                    .withPermission(Manifest.permission.READ_MEDIA_VIDEO)
                    .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        Log.d("GalleryWallpaper", "permission granted")

                        if (observeOnGrant == 1) {
                            // Dexter answers asynchronously, so the fragment may no longer be
                            // attached; viewLifecycleOwner and requireContext would throw in that
                            // case.
                            if (isAdded) {


                                // Reset to 0 before the list is observed again after a grant.
                                PreviewActivity.galleryScanStarted = 0

                                // Each emission replaces the layout manager and adapter with new
                                // ones rather than updating the old adapter.
                                // One observer at a time: the one an earlier resume or grant added goes first.
                                viewModel.directories.removeObservers(viewLifecycleOwner)
                                viewModel.directories.observe(viewLifecycleOwner) { directories ->
                                    /* Update UI with the directories data */

                                    observeOnGrant = 1
                                    Log.d("GalleryWallpaper", "observing, read permission is $readPermission")
                                    binding.loading.visibility = View.GONE

                                    binding.recyclerview.layoutManager = LinearLayoutManager(context)
                                    adapter = GalleryAdapter(
                                        requireContext(),
                                        directories.reversed(),
                                        this@GalleryWallpaper
                                    )
                                    binding.recyclerview.adapter = adapter
                                    binding.swipeRefreshLayout.isRefreshing = false
                                }
                            }

                            // Cleared so the next resume asks again through Dexter.
                            permissionDialogShown = false
                        } else {
                            // With observeOnGrant still 0 the observer is attached by the
                            // readPermission block below, so a grant only needs to reload the
                            // data.
                            viewModel.refreshData()
                            permissionDialogShown = false
                        }
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        Log.d("GalleryWallpaper", "permission denied")
                        // A plain denial does nothing here, leaving permissionDialogShown false so
                        // the next resume asks again; only a permanent denial, where the system
                        // prompt no longer appears, sends the user to settings.
                        if (response.isPermanentlyDenied) {
                            // Show a custom dialog prompting the user to go to settings to grant the storage permission
                            showCustomDialogForGalleryPermission()
                            permissionDialogShown = true
                            Log.d("GalleryWallpaper", "permission denied permanently")
                        }


                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest,
                        token: PermissionToken
                    ) {
                        // Dexter keeps the request pending until the token is continued or
                        // cancelled; continuing shows the system prompt again instead of a custom
                        // rationale.
                        token.continuePermissionRequest()
                    }
                })
                    .check()
            } else {
                // Below API 33 the write permission is requested, and granting it also covers
                // reading external storage on those versions.
                Dexter.withContext(requireContext())
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(object : PermissionListener {
                        override fun onPermissionGranted(response: PermissionGrantedResponse) {

                            if (observeOnGrant == 1) {
                                if (isAdded) {


                                    PreviewActivity.galleryScanStarted = 0

                                    // One observer at a time: the one an earlier resume or grant added goes first.
                                    viewModel.directories.removeObservers(viewLifecycleOwner)
                                    viewModel.directories.observe(viewLifecycleOwner) { directories ->
                                        /* Update UI with the directories data */
                                        if (isAdded) {
                                            observeOnGrant = 1
                                            Log.d("GalleryWallpaper", "observing, read permission is $readPermission")
                                            binding.loading.visibility = View.GONE

                                            binding.recyclerview.layoutManager =
                                                LinearLayoutManager(context)
                                            adapter = GalleryAdapter(
                                                requireContext(),
                                                directories.reversed(),
                                                this@GalleryWallpaper
                                            )
                                            binding.recyclerview.adapter = adapter
                                            binding.swipeRefreshLayout.isRefreshing = false
                                        }

                                    }
                                }


                                // Same reset as the API 33 branch: the next resume may request
                                // again.
                                permissionDialogShown = false
                            } else {

                                viewModel.refreshData()
                                permissionDialogShown = false

                            }
                        }

                        override fun onPermissionDenied(response: PermissionDeniedResponse) {
                            Log.d("GalleryWallpaper", "permission denied 6")


                            // Same flow as the API 33 denial: only a permanent denial shows the
                            // settings dialog.
                            if (response!!.isPermanentlyDenied) {
                                showCustomDialogForGalleryPermission()
                                permissionDialogShown = true
                            }

                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permission: PermissionRequest,
                            token: PermissionToken
                        ) {
                            // Continues the request so the system dialog appears; without it
                            // Dexter would wait forever.
                            token!!.continuePermissionRequest()
                        }
                    })
                    .check()
            }

        }
            // Observes only while observeOnGrant is still 0, so this path does not attach again once a
            // grant callback or an earlier emission has set it to 1.
            if(readPermission){
                if(observeOnGrant!=1){
                    if (isAdded) {
                        // Inside this lambda `this` still refers to the fragment, since the
                        // observe lambda has no receiver, so the fragment becomes the adapter's
                        // click listener.
                        viewModel.directories.observe(viewLifecycleOwner) { directories ->

                            observeOnGrant = 1
                            Log.d("GalleryWallpaper", "observing, read permission is $readPermission")
                            binding.loading.visibility = View.GONE

                            binding.recyclerview.layoutManager = LinearLayoutManager(context)
                            adapter = GalleryAdapter(
                                requireContext(),
                                directories.reversed(),
                                this
                            )

                            binding.recyclerview.adapter = adapter
                            binding.swipeRefreshLayout.isRefreshing = false
                        }
                    }

                }
            }else{

                // The direct READ_EXTERNAL_STORAGE request runs only up to API 26 (O); on API 27
                // with read permission missing neither branch requests it.
                if (Build.VERSION.SDK_INT <=Build.VERSION_CODES.O) {
                    checkPermissionREAD_EXTERNAL_STORAGE(requireContext())

                }
            }




    }
    override fun clicked() {

    }
    /**
     * Handles request code 101, used by checkPermissionREAD_EXTERNAL_STORAGE and showDialog; other
     * codes are only logged.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            101 -> {
                // An interrupted request delivers empty results
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Mirrors the Dexter grant handlers: at 1 reset the scan flag and re-attach
                    // the observer, at 0 just reload.
                    if (observeOnGrant == 1) {

                        if (isAdded) {


                            PreviewActivity.galleryScanStarted = 0
                            // One observer at a time: the one an earlier resume or grant added goes first.
                            viewModel.directories.removeObservers(viewLifecycleOwner)
                            viewModel.directories.observe(viewLifecycleOwner) { directories ->
                                observeOnGrant = 1
                                binding.loading.visibility = View.GONE

                                binding.recyclerview.layoutManager = LinearLayoutManager(context)
                                adapter = GalleryAdapter(
                                    requireContext(),
                                    directories.reversed(),
                                    this
                                )


                                binding.recyclerview.adapter = adapter
                                binding.swipeRefreshLayout.isRefreshing = false
                            }
                        }

                    } else {
                        viewModel.refreshData()
                    }
                } else {
                    // On denial only a short toast is shown; the request is not repeated until a
                    // later resume.
                    Toast.makeText(
                        requireContext(),
                        "GET_ACCOUNTS Denied",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                Log.d("GalleryWallpaper","permission result")
            }
        }
    }
    /**
     * Returns true only when the permission is already granted; when it asks, it returns false and
     * the answer arrives later in onRequestPermissionsResult with code 101.
     */
    fun checkPermissionREAD_EXTERNAL_STORAGE(context: Context): Boolean {
        var result = false
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            // True after an earlier denial without "don't ask again", so an explanation dialog is
            // shown before the system prompt.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                Log.d("GalleryWallpaper","permission rationale")
                showDialog(
                    "External storage",
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            } else {
                Log.d("GalleryWallpaper","permission requested")
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    101

                )
            }
        } else {
            result = true
        }
        return result
    }
    /**
     * Cancelable explanation dialog; the message is built from msg, so "External storage" gives
     * "External storage permission is necessary", and the positive button sends the request with
     * code 101.
     */
    fun showDialog(msg: String, context: Context, permission: String) {
        val alertBuilder = AlertDialog.Builder(requireContext())
        alertBuilder.setCancelable(true)
        alertBuilder.setTitle("Permission necessary")
        alertBuilder.setMessage("$msg permission is necessary")
        alertBuilder.setPositiveButton(android.R.string.yes) { dialog, which ->
            Log.d("GalleryWallpaper","permission requested after rationale")
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(permission),
                101
            )
        }

        val alert = alertBuilder.create()
        alert.show()
    }

    fun showCustomDialogForGalleryPermission() {
        // Masks the night bits out of uiMode so the dialog style matches the current theme; any
        // value other than UI_MODE_NIGHT_YES uses the light style.
        val isDarkTheme = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        val builder = if (isDarkTheme) {
            AlertDialog.Builder(requireContext(), R.style.CustomDialogDark)
        } else {
            AlertDialog.Builder(requireContext(), R.style.CustomDialogLight)
        }


        builder.setMessage("Gallery permission is required for this app, Please Allow Gallery Permission to set gallery videos as wallpaper")
            .setPositiveButton("OK") { dialog, which ->
                dialog.dismiss()
                // Intent to go to app settings
                val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // A "package" URI with this app's package name makes the settings screen open this
                // app's detail page, where the user can grant the permission.
                intent.data = Uri.fromParts("package", requireActivity().packageName, null)
                startActivity(intent)
            }
            .setNegativeButton("Cancel") { dialog, which ->
                dialog.dismiss()
            }

        val dialog: AlertDialog = builder.create()
        dialog.show()
    }



    /**
     * Receives each vertical scroll delta forwarded by the RecyclerView scroll listener set up in
     * onCreateView.
     */
    interface OnScrollListener {
        fun onScroll(dy: Int)
    }

    private var scrollListener: OnScrollListener? = null




    /**
     * Clearing the flag here lets the next resume request again, for example after the user
     * returns from the settings screen.
     */
    override fun onPause() {
        super.onPause()

        permissionDialogShown=false
    }
}
