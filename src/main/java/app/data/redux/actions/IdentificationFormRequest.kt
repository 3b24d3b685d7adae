package app.data.redux.actions

/** Asks for the identification form of the given kind (booking reference, ticket, frequent flyer). */
class IdentificationFormRequest(val formOfIdentification: String) : n.d.a
