package app.model.data.enroll

/** Validation state of the enrolment form held by EnrollViewModel. */
class ValidationState
