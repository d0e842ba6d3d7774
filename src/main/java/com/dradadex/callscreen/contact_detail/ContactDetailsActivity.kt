/*
 * Shows one bare phone number or one saved contact, with call, SMS, WhatsApp, e-mail, block,
 * favourite, shortcut, edit and share actions. onCreate locks the orientation and needs four
 * contacts and call-log permissions, asking with request code 10 and closing if they are refused,
 * before loadContactDetails runs. That method fills the shared fields phoneNumber, lookupKey and
 * contactId from the intent; a non-blank phoneNumber picks number mode, otherwise a lookup key
 * picks contact mode. Each mode wires its buttons and starts loaders 111, 222, 333 or 444, which
 * onCreateLoader builds from those fields and onLoadFinished turns into list adapters; onResume
 * restarts them to refresh.
 */
package com.dradadex.callscreen.contact_detail

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.BlockedNumberContract
import android.provider.CallLog
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dradadex.callscreen.R
import com.dradadex.callscreen.base.BaseOnBackPressActivity
import com.dradadex.callscreen.utils.FunctionHelper
import com.dradadex.callscreen.utils.MyCursorLoader
import com.dradadex.callscreen.utils.PhUtils

import app.contact.details.CallLogAdapter
import app.contact.details.ContactNumberAdapter
import app.contact.details.SourceAdapter
import app.ui.binding.ActivityContactDetailsBinding

import model.ContactDetailCallLog as CallLogEntry
import model.ContactDetailKind as ContactType
import model.ContactDetailNumber as ContactEntry
import model.ContactDetailSource as AccountEntry

import org.json.JSONObject

import sb.AdsObserver

import java.util.ArrayList

/**
 * The two adapter callbacks let each phone or e-mail row send block and tap events back here. The
 * loader callbacks receive the cursors for the four queries the screen runs, so the same activity
 * both starts the queries and consumes their results.
 */
