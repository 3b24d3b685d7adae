package app.enroll.view

/** A selector row of the enrolment form (AutoCompleteView): label, chosen value and arrow. */
interface AutoCompleteContract
