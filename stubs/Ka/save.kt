// Bridge: minified package of Ktor's HttpClientCall.save() (io.ktor.client.call.save).
package Ka

import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.save as ktorSave

suspend fun HttpClientCall.save(): HttpClientCall = ktorSave()
