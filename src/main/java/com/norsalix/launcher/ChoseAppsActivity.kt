/*
 * Shows apps as a checklist and hands the ticked ones back to the caller through the activity
 * result. A caller starts it with one of the companion helpers, and onCreate reads their intent
 * extras back. onCreate then loads the list on a background coroutine, whose completion goes to an
 * ItemCallback. Selection runs in one of two modes fixed at startup. Package mode applies when the
 * selected-package extra is present and keys selectedPackages by package name; otherwise component
 * mode works on selectedApps. ItemClick and isSelected branch on that same test, while
 * returnResult encodes selectedApps alone.
 */
package com.norsalix.launcher

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.norsalix.launcher.cool.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.appcompat.app.ActionBar
import unnamed.ApplistActivityBinding
import unnamed.AppInfo2
import unnamed.ClickDispatcher
import unnamed.ClickHandler
import androidx.databinding.DataBindingUtil
import unnamed.FileUtils
import unnamed.ItemCallback
import unnamed.LauncherAppState
import unnamed.ShortcutInfo2
import unnamed.SuspendTask

class ChoseAppsActivity : BaseCompatActivity() {

    /**
     * A non-null value switches the screen into package mode, even when the extra is an empty
     * string that names no package.
     */
    var selectedPackage: String? = null
    /**
     * The component-mode selection; while it is null, nothing reads as selected and returnResult
     * cancels.
     */
    @JvmField var selectedApps: ArrayList<ComponentName>? = null
    var filterApps: String? = null
    /**
     * Falls back to 33 when the intent carries no request code; the value 51 turns on the nine-app
     * cap in ItemClick.
     */
    @JvmField var requestCode = 0
    var activityTitle: String? = null
    var defaultIcon: Drawable? = null
    @JvmField var isCompact = false
    lateinit var launcherModel: LauncherModel
    lateinit var binding: ApplistActivityBinding

    var appList: ArrayList<Any>? = null

    /** The most apps that may be ticked, from startChooser; a tap past it only shows a toast. */
    @JvmField var maxCount = Int.MAX_VALUE

    /** The listed apps as the rows of MultiTypeAdapter kind 5 read them (startChooser's list). */
    @JvmField var apps: ArrayList<ShortcutInfo2>? = null

