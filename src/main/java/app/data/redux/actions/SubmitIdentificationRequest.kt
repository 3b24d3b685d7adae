package app.data.redux.actions

/** Submits the identification form filled in for check-in. */
class SubmitIdentificationRequest(val lastName: String, val firstName: String, val customerId: String?, val transactionId: String?, val phoneNumber: String?, val identificationFormMap: Map<String, List<String>>) : n.d.a
