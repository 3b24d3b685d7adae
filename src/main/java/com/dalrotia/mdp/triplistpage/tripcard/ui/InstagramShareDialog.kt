/*
 * Shows a bottom sheet with two ways to share one trip: as an Instagram story or as a text message
 * through other apps. For Instagram, a sticker view is filled from the trip, drawn into a bitmap
 * and written to the cache. A background image is then loaded on a worker thread, scaled and
 * cached too, and both FileProvider URIs go into an Instagram intent. The trip travels in the
 * arguments bundle set by create, while the activity reference lives only in a field. The view
 * must exist before the click listeners are attached, which is why they are set up in
 * onViewCreated.
 */
package com.dalrotia.mdp.triplistpage.tripcard.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment

import app.mobile.core.common.utils.time.TimeFormatUtils
import app.resources.ids.DrawableRes
import app.resources.ids.LayoutIds
import app.resources.ids.StyleIds
import app.resources.ids.ViewIds
import app.localization.LocalizationCache
import app.booking.model.TripInfo
import app.share.TripShareUtils
import app.ui.styling.applyTextStyle
import app.ui.drawable.ButtonBackground
import com.dalrotia.mdp.uiKitCommon.imagemanager.ImageResolver

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import org.json.JSONArray

class InstagramShareDialog : DialogFragment() {
    /**
     * Set only by create and not saved in the arguments, so it is null in a dialog the fragment
     * manager has recreated.
     */
    private var activity: AppCompatActivity? = null
    // The trip is kept in the arguments, so a dialog the fragment manager recreates still has it.
    private val tripObject: TripInfo get() = arguments?.getParcelable<TripInfo>("tripObject") ?: TripInfo()

