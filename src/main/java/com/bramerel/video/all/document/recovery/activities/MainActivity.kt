/*
 * Runs the home screen of a file recovery app. Each category button records a category name in
 * selectedCategory and then calls checkPermissions, which either starts the storage permission
 * path or shows an interstitial with a NavigationCallback for this activity. On creation it also
 * reads and clears a first-open flag, prepares an in-app review, checks for app updates through
 * Play Core, asks for notification permission on Android 13 and up, loads a native ad and replaces
 * the back action with an exit sheet. onResume later uses the stored review info, the first-open
 * flag and the start time to decide whether to launch the review flow.
 */
package com.bramerel.video.all.document.recovery.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.bramerel.video.all.document.recovery.R
import adapters.PermissionResultCallback
import databinding.ActivityMainBinding
import databinding.DialogExitBinding
import databinding.DialogPermissionBinding
import ads.interstitial.AdHelper
import app.recovery.async.DialogActionClickListener
import app.recovery.async.FileRestoreShareClickListener
import app.recovery.async.NavigationCallback
import app.recovery.async.PermissionClickListener
import app.recovery.async.ResultCheckHandler
import app.recovery.async.ReviewCompleteListener
import app.nativeads.NativeAdLoader
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import ads2.equalsIgnoreCaseOrNull
import ads2.getAppPrefs
import ads2.getStringRes
import ads2.showToastRes

/**
 * Implements both EasyPermissions callback interfaces, so results forwarded in
 * onRequestPermissionsResult reach onPermissionsDenied and the handlers near the end of the class.
 */
class MainActivity: AppCompatActivity(), EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {


