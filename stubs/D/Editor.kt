// Bridge: minified name of Compose's MeasurePolicy as the dream editor's column policies are typed (z_2.a's result).
package D

import androidx.compose.ui.layout.MeasurePolicy

typealias B_2 = MeasurePolicy