class ContactDetailsActivity : BaseOnBackPressActivity(), ContactNumberAdapter.BlockNumberCallback,
    ContactNumberAdapter.EmailPhoneCallback, LoaderManager.LoaderCallbacks<Cursor> {


    /**
     * Assigned in onCreate right after super.onCreate, before any other member reads it; onResume
     * also uses it, which works because onCreate always runs first.
     */
    lateinit var binding: ActivityContactDetailsBinding

    /**
     * Contact lookup key; a non-blank value selects contact mode. It is the selection argument for
     * loaders 111 and 222 and for the e-mail query, the id of a pinned shortcut, and the path of
     * the edit URI.
     */
    var lookupKey: String? = null
    /**
     * Normalized digits of a number, with the spaces removed. In number mode it is the number
     * shown on screen; in contact mode it is filled from the contact's phone rows so that loader
     * 444 can query recent calls. onResume treats a non-blank value with a blank lookupKey as
     * number mode.
     */
    var phoneNumber: String? = null

    /**
     * Holds the ad subscription made in loadContactDetails, so that onDestroy can dispose it.
     */
    private var adsDisposable: AdsObserver? = null
    /**
     * Kept as a field only so onBlockUnblockClick can redraw the phone rows; it is assigned only
     * when loader 111 delivers its rows.
     */
    private var phoneAdapter: ContactNumberAdapter? = null

    /**
     * Requested orientation in effect before onCreate locks it; onDestroy puts it back, falling
     * back to 0 if it is null.
     */
    private var originalOrientation: Int? = 0

    var photoWidth: Int = 0
    var photoHeight: Int = 0
    /**
     * Name size in pixels, read from the view before the app-bar listener first changes it. It is
     * the expanded size and the base for the collapsed size.
     */
    var nameTextSize: Float = 0f
    /**
     * True unless the intent extra "needToShowRecent" says false; when false, loader 444 is never
     * started or restarted, so the recent-calls list stays empty.
     */
    private var showRecent = true

    /**
     * The _ID of the contact row that matches lookupKey; it stays "" until that query finds a row.
     * A non-empty value enables loader 333 and makes the SMS and WhatsApp handlers query numbers
     * by this id instead of splitting the lookup key.
     */
    private var contactId: String? = ""

    /**
     * Passed to AdsObserver as its callback, and also reachable through the base class. It
     * finishes first and then asks for the fade transition; any exception from the transition is
     * ignored, so finishing never depends on it.
     */
    override fun finishWithAd() {
        finish()
        try {
            this@ContactDetailsActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved before the lock below, so onDestroy can restore what the caller had set.
        originalOrientation = requestedOrientation
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR

        // Inflate the layout
        binding = ActivityContactDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Without the extra, showRecent keeps its default of true.
        if (intent.hasExtra("needToShowRecent")) {
            showRecent = intent.getBooleanExtra("needToShowRecent", true)
        }

        // All four permissions must already be held. If any one is missing, all four are requested
        // together and loading waits for onRequestPermissionsResult.
        if (FunctionHelper.hasPermission(applicationContext, Manifest.permission.READ_CONTACTS) &&
            FunctionHelper.hasPermission(
                applicationContext,
                Manifest.permission.WRITE_CONTACTS
            ) &&
            FunctionHelper.hasPermission(applicationContext, Manifest.permission.READ_CALL_LOG) &&
            FunctionHelper.hasPermission(applicationContext, Manifest.permission.WRITE_CALL_LOG)
        ) {
            loadContactDetails()
        } else {
            // Request code 10 is the only code the result handler acts on, so it must match the
            // when branch there.
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS,
                    Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.WRITE_CALL_LOG
                ), 10
            )
        }
    }

    /**
     * Checks the four permissions again instead of reading grantResults, so a partial grant, where
     * any one is still missing, closes the screen. Results for any other request code are ignored.
     */
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            10 -> if (FunctionHelper.hasPermission(
                    applicationContext,
                    Manifest.permission.READ_CONTACTS
                ) && FunctionHelper.hasPermission(
                    applicationContext,
                    Manifest.permission.WRITE_CONTACTS
                ) && FunctionHelper.hasPermission(
                    applicationContext,
                    Manifest.permission.READ_CALL_LOG
                ) && FunctionHelper.hasPermission(applicationContext, Manifest.permission.WRITE_CALL_LOG)
            ) {
                loadContactDetails()
            } else {
                finish()
            }
        }
    }

    /**
     * Works in two stages. First it resolves who to show: a view or quick-contact intent gives a
     * data URI, while any other intent gives the "mobile_number" or "lookupkey" extra. Then it
     * builds the screen for the mode chosen by phoneNumber, or finishes if neither a number nor a
     * lookup key came out. Every parsing failure is swallowed and just leaves its field unset.
     */
    private fun loadContactDetails() {
        if (intent.action == ContactsContract.QuickContact.ACTION_QUICK_CONTACT || intent.action ==
            Intent.ACTION_VIEW
        ) {

            // May be null; the !! below then throws inside the try, and phoneNumber stays null.
            val lookupUri = intent.data


            try {
                // The URI fragment is read as JSON, and its "display_name" value is taken as a
                // number. sqlEscapeString wraps it in single quotes; normalizeNumber keeps only
                // digits and a leading plus, turning keypad letters into digits, which also drops
                // those quotes. Example: "+1 555 0100" becomes "'+1 555 0100'" and then
                // "+15550100". A missing key gives "" from optString, which normalizes to an empty
                // number.
                val jsonObject = JSONObject(lookupUri?.encodedFragment!!)
                phoneNumber = DatabaseUtils.sqlEscapeString(jsonObject.optString("display_name"))
                    ?.let { PhoneNumberUtils.normalizeNumber(it) }?.replace(" ", "")
            } catch (e: Exception) {
            }

            // Fallback used only when the fragment gave no number and the URI path contains
            // "lookup": the URI itself is queried for its LOOKUP_KEY column.
            if (phoneNumber.isNullOrEmpty() && lookupUri?.path?.contains("lookup") == true) {
                try {
                    val uriCursor = contentResolver.query(
                        lookupUri,
                        arrayOf(ContactsContract.Data.LOOKUP_KEY), null, null, null
                    )
                    // Only the first row is read. If the column is absent, getColumnIndex returns
                    // -1, getString throws, the error is ignored, and lookupKey stays null.
                    if (uriCursor != null) {
                        if (uriCursor.moveToFirst()) {
                            try {
                                lookupKey =
                                    uriCursor.getString(
                                        uriCursor.getColumnIndex(
                                            ContactsContract.Data.LOOKUP_KEY
                                        )
                                    )
                            } catch (e: Exception) {
                            }
                        }
                    }
                    uriCursor?.close()
                } catch (e: Exception) {
                    // finish() only schedules the close, so the method keeps running with both
                    // fields unset; it then reaches the final else branch, which finishes again
                    // and returns.
                    finish()
                }
            }
        } else {
            // When both extras are present, "mobile_number" wins and the lookup key is ignored.
            // The number goes through the same escape, normalize and strip steps as the fragment
            // value.
            if (intent.hasExtra("mobile_number")) {
                try {
                    phoneNumber =
                        DatabaseUtils.sqlEscapeString(intent.getStringExtra("mobile_number"))
                            ?.let { PhoneNumberUtils.normalizeNumber(it) }?.replace(" ", "")
                } catch (e: Exception) {
                }
            } else if (intent.hasExtra("lookupkey")) {
                try {
                    // Pinned shortcuts built by the shortcut button carry this extra, and their
                    // ACTION_MAIN intent lands in this branch.
                    lookupKey = intent.getStringExtra("lookupkey")
                } catch (e: Exception) {
                }
            }
        }

        // Ads are loaded only for users without an active purchase. When the ad observer fires, it
        // calls finishWithAd; a failure while subscribing is reported to Crashlytics and does not
        // stop the screen from loading.
        if (!PhUtils.hasActivePurchases()) {
            try {
                adsDisposable = PhUtils.loadNativeAdsCommonRx(this).subscribeWith(AdsObserver { finishWithAd() })
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        // Init widget view
        photoWidth = binding.photoImage.layoutParams.width
        // Read from the layout params and the view before any listener changes them.
        photoHeight = binding.photoImage.layoutParams.height
        nameTextSize = binding.nameText.textSize
        setSupportActionBar(binding.toolbar)
        // The toolbar title is blanked; the name is shown in nameText instead.
        supportActionBar?.title = ""
        // For users who already have an active purchase, a tap does nothing. For everyone else it
        // opens the premium offering, tagged with "contact_details".
        binding.premiumButton.setOnClickListener {
            if (!PhUtils.hasActivePurchases()) {
                PhUtils.showPremiumOffering(this, "contact_details")
            }
        }
        // At offset 0, when the bar is fully expanded, the name uses the full size; any other
        // offset, even a small collapse, uses three quarters of it. Example: nameTextSize 64px
        // shows 64px expanded and 64 - 16 = 48px once scrolled.
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                if (verticalOffset == 0) {
                    binding.nameText.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        (nameTextSize)
                    )
                } else {
                    binding.nameText.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        (nameTextSize - (nameTextSize / 4))
                    )
                }
            })

        // Number mode wins whenever a number was resolved, even if a lookup key is also set. The
        // blank check also rejects a number made only of whitespace.
        if (!phoneNumber.isNullOrEmpty() && !phoneNumber.isNullOrBlank()) {
            val options = RequestOptions()
                .placeholder(R.drawable.ic_avathar_simple)
                .circleCrop()
                .error(R.drawable.ic_avathar_simple)
            // Number mode has no contact photo, so the avatar drawable itself is loaded with a
            // circle crop.
            Glide.with(applicationContext)
                .load(R.drawable.ic_avathar_simple)
                .apply(options)
                .into(binding.photoImage)
            // Any single quotes are removed before the number is displayed.
            binding.nameText.text = phoneNumber?.replace("'", "")
            // Hides the actions that need a saved contact (favourite, shortcut, share, edit) and
            // shows call and block instead.
            binding.favouriteDivider.visibility = View.GONE
            binding.favouriteText.visibility = View.GONE
            binding.shortcutDivider.visibility = View.GONE
            binding.addShortcutText.visibility = View.GONE
            binding.bottomDivider.visibility = View.GONE
            binding.shareText.visibility = View.GONE
            binding.editContactButton.visibility = View.GONE
            binding.callDivider.visibility = View.VISIBLE
            binding.callButton.visibility = View.VISIBLE
            // The first tap ever only records that CALL_PHONE was asked about and still goes on to
            // call. Later taps go on only if the permission is now granted, and otherwise return
            // silently. The one-element list makes the chooser call directly, with no dialog.
            binding.callButton.setOnClickListener {
                if (!FunctionHelper.hasAskedPermission(
                        applicationContext,
                        Manifest.permission.CALL_PHONE
                    )
                ) {
                    FunctionHelper.setHasAskedPermission(
                        true, applicationContext,
                        Manifest.permission.CALL_PHONE
                    )
                } else if (!FunctionHelper.hasPermission(
                        applicationContext,
                        Manifest.permission.CALL_PHONE
                    )
                ) {
                    return@setOnClickListener
                }

                showPhoneAccountChooser(arrayListOf(phoneNumber.orEmpty()))
            }
            binding.blockDivider.visibility = View.VISIBLE
            binding.blockText.visibility = View.VISIBLE
            // Flips the number's blocked state, then relabels the button with the next action:
            // after blocking it reads "unblock". BlockedNumberContract needs API 24 and the
            // default-dialer role, so without either the row is hidden instead.
            binding.blockText.setOnClickListener {
                // Add or remove from blocked
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (FunctionHelper.isDefaultDialer(applicationContext)) {
                            if (BlockedNumberContract.isBlocked(applicationContext, phoneNumber)) {
                                FunctionHelper.removeFromBlocked(applicationContext, phoneNumber)
                                binding.blockText.text = getString(R.string.block)
                                binding.blockText.visibility = View.VISIBLE
                                binding.blockDivider.visibility = View.VISIBLE
                            } else {
                                FunctionHelper.addToBlocked(applicationContext, phoneNumber)
                                binding.blockText.text = getString(R.string.unblock)
                                binding.blockText.visibility = View.VISIBLE
                                binding.blockDivider.visibility = View.VISIBLE
                            }
                        } else {
                            binding.blockText.visibility = View.GONE
                            binding.blockDivider.visibility = View.GONE
                        }
                    } else {
                        binding.blockText.visibility = View.GONE
                        binding.blockDivider.visibility = View.GONE
                    }
                } catch (e: IllegalArgumentException) {
                    binding.blockText.visibility = View.GONE
                    binding.blockDivider.visibility = View.GONE
                } catch (e: SQLiteException) {
                    binding.blockText.visibility = View.GONE
                    binding.blockDivider.visibility = View.GONE
                } catch (e: SecurityException) {
                    binding.blockText.visibility = View.GONE
                    binding.blockDivider.visibility = View.GONE
                }
            }
            // Show the current blocked state of this number
            try {
                // Sets the starting label from the provider: a number already blocked shows
                // "unblock", any other shows "block". The same API and dialer rules as the click
                // handler decide whether the row is visible.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (FunctionHelper.isDefaultDialer(applicationContext)) {
                        if (BlockedNumberContract.isBlocked(applicationContext, phoneNumber)) {
                            binding.blockText.text = getString(R.string.unblock)
                            binding.blockText.visibility = View.VISIBLE
                            binding.blockDivider.visibility = View.VISIBLE
                        } else {
                            binding.blockText.text = getString(R.string.block)
                            binding.blockText.visibility = View.VISIBLE
                            binding.blockDivider.visibility = View.VISIBLE
                        }
                    } else {
                        binding.blockText.visibility = View.GONE
                        binding.blockDivider.visibility = View.GONE
                    }
                } else {
                    binding.blockText.visibility = View.GONE
                    binding.blockDivider.visibility = View.GONE
                }
            } catch (e: IllegalArgumentException) {
                binding.blockText.visibility = View.GONE
                binding.blockDivider.visibility = View.GONE
            } catch (e: SQLiteException) {
                binding.blockText.visibility = View.GONE
                binding.blockDivider.visibility = View.GONE
            } catch (e: SecurityException) {
                binding.blockText.visibility = View.GONE
                binding.blockDivider.visibility = View.GONE
            }
            // Uses the same asked-once rule as the call button, then sends an SMS to this single
            // number with no chooser dialog.
            binding.smsCard.setOnClickListener {
                if (!FunctionHelper.hasAskedPermission(
                        applicationContext,
                        Manifest.permission.SEND_SMS
                    )
                ) {
                    FunctionHelper.setHasAskedPermission(
                        true, applicationContext,
                        Manifest.permission.SEND_SMS
                    )
                } else if (!FunctionHelper.hasPermission(
                        applicationContext,
                        Manifest.permission.SEND_SMS
                    )
                ) {
                    return@setOnClickListener
                }
                showSmsChooser(arrayListOf(phoneNumber.orEmpty()))
            }
            // Whitespace is removed from the number before it goes into the WhatsApp intent.
            binding.whatsappButton.setOnClickListener {
                openWhatsApp(
                    phoneNumber?.replace("\\s".toRegex(), "")
                        .toString()
                )
            }
            // Opens a Facebook web address built by appending this number.
            binding.facebookCard.setOnClickListener {
                FunctionHelper.openPhUrl(
                    "https://facebook.com/add/$phoneNumber",
                    applicationContext
                )
            }
            // The e-mail card keeps its icon but is disabled, with an empty click handler, because
            // a bare number has no addresses.
            val r = Glide
                .with(applicationContext)
                .load(R.drawable.ic_email)
            r.into(binding.emailIcon)

            binding.emailCard.isEnabled = false
            binding.emailCard.setOnClickListener {
            }

            // These three cards show the results of loaders 111, 222 and 333, which never run in
            // number mode; only loader 444 does.
            binding.phoneNumbersCard.visibility = View.GONE
            binding.emailAddressesCard.visibility = View.GONE
            binding.connectedAppsCard.visibility = View.GONE

            // Loader 444 looks up the last calls for phoneNumber, which is already set in this
            // mode.
            if (showRecent) {
                LoaderManager.getInstance(this).initLoader(444, null, this)
            }
        } else {
            // Contact mode needs a non-blank lookup key; without one the screen finishes and the
            // method returns.
            if (!lookupKey.isNullOrBlank()) {
                // Runs two queries. The first reads the contact's _ID into contactId; the second
                // reads the contact's phone rows, so the name and thumbnail can be taken from the
                // first row.
                val noIdProjection = arrayOf(
                    ContactsContract.Contacts._ID
                )
                val idSelection =
                    ContactsContract.Contacts.LOOKUP_KEY + "= ?"
                val idSelectionArgs = arrayOf(lookupKey)

                val project: Array<String>?
                val select: String
                val selectArgs: Array<String?>


                // A null projection returns every column of the phone rows.
                project = null
                select =
                    ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY + " = ?"
                selectArgs = arrayOf(lookupKey)
                val idCursor: Cursor? = contentResolver.query(
                    ContactsContract.Contacts.CONTENT_URI, noIdProjection, idSelection,
                    idSelectionArgs, null
                )

                if (idCursor != null) {
                    if (idCursor.moveToFirst()) {
                        // Only the first matching contact row is used.
                        contactId =
                            idCursor.getString(idCursor.getColumnIndex(ContactsContract.Contacts._ID))
                    }
                }
                idCursor?.close()


                val contactCursor =
                    contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        project,
                        select,
                        selectArgs,
                        null
                    )
                // Both stay "" when the contact has no phone rows, so the name view is set to an
                // empty text.
                var displayName: String? = ""
                var photoUri: String? = ""
                if (contactCursor != null) {
                    if (contactCursor.moveToFirst()) {
                        displayName =
                            contactCursor.getString(
                                contactCursor.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                                )
                            )

                        // Can be null for a contact without a photo. The options below set both
                        // the placeholder and the error drawable to the same avatar.
                        photoUri =
                            contactCursor.getString(
                                contactCursor.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI
                                )
                            )

                    }
                }
                val options = RequestOptions()
                    .placeholder(R.drawable.ic_avathar_simple)
                    .circleCrop()
                    .error(R.drawable.ic_avathar_simple)
                Glide.with(applicationContext)
                    .load(photoUri)
                    .apply(options)
                    .into(binding.photoImage)
                contactCursor?.close()

                binding.nameText.text = displayName
                binding.favouriteDivider.visibility = View.VISIBLE
                binding.favouriteText.visibility = View.VISIBLE
                // Toggles the stored state, then reads it back to choose the label, so the label
                // matches what was actually stored and not an assumed flip.
                binding.favouriteText.setOnClickListener {
                    FunctionHelper.addOrRemoveFromFavourites(applicationContext, lookupKey)
                    if (FunctionHelper.isFavourites(applicationContext, lookupKey)) {
                        binding.favouriteText.text = getString(R.string.favourited)
                    } else {
                        binding.favouriteText.text = getString(R.string.add_to_favourite)
                    }
                }
                // Sets the starting label from the stored favourite state.
                if (FunctionHelper.isFavourites(applicationContext, lookupKey)) {
                    binding.favouriteText.text = getString(R.string.favourited)
                } else {
                    binding.favouriteText.text = getString(R.string.add_to_favourite)
                }
                binding.shortcutDivider.visibility = View.VISIBLE
                binding.addShortcutText.visibility = View.VISIBLE
                // Needs a non-empty name, because it becomes the short label that the builder
                // requires, and launcher support for pinning. The lookup key is the shortcut id,
                // so pinning the same contact again reuses one id. A tap that fails either check
                // does nothing.
                binding.addShortcutText.setOnClickListener {
                    // Ask the launcher to pin a shortcut that reopens this contact
                    if (!displayName.isNullOrEmpty() &&
                        ShortcutManagerCompat.isRequestPinShortcutSupported(applicationContext)
                    ) {
                        // A shortcut intent needs an action. With ACTION_MAIN and the "lookupkey"
                        // extra, the reopened activity takes the extras branch of
                        // loadContactDetails and comes back in contact mode.
                        val shortcutIntent = Intent(applicationContext, ContactDetailsActivity::class.java)
                        shortcutIntent.action = Intent.ACTION_MAIN
                        shortcutIntent.putExtra("lookupkey", lookupKey)
                        val shortcutInfo = ShortcutInfoCompat.Builder(applicationContext, lookupKey.orEmpty())
                            .setShortLabel(displayName.orEmpty())
                            .setIntent(shortcutIntent)
                            .build()
                        ShortcutManagerCompat.requestPinShortcut(applicationContext, shortcutInfo, null)
                    }
                }
                // Contact mode has no single call target; calls start from a tapped number row
                // through onEmailPhoneClick.
                binding.callDivider.visibility = View.GONE
                binding.callButton.visibility = View.GONE
                // Collects every number of the contact. With a known contactId, every phone row of
                // that id is read. Otherwise the lookup key is split on "-" and each piece is used
                // as a CONTACT_ID, taking only the first row of each; for example "a-b" runs two
                // queries. An error partway keeps the numbers already added.
                binding.smsCard.setOnClickListener {
                    val listOfNumbers: ArrayList<String> = ArrayList()
                    if (!contactId.isNullOrEmpty()) {
                        val newPhoneCursor: Cursor? = contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            arrayOf(contactId), null
                        )
                        if (newPhoneCursor != null) {
                            if (newPhoneCursor.moveToFirst()) {
                                try {
                                    do {
                                        val newNumber = DatabaseUtils.sqlEscapeString(
                                            getData1(newPhoneCursor)
                                        )
                                            ?.let {
                                                PhoneNumberUtils.normalizeNumber(
                                                    it
                                                )
                                            }?.replace(" ", "")
                                        listOfNumbers.add(newNumber.orEmpty())
                                    } while ((newPhoneCursor.moveToNext()))
                                } catch (e: Exception) {
                                }
                            }
                        }
                        newPhoneCursor?.close()
                    } else {
                        val stringList = lookupKey?.split("-")?.toTypedArray()

                        stringList?.forEach {
                            val newPhoneCursor: Cursor? = contentResolver.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                arrayOf(it), null
                            )
                            if (newPhoneCursor != null) {
                                if (newPhoneCursor.moveToFirst()) {
                                    try {
                                        val newNumber = DatabaseUtils.sqlEscapeString(
                                            getData1(newPhoneCursor)
                                        )
                                            ?.let {
                                                PhoneNumberUtils.normalizeNumber(
                                                    it
                                                )
                                            }?.replace(" ", "")
                                        listOfNumbers.add(newNumber.orEmpty())
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                            newPhoneCursor?.close()
                        }
                    }

                    // An empty list does nothing; one number is sent straight away; several open a
                    // chooser dialog.
                    if (listOfNumbers.size > 0) showSmsChooser(listOfNumbers)
                }
                // Builds the number list exactly as the SMS handler does, but hands it to the
                // WhatsApp chooser.
                binding.whatsappButton.setOnClickListener {
                    val listOfNumbers: ArrayList<String> = ArrayList()
                    if (!contactId.isNullOrEmpty()) {
                        val newPhoneCursor: Cursor? = contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            arrayOf(contactId), null
                        )
                        if (newPhoneCursor != null) {
                            if (newPhoneCursor.moveToFirst()) {
                                try {
                                    do {
                                        val newNumber = DatabaseUtils.sqlEscapeString(
                                            getData1(newPhoneCursor)
                                        )
                                            ?.let {
                                                PhoneNumberUtils.normalizeNumber(
                                                    it
                                                )
                                            }?.replace(" ", "")
                                        listOfNumbers.add(newNumber.orEmpty())
                                    } while ((newPhoneCursor.moveToNext()))
                                } catch (e: Exception) {
                                }
                            }
                        }
                        newPhoneCursor?.close()
                    } else {
                        val stringList = lookupKey?.split("-")?.toTypedArray()

                        stringList?.forEach {
                            val newPhoneCursor: Cursor? = contentResolver.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                arrayOf(it), null
                            )
                            if (newPhoneCursor != null) {
                                if (newPhoneCursor.moveToFirst()) {
                                    try {
                                        val newNumber = DatabaseUtils.sqlEscapeString(
                                            getData1(newPhoneCursor)
                                        )
                                            ?.let {
                                                PhoneNumberUtils.normalizeNumber(
                                                    it
                                                )
                                            }?.replace(" ", "")
                                        listOfNumbers.add(newNumber.orEmpty())
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                            newPhoneCursor?.close()
                        }
                    }

                    if (listOfNumbers.size > 0) showWhatsAppChooser(listOfNumbers)
                }
                // With no single number to use here, the Facebook home page is opened instead.
                binding.facebookCard.setOnClickListener {
                    FunctionHelper.openPhUrl(
                        "https://facebook.com/",
                        applicationContext
                    )
                }
                // Reads every e-mail address of the contact by lookup key, then starts one compose
                // intent per address, one after another. A contact without addresses does nothing.
                binding.emailCard.setOnClickListener {
                    val listOfEmails: ArrayList<String> = ArrayList()
                    val newEmailCursor: Cursor? = contentResolver.query(
                        ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Email.LOOKUP_KEY + " = ?",
                        arrayOf(lookupKey), null
                    )
                    if (newEmailCursor != null) {
                        if (newEmailCursor.moveToFirst()) {
                            try {
                                do {
                                    val newEmail = newEmailCursor.getString(
                                        newEmailCursor.getColumnIndex(
                                            ContactsContract.CommonDataKinds.Email.DATA
                                        )
                                    )
                                    listOfEmails.add(newEmail.orEmpty())
                                } while ((newEmailCursor.moveToNext()))
                                newEmailCursor.close()
                            } catch (e: Exception) {
                            }
                        }
                    }

                    if (listOfEmails.size > 0) {
                        listOfEmails.forEach {
                            sendEmail(it)
                        }
                    }
                }
                binding.editContactButton.visibility = View.VISIBLE
                // Opens the system editor on the contact's lookup URI; if no app can handle
                // ACTION_EDIT, the tap is ignored.
                binding.editContactButton.setOnClickListener {
                    val editIntent = Intent(
                        Intent.ACTION_EDIT,
                        Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey)
                    )
                    try {
                        startActivity(editIntent)
                    } catch (e: ActivityNotFoundException) {
                    }
                }
                // Blocking in contact mode happens per number row through onBlockUnblockClick, so
                // the screen-level block row is hidden.
                binding.bottomDivider.visibility = View.GONE
                binding.shareText.visibility = View.VISIBLE
                binding.blockText.visibility = View.GONE
                binding.blockDivider.visibility = View.GONE
                // The shared text holds only the contact's name, taken from the first phone row.
                binding.shareText.setOnClickListener {
                    val sharingIntent = Intent(Intent.ACTION_SEND)
                    sharingIntent.type = "text/plain"
                    sharingIntent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        "Contact Detail of $displayName"
                    )
                    sharingIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Name: $displayName"
                    )
                    startActivity(Intent.createChooser(sharingIntent, "Share via"))
                }

                // Loader 111 loads the phone rows and 222 the e-mail rows, both by lookup key.
                // Loader 333 needs contactId in its selection, so it starts only when the earlier
                // query found one.
                LoaderManager.getInstance(this).initLoader(111, null, this)
                LoaderManager.getInstance(this).initLoader(222, null, this)
                if (!contactId.isNullOrEmpty() && !contactId.isNullOrBlank()) {
                    LoaderManager.getInstance(this).initLoader(333, null, this)
                }

                // This loop overwrites phoneNumber on every row, so it ends up holding the last
                // number of the contact. A row that fails to read sets it to "". onResume keeps
                // lookup mode and also restarts loader 444 once phoneNumber is non-blank.
                if (showRecent) {
                    if (phoneNumber.isNullOrEmpty()) {
                        try {
                            val phoneCursor: Cursor? =
                                contentResolver.query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY + "= ?",
                                    arrayOf(lookupKey), null
                                )
                            if (phoneCursor != null) {
                                if (phoneCursor.moveToFirst()) {
                                    do {
                                        phoneNumber = try {
                                            DatabaseUtils.sqlEscapeString(
                                                getData1(
                                                    phoneCursor
                                                )
                                            )?.let { PhoneNumberUtils.normalizeNumber(it) }
                                                ?.replace(" ", "")
                                        } catch (e: Exception) {
                                            ""
                                        }

                                    } while ((phoneCursor.moveToNext()))
                                }
                            }
                            phoneCursor?.close()

                            if (!phoneNumber.isNullOrEmpty() && !phoneNumber.isNullOrBlank()) {
                                // Loader 444 starts only once a non-blank number was found. A
                                // failing query is ignored, and the recent-calls list stays empty.
                                LoaderManager.getInstance(this).initLoader(444, null, this)
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            } else {
                finish()
                return
            }
        }
    }

    /**
     * Hides the ads area for users with an active purchase and refreshes the lists each time the
     * screen returns, for example after editing the contact. It runs only when all four
     * permissions are held. On the first resume it follows the initLoader calls, so restartLoader
     * replaces those loaders with new ones.
     */
    override fun onResume() {
        super.onResume()

        binding.adsLayout.visibility = if (PhUtils.hasActivePurchases()) View.GONE else View.VISIBLE

        if (FunctionHelper.hasPermission(applicationContext, Manifest.permission.READ_CONTACTS) &&
            FunctionHelper.hasPermission(applicationContext, Manifest.permission.WRITE_CONTACTS) &&
            FunctionHelper.hasPermission(applicationContext, Manifest.permission.READ_CALL_LOG) &&
            FunctionHelper.hasPermission(applicationContext, Manifest.permission.WRITE_CALL_LOG)
        ) {
            // Number mode: a number with no lookup key only needs the recent calls reloaded, so
            // the contact reloads below are skipped.
            if (!phoneNumber.isNullOrBlank() && lookupKey.isNullOrBlank()) {
                if (showRecent) {
                    LoaderManager.getInstance(this).restartLoader(444, null, this)
                }
                return
            }

            // Contact mode reloads phones and e-mails, and the accounts when contactId is known,
            // using the current field values.
            if (!lookupKey.isNullOrBlank()) {
                LoaderManager.getInstance(this).restartLoader(111, null, this)
                LoaderManager.getInstance(this).restartLoader(222, null, this)
                if (!contactId.isNullOrEmpty() && !contactId.isNullOrBlank()) {
                    LoaderManager.getInstance(this).restartLoader(333, null, this)
                }

                if (showRecent) {
                    // The number is read again only while it is still empty, so on later resumes
                    // the number found earlier is reused.
                    if (phoneNumber.isNullOrEmpty()) {
                        if (phoneNumber.isNullOrBlank()) {
                            val phoneCursor: Cursor? =
                                contentResolver.query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY + "= ?",
                                    arrayOf(lookupKey), null
                                )
                            if (phoneCursor != null) {
                                if (phoneCursor.moveToFirst()) {
                                    do {
                                        phoneNumber = try {
                                            DatabaseUtils.sqlEscapeString(
                                                getData1(
                                                    phoneCursor
                                                )
                                            )?.let { PhoneNumberUtils.normalizeNumber(it) }
                                                ?.replace(" ", "")
                                        } catch (e: Exception) {
                                            ""
                                        }

                                    } while ((phoneCursor.moveToNext()))
                                }
                            }
                            phoneCursor?.close()
                        }
                    }

                    // Recent calls are reloaded only once a non-blank number exists.
                    if (!phoneNumber.isNullOrEmpty()) {
                        if (!phoneNumber.isNullOrBlank()) {
                            LoaderManager.getInstance(this).restartLoader(444, null, this)
                        }
                    }
                }
            }
        }
    }

    /**
     * The toolbar's home arrow closes the screen with the same fade as finishWithAd; every other
     * item goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            try {
                this@ContactDetailsActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            } catch (e: Exception) {
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Maps each loader id to a query. The selection arguments are read from lookupKey, contactId
     * and phoneNumber when the loader is created, so those fields must be set before initLoader or
     * restartLoader. Any other id gets every phone row on the device.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val cursorLoader: Loader<Cursor>
        when (id) {
            111 -> cursorLoader = MyCursorLoader(
                this@ContactDetailsActivity,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY + "= ?",
                arrayOf(lookupKey), null
            )
            222 -> cursorLoader = MyCursorLoader(
                this@ContactDetailsActivity,
                ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Email.LOOKUP_KEY + "= ?",
                arrayOf(lookupKey), null
            )
            // Lists the raw contacts joined into contactId whose DELETED flag is "0", with their
            // account names. onLoadFinished later reads each raw contact's data rows.
            333 -> cursorLoader = MyCursorLoader(
                this@ContactDetailsActivity,
                ContactsContract.RawContacts.CONTENT_URI, arrayOf(
                    ContactsContract.RawContacts._ID,
                    ContactsContract.RawContacts.CONTACT_ID,
                    ContactsContract.RawContacts.ACCOUNT_NAME,
                    ContactsContract.RawContacts.DELETED
                ),
                ContactsContract.RawContacts.CONTACT_ID + "= ? AND " + ContactsContract.RawContacts.DELETED + "= ?",
                arrayOf(contactId, "0"), null
            )
            // Recent calls for the number, newest first under the default call-log order, capped
            // at five by adding a LIMIT to the sort string; from API 26 an explicit OFFSET 0 is
            // added too. NUMBER must equal phoneNumber exactly, so only calls logged in the same
            // normalized form match.
            444 -> cursorLoader = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                MyCursorLoader(
                    this@ContactDetailsActivity,
                    CallLog.Calls.CONTENT_URI, arrayOf(
                        CallLog.Calls._ID,
                        CallLog.Calls.NUMBER,
                        CallLog.Calls.CACHED_NAME,
                        CallLog.Calls.DATE,
                        CallLog.Calls.DURATION,
                        CallLog.Calls.NEW,
                        CallLog.Calls.TYPE,
                        CallLog.Calls.PHONE_ACCOUNT_ID,
                        CallLog.Calls.PHONE_ACCOUNT_COMPONENT_NAME,
                        CallLog.Calls.CACHED_NUMBER_LABEL
                    ),
                    CallLog.Calls.NUMBER + "= ?",
                    arrayOf(phoneNumber), CallLog.Calls.DEFAULT_SORT_ORDER + " LIMIT 5 OFFSET 0"
                )
            } else {
                MyCursorLoader(
                    this@ContactDetailsActivity,
                    CallLog.Calls.CONTENT_URI, arrayOf(
                        CallLog.Calls._ID,
                        CallLog.Calls.NUMBER,
                        CallLog.Calls.CACHED_NAME,
                        CallLog.Calls.DATE,
                        CallLog.Calls.DURATION,
                        CallLog.Calls.NEW,
                        CallLog.Calls.TYPE,
                        CallLog.Calls.PHONE_ACCOUNT_ID,
                        CallLog.Calls.PHONE_ACCOUNT_COMPONENT_NAME,
                        CallLog.Calls.CACHED_NUMBER_LABEL
                    ),
                    CallLog.Calls.NUMBER + "= ?",
                    arrayOf(phoneNumber), CallLog.Calls.DEFAULT_SORT_ORDER + " LIMIT 5"
                )
            }
            else -> cursorLoader = MyCursorLoader(
                this@ContactDetailsActivity,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null,
                null, null
            )
        }
        return cursorLoader
    }

    /**
     * Dispatches each result by loader id. Every branch has its own catch, so an error while
     * reading one cursor leaves that list as it was and does not affect the others.
     */
    override fun onLoadFinished(cursorLoader: Loader<Cursor>, cursor: Cursor?) {
        when (cursorLoader.id) {
            // Builds one PHONE entry per row with a readable TYPE, skipping duplicates. contains
            // relies on how ContactEntry defines equality, so two rows with the same number and
            // type count as one.
            111 -> try {
                val phoneList = ArrayList<ContactEntry>()
                if (cursor != null) {
                    if (cursor.count > 0) {
                        while (cursor.moveToNext()) {
                            val number = getData1(cursor)?.let {
                                PhoneNumberUtils.normalizeNumber(it)
                            }
                            val numberKeyType = cursor.getString(
                                cursor.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.TYPE
                                )
                            )
                            // A non-numeric TYPE makes toInt throw, and the branch's catch then
                            // skips setting the adapter at all.
                            if (numberKeyType != null && !phoneList
                                    .contains(ContactEntry(number, numberKeyType.toInt(), ContactType.PHONE))
                            ) {
                                phoneList.add(ContactEntry(number, numberKeyType.toInt(), ContactType.PHONE))
                            }
                        }
                    }
                }
                // The activity is passed twice, once for each callback interface the adapter
                // takes.
                phoneAdapter = ContactNumberAdapter(applicationContext, phoneList, this, this)
                binding.phoneNumberList.adapter = phoneAdapter
            } catch (e: Exception) {
            }
            // Builds EMAIL entries the same way. Here each row has its own catch, so a bad TYPE
            // drops only that row. An empty or null cursor disables the e-mail card instead.
            222 -> try {

                val newEmailList = ArrayList<ContactEntry>()

                if (cursor != null) {
                    if (cursor.count > 0) {
                        while (cursor.moveToNext()) {
                            val emailAddress = cursor.getString(
                                cursor.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Email.DATA1
                                )
                            )
                            val numberKeyType = cursor.getString(
                                cursor.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Email.TYPE
                                )
                            )
                            if (numberKeyType != null) {
                                try {
                                if (!newEmailList.contains(
                                        ContactEntry(
                                            emailAddress,
                                            numberKeyType.toInt(),
                                            ContactType.EMAIL
                                        )
                                    )
                                ) {
                                    newEmailList.add(
                                        ContactEntry(
                                            emailAddress,
                                            numberKeyType.toInt(),
                                            ContactType.EMAIL
                                        )
                                    )
                                }
                                } catch (e: Exception) { }
                            }
                        }
                        // This adapter is not stored in phoneAdapter, so onBlockUnblockClick
                        // redraws only the phone rows.
                        binding.emailList.adapter = ContactNumberAdapter(
                            applicationContext,
                            newEmailList, this, this
                        )
                    } else {
                        // No addresses: the icon is set and the card disabled, the same as in
                        // number mode.
                        val r = Glide
                            .with(applicationContext)
                            .load(R.drawable.ic_email)
                        r.into(binding.emailIcon)
                        binding.emailCard.isEnabled = false
                    }
                } else {
                    val r = Glide
                        .with(applicationContext)
                        .load(R.drawable.ic_email)
                    r.into(binding.emailIcon)
                    binding.emailCard.isEnabled = false
                }
            } catch (e: Exception) { }
            // For each raw contact, queries its data rows, keeps those whose MIME type passes
            // isValidMimeType, and labels each one by its account type. One raw contact can add
            // several entries.
            333 -> try {

                val newAccountList = ArrayList<AccountEntry>()

                if (cursor != null) {
                    if (cursor.count > 0) {
                        while (cursor.moveToNext()) {
                            val accountName = cursor.getString(
                                cursor.getColumnIndex(
                                    ContactsContract.RawContacts.ACCOUNT_NAME
                                )
                            )
                            val rawID = cursor.getString(
                                cursor.getColumnIndex(
                                    ContactsContract.RawContacts._ID
                                )
                            )

                            // Raw rows without an id cannot be used to query data rows, so they
                            // are skipped.
                            if (rawID.isNullOrEmpty() || rawID.isNullOrBlank()) {
                                continue
                            }

                            val sourceCursor = contentResolver.query(
                                ContactsContract.Data.CONTENT_URI,
                                arrayOf(
                                    ContactsContract.Data._ID,
                                    ContactsContract.Data.MIMETYPE,
                                    ContactsContract.Data.ACCOUNT_TYPE_AND_DATA_SET,
                                    ContactsContract.Data.DATA1,
                                    ContactsContract.Data.DATA2,
                                    ContactsContract.Data.DATA3,
                                    ContactsContract.Data.DATA4,
                                    ContactsContract.Data.DATA5
                                ),
                                ContactsContract.Data.RAW_CONTACT_ID + "= ?",
                                arrayOf(rawID),
                                null
                            )
                            if (sourceCursor != null) {
                                if (sourceCursor.count > 0) {
                                    while (sourceCursor.moveToNext()) {
                                        val dataUri = sourceCursor.getString(
                                            sourceCursor.getColumnIndex(
                                                ContactsContract.Data._ID
                                            )
                                        )
                                        // A null or non-numeric _ID makes toLong throw, which ends
                                        // the whole accounts branch through its catch.
                                        val dataId = dataUri.toLong()
                                        val mimeType = sourceCursor.getString(
                                            sourceCursor.getColumnIndex(
                                                ContactsContract.Data.MIMETYPE
                                            )
                                        )
                                        // Compared with true, so only a true result keeps the row.
                                        if (FunctionHelper.isValidMimeType(mimeType) == true) {
                                            val accountType =
                                                sourceCursor.getString(
                                                    sourceCursor.getColumnIndex(
                                                        ContactsContract.Data.ACCOUNT_TYPE_AND_DATA_SET
                                                    )
                                                )
                                            // Messenger apps keep the display label in their own data column
                                            val accountLabel: String? = if (accountType.isNullOrEmpty()) {
                                                // With no account type, the raw contact's account
                                                // name is the label.
                                                accountName
                                            } else {
                                                // Each listed account type keeps its label in a
                                                // different data column: DATA3, DATA4 or DATA5. An
                                                // empty value there falls back to the account name;
                                                // for example, a "com.whatsapp" row with an empty
                                                // DATA3 is labelled with the account name.
                                                when (accountType) {
                                                    "com.whatsapp",
                                                    "com.whatsapp.w4b" -> {
                                                        val labelName =
                                                            sourceCursor.getString(
                                                                sourceCursor.getColumnIndex(
                                                                    ContactsContract.Data.DATA3
                                                                )
                                                            )

                                                        if (labelName.isNullOrEmpty()) accountName
                                                        else labelName
                                                    }
                                                    "com.skype.raider" -> {
                                                        val labelName =
                                                            sourceCursor.getString(
                                                                sourceCursor.getColumnIndex(
                                                                    ContactsContract.Data.DATA4
                                                                )
                                                            )

                                                        if (labelName.isNullOrEmpty()) accountName
                                                        else labelName
                                                    }
                                                    "com.google.android.apps.tachyon" -> {
                                                        val labelName =
                                                            sourceCursor.getString(
                                                                sourceCursor.getColumnIndex(
                                                                    ContactsContract.Data.DATA5
                                                                )
                                                            )

                                                        if (labelName.isNullOrEmpty()) accountName
                                                        else labelName
                                                    }
                                                    else -> {
                                                        // Any other account type passes DATA1 to DATA5 to
                                                        // FunctionHelper.getLabel, and an empty result falls
                                                        // back to the account name.
                                                        val labelName = FunctionHelper.getLabel(
                                                            arrayOf(
                                                                sourceCursor.getString(
                                                                    sourceCursor.getColumnIndex(
                                                                        ContactsContract.Data.DATA1
                                                                    )
                                                                ),
                                                                sourceCursor.getString(
                                                                    sourceCursor.getColumnIndex(
                                                                        ContactsContract.Data.DATA2
                                                                    )
                                                                ), sourceCursor.getString(
                                                                    sourceCursor.getColumnIndex(
                                                                        ContactsContract.Data.DATA3
                                                                    )
                                                                ), sourceCursor.getString(
                                                                    sourceCursor.getColumnIndex(
                                                                        ContactsContract.Data.DATA4
                                                                    )
                                                                ), sourceCursor.getString(
                                                                    sourceCursor.getColumnIndex(
                                                                        ContactsContract.Data.DATA5
                                                                    )
                                                                )
                                                            )
                                                        )

                                                        if (labelName.isNullOrEmpty()) accountName
                                                        else labelName
                                                    }
                                                }
                                            }
                                            // One entry is added per kept data row; dataId is the
                                            // data row's _ID.
                                            newAccountList.add(
                                                AccountEntry(
                                                    accountLabel,
                                                    mimeType,
                                                    dataId
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                            // Each raw contact's data cursor is closed inside the loop, before the
                            // next one is opened.
                            sourceCursor?.close()
                        }
                        // The adapter is replaced only when the cursor had rows; an empty result
                        // leaves any earlier list in place.
                        val contactsAdapter =
                            SourceAdapter(newAccountList)
                        binding.accountList.adapter = contactsAdapter
                    }
                }
            } catch (e: Exception) { }
            // Turns each call row into date text, a type label and duration text; the query
            // already limits this to five rows.
            444 -> try {

                val newRecentCallList = ArrayList<CallLogEntry>()

                if (cursor != null) {
                    if (cursor.count > 0) {
                        while (cursor.moveToNext()) {
                            // A failed read gives null, and both null and a zero date show the
                            // R.string.lst text instead of a time.
                            val callDayTime: Long? = try {
                                cursor.getLong(
                                    cursor.getColumnIndex(CallLog.Calls.DATE)
                                )
                            } catch (e: Exception) {
                                null
                            }
                            val callDate: CharSequence = if (callDayTime != null) {
                                if (callDayTime == 0L) {
                                    getString(R.string.lst)
                                } else {
                                    // Time relative to now, such as "2 hours ago".
                                    DateUtils.getRelativeTimeSpanString(
                                        callDayTime
                                    )
                                }
                            } else {
                                getString(R.string.lst)
                            }

                            val callTypeCode: Int? = try {
                                cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE))
                            } catch (e: Exception) {
                                null
                            }
                            // Incoming, outgoing, missed and rejected codes get their own labels;
                            // any other code, or a failed read, shows "unknown".
                            val callType: String = if (callTypeCode != null) {
                                when (callTypeCode) {
                                    CallLog.Calls.INCOMING_TYPE -> getString(R.string.incoming)
                                    CallLog.Calls.OUTGOING_TYPE -> getString(R.string.outgoing)
                                    CallLog.Calls.MISSED_TYPE -> getString(R.string.missed)
                                    CallLog.Calls.REJECTED_TYPE -> getString(R.string.rejected)
                                    else -> getString(R.string.unknown)
                                }
                            } else {
                                getString(R.string.unknown)
                            }
                            val callDuration: Long? = try {
                                cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION))
                            } catch (e: Exception) {
                                null
                            }

                            // DURATION is in seconds and is formatted by
                            // FunctionHelper.covertTimeToText; a failed read leaves the text
                            // empty.
                            val newDuration = if (callDuration != null) {
                                FunctionHelper.covertTimeToText(
                                    applicationContext,
                                    callDuration
                                )
                            } else {
                                ""
                            }

                            val phoneEntry: CallLogEntry
                            phoneEntry = CallLogEntry(
                                callDate.toString(),
                                callType, newDuration
                            )
                            newRecentCallList.add(phoneEntry)
                        }
                        // As with the accounts list, the adapter is set only when rows exist.
                        val contactsAdapter = CallLogAdapter(newRecentCallList)
                        binding.recentCallsList.adapter = contactsAdapter
                    }
                }

            } catch (e: Exception) { }
        }
    }

    /**
     * Nothing to release: each branch copies the rows into lists before building its adapter.
     */
    override fun onLoaderReset(cursorLoader: Loader<Cursor>) {}

    /**
     * Restores the orientation saved in onCreate, falling back to 0, and disposes the ad
     * subscription if it is still active before the base class tears down.
     */
    override fun onDestroy() {
        requestedOrientation = originalOrientation ?: 0
        adsDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        super.onDestroy()
    }

    /**
     * Despite the parameter name, the list holds phone numbers. More than one opens a dialog and
     * calls the chosen number through FunctionHelper.startPhoneAccountChooseActivity; exactly one
     * calls directly; none shows a toast. The two calls in this class pass one-element lists, so
     * they always call directly.
     */
    fun showPhoneAccountChooser(listOfSIM: ArrayList<String>) {
        if (listOfSIM.size > 1) {
            val alertDialog1 = AlertDialog.Builder(
                this@ContactDetailsActivity, R.style.myDialog
            )
            alertDialog1.setTitle(
                getString(R.string.choose_sims_for_calling)
            )
            alertDialog1.setItems(
                listOfSIM.toTypedArray()
            ) { _, pos ->
                FunctionHelper.startPhoneAccountChooseActivity(
                    this@ContactDetailsActivity,
                    listOfSIM[pos]
                )
            }

            val alert1 = alertDialog1.create()
            // The dialog is not shown while the activity is finishing, when its window may already
            // be going away.
            if (!isFinishing) alert1.show()
            alert1.setOnCancelListener { }
        } else if (listOfSIM.size == 1) {
            try {
                FunctionHelper.startPhoneAccountChooseActivity(
                    this@ContactDetailsActivity,
                    listOfSIM[0]
                )
            } catch (e: IndexOutOfBoundsException) {
                // Same toast as the empty-list case.
                Toast.makeText(
                    applicationContext, getString(R.string.no_sim_selected),
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        } else {
            Toast.makeText(
                applicationContext, getString(R.string.no_sim_selected),
                Toast.LENGTH_LONG
            )
                .show()
        }
    }

    /**
     * Entries are passed to sendSMS unchanged. Callers pass either the screen's number or a
     * contact's numbers.
     */
    fun showSmsChooser(listOfSIM: ArrayList<String>) {
        // Several numbers open a dialog that sends to the chosen one; exactly one is sent at once;
        // an empty list shows a short toast. For example, a contact with two numbers gets a dialog
        // listing both.
        if (listOfSIM.size > 1) {
            val alertDialog1 = AlertDialog.Builder(
                this, R.style.myDialog
            )
            alertDialog1.setTitle(
                getString(R.string.choose_sim_for_sms)
            )
            alertDialog1.setItems(
                listOfSIM.toTypedArray()
            ) { _, position ->
                FunctionHelper.sendSMS(applicationContext, listOfSIM[position])
            }

            val alert1 = alertDialog1.create()

            if (!isFinishing) alert1.show()
            alert1.setOnCancelListener { }
        } else if (listOfSIM.size == 1) {
            FunctionHelper.sendSMS(applicationContext, listOfSIM[0])
        } else {
            Toast.makeText(
                applicationContext, getString(R.string.no_sim_selected),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }
    /**
     * Same three-way choice as the SMS chooser, ending in openWhatsApp. With several entries, the
     * dialog shows the numbers as collected, and the chosen one opens a chat.
     */
    fun showWhatsAppChooser(listOfPhone: ArrayList<String>) {
        if (listOfPhone.size > 1) {
            val alertDialog1 = AlertDialog.Builder(
                this, R.style.myDialog
            )
            alertDialog1.setTitle(
                getString(R.string.choose_number_to_open)
            )
            alertDialog1.setItems(
                listOfPhone.toTypedArray()
            ) { _, position ->
                openWhatsApp(listOfPhone[position])
            }

            val alert1 = alertDialog1.create()

            if (!isFinishing) alert1.show()
            alert1.setOnCancelListener { }
        } else if (listOfPhone.size == 1) {
            try {
                openWhatsApp(listOfPhone[0]).toString().replace("\\s".toRegex(), "")
            } catch (e: IndexOutOfBoundsException) {
                Toast.makeText(
                    applicationContext, getString(R.string.no_sim_selected),
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            Toast.makeText(
                applicationContext, getString(R.string.no_sim_selected),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Builds an smsto: intent for the number and limits it to the "com.whatsapp" package, so only
     * that app can take it. PhUtils.ignoreNextAppStart is called just before leaving the app. If
     * no activity accepts the intent, a short toast says the app is not installed.
     */
    fun openWhatsApp(number: String) {
        try {
            PhUtils.ignoreNextAppStart()
            val smsIntent = Intent(
                Intent.ACTION_SENDTO, Uri.parse(
                    "smsto:$number"
                )
            )
            smsIntent.setPackage("com.whatsapp")
            smsIntent.putExtra("chat", true)
            startActivity(smsIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                applicationContext, getString(R.string.whatsapp_not_installed),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    fun sendEmail(emailId: String) {
        // SENDTO with a bare mailto: URI, with the address in EXTRA_EMAIL as a one-element array.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:") // only email apps should handle this
            putExtra(Intent.EXTRA_EMAIL, arrayOf(emailId))
        }
        // If no app can take the intent, nothing happens.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Block text of a number row: flips the number's blocked state (only the default dialer may),
     * then redraws the rows so each label shows its next action.
     */
    override fun onBlockUnblockClick(number: String) {
        // Does nothing unless this app is the default dialer, because only that role may change
        // blocked numbers. Errors from the provider are ignored, and the row then keeps its old
        // label.
        try {
            if (FunctionHelper.isDefaultDialer(applicationContext)) {
                if (BlockedNumberContract.isBlocked(applicationContext, number)) {
                    FunctionHelper.removeFromBlocked(applicationContext, number)
                } else {
                    FunctionHelper.addToBlocked(applicationContext, number)
                }
                // Only the phone adapter is redrawn; the e-mail list has no block action to
                // refresh.
                phoneAdapter?.notifyDataSetChanged()
            }
        } catch (e: IllegalArgumentException) {
        } catch (e: SQLiteException) {
        } catch (e: SecurityException) {
        }
    }

    /**
     * A tapped phone number is called through the account chooser; a tapped address gets an
     * e-mail.
     */
    override fun onEmailPhoneClick(contactInfo: ContactEntry) {
        // A phone number is wrapped in a one-element list, so the chooser calls it directly with
        // no dialog.
        when (contactInfo.kind) {
            ContactType.PHONE -> showPhoneAccountChooser(arrayListOf(contactInfo.number.orEmpty()))
            ContactType.EMAIL -> sendEmail(contactInfo.number.orEmpty())
        }
    }

    /**
     * NO_FLAG is 0. getData1 reads Phone.NUMBER, which is the DATA1 column, so it works on any
     * cursor that has that column. On a cursor without it, getColumnIndex returns -1 and getString
     * throws, which every caller here catches.
     */
    companion object{
        const val NO_FLAG = 0
        fun getData1(phoneCursor: Cursor): String? {
            return phoneCursor.getString(
                phoneCursor.getColumnIndex(
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                )
            )
        }
    }
}
