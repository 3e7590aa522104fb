/*
 * Declares a Compose semantics key named TestMetadata for strings, and a receiver property that
 * reads and writes through that key.
 */
package app.callbacks

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import inputaddress.InputAddressFunctions

public val TestMetadataKey: SemanticsPropertyKey<String> = SemanticsPropertyKey("TestMetadata", InputAddressFunctions(16))

public var SemanticsPropertyReceiver.testMetadata: String by TestMetadataKey
