package com.mobile.app.common.tracking.events

/** The member's password was changed. */
class PasswordChangedEvent : n.d.a
