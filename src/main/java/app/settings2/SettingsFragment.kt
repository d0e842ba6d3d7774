/*
 * Builds the settings screen as a fragment. It inflates a collapsing-toolbar layout, checks that
 * every expected child view exists, and packs the views it keeps into a FragmentSettingBinding.
 * onViewCreated then locks the screen orientation, decides which optional rows and cards are
 * visible, and attaches a click handler to each settings row. onResume repeats the visibility
 * checks, so they follow permission or purchase changes made while the user was away. The
 * orientation captured in onViewCreated is put back in onDestroyView, and a result launcher
 * registered at construction sends activity results to PermissionResultCallback.
 */
package app.settings2

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.dradadex.callscreen.R
import com.dradadex.callscreen.utils.NotificationUtils
import com.dradadex.callscreen.utils.PhUtils
import com.telriro.ads.PhShimmerBannerAdView
import app.listeners2.AppBarScrollListener
import app.listeners2.ActionClickListener
import app.ui.binding.FragmentSettingBinding
import app.callscreen.listeners.ActionClickListener as CallScreenActionClickListener
import app.callscreen.listeners.ContactClickListener
import app.callscreen.listeners.OptionClickListener
import app.fullscreen.FullScreenClickHandler
import app.background.BackgroundClickHandler
import clickhandlers.ScreenActionClickListener as PremiumClickHandler
import clickhandlers.ScreenNavClickListener as PrivacyPolicyClickHandler
import app.ui.listeners.MultiActionClickListener as PersonalizedAdsClickHandler
import app.ui.listeners.RouteClickListener as TermsClickHandler
import app.callscreen.ui.ViewClickHandler as FakeCallClickHandler
import app.announcer.AnnouncerClickHandler
import app.recent2.RecentCallClickListener as CallButtonClickHandler
import app.callsettings.RingtoneClickHandler
import app.rating.RateClickHandler
import app.ui.click.ActionClickListener as ChangeModeClickHandler
import feedback.AboutUsClickListener

class SettingsFragment : Fragment() {

    var rootLayout: RelativeLayout? = null
    /**
     * Assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException; that is why onResume checks isInitialized first. It is
     * never cleared, so after onDestroyView it still points at the old view tree until the next
     * onCreateView replaces it.
     */
    lateinit var binding: FragmentSettingBinding
    /**
     * Holds the orientation the host activity had requested before this screen locked it.
     * onViewCreated captures it and onDestroyView writes it back. It becomes null when
     * onViewCreated runs without an activity, and onDestroyView then falls back to landscape. The
     * initial 0 is the same value as ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE.
     */
    var savedOrientation: Int? = 0
    /**
     * Passes the host activity to PhUtils. When the fragment is detached, activity is null and the
     * call is skipped without any error.
     */
    fun showInterstitialAd() {
        activity?.let { PhUtils.showInterstitialAdOnNextActivity(it) }
    }

