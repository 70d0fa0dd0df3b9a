/*
 * The destination depends on themeKey. A non-empty key opens the theme screen, and a null or empty
 * one opens the module screen with moduleKey. The dialog then closes.
 */
package com.ixvonix.lib

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.ModuleDetailActivity
import com.norsalix.art.activity.ThemeDetailActivity
import com.norsalix.art.activity.fragment.ThemeInfoDialogFragment

/** "Explore" of the theme info dialog: opens the theme, or the module when there is no theme. */
class ExploreClickListener(
    private val dialog: ThemeInfoDialogFragment,
    private val activity: FragmentActivity,
    private val moduleKey: String,
    private val themeKey: String?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = if (!themeKey.isNullOrEmpty()) {
            Intent(activity, ThemeDetailActivity::class.java).putExtra("extra_theme_id", themeKey)
        } else {
            Intent(activity, ModuleDetailActivity::class.java).putExtra("extra_module_id", moduleKey)
        }
        activity.startActivity(intent)
        // The dialog is dismissed after the activity starts. Allowing state loss means a click
        // after the activity saved its state does not throw.
        dialog.dismissAllowingStateLoss()
    }
}
