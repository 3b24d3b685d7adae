package app.home.state

/** What reading the recent searches found. */
sealed class RecentSearchOutcome {
    class Exists : RecentSearchOutcome()
    class Empty : RecentSearchOutcome()
    class Absent : RecentSearchOutcome()
}