    /**
     * Configures the dialog window
     */
    private fun configureWindow() {
        // Runs from onResume, so these window settings are applied again each time the dialog
        // resumes. Clearing the window background leaves the ButtonBackground set on the dialog's
        // root as the only visible backdrop.
        getDialog()?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(
                android.view.WindowManager.LayoutParams.MATCH_PARENT,
                android.view.WindowManager.LayoutParams.WRAP_CONTENT
            )
            setBackgroundDrawable(null)
        }
    }

    /**
     * Applies the configured styles to the trip labels on the sticker view and sets the
     * backgrounds of its containers
     */
    private fun fillTripLabels(view: View) {
        // style the labels
        view.findViewById<TextView>(ViewIds.dep_code)
            .applyTextStyle("instagramTripCode", view.context)
        // Departure and arrival labels of the same kind share one style key, so both sides always
        // look alike.
        view.findViewById<TextView>(ViewIds.dep_city)
            .applyTextStyle("instagramTripCity", view.context)

        view.findViewById<TextView>(ViewIds.arr_code)
            .applyTextStyle("instagramTripCode", view.context)
        view.findViewById<TextView>(ViewIds.arr_city)
            .applyTextStyle("instagramTripCity", view.context)

        view.findViewById<TextView>(ViewIds.dep_date)
            .applyTextStyle("instagramTripDate", view.context)
        view.findViewById<TextView>(ViewIds.arr_date)
            .applyTextStyle("instagramTripDate", view.context)

        view.findViewById<TextView>(ViewIds.dep_time)
            .applyTextStyle("instagramTripTime", view.context)
        view.findViewById<TextView>(ViewIds.arr_time)
            .applyTextStyle("instagramTripTime", view.context)

        // set backgrounds
        view.findViewById<LinearLayout>(ViewIds.sample_layout)
            .background = ButtonBackground("instagramTopContainer", 2, shadowColorKey = "")
        // The top and bottom sticker containers take their own style keys, separate from the
        // dialog's card background.
        view.findViewById<RelativeLayout>(ViewIds.bottom_layout)
            .background = ButtonBackground("instagramBottomContainer", 2, shadowColorKey = "")
    }

    /**
     * Creates the sticker view with airport codes
     */
    private fun createStickerView() : View {
        val inflater = LayoutInflater.from(getContext())
        // Inflating with a null root means the layout's root parameters are ignored; the view is
        // never attached to a window and is only measured and drawn by renderToBitmap.
        val stickerView = inflater.inflate(LayoutIds.layout_instagram_sticker, null, false)

        // set the trip arrow icon
        stickerView.findViewById<ImageView>(ViewIds.trip_arrow_icon).setImageResource(DrawableRes.img_share_trip_oneway)

        // get airport codes and cities
        stickerView.findViewById<TextView>(ViewIds.dep_code).text = tripObject.depCityIATA?.uppercase(
            java.util.Locale.getDefault())
        // A null IATA code leaves the text null, so the code label shows empty rather than
        // failing.
        stickerView.findViewById<TextView>(ViewIds.dep_city).text = tripObject.depCity

        stickerView.findViewById<TextView>(ViewIds.arr_code).text = tripObject.arrCityIATA?.uppercase(
            java.util.Locale.getDefault())
        stickerView.findViewById<TextView>(ViewIds.arr_city).text = tripObject.arrCity

        // get dates and times
        stickerView.findViewById<TextView>(ViewIds.dep_date).text = tripObject.departureDate
        stickerView.findViewById<TextView>(ViewIds.arr_date).text = tripObject.arrivalDate

        // Times come from the local begin and end datetimes; a missing datetime leaves the
        // matching time label empty.
        val depTime = tripObject.localbDatetime?.let { TimeFormatUtils.formatTime(it, "", "") }
        val arrTime = tripObject.localeDatetime?.let { TimeFormatUtils.formatTime(it, "", "") }

        stickerView.findViewById<TextView>(ViewIds.dep_time).text = depTime
        stickerView.findViewById<TextView>(ViewIds.arr_time).text = arrTime


        // Styles are applied only after all texts are set, and the view is returned still
        // detached.
        fillTripLabels(stickerView)

        return stickerView
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflation happens here; styling and listeners wait for onViewCreated, where the
        // view is known to exist.
        val view: View = inflater.inflate(LayoutIds.layout_share_dialog, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // set background
        view.findViewById<ConstraintLayout>(ViewIds.share_dialog_parent)
            .background = ButtonBackground("card1ButtonsContainer", 2, shadowColorKey = "")
        // set texts for each share Option
        view.findViewById<TextView>(ViewIds.insta_share_text).text =
            LocalizationCache.getString("tx_merciapps_share_as_feed")
        view.findViewById<TextView>(ViewIds.share_with_others_text).text =
            LocalizationCache.getString("tx_merciapps_share_with_others")
        // set their label colours
        view.findViewById<TextView>(ViewIds.insta_share_text)
            .applyTextStyle("shareLabel", getContext())
        // setupClickListeners must run after this point because it reads getView() with a non-null
        // assertion.
        view.findViewById<TextView>(ViewIds.share_with_others_text)
            .applyTextStyle("shareLabel", getContext())
        // attach click listeners
        setupClickListeners()
    }

    private fun loadBitmapInBackground(uriString: String, onLoaded: (Bitmap) -> Unit) {
        // Decoding happens off the main thread, and onLoaded is called on this same worker thread,
        // not on the main thread.
        Thread {
            try {
                // ContentResolver can open android.resource URIs, so packaged drawables load here
                // the same way content URIs do.
                val uri = Uri.parse(uriString)
                val inputStream = getContext()?.contentResolver?.openInputStream(uri)
                // The image is stretched to exactly 900 by 1600 whatever its original aspect
                // ratio, without filtering. If decodeStream returns null, the scaling throws, the
                // catch prints the trace and onLoaded is never called.
                val bitmap = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeStream(inputStream),
                    900, 1600, false
                )
                onLoaded(bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }
    /**
     * Saves bitmap to cache dir and returns the a temporary content provider uri
     */
    private fun saveBitmapToCache(bitmap: Bitmap, fileName: String): Uri? {
        var returnUri: Uri? = null
        // Files go in an images folder inside the cache dir, which the app's FileProvider paths
        // must cover for getUriForFile to succeed.
        val cachePath = File(getContext()?.cacheDir, "images")
        var appName = getContext()?.packageName
        try {
            cachePath.mkdirs() // don't forget to make the directory
            // For fileName "sticker" the file is images/sticker+_image.jpeg, with the plus sign
            // included. A fixed name per role means each share replaces the previous files.
            val file = File(cachePath, "${fileName}+_image.jpeg")
            val stream =
                FileOutputStream(file) // overwrites this image every time
            // The bitmap is encoded as PNG; PNG is lossless, so the quality value of 90 has no
            // effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream)
            stream.flush()
            stream.close()
            getContext()?.let {
                // The authority is the package name plus ".fileprovider"; for package
                // "com.example" that gives "com.example.fileprovider", which must match a declared
                // provider.
                returnUri = FileProvider.getUriForFile(
                    it,
                    appName + ".fileprovider", file)
            }
        } catch (e: IOException) {
            // Only IOException is caught: the method then returns null, and any other exception
            // propagates to the caller.
            Log.d("TAG", "IOException while trying to write file for sharing:")
        }

        return returnUri
    }

    /**
     * Launches insta share intent
     */
    private fun launchInstagramStory(backgroundUri: Uri, stickerUri: Uri) {
        val context: Context? = getContext()
        val appName = context?.packageName
        val intent = Intent("com.instagram.share.ADD_TO_STORY")
        intent.putExtra("source_application", appName)
        // Assigning flags replaces any existing ones; this grant reaches only the data URI, which
        // is the background.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.setDataAndType(backgroundUri, "image/jpeg")
        // The sticker travels as an extra, which the intent's grant flag does not cover, hence the
        // explicit grant below.
        intent.putExtra("interactive_asset_uri", stickerUri)
        intent.setPackage("com.instagram.android")

        // grant Instagram read access to the sticker
        getActivity()?.grantUriPermission("com.instagram.android", stickerUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // call this to launch share intent
        if (getActivity()?.packageManager?.resolveActivity(intent, 0) != null) {
            // When Instagram is not installed, resolveActivity returns null and nothing launches,
            // but the dialog is still dismissed. The result goes to the activity, not to this
            // fragment.
            getActivity()?.startActivityForResult(intent, 0)
        }
        // dismiss modal after sharing
        this.dismiss()
    }

    private fun setupClickListeners() {
        // The sticker is built and cached on the main thread, before the background load starts.
        getView()!!.findViewById<ImageView>(ViewIds.insta_share_icon).setOnClickListener {
            val sticker: Bitmap?
            var stickerUri: Uri?
            var backgroundUri: Uri? = null
            var background: Bitmap? = null
            // create the sticker
            sticker = createStickerView()?.let { renderToBitmap(it) }
            // save the sticker to the storage (returns a URI to access it)
            stickerUri = sticker?.let { saveBitmapToCache(it, "sticker") }

            // check whether an image exists for the trip
            var imagePathExists = getContext()?.let {
                // Only the exact string "drawableExists" picks a trip-specific background; any
                // other result, or a null context, falls back to the default image.
                ImageResolver.resolveTripImage(it, tripObject)
            }
            // The two branches differ only in the drawable URI. For arrAirportIATA "LHR" the trip
            // branch loads drawable insta_lhr.
            if(imagePathExists == "drawableExists") {
                // 2. set the background from the trip's drawable resource
                loadBitmapInBackground(
                    "android.resource://"+ getContext()?.packageName +"/drawable/insta_${tripObject.arrAirportIATA?.lowercase(java.util.Locale.getDefault())}",
                    onLoaded = { loadedBitmap ->
                        background = loadedBitmap
                        // save the background to the storage (returns a URI to access it)
                        backgroundUri = background?.let { saveBitmapToCache(it, "background") }

                        // 3. Launch IG story
                        if(backgroundUri != null && stickerUri != null) {
                            // The story launches only when both files were cached; if either URI
                            // is null, nothing happens and the dialog stays open.
                            launchInstagramStory(backgroundUri!!, stickerUri!!)
                        }
                    }
                )
            } else {
                // 2. set the background from the default drawable resource
                loadBitmapInBackground(
                    "android.resource://"+ getContext()?.packageName +"/drawable/img_insta_default_bg",
                    onLoaded = { loadedBitmap ->
                        background = loadedBitmap
                        // save the background to the storage (returns a URI to access it)
                        backgroundUri = background?.let { saveBitmapToCache(it, "background") }

                        // 3. Launch IG story
                        if(backgroundUri != null && stickerUri != null) {
                            launchInstagramStory(backgroundUri!!, stickerUri!!)
                        }
                    }
                )
            }
        }

        // sharing with other apps
        getView()!!.findViewById<ImageView>(ViewIds.share_with_others_icon).setOnClickListener {
            // A recreated dialog shares through its host activity.
            (activity ?: getActivity() as? AppCompatActivity)?.let {
                // allTripJson must parse as a JSON array; it is wrapped in an outer array, so
                // "[{...}]" becomes "[[{...}]]" before the message is built.
                val wrappedJsonArray: JSONArray = JSONArray().put(JSONArray(tripObject.allTripJson))
                val shareText = TripShareUtils.buildShareMessage(wrappedJsonArray)
                TripShareUtils.shareText(it, shareText)
            }
            // The dialog is dismissed even when no activity was available to share through.
            this.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        configureWindow()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // modal dialog animations
        getDialog()?.window?.attributes?.windowAnimations = StyleIds.DialogAnimation
    }

    /**
     * Measures and lays out the view, then draws it into a bitmap of its measured size
     */
    private fun renderToBitmap(view: View): Bitmap {
        // UNSPECIFIED specs let the detached view take its natural content size, since it has no
        // parent to constrain it.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

        // A detached view has no bounds until laid out; without this, draw would render nothing.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        // A zero measured width or height makes createBitmap throw IllegalArgumentException.
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth, view.measuredHeight,
            Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        view.draw(canvas)

        return bitmap

    }

    companion object {
        /**
         * The preferred way to build the dialog: the trip goes into the arguments so it survives
         * recreation, while the activity reference does not.
         */
        fun create(activity: AppCompatActivity, tripObject: TripInfo): InstagramShareDialog {
            val dialog = InstagramShareDialog()
            dialog.activity = activity
            dialog.arguments = Bundle().apply { putParcelable("tripObject", tripObject) }
            return dialog
        }
    }
}
