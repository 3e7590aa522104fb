package app.dream.events

import auth.AuthPlugin
import auth.AuthPluginImpl
import client.ClientImpl

import kotlinx.coroutines.CoroutineScope

/** Collects the auth plugin's session status into the given realtime connection. */
internal suspend fun CoroutineScope.collectAuthFlow(realtime: RealtimeConnection) {
    val installedPlugins = (realtime.client as ClientImpl).pluginManager.installedPlugins
    // Without an installed auth plugin, or with no session status flow, collection ends at once
    // and the connection gets no token updates.
    val authPlugin = installedPlugins["auth"] as? AuthPlugin ?: return
    val sessionStatus = (authPlugin as AuthPluginImpl).sessionStatus ?: return
    // Collection suspends for as long as the status flow keeps emitting.
    sessionStatus.collect(EventCollector(realtime, 0))
}