    /**
     * If any required id is absent, onCreateView throws before binding is assigned, so binding
     * stays uninitialized when the layout does not match. On success the returned view is
     * binding.root.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Attaching it here as well would leave the view with a parent and make that later
        // add fail.
        val view = layoutInflater.inflate(R.layout.fragment_setting, container, false)
        // Every required child view must be present; the first absent one is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // findChildViewById searches the whole inflated tree by id, and its result is cast to the
        // declared type on assignment. If the id exists but holds a view of another class, the
        // line fails with ClassCastException rather than the missing-view message.
        val appbarLayout: AppBarLayout = ViewBindings.findChildViewById(view, R.id.appbarLayout) ?: missingView(R.id.appbarLayout)
        // The banner, card_other, collapsingToolbar, description, every image view, title,
        // toolbarBigTitle and all textView_ views are looked up and checked but not passed into
        // the binding. Removing any of those ids from the layout therefore still makes
        // onCreateView throw.
        val banner: PhShimmerBannerAdView = ViewBindings.findChildViewById(view, R.id.banner_container) ?: missingView(R.id.banner_container)
        val cardBecomePremium: MaterialCardView = ViewBindings.findChildViewById(view, R.id.card_become_premium) ?: missingView(R.id.card_become_premium)
        val cardFullScreenPermission : MaterialCardView = ViewBindings.findChildViewById(view, R.id.cardFullScreenPermission) ?: missingView(R.id.cardFullScreenPermission)
        val cardOther: MaterialCardView = ViewBindings.findChildViewById(view, R.id.card_other) ?: missingView(R.id.card_other)
        val cardSettings: MaterialCardView = ViewBindings.findChildViewById(view, R.id.card_settings) ?: missingView(R.id.card_settings)
        // The collapsing toolbar is only checked for presence here; scrolling reaches the fragment
        // through the offset listener added to appbarLayout at the end of this method.
        val collapsingToolbar: CollapsingToolbarLayout = ViewBindings.findChildViewById(view, R.id.collapsingToolbar) ?: missingView(R.id.collapsingToolbar)
        val description: MaterialTextView = ViewBindings.findChildViewById(view, R.id.description) ?: missingView(R.id.description)

        // The dividers are declared as plain View, so any view class placed under these ids passes
        // the check.
        val dividerAboutUs: View = ViewBindings.findChildViewById(view, R.id.divider_about_us) ?: missingView(R.id.divider_about_us)
        // The local name dividerQuasaVel reads the divider_call_blocker id. The image, go-to
        // image, layout and text view lookups of the same row follow the same pairing of QuasaVel
        // names with call_blocker ids.
        val dividerQuasaVel: View = ViewBindings.findChildViewById(view, R.id.divider_call_blocker) ?: missingView(R.id.divider_call_blocker)
        val dividerCallButton: View = ViewBindings.findChildViewById(view, R.id.divider_call_button) ?: missingView(R.id.divider_call_button)
        val dividerChangeRingTone: View = ViewBindings.findChildViewById(view, R.id.divider_change_ringtone) ?: missingView(R.id.divider_change_ringtone)
        val dividerChangeWallpaper: View = ViewBindings.findChildViewById(view, R.id.divider_change_wallpaper) ?: missingView(R.id.divider_change_wallpaper)
        val dividerFakeCall: View = ViewBindings.findChildViewById(view, R.id.divider_fake_call) ?: missingView(R.id.divider_fake_call)
        val dividerFlashOnCall: View = ViewBindings.findChildViewById(view, R.id.divider_flash_on_call) ?: missingView(R.id.divider_flash_on_call)
        val dividerGeneralSetting: View = ViewBindings.findChildViewById(view, R.id.divider_general_setting) ?: missingView(R.id.divider_general_setting)
        val dividerHelp: View = ViewBindings.findChildViewById(view, R.id.divider_help) ?: missingView(R.id.divider_help)
        val dividerManageSpeedDial: View = ViewBindings.findChildViewById(view, R.id.divider_manage_speed_dial) ?: missingView(R.id.divider_manage_speed_dial)
        val dividerNameAnnouncer: View = ViewBindings.findChildViewById(view, R.id.divider_name_announcer) ?: missingView(R.id.divider_name_announcer)
        val dividerPersonalizedAds: View = ViewBindings.findChildViewById(view, R.id.divider_personalized_ads) ?: missingView(R.id.divider_personalized_ads)
        val dividerPrivacyPolicy: View = ViewBindings.findChildViewById(view, R.id.divider_privacy_policy) ?: missingView(R.id.divider_privacy_policy)
        val dividerQuickResponse: View = ViewBindings.findChildViewById(view, R.id.divider_quick_response) ?: missingView(R.id.divider_quick_response)
        val dividerRateNow: View = ViewBindings.findChildViewById(view, R.id.divider_rate_now) ?: missingView(R.id.divider_rate_now)
        val dividerTerms: View = ViewBindings.findChildViewById(view, R.id.divider_terms) ?: missingView(R.id.divider_terms)

        // The image views must be AppCompatImageView or a subclass. An ordinary ImageView under
        // one of these ids fails the implicit cast.
        val imageAboutUs: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_about_us) ?: missingView(R.id.image_about_us)
        val imageBecomePremium: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_become_premium) ?: missingView(R.id.image_become_premium)
        val imageQuasaVel: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_call_blocker) ?: missingView(R.id.image_call_blocker)
        val imageChangeMode: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_change_mode) ?: missingView(R.id.image_change_mode)
        val imageChangeRingTone: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_change_ringtone) ?: missingView(R.id.image_change_ringtone)
        val imageChangeWallpaper: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_change_wallpaper) ?: missingView(R.id.image_change_wallpaper)
        val imageFakeCall: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_fake_call) ?: missingView(R.id.image_fake_call)
        val imageFlashOnCall: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_flash_on_call) ?: missingView(R.id.image_flash_on_call)
        val imageGeneralSetting: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_general_setting) ?: missingView(R.id.image_general_setting)
        val imageGivePermission: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.imageGivePermission) ?: missingView(R.id.imageGivePermission)
        val imageGoToAboutUs: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_go_to_about_us) ?: missingView(R.id.image_go_to_about_us)
        val imageGoToBecomePremium: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_go_to_become_premium) ?: missingView(R.id.image_go_to_become_premium)
        val imageGoToQuasaVel: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_go_to_call_blocker) ?: missingView(R.id.image_go_to_call_blocker)
        val imageGoToChangeMode: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_go_to_change_mode) ?: missingView(R.id.image_go_to_change_mode)
        val imageGoToChangeRingTone: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_go_to_change_ringtone) ?: missingView(R.id.image_go_to_change_ringtone)
        val imageGoToChangeWallpaper: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_go_to_change_wallpaper) ?: missingView(R.id.image_go_to_change_wallpaper)
        val imageGoToFakeCall: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_go_to_fake_call) ?: missingView(R.id.image_go_to_fake_call)
        val imageGoToFlashOnCall: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_go_to_flash_on_call) ?: missingView(R.id.image_go_to_flash_on_call)
        val imageGoToGeneralSetting: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_go_to_general_setting) ?: missingView(R.id.image_go_to_general_setting)
        val imageGoToHelp: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_go_to_help) ?: missingView(R.id.image_go_to_help)
        val imageGoToManageSpeedDial: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_go_to_manage_speed_dial) ?: missingView(R.id.image_go_to_manage_speed_dial)
        val imageGoToNameAnnouncer: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_go_to_name_announcer) ?: missingView(R.id.image_go_to_name_announcer)
        val imageGoToPersonalizedAds: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_go_to_personalized_ads) ?: missingView(R.id.image_go_to_personalized_ads)
        val imageGoToPrivacyPolicy: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_go_to_privacy_policy) ?: missingView(R.id.image_go_to_privacy_policy)
        val imageGoToQuickResponse: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_go_to_quick_response) ?: missingView(R.id.image_go_to_quick_response)
        val imageGoToRateNow: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_go_to_rate_now) ?: missingView(R.id.image_go_to_rate_now)
        val imageGoToTerms: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_go_to_terms) ?: missingView(R.id.image_go_to_terms)
        val imageHelp: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_help) ?: missingView(R.id.image_help)
        val imageManageSpeedDial: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_manage_speed_dial) ?: missingView(R.id.image_manage_speed_dial)
        val imageNameAnnouncer: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_name_announcer) ?: missingView(R.id.image_name_announcer)
        val imagePermission :AppCompatImageView = ViewBindings.findChildViewById(view, R.id.imagePermission) ?: missingView(R.id.imagePermission)
        val imagePersonalizedAds: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_personalized_ads) ?: missingView(R.id.image_personalized_ads)
        val imagePrivacyPolicy: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_privacy_policy) ?: missingView(R.id.image_privacy_policy)
        val imageQuickResponse: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_quick_response) ?: missingView(R.id.image_quick_response)
        val imageRateNow: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_rate_now) ?: missingView(R.id.image_rate_now)
        val imageTerms: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.image_terms) ?: missingView(R.id.image_terms)
        val imageViewCallButton: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.imageView_call_button) ?: missingView(R.id.imageView_call_button)
        val imageViewGoToCallButton: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.imageView_go_to_call_button) ?: missingView(R.id.imageView_go_to_call_button)

        // These RelativeLayout rows are the clickable settings entries. onViewCreated sets their
        // listeners and some of their visibility through binding, and onResume sets the visibility
        // of the personalized-ads row.
        val layoutAboutUs: RelativeLayout = ViewBindings.findChildViewById(view, R.id.layout_about_us) ?: missingView(R.id.layout_about_us)
        val layoutQuasaVel: RelativeLayout = ViewBindings.findChildViewById(view, R.id.layout_call_blocker) ?: missingView(R.id.layout_call_blocker)
        val layoutCallButton: RelativeLayout = ViewBindings.findChildViewById(view, R.id.layout_call_button) ?: missingView(R.id.layout_call_button)
        val layoutChangeBackground: RelativeLayout = ViewBindings.findChildViewById(view, R.id.layout_change_background) ?: missingView(R.id.layout_change_background)
        val layoutChangeMode: RelativeLayout = ViewBindings.findChildViewById(view, R.id.layout_change_mode) ?: missingView(R.id.layout_change_mode)
        val layoutChangeRingTone: RelativeLayout = ViewBindings.findChildViewById(view, R.id.layout_change_ringtone) ?: missingView(R.id.layout_change_ringtone)
        val layoutFakeCall: RelativeLayout = ViewBindings.findChildViewById(view, R.id.layout_fake_call) ?: missingView(R.id.layout_fake_call)
        val layoutFlashOnCall: RelativeLayout = ViewBindings.findChildViewById(view, R.id.layout_flash_on_call) ?: missingView(R.id.layout_flash_on_call)
        val layoutGeneralSetting: RelativeLayout = ViewBindings.findChildViewById(view, R.id.layout_general_setting) ?: missingView(R.id.layout_general_setting)
        val layoutHelp: RelativeLayout = ViewBindings.findChildViewById(view, R.id.layout_help) ?: missingView(R.id.layout_help)
        val layoutManageSpeedDial: RelativeLayout = ViewBindings.findChildViewById(view, R.id.layout_manage_speed_dial) ?: missingView(R.id.layout_manage_speed_dial)
        val layoutNameAnnouncer: RelativeLayout = ViewBindings.findChildViewById(view, R.id.layout_name_announcer) ?: missingView(R.id.layout_name_announcer)
        val layoutPersonalizedAds: RelativeLayout = ViewBindings.findChildViewById(view, R.id.layout_personalized_ads) ?: missingView(R.id.layout_personalized_ads)
        val layoutPrivacyPolicy: RelativeLayout = ViewBindings.findChildViewById(view, R.id.layout_privacy_policy) ?: missingView(R.id.layout_privacy_policy)
        val layoutQuickResponse: RelativeLayout = ViewBindings.findChildViewById(view, R.id.layout_quick_response) ?: missingView(R.id.layout_quick_response)
        val layoutRateNow: RelativeLayout = ViewBindings.findChildViewById(view, R.id.layout_rate_now) ?: missingView(R.id.layout_rate_now)
        val layoutTerms: RelativeLayout = ViewBindings.findChildViewById(view, R.id.layout_terms) ?: missingView(R.id.layout_terms)

        // Lookups for the text view labels exist only to enforce presence. The binding carries no
        // text view except toolbarTitle.
        val textViewAboutUs: MaterialTextView = ViewBindings.findChildViewById(view, R.id.textView_about_us) ?: missingView(R.id.textView_about_us)
        val textViewBecomePremium: MaterialTextView = ViewBindings.findChildViewById(view, R.id.textView_become_premium) ?: missingView(R.id.textView_become_premium)
        val textViewQuasaVel: MaterialTextView = ViewBindings.findChildViewById(view, R.id.textView_call_blocker) ?: missingView(R.id.textView_call_blocker)
        val textViewCallButton: MaterialTextView = ViewBindings.findChildViewById(view, R.id.textView_call_button) ?: missingView(R.id.textView_call_button)
        val textViewChangeMode: MaterialTextView = ViewBindings.findChildViewById(view, R.id.textView_change_mode) ?: missingView(R.id.textView_change_mode)
        val textViewChangeRingTone: MaterialTextView = ViewBindings.findChildViewById(view, R.id.textView_change_ringtone) ?: missingView(R.id.textView_change_ringtone)
        val textViewChangeWallpaper: MaterialTextView = ViewBindings.findChildViewById(view, R.id.textView_change_wallpaper) ?: missingView(R.id.textView_change_wallpaper)
        val textViewFakeCall: MaterialTextView = ViewBindings.findChildViewById(view, R.id.textView_fake_call) ?: missingView(R.id.textView_fake_call)
        val textViewFlashOnCall: MaterialTextView = ViewBindings.findChildViewById(view, R.id.textView_flash_on_call) ?: missingView(R.id.textView_flash_on_call)
        val textViewGeneralSetting: MaterialTextView = ViewBindings.findChildViewById(view, R.id.textView_general_setting) ?: missingView(R.id.textView_general_setting)
        val textViewHelp: MaterialTextView = ViewBindings.findChildViewById(view, R.id.textView_help) ?: missingView(R.id.textView_help)
        val textViewManageSpeedDial: MaterialTextView = ViewBindings.findChildViewById(view, R.id.textView_manage_speed_dial) ?: missingView(R.id.textView_manage_speed_dial)
        val textViewNameAnnouncer: MaterialTextView = ViewBindings.findChildViewById(view, R.id.textView_name_announcer) ?: missingView(R.id.textView_name_announcer)
        val textViewPersonalizedAds: MaterialTextView = ViewBindings.findChildViewById(view, R.id.textView_personalized_ads) ?: missingView(R.id.textView_personalized_ads)
        val textViewPrivacyPolicy: MaterialTextView = ViewBindings.findChildViewById(view, R.id.textView_privacy_policy) ?: missingView(R.id.textView_privacy_policy)
        val textViewQuickResponse: MaterialTextView = ViewBindings.findChildViewById(view, R.id.textView_quick_response) ?: missingView(R.id.textView_quick_response)
        val textViewRateNow: MaterialTextView = ViewBindings.findChildViewById(view, R.id.textView_rate_now) ?: missingView(R.id.textView_rate_now)
        val textViewTerms: MaterialTextView = ViewBindings.findChildViewById(view, R.id.textView_terms) ?: missingView(R.id.textView_terms)
        val title: MaterialTextView = ViewBindings.findChildViewById(view, R.id.title) ?: missingView(R.id.title)
        // toolbar, toolbarTitle and viewBottomLine are the last three constructor arguments of the
        // binding, in that order.
        val toolbar: Toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) ?: missingView(R.id.toolbar)
        val toolbarBigTitle: MaterialTextView = ViewBindings.findChildViewById(view, R.id.toolbarBigTitle) ?: missingView(R.id.toolbarBigTitle)
        val toolbarTitle: MaterialTextView = ViewBindings.findChildViewById(view, R.id.toolbarTitle) ?: missingView(R.id.toolbarTitle)
        val viewBottomLine: View = ViewBindings.findChildViewById(view, R.id.viewBottomLine) ?: missingView(R.id.viewBottomLine)

        // The root must be a CoordinatorLayout or this cast throws ClassCastException. The
        // arguments are positional, so they must follow the FragmentSettingBinding constructor order
        // exactly. Swapping two views of the same type compiles but wires the wrong view.
        binding = FragmentSettingBinding(
            view as CoordinatorLayout, appbarLayout, cardBecomePremium, cardFullScreenPermission , dividerAboutUs, dividerQuasaVel,
            dividerCallButton, dividerChangeRingTone, dividerChangeWallpaper,
            dividerFakeCall, dividerFlashOnCall, dividerGeneralSetting, dividerHelp,
            dividerManageSpeedDial, dividerNameAnnouncer, dividerPersonalizedAds,
            dividerPrivacyPolicy, dividerQuickResponse, dividerRateNow, dividerTerms,
            layoutAboutUs,
            layoutQuasaVel, layoutCallButton, layoutChangeBackground,
            layoutChangeMode, layoutChangeRingTone, layoutFakeCall, layoutFlashOnCall,
            layoutGeneralSetting, layoutHelp, layoutManageSpeedDial, layoutNameAnnouncer,
            layoutPersonalizedAds, layoutPrivacyPolicy, layoutQuickResponse,
            layoutRateNow, layoutTerms, toolbar, toolbarTitle, viewBottomLine
        )

        // The listener is attached after binding is assigned, so any offset callback that reaches
        // binding through this fragment finds it set. Each onCreateView inflates a new
        // AppBarLayout, so listeners do not accumulate on one view when the view is recreated.
        appbarLayout.addOnOffsetChangedListener(AppBarScrollListener(this, 1))
        // binding.root is the CoordinatorLayout inflated above, so the returned view and the
        // binding describe one tree.
        return binding.root
    }

    /**
     * Restores the orientation saved in onViewCreated, falling back to landscape when it is null.
     * If activity is already null here, nothing is restored.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        activity?.requestedOrientation = savedOrientation ?: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * Runs after onViewCreated on first display and again each time the screen comes back to the
     * foreground. The cards therefore re-evaluate after the user returns from another activity.
     */
    override fun onResume() {
        super.onResume()
        // Skips the update when onCreateView has not assigned binding, so reading the lateinit
        // property cannot throw.
        if (::binding.isInitialized) {
            val hasFullScreenPermission = NotificationUtils.hasFullScreenPermission(requireContext())
            // For example, with the full-screen permission granted the card is GONE. If the
            // permission is revoked in system settings and the user returns, the card becomes
            // VISIBLE here without recreating the view.
            binding.cardFullScreenPermission.visibility = if (hasFullScreenPermission) View.GONE else View.VISIBLE
            val hasPremium = PhUtils.hasActivePurchases()
            // The premium card is the inverse of hasActivePurchases. No active purchase shows it,
            // and any active purchase hides it.
            if (!hasPremium) binding.cardBecomePremium.visibility = View.VISIBLE else binding.cardBecomePremium.visibility = View.GONE
            val privacyReq = PhUtils.isPrivacyOptionsRequired()
            // This row appears only when isPrivacyOptionsRequired returns true. onViewCreated
            // never sets its visibility, so until the first onResume the row keeps whatever its
            // layout declares.
            binding.layoutPersonalizedAds.visibility = if (!privacyReq) View.GONE else View.VISIBLE
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The current orientation is saved before it is overwritten. In the other order,
        // onDestroyView would restore NOSENSOR instead of the activity's earlier setting.
        savedOrientation = activity?.requestedOrientation
        // NOSENSOR makes the activity ignore the rotation sensor while this view exists. The lock
        // stays in place until onDestroyView writes savedOrientation back.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        val hasFullScreenPermission = NotificationUtils.hasFullScreenPermission(requireContext())
        // This is the same rule onResume applies later, so the card already has the right
        // visibility before the fragment resumes.
        binding.cardFullScreenPermission.visibility = if (hasFullScreenPermission) View.GONE else View.VISIBLE
        binding.cardFullScreenPermission.setOnClickListener(FullScreenClickHandler(this, 2))
        // The number comes first here but second for FullScreenClickHandler, so the handler
        // constructors do not share one parameter order. Check each constructor's signature when
        // swapping handlers.
        binding.layoutChangeBackground.setOnClickListener(BackgroundClickHandler(2, this, view))

        binding.layoutHelp.setOnClickListener(ContactClickListener(this, 4))
        // The flash-on-call entry is shown only when the first camera reports a usable flash
        try {
            // context is checked before the service lookup. If getSystemService returns null, the
            // code falls through to the GONE branch below.
            val cManager: CameraManager? =
                if (context != null) context?.getSystemService(Context.CAMERA_SERVICE) as CameraManager? else null
            val cameraIdList = cManager?.cameraIdList
            if (cManager != null && cameraIdList != null) {
                if (cameraIdList.isNotEmpty()) {
                    // Only the first camera id is inspected. For example, ids ["0","1"] with a
                    // flash only on "1" end with the row hidden.
                    val cameraDevice = cManager.cameraIdList[0]
                    val characteristics: CameraCharacteristics? =
                        cameraDevice?.let { cManager.getCameraCharacteristics(it) }
                    // Comparing with true treats a null characteristics object or a missing key
                    // the same as false, which hides the row.
                    if (characteristics?.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true) {
                        val packageManager = activity?.packageManager
                        // Both the camera characteristic and the FEATURE_CAMERA_FLASH system
                        // feature must report a flash. If either one fails, or the activity is
                        // gone, the row is hidden.
                        if (activity != null &&
                            packageManager != null && packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
                        ) binding.layoutFlashOnCall.visibility =
                            View.VISIBLE else binding.layoutFlashOnCall.visibility = View.GONE
                    } else {
                        binding.layoutFlashOnCall.visibility = View.GONE
                    }
                } else {
                    binding.layoutFlashOnCall.visibility = View.GONE
                }
            } else {
                binding.layoutFlashOnCall.visibility = View.GONE
            }
        } catch (e: CameraAccessException) {
            // Access to the camera service can fail, for example when the camera is disabled or
            // disconnected. In that case the row is hidden and no error is shown.
            binding.layoutFlashOnCall.visibility = View.GONE
        } catch (e: AssertionError) {
            binding.layoutFlashOnCall.visibility = View.GONE
        } catch (e: Exception) {
            binding.layoutFlashOnCall.visibility = View.GONE
        }
        // The listener is attached even when the row is GONE. A hidden row cannot be tapped, and
        // making it visible later needs no further wiring.
        binding.layoutFlashOnCall.setOnClickListener(OptionClickListener(this, 4))
        // Every handler from here down receives this fragment and a number. They are created anew
        // on each onViewCreated, so a recreated view gets fresh handlers bound to the same
        // fragment.
        binding.cardBecomePremium.setOnClickListener(PremiumClickHandler(this, 3))
        binding.layoutPersonalizedAds.setOnClickListener(PersonalizedAdsClickHandler(this, 4))
        binding.layoutPrivacyPolicy.setOnClickListener(PrivacyPolicyClickHandler(this, 4))
        binding.layoutTerms.setOnClickListener(TermsClickHandler(this, 8))
        binding.layoutGeneralSetting.setOnClickListener(GeneralSettingClickHandler(this, 7))
        // This ActionClickListener is the class from app.listeners2. The quick-response row below
        // uses the app.callscreen.listeners class, imported under the
        // CallScreenActionClickListener alias.
        binding.layoutManageSpeedDial.setOnClickListener(ActionClickListener(this, 4))
        binding.layoutFakeCall.setOnClickListener(FakeCallClickHandler(this, 3))
        binding.layoutNameAnnouncer.setOnClickListener(AnnouncerClickHandler(this, 2))
        // CallButtonClickHandler takes the number first and the root view last, the same order as
        // the background and ringtone handlers.
        binding.layoutCallButton.setOnClickListener(CallButtonClickHandler(1, this, view))
        // Unlike the flash and personalized-ads rows, this row is set to VISIBLE every time,
        // overriding whatever the layout declares.
        binding.layoutQuasaVel.visibility = View.VISIBLE
        binding.layoutQuasaVel.setOnClickListener(CallBlockerClickHandler(this, 3))
        binding.layoutChangeRingtone.setOnClickListener(RingtoneClickHandler(1, this, view))
        binding.layoutRateNow.setOnClickListener(RateClickHandler(this, 4))
        binding.layoutAboutUs.setOnClickListener(AboutUsClickListener(this, 3))
        // ChangeModeClickHandler is an alias for app.ui.click.ActionClickListener, a third class
        // with that simple name in this file.
        binding.layoutChangeMode.setOnClickListener(ChangeModeClickHandler(this, 4))
        binding.layoutQuickResponse.setOnClickListener(CallScreenActionClickListener(this, 4))
    }
    /**
     * registerForActivityResult must be called before the fragment is created. As a property
     * initializer it runs during construction, which meets that rule. Each launch delivers its
     * result to a PermissionResultCallback built with this fragment.
     */
    val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PermissionResultCallback(this, 3))




}
