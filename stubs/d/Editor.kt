// Bridge: minified name of activity-compose's ManagedActivityResultLauncher (the dream editor's permission launcher).
package d

import androidx.activity.compose.ManagedActivityResultLauncher

typealias h_2<I, O> = ManagedActivityResultLauncher<I, O>
