package app.mobile.core.loyalty.viewmodel

/**
 * State of the retro claim miles screen: whether a claim is being sent, the company picked for it
 * and the outcome of the last claim. Observers get each change.
 */
class RetroClaimMilesStateHandler {

    private var loadingObserver: ((Boolean) -> Unit)? = null
    private var companyObserver: ((String) -> Unit)? = null
    private var resultObserver: ((Boolean) -> Unit)? = null

    var selectedCompany: String = ""
        private set

    fun observeLoading(observer: (Boolean) -> Unit) {
        loadingObserver = observer
    }

    fun observeCompany(observer: (String) -> Unit) {
        companyObserver = observer
    }

    fun observeClaimResult(observer: (Boolean) -> Unit) {
        resultObserver = observer
    }

    fun selectCompany(company: String) {
        selectedCompany = company
        companyObserver?.invoke(company)
    }

    fun startClaim() {
        loadingObserver?.invoke(true)
    }

    fun finishClaim(success: Boolean) {
        loadingObserver?.invoke(false)
        resultObserver?.invoke(success)
    }

    /** The screen is gone: observers are dropped. */
    fun clear() {
        loadingObserver = null
        companyObserver = null
        resultObserver = null
    }
}
