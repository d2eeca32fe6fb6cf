/*
 * Lists the device's launchable apps, excluding this one, with their version and storage sizes,
 * and lets the user filter the list by name. onCreate starts loadApps on a background coroutine,
 * which fills the shared apps list and keeps the title and subtitle updated with a running count
 * and total size. Once loading ends, the main thread builds the adapter over that list and reveals
 * the search field. The text watcher then filters the same apps list into the adapter.
 */
package com.bramerel.video.all.document.recovery.activities

import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.Formatter
import androidx.recyclerview.widget.LinearLayoutManager
import app.recovery.ui.AppListAdapter
import androidx.appcompat.app.AppCompatActivity
import app.binding.ActivityAppManagerBinding
import app.recovery.async.LocaleNameComparator
import app.recovery.async.PackageFlagsUtil
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.AppInfo
import ads2.equalsIgnoreCaseOrNull
import ads2.showView
import java.util.Collections

class AppManagerActivity : AppCompatActivity() {

    private lateinit var appManagerAdapter: AppListAdapter
    private val binding by lazy { ActivityAppManagerBinding.inflate(layoutInflater) }
    /**
     * Filled by loadApps on Dispatchers.Default. It is read on the main thread only after loading
     * ends, by the adapter and the search filter.
     */
    val apps = arrayListOf<AppInfo>()

    companion object {
        lateinit var selectedApp: AppInfo
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)

        // Querying packages and storage stats is slow, so it runs off the main thread, and stops
        // when the screen is destroyed. Views are touched only inside withContext(Dispatchers.Main).
        lifecycleScope.launch(Dispatchers.Default) {

            loadApps()

            withContext(Dispatchers.Main) {
                // The search field is revealed only here, after loading, right before the adapter
                // it filters into is assigned.
                binding.inputLayout.showView()
                binding.progress.hide()

                appManagerAdapter = AppListAdapter(apps)
                appManagerAdapter.listener = AppManagerItemListener(this@AppManagerActivity)
                binding.recyclerView.apply {
                    layoutManager = LinearLayoutManager(this@AppManagerActivity)
                    adapter = appManagerAdapter
                }
            }
        }

        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s.toString()
                // An empty query, for example after clearing the field, puts back the full
                // unfiltered list.
                if (query.isEmpty()) {
                    appManagerAdapter.updateItems(apps)
                } else {
                    // The match is a case-insensitive substring of the label. For example, "ma"
                    // matches both "Maps" and "Gmail".
                    val filteredApps = apps.filter { it.name.contains(query, ignoreCase = true) }
                    appManagerAdapter.updateItems(ArrayList(filteredApps))
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding.icon.setOnClickListener {
            onBackPressed()
        }
    }


    /**
     * Builds one AppInfo for each launcher activity returned by the query, so a package with two
     * launcher entries is added twice. Sizes come from StorageStatsManager, or are zero below
     * Android O. The list is sorted at the end.
     */
    private suspend fun loadApps() {

        val intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        var totalSize = 0L
        var appCount = 0
        val launcherActivities: List<ResolveInfo>
        // From Android 13 on, the flags come from PackageFlagsUtil.queryAllFlags(); older versions
        // pass 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            launcherActivities = packageManager.queryIntentActivities(intent, PackageFlagsUtil.queryAllFlags())
        } else {
            launcherActivities = packageManager.queryIntentActivities(intent, 0)
        }

        for (resolveInfo in launcherActivities) {
            val appPackage = resolveInfo.activityInfo.packageName
            if (equalsIgnoreCaseOrNull(appPackage, packageName)) {
                continue
            } // skip this app itself
            val name = resolveInfo.loadLabel(packageManager).toString()
            val icon = resolveInfo.loadIcon(packageManager)

            // If the package was removed after the query, getPackageInfo throws
            // NameNotFoundException, and loadApps stops at this entry.
            val packageInfo = packageManager.getPackageInfo(appPackage, 0)
            val versionCode = packageInfo.versionCode
            val versionName = packageInfo.versionName

            val packageSize: Long
            val apkSize: Long
            val userDataSize: Long
            var cacheSize = 0L
            // Storage stats need API 26, so on older devices every size is 0 and the subtitle
            // shows a total of 0.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                packageSize = 0L
                cacheSize = 0L
                userDataSize = 0L
                apkSize = 0L
            } else {
                val storageStatsManager =
                    getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
                val applicationInfo =
                    packageManager.getApplicationInfo(appPackage, 0)
                // Stats are looked up by the app's uid on the volume given by its storageUuid.
                val storageStats = storageStatsManager.queryStatsForUid(
                    applicationInfo.storageUuid, packageInfo.applicationInfo.uid
                )
                cacheSize = storageStats.cacheBytes
                // dataBytes includes the cache, so the cache is taken out of the user data and
                // packageSize is appBytes + dataBytes. With cache 10, data 500 and app 200,
                // userDataSize is 490 and packageSize is 700.
                userDataSize = storageStats.dataBytes - storageStats.cacheBytes
                apkSize = storageStats.appBytes
                packageSize = cacheSize + userDataSize + apkSize
            }
            apps.add(
                AppInfo(
                    name, appPackage, icon, versionCode, versionName, cacheSize, userDataSize,
                    apkSize, packageSize
                )
            )
            // Running totals for the header. packageSize already contains the cache, so nothing
            // here is counted twice.
            totalSize += packageSize
            appCount++

            // show the running app count and total size
            withContext(Dispatchers.Main) {
                binding.titleText.text = appCount.toString()
                binding.subtitleText.text = Formatter.formatFileSize(this@AppManagerActivity, totalSize)
            }
        }
        // Sorting runs before the adapter is built in onCreate, so the first list shown is already
        // ordered.
        if (apps.size > 1) {
            val comparator = LocaleNameComparator()
            Collections.sort(apps, comparator)
        }
    }
}
