package app.mobile.core.loyalty.viewmodel

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import app.profile.model.ProfileData
import app.ui.snackbar.TripParamsFactory
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import timber.log.Timber

/**
 * State of the profile screen: loads the member's stored profiles (DB_USERPROFILES) and, when
 * asked for sizes, the QR codes of the membership number (a small one for the card, a large one
 * for the zoom dialog). Observers get the loading steps and the loaded data.
 */
class VouchersEvents {

    private var passengerDataObserver: ((List<ProfileData>, Bitmap?, Bitmap?) -> Unit)? = null
    private var loadingStartedObserver: (() -> Unit)? = null
    private var loadingFinishedObserver: (() -> Unit)? = null
    private var profiles: List<ProfileData> = emptyList()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setOnPassengerDataLoaded(observer: (List<ProfileData>, Bitmap?, Bitmap?) -> Unit) {
        passengerDataObserver = observer
    }

    fun setOnLoadingStarted(observer: () -> Unit) {
        loadingStartedObserver = observer
    }

    fun setOnLoadingFinished(observer: () -> Unit) {
        loadingFinishedObserver = observer
    }

    /** Forgets the profiles loaded before, so the next fetch reads them again. */
    fun reset() {
        profiles = emptyList()
    }

    /**
     * Reads the stored profiles; with [qrSize] and [zoomQrSize] above 0 also draws the QR codes of
     * the first profile's membership number at those sizes. Nothing is handed on when no profile is stored.
     */
    @JvmOverloads
    fun fetchPassengers(qrSize: Int = 0, zoomQrSize: Int = 0) {
        loadingStartedObserver?.invoke()
        TripParamsFactory.loadProfiles { loaded ->
            mainHandler.post {
                profiles = loaded
                loadingFinishedObserver?.invoke()
                if (loaded.isNotEmpty()) {
                    val number = loaded[0].membershipNumber
                    passengerDataObserver?.invoke(loaded, qrCode(number, qrSize), qrCode(number, zoomQrSize))
                }
            }
        }
    }

    private fun qrCode(content: String?, size: Int): Bitmap? {
        if (content.isNullOrEmpty() || size <= 0) return null
        return try {
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size)
            val pixels = IntArray(matrix.width * matrix.height) { i ->
                if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
            }
            Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /** The screen is gone: observers are dropped. */
    fun clear() {
        passengerDataObserver = null
        loadingStartedObserver = null
        loadingFinishedObserver = null
    }
}
