package app.sdk.core.data.events.common

import models.enroll.ConfigDataObject

/** The loyalty (ALMS) configuration was loaded and its popup is to be shown. */
class ConfigLoadedEvent(val configData: ConfigDataObject) : n.d.a
