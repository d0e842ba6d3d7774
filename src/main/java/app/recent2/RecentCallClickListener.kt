/*
 * Handles two click actions, chosen by actionType. For 0, owner must be a RecentCallsAdapter and
 * extra the call number. It starts an asynchronous PhoneLookup query whose completion opens the
 * contact details, or it asks for READ_CONTACTS first. For any other value, owner must be a
 * SettingsFragment and extra a view that anchors a snackbar. Storage permission and then an
 * internet connection are checked before an ad is shown and the call button picker opens.
 */
package app.recent2

import android.Manifest
import android.net.Uri
import android.provider.ContactsContract
import android.text.TextUtils
import android.content.Intent
import android.view.View
import com.dradadex.callscreen.R
import com.dradadex.callscreen.call_button.ChangeCallButtonActivity
import com.dradadex.callscreen.permission.activity.PermissionDialerActivity
import com.dradadex.callscreen.utils.FunctionHelper
import com.google.android.material.snackbar.Snackbar
import app.listeners2.AudioClickListener
import app.settings2.SettingsFragment

class RecentCallClickListener(
    /** 기능 : 동작 타입 */
    val actionType: Int,

    /** 기능 : 오너 객체 */
    val owner: Any?,

    /** 기능 : 동작에 필요한 추가 값 */
    val extra: Any?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when {
            actionType == 0 -> {
                // These casts throw ClassCastException if owner or extra do not match the action
                // type.
                val adapter = owner as RecentCallsAdapter
                val number = extra as String?

                adapter.fragment?.activity?.also {
                    val queryHandler = RecentCallsAdapter.CallLogQueryHandler(it)
                    // An empty number or "-1" skips the lookup. The handler is already built, but
                    // no query starts.
                    if (TextUtils.isEmpty(number) || TextUtils.equals("-1", number)) return
                    val activity = queryHandler.activity
                    if (FunctionHelper.hasPermission(activity, Manifest.permission.READ_CONTACTS)) {
                        // onQueryComplete checks for token 3 and passes the number, sent here as
                        // the cookie, to the details screen. The projection asks only for the
                        // lookup column.
                        queryHandler.startQuery(
                            3,
                            number,
                            Uri.withAppendedPath(
                                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                                Uri.encode(number)
                            ),
                            arrayOf("lookup"),
                            null,
                            null,
                            null
                        )
                    } else {
                        // Request code 1. After asking, the method returns without starting the
                        // query.
                        activity.requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), 1)
                        return
                    }

                } ?: return
            }
            else -> {
                val adapter = owner as SettingsFragment
                val currentBgView = extra as View

                if (!FunctionHelper.hasStoragePermission(
                        adapter.requireContext(),
                        FunctionHelper.PermissionRequestType.WALLPAPER
                    )
                ) {
                    // rootLayout is set to the call button layout before the permission screen
                    // launches with the WALLPAPER type. The method then returns, so the connection
                    // check does not run.
                    adapter.rootLayout = adapter.binding.layoutCallButton
                    adapter.permissionLauncher.launch(
                        Intent(
                            adapter.activity,
                            PermissionDialerActivity::class.java
                        ).putExtra("permission_type", "WALLPAPER")
                    )
                    return
                }

                if (FunctionHelper.isInternetConnected(adapter.activity)) {
                    adapter.showInterstitialAd()
                    val intent = Intent(adapter.activity, ChangeCallButtonActivity::class.java)
                    adapter.startActivity(intent)
                } else {
                    // With LENGTH_INDEFINITE the snackbar stays until it is dismissed. Its OK
                    // action gets the snackbar itself and code 2.
                    Snackbar.make(currentBgView, adapter.getString(R.string.no_internet_connection), Snackbar.LENGTH_INDEFINITE)
                        .run {
                            setAction(android.R.string.ok, AudioClickListener(this, 2))
                            show()
                        }
                }
            }
        }
    }
}
