package app.model.data.enroll

/** State of the enrolment form held by EnrollViewModel (the steps read and change it). */
class FormState
