package app.network

/** The request params enum, also imported as app.network.RequestParam. */
typealias RequestParam = ApiClient.RequestParam
