/*
 * Android widget receiver; Glance routes its widget updates to the DreamInsertionAdapter instance
 * held here.
 */
package com.galveren.app.widget

import androidx.glance.appwidget.GlanceAppWidgetReceiver
import appwidget.DreamInsertionAdapter

class GalverenWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget = DreamInsertionAdapter()
}
