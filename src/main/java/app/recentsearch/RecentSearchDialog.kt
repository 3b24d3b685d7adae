package app.recentsearch

import androidx.fragment.app.DialogFragment

/** The search page's recent-searches dialog; the page only holds a reference to it (SearchPageInterface.searchOptions). */
class RecentSearchDialog : DialogFragment()
