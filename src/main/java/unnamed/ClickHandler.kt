/*
 * A single View.OnClickListener whose action is picked by the type code passed in with target;
 * each branch casts target to the class it expects, so a target that does not match its type fails
 * with ClassCastException on the click. Branches close or finish screens, start activities, send
 * package-scoped broadcasts, show dialogs and bottom sheets, or reset a control. Handlers can
 * chain: the font dialog built in branch 7 gets a new ClickHandler of type 8 on its cancel button,
 * which dismisses that dialog.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.wallpaper.widget.BottomActionBar
import com.collection.widgetbox.PermissionActivity
import com.collection.dalnorio.customview.FontScanSectionView
import com.collection.widgetbox.edit.EditActivity
import com.collection.widgetbox.GuideActivity
import com.example.feedback_client.FeedbackFAQActivity
import com.example.feedback_client.MainActivity
import com.teldarel.edit.lib.IconEditActivity
import com.iconlib.edit.studio.views.SeekbarContainerView
import com.welrovan.lib.theme.ThemeDownloadActivity
import com.midelor.ToolbarActivity
import com.norsalix.launcher.CellLayout
import com.norsalix.launcher.ChoseAppsActivity
import com.norsalix.launcher.LauncherLoadingTermsView
import com.norsalix.launcher.Workspace
import com.norsalix.launcher.cool.R
import com.norsalix.launcher.widget.BlurFrameWeatherView
import com.norsalix.launcher.widget.flip.FlipWidgetConfigBottomSheet

class ClickHandler(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> { // BlurFrameWeatherView
                val blurView = target as BlurFrameWeatherView
                val weatherView = BlurFrameWeatherView.sInstance
                val context = blurView.context
                // The callback is registered only when the view's context implements
                // ForceStateListener; in any other context the click does nothing.
                if (context is ForceStateListener) {
                    val helper = (blurView.context as ForceStateListener)
                    helper.addCallback(MultiRoleHandler(blurView, 10))
                }
            }
            1 -> { // BottomActionBar -> Activity
                val activity = target as Activity
                BottomActionBar.DEFAULT_STATE
                // Branch 1 behaves like the system back key for the target activity.
                activity.onBackPressed()
            }
            2 -> { // ViewWrapper -> View
                val wrapper = target as ViewWrapper
                val view = wrapper.view
                // Any failure while building or starting the default home intent is swallowed, so
                // the click then does nothing.
                try {
                    val intent = ActivityScopes.createDefaultHomeIntent(view.context.packageManager)
                    view.context.startActivity(intent)
                } catch (ignored: Exception) {
                }
            }
            3 -> { // CellLayout
                val cellLayout = target as CellLayout
                val coords = CellLayout.tempCoordinates
                val parent = cellLayout.parent
                // The runnable is posted to the cell layout's message queue, so it runs later on
                // the UI thread, after this click returns, and only when the cell layout sits
                // directly inside a Workspace.
                if (parent is Workspace) {
                    cellLayout.post(MultiTaskRunnable(4, (parent as Workspace), cellLayout))
                }
            }
            4 -> { // ChoseAppsActivity
                val choseAppsActivity = target as ChoseAppsActivity
                // The result is set before finish() so the calling screen receives
                // RESULT_CANCELED.
                choseAppsActivity.setResult(Activity.RESULT_CANCELED)
                choseAppsActivity.finish()
            }
            5 -> { // EditActivity
                EditActivity.handleClick(target as EditActivity, view)
            }
            6 -> { // Flip Widget Config
                val holder = target as FlipSheetHolder
                FlipWidgetConfigBottomSheet.invokeShowEditWidgetTabContainer(holder.sheet)
            }
            7 -> { // FontScanSection
                val sectionView = target as FontScanSectionView
                sectionView.previousIndex = sectionView.selectedFontIndex
                val clickListener = MultiTypeAdapter(sectionView, 8)
                // Inflated without a parent because the layout becomes the dialog's content view.
                val inflate = LayoutInflater.from(sectionView.context).inflate(R.layout.dialog_font_style, null as ViewGroup?)
                val recyclerView = inflate.findViewById<RecyclerView>(R.id.font_style_recycler_view)!!
                recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.context))
                recyclerView.setAdapter(clickListener)
                // With no item animator, adapter updates redraw the rows without change
                // animations.
                recyclerView.setItemAnimator(null as RecyclerView.ItemAnimator?)
                val btnCancel = inflate.findViewById<TextView>(R.id.btn_cancel)!!
                val btnApply = inflate.findViewById<TextView>(R.id.btn_apply)!!
                val context = sectionView.context
                val dialog = AlertDialog.Builder(context, R.style.CustomRoundedDialog).setView(inflate).create()
                dialog.show()
                val window = dialog.getWindow()
                // The size is applied once the dialog is shown: width is 85% of the screen width
                // (1080 px gives 918 px) and height comes from the dp_410 dimension.
                window?.setLayout((sectionView.resources.getDisplayMetrics().widthPixels * 0.85).toInt(), sectionView.resources.getDimension(R.dimen.dp_410).toInt())
                // Cancel reuses this class with type 8, which only dismisses the dialog; apply
                // goes to ViewClickListener 3, which gets both the section view and the dialog.
                btnCancel.setOnClickListener(ClickHandler(dialog, 8))
                btnApply.setOnClickListener(ViewClickListener(3, sectionView, dialog))
            }
            8 -> {
                val dialog = target as AlertDialog
                FontScanSectionView.fontStyles
                dialog.dismiss()
            }
            9 -> { // GuideActivity (Exit)
                val act = target as GuideActivity
                // The exit_app broadcast is limited to this app's package and sent before the
                // guide screen finishes.
                val exitIntent = Intent("exit_app")
                exitIntent.setPackage(act.packageName)
                act.sendBroadcast(exitIntent)
                act.finish()
            }
            10 -> { // IconBackSectionPresenter
                val presenter = target as IconBackSectionPresenter
                // The sheet opens only when ListUtils.isNotEmpty holds for selectedOptions; branch
                // 11 does the same for the decorator presenter's options, passing 0 instead of 3.
                if (ListUtils.isNotEmpty(presenter.selectedOptions)) {
                    IconCustomizationFragment.showIconEditSheet((presenter.activity as AppCompatActivity).getSupportFragmentManager(), 3, presenter.listener)
                }
            }
            11 -> { // IconDecoratorPresenter
                val presenter = target as IconDecoratorPresenter
                if (ListUtils.isNotEmpty(presenter.options)) {
                    IconCustomizationFragment.showIconEditSheet((presenter.hostActivity as AppCompatActivity).getSupportFragmentManager(), 0, presenter.listener)
                }
            }
            12 -> { // IconEditActivity (Exit)
                val act = target as IconEditActivity
                IconEditActivity.calendarHelper
                // The edited icon is handed over through the static resultBitmap, rendered from
                // the preview drawable, while the broadcast carries only the icon id, the style
                // type and the component name.
                IconEditActivity.resultBitmap = BitmapUtils.drawableToBitmap(act.binding.iconPreview.drawable, 0, 0, 7)
                val intent = Intent("icon_edit_response_action")
                intent.putExtra("id", act.iconId)
                intent.putExtra("size", act.currentStyle.type)
                intent.putExtra("componentName", act.componentName)
                intent.setPackage(act.packageName)
                act.sendBroadcast(intent)
                act.finish()
            }
            13 -> { // LauncherLoadingTermsView
                (target as LauncherLoadingTermsView).activity.finish()
            }
            14 -> { // Icon pack selection
                val fragment = target as androidx.fragment.app.Fragment
                val parentFragmentManager = fragment.parentFragmentManager
                // The callback is attached before show() so it is in place when the dialog is
                // displayed.
                val iconPackSelectCallback = IconPackSelectCallback(fragment, 6)
                val iconPackSelectDialogFragment = IconPackSelectDialogFragment()
                iconPackSelectDialogFragment.callback = iconPackSelectCallback
                iconPackSelectDialogFragment.show(parentFragmentManager, "IconPackSelectFragment")
            }
            15 -> { // MainActivity (Feedback)
                val act = target as MainActivity
                MainActivity.TAG
                act.startActivity(Intent(act, FeedbackFAQActivity::class.java))
            }
            16 -> { // MaterialDatePicker
            }
            17 -> { // PermissionActivity (Start)
                val holder = target as ActivityHolder
                val context = holder.activity as FragmentActivity
                PermissionActivity.defaultFlag
                val startIntent = Intent(context, PermissionActivity::class.java)
                // The first attempt keeps the intent scoped to this package; if it throws, the
                // same intent is retried with FLAG_ACTIVITY_NEW_TASK, which setFlags puts in place
                // of any earlier flags, and a second failure is swallowed.
                try {
                    startIntent.setPackage(context.packageName)
                    context.startActivity(startIntent)
                } catch (e: Exception) {
                    startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        context.startActivity(startIntent)
                    } catch (ignored: Exception) {
                    }
                }
            }
            18 -> { // PendingAction
                (target as PendingAction).execute()
            }
            19 -> { // SeekbarContainerView (Reset)
                val container = target as SeekbarContainerView
                val key = container.key
                val binding = container.binding
                // Reset first moves the bar to a fixed value per key, e.g. opacity to 255, angle
                // to 180 and radius to 50; a key not listed keeps its current progress.
                when (key) {
                    "horizon_dist" -> binding.seekBar.setProgress(0)
                    "width" -> binding.seekBar.setProgress(18)
                    "opacity" -> binding.seekBar.setProgress(255)
                    "angle" -> binding.seekBar.setProgress(180)
                    "move_y", "position_1", "position_2", "radius" -> binding.seekBar.setProgress(50)
                    "move_x" -> binding.seekBar.setProgress(50)
                    "scale" -> binding.seekBar.setProgress(100)
                    "vertical_dist" -> binding.seekBar.setProgress(2)
                }
                val initialProgress = container.initialProgress
                // A stored initialProgress other than -1 wins over the per-key value: scale with
                // initialProgress 60 ends at 60, not 100.
                if (initialProgress != -1) {
                    binding.seekBar.setProgress(initialProgress)
                }
            }
            20 -> { // ColorPickerFragment (Edit Main)
                val fragment = target as ColorPickerFragment
                val childFragmentManager = fragment.getChildFragmentManager()
                // Branches 20 and 21 open the same ColorEditSheet under the same tag, seeded with
                // the editor's color here and with the fill there.
                val color = fragment.getColorEditor().color
                val editBottomSheet = ColorEditSheet()
                editBottomSheet.colorInfo = color
                editBottomSheet.show(childFragmentManager, "ColorEditBottomSheetFragment")
            }
            21 -> { // FillColorFragment (Edit Fill)
                val fragment = target as FillColorFragment
                val childFragmentManager = fragment.getChildFragmentManager()
                val fill = fragment.getFillEditor().fill
                val editBottomSheet = ColorEditSheet()
                editBottomSheet.colorInfo = fill
                editBottomSheet.show(childFragmentManager, "ColorEditBottomSheetFragment")
            }
            22 -> { // ThemeDownloadActivity
                val act = target as ThemeDownloadActivity
                // Both flags are set before the launch and stay set even if starting the activity
                // fails.
                act.exitPending = true
                act.applied = false
                // A zip theme sends its name as temp_theme_file, any other theme as
                // temp_theme_pkg; the other extra is left empty.
                val ZIP_THEME_PATH = if (act.dataBean.mIsZipTheme) act.dataBean.mThemeName else ""
                val THEME_PACKAGE = if (act.dataBean.mIsZipTheme) "" else act.dataBean.mThemeName
                val previewIntent = Intent("com.welrovan.theme.Iconshape.ACTION")
                previewIntent.setPackage(act.packageName)
                previewIntent.putExtra("temp_theme_file", ZIP_THEME_PATH)
                previewIntent.putExtra("temp_theme_pkg", THEME_PACKAGE)
                try {
                    act.startActivityForResult(previewIntent, 414)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> { // ToolbarActivity
                // Every type not matched above, including negative values and values above 22, is
                // treated as a toolbar navigation click.
                val toolbarActivity = target as ToolbarActivity
                ToolbarActivity.ZERO_VALUE
                toolbarActivity.navigationOnClick()
            }
        }
    }
}
