/*
 * Immutable holder of a single Dream; equality compares that dream.
 */
package app.vision

import com.galveren.app.core.data.model.Dream

data class Enriching(val dream: Dream)
