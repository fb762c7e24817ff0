/*
 * Gives each remote collection view a CalendarRemoteViewsFactory built from the service's
 * application context and the binding intent.
 */
package com.dalnorio.lib.calendar.service

import android.content.Intent
import android.widget.RemoteViewsService
import java.util.Objects
import unnamed.CalendarRemoteViewsFactory

class CalendarEventWidgetService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory =
        CalendarRemoteViewsFactory( Objects.requireNonNull(applicationContext), intent)
}