    /**
     * Inflated on first access, which is the setContentView call in onCreate, and the click
     * handlers and native ad views set up there use the same instance.
     */
    private val binding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }

    companion object {

        const val STORAGE_CODE = 456
        const val NOTIFICATION_CODE = 123
        /**
         * Matches the request code AppSettingsDialog uses by default, so returning from the
         * settings screen opened in onPermissionsDenied arrives in onActivityResult with this
         * code.
         */
        const val SETTINGS_CODE = 16061
    }

    /**
     * Set in onCreate. On a first launch, onResume waits until more than 60 000 ms have passed
     * since this time before offering the review.
     */
    var startTimeMillis: Long = 0
    /**
     * Stays null until the requestReviewFlow task started in onCreate succeeds, and onResume skips
     * the review while it is null.
     */
    var reviewInfo: ReviewInfo? = null
    lateinit var manager: ReviewManager
    var appUpdateManager: AppUpdateManager? = null
    /**
     * Read from prefs before the stored flag is written false, so it is true only on the first
     * onCreate while that preference is absent.
     */
    var firstOpen: Boolean = true
    /**
     * When true, it blocks the review flow in onResume.
     */
    var updateFlag: Boolean = false

    /**
     * Both launchers are given a PermissionResultCallback for this activity and are registered in
     * onCreate.
     */
    lateinit var activityLauncher: ActivityResultLauncher<Intent>
    lateinit var settingsLauncher: ActivityResultLauncher<Intent>

    /**
     * Checked only below Android 11. From Android 11 on, checkPermissions asks
     * Environment.isExternalStorageManager instead.
     */
    val storagePermissions: Array<String> = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    /**
     * POST_NOTIFICATIONS exists only from Android 13, which is why onCreate requests it behind a
     * TIRAMISU check.
     */
    val notifications: Array<String> = arrayOf(
        Manifest.permission.POST_NOTIFICATIONS,
    )


    /**
     * With STORAGE_CODE as the annotation's code, EasyPermissions calls this method again once
     * every storage permission in that request is granted, and the chosen category is then acted
     * on without another tap.
     */
    @AfterPermissionGranted(STORAGE_CODE)
    fun checkPermissions() {

        // On API 29 the two storage permissions decide the result. On API 30 and above only
        // all-files access counts, even if those two were granted.
        var isPermissionGranted = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            EasyPermissions.hasPermissions(this, *storagePermissions)
        } else {
            Environment.isExternalStorageManager()
        }
        if (!isPermissionGranted) {
            showPermissionDialog()
            return
        }
        // Reached only with access in place. selectedCategory still holds the value set by the
        // click handler that led here.
        AdHelper.showInterstitial(this, NavigationCallback(this))
    }


    /**
     * Below Android 11 it asks through EasyPermissions, which shows its own rationale. From
     * Android 11 on it builds a bottom sheet whose Allow button gets a PermissionClickListener for
     * "storage".
     */
    private fun showPermissionDialog() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            EasyPermissions.requestPermissions(
                this, getStringRes(this, R.string.permission_storage), STORAGE_CODE,
                *storagePermissions
            )
        } else if (permissionDialog == null || !permissionDialog!!.isShowing()) {
            // This local binding shadows the activity's binding field, and only the sheet's views
            // are used in this branch.
            val binding = DialogPermissionBinding.inflate(layoutInflater)
            // A new sheet is built only when none is showing, so repeated taps do not stack
            // sheets.
            permissionDialog = BottomSheetDialog(this)

            if (equalsIgnoreCaseOrNull(
                    "storage", "storage"
                )
            ) {
                binding.txtMsg.text = getStringRes(this, R.string.permission_des)
                binding.txt1.text = getStringRes(this, R.string.allow_access_to_manage_all_files)

            } else {
                binding.txtMsg.text = getStringRes(this, R.string.permission_usage_des)
                binding.txt1.text = getStringRes(this, R.string.allow_usage_access)


            }

            permissionDialog!!.setContentView(binding.root)
            permissionDialog!!.setCancelable(true)
            binding.btnAllow.setOnClickListener(
                PermissionClickListener(
                    this, 0, "storage"
                )
            )
            // Close only dismisses the sheet. The category stays selected, and the next tap runs
            // the check again.
            binding.btnClose.setOnClickListener { permissionDialog!!.dismiss() }
            permissionDialog!!.show()
        }
    }


    /**
     * Each category handler stores its name before checking, because checkPermissions can rerun
     * later from a permission result and needs the last choice.
     */
    fun onDocumentClick(){
        selectedCategory = "document"
        checkPermissions()
    }

    fun onImageClick(){
        selectedCategory = "image"
        checkPermissions()
    }

    fun onAudioClick(){
        selectedCategory = "audio"
        checkPermissions()
    }

    fun onVideoClick(){
        selectedCategory = "video"
        checkPermissions()
    }

    fun onRestoreClick(){
        selectedCategory = "RESTORE"
        checkPermissions()
    }

    /**
     * Looks up the messaging app's package first. If the package is missing, a toast is shown and
     * neither selectedCategory nor permissions change.
     */
    fun onWhatsappClick() {
        try {
            packageManager.getPackageInfo(
                "com.whatsapp", PackageManager.GET_ACTIVITIES)
        } catch (e: PackageManager.NameNotFoundException) {
            // if application not installed
            showToastRes(
                this, R.string.whats_not_installed)
            return
        }
        selectedCategory = "WHATSAPP"
        checkPermissions()
    }

    fun onAppManagerClick() {
        selectedCategory = "APPS_MANAGER"
        checkPermissions()
    }


    /**
     * Empty until the first category tap, and set again before every checkPermissions call.
     */
    var selectedCategory = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        startTimeMillis = System.currentTimeMillis()
        // The flag is read before it is written false, so the stored value turns false after the
        // first launch while firstOpen keeps the old value for this session.
        firstOpen = getAppPrefs(this).getBoolean("first_open", true)
        getAppPrefs(this).edit().putBoolean("first_open", false).apply()

        // The review request starts at creation so that reviewInfo can be filled before a later
        // onResume uses it.
        val reviewManager = ReviewManagerFactory.create(applicationContext ?: this)
        manager = reviewManager
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener {
            if (it.isSuccessful) {
                reviewInfo = it.result
            }
        }


        appUpdateManager = AppUpdateManagerFactory.create(this)
        val task = appUpdateManager?.appUpdateInfo
        // ResultCheckHandler receives this activity and gets the update info only when the task
        // succeeds; no failure listener is attached.
        task?.addOnSuccessListener(ResultCheckHandler(this))


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!EasyPermissions.hasPermissions(this, *notifications)) {
                EasyPermissions.requestPermissions(
                    this, getStringRes(this, R.string.permission_notification),
                    NOTIFICATION_CODE, *notifications
                )
            }
        }



        // Passes both the AdMob and the Facebook ad views plus their card, tagged with this
        // screen's name.
        NativeAdLoader("MainActivity").loadNativeAd(
            this, binding.admobNative, binding.fbNative,
            binding.cardNative
        )

        binding.btnPhotos.setOnClickListener { onImageClick() }
        binding.btnVideos.setOnClickListener { onVideoClick() }
        binding.btnAudios.setOnClickListener { onAudioClick() }
        binding.btnDoc.setOnClickListener { onDocumentClick() }
        binding.btnRestored.setOnClickListener { onRestoreClick() }
        binding.btnWhatsappJunk.setOnClickListener { onWhatsappClick() }
        binding.btnAppManager.setOnClickListener { onAppManagerClick() }

        // Registered during onCreate, because the Activity Result API requires launchers to be
        // registered before the activity is started.
        settingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), PermissionResultCallback(
                this)
        )


        activityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), PermissionResultCallback(this)
        )



        binding.btnSetting.setOnClickListener(
            FileRestoreShareClickListener(this, 1)
        )

        // The callback is enabled from the start, so every back press opens an exit sheet instead
        // of closing the activity. Only the Yes text finishes it.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                val exitBinding = DialogExitBinding.inflate(layoutInflater)
                // A new sheet and binding are made on each back press and stored in exitDialog,
                // replacing the previous reference.
                exitDialog = BottomSheetDialog(this@MainActivity, R.style.AppBottomSheetDialogTheme)

                exitDialog!!.setContentView(exitBinding.root)
                exitDialog?.setCancelable(true)
                exitBinding.btnNo.setOnClickListener(DialogActionClickListener(this@MainActivity, 1))
                exitBinding.txtYesExit.setOnClickListener {
                    exitDialog?.dismiss()
                    finish()
                }
                exitDialog?.show()
            }
        })
    }

    /**
     * Kept as a field so showPermissionDialog can tell whether a sheet is already up.
     */
    var permissionDialog: BottomSheetDialog? = null
    var exitDialog: BottomSheetDialog? = null

    override fun onResume() {
        super.onResume()

        // Each resume asks again, so an immediate update already under way is taken up again
        // when the app returns; only DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS starts the flow.
        if (appUpdateManager != null) {
            val task = appUpdateManager!!.appUpdateInfo
            task?.addOnSuccessListener { result ->
                if (result.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    appUpdateManager?.startUpdateFlow(result, this, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
                }
            }
        }

        // Review is offered on later launches, or after a minute on the first one
        if ((!firstOpen || System.currentTimeMillis() - startTimeMillis > 60 * 1000) && !updateFlag) {

            val info = reviewInfo
            if (info != null) {
                manager.launchReviewFlow(this, info)
                    .addOnCompleteListener(ReviewCompleteListener(this))
            }
        }


    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Coming back from the app settings screen runs the permission step again: a fresh request
        // below Android 11, or the all-files sheet from Android 11 on.
        if (requestCode == SETTINGS_CODE) {
            showPermissionDialog()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to EasyPermissions is what drives onPermissionsDenied and the
        // @AfterPermissionGranted rerun of checkPermissions.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Left empty, because a granted storage request is acted on through the annotated
     * checkPermissions instead.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only the storage request can lead to the settings dialog, and only when some permission
        // is permanently denied. A denied notification request ends here.
        if (requestCode == STORAGE_CODE) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                AppSettingsDialog.Builder(this).build().show()
            }
        }
    }


    /**
     * Empty, so nothing extra happens when the EasyPermissions rationale is accepted or denied.
     */
    override fun onRationaleAccepted(requestCode: Int) {

    }

    override fun onRationaleDenied(requestCode: Int) {

    }


}