    /**
     * Toggles the tapped row. The view's tag must be an AppInfo2 and the row must hold a CheckBox
     * with id mark, or the casts throw. The box is ticked or cleared only after the matching list
     * has changed.
     */
    fun ItemClick(view: View) {
        val tag = view.getTag() as AppInfo2
        val cb = view.findViewById<View>(R.id.mark) as CheckBox
        val pkg = tag.componentName.packageName
        val cls = tag.componentName
        // In package mode, a tap on any app of a chosen package clears the whole package, since
        // every component of that package reads as selected.
        if (isSelected(cls)) {
            if (selectedPackage != null) {
                selectedPackages.remove(pkg)
            } else {
                this.selectedApps?.remove(tag.componentName)
            }
            cb.setChecked(false)
        } else {
            if (selectedPackage != null) {
                selectedPackages.add(pkg)
            } else {
                this.selectedApps?.let {
                    val size = it.size
                    // With request code 51, nine apps is the cap: when nine are already chosen, a
                    // tenth tap shows the toast and returns before the box is ticked.
                    if (size >= 9 && this.requestCode == 51) {
                        Toast.makeText(
                            this@ChoseAppsActivity, R.string.sidebar_favorite_app_select_limit, Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    it.add(tag.componentName)
                }
            }
            cb.setChecked(true)
        }
    }

    @JvmField val selectedPackages = ArrayList<String>()

    /**
     * Only sets the result and does not finish the activity. Each component is flattened to
     * package/class and followed by ";", so two apps give "p1/c1;p2/c2;" with a trailing
     * separator. An empty list gives RESULT_OK with an empty string.
     */
    fun returnResult() {
        if (selectedApps == null) {
            setResult(Activity.RESULT_CANCELED)
            return
        }

        val sb = StringBuffer()
        for (`as` in selectedApps!!) {
            sb.append(`as`.flattenToString()).append(";")
        }
        val result = sb.toString()
        val i = Intent()
        i.putExtra("intent_key_apps", result)
        setResult(Activity.RESULT_OK, i)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.applist_activity, null, false
        )
        setContentView(binding.root)
        isCompact = unnamed.ListUtils.isPrime(this)
        val app = LauncherAppState.getInstance(this)
        launcherModel = app.model
        val df = app.dynamicIconProvider
        defaultIcon = df.defaultIcon()
        val intent = getIntent()
        if (intent != null) {
            selectedPackage = intent.getStringExtra("bound_selected_pkg")
            // The packages already chosen, each followed by ";", start ticked.
            selectedPackage?.split(";")?.filterTo(selectedPackages) { it.isNotEmpty() }
            selectedApps = intent.getParcelableArrayListExtra(
                "bound_selected_apps"
            )
            filterApps = intent.getStringExtra("bound_filter_apps")
            requestCode = intent.getIntExtra("bound_request_code", 33)
            activityTitle = intent.getStringExtra("bound_activity_title")
            // start and startWithFilter never send this extra, which leaves Int.MAX_VALUE.
            maxCount = intent.getIntExtra("bound_max_count", Int.MAX_VALUE)
        }
        if (activityTitle != null) {
            val ab = getSupportActionBar() as ActionBar?
            if (ab != null) {
                ab.setTitle(activityTitle)
            }
        }

        binding.buttonBar.setVisibility(View.VISIBLE)
        binding.confirmButton.setOnClickListener(ClickDispatcher(this, 9))
        binding.cancelButton.setOnClickListener(ClickHandler(this, 4))

        // Run the background task, then hand the finished job to the callback
        val job = lifecycleScope.launch(
            Dispatchers.Default,
            block = SuspendTask(this, null, 0) as suspend CoroutineScope.() -> Unit
        )
        // The job belongs to the activity's lifecycleScope, so destroying the activity cancels it.
        // The callback still runs then and receives the cancellation as its Throwable.
        val callback = ItemCallback(this, 2)
        job.invokeOnCompletion(callback as (Throwable?) -> Unit)
    }

    /**
     * Must follow the same mode test as ItemClick. Package mode compares package names only,
     * component mode compares whole ComponentNames, and with neither list nothing is selected.
     */
    fun isSelected(name: ComponentName): Boolean {
        return if (selectedPackage != null) {
            selectedPackages.contains(name.packageName)
        } else if (selectedApps != null) {
            selectedApps!!.contains(name)
        } else {
            false
        }
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, selectedApps: ArrayList<ComponentName>?, activityTitle: String?, code: Int) {
            val it = Intent(activity, ChoseAppsActivity::class.java)
            it.putParcelableArrayListExtra("bound_selected_apps", selectedApps)
            it.putExtra("bound_request_code", code)
            it.putExtra("bound_activity_title", activityTitle)
            activity.startActivityForResult(it, code)
        }

        /**
         * Same as startWithFilter, with at most maxCount apps ticked; the list is MultiTypeAdapter
         * kind 5's, whose rows show the limit toast.
         */
        @JvmStatic
        fun startChooser(activity: Activity, components: ArrayList<ComponentName>, filterApps: String?, activityTitle: String?, code: Int, maxCount: Int) {
            val it = Intent(activity, ChoseAppsActivity::class.java)
            it.putParcelableArrayListExtra("bound_selected_apps", components)
            it.putExtra("bound_filter_apps", filterApps)
            it.putExtra("bound_request_code", code)
            it.putExtra("bound_activity_title", activityTitle)
            it.putExtra("bound_max_count", maxCount)
            activity.startActivityForResult(it, code)
        }

        @JvmStatic
        fun startWithFilter(activity: Activity, selectedApps: ArrayList<ComponentName>, filterApps: String?, activityTitle: String?, code: Int) {
            val it = Intent(activity, ChoseAppsActivity::class.java)
            it.putParcelableArrayListExtra("bound_selected_apps", selectedApps)
            it.putExtra("bound_filter_apps", filterApps)
            it.putExtra("bound_request_code", code)
            it.putExtra("bound_activity_title", activityTitle)
            activity.startActivityForResult(it, code)
        }
    }
}
