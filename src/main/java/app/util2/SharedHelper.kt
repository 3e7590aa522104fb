/*
 * Implements several interfaces in one class, with kind choosing which container or state object
 * a() returns. It also builds Mac instances and reads a package's signatures. It resizes a card's
 * rounded background and padding, and binary-searches a sorted, newline-separated byte table for a
 * domain suffix. The card method writes the background through the CardHost before reading the
 * radius back for padding, so that order matters. The companion holds a mutable shared instance
 * that is null until assigned.
 */
package app.util2

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.drawable.Drawable
import callback.HelperCallback
import cardhost.CardHost
import crypto.EngineFactory
import java.nio.charset.StandardCharsets
import java.security.Provider
import java.util.ArrayDeque
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.crypto.Mac
import reflection.ClassReference
import roundcard.RoundRectBackground
import roundcard.RoundedCard
import roundcard.ShadowPadding
import supply.StateSupplier
import supply.SuppliedState
import viewmodel.CreationExtrasKey

/** Shared implementation of several interfaces; [kind] selects what [a] creates. */
open class SharedHelper(val kind: Int) :
    EngineFactory,
    CreationExtrasKey,
    com.google.gson.internal.n_2<Any?>,
    HelperCallback,
    StateSupplier {

    /**
     * Returns a new object on every call. Kind 18 gives an insertion-ordered set, 19 an
     * insertion-ordered map and 21 an array-backed deque. Every other kind, 20 included, gives a
     * SuppliedState built with true.
     */
    override fun a(): Any = when (kind) {
        18 -> LinkedHashSet<Any>()
        19 -> LinkedHashMap<Any, Any>()
        21 -> ArrayDeque<Any>()
        else -> SuppliedState(true)
    }

    /**
     * Uses the given provider when it is non-null and the default provider lookup otherwise; both
     * paths throw NoSuchAlgorithmException if the algorithm is unavailable.
     */
    override fun invoke(mac: String, provider: Provider?): Mac =
        provider?.let { Mac.getInstance(mac, it) } ?: Mac.getInstance(mac)

    open fun getSignatures(pm: PackageManager, pkg: String): Array<Signature?>? {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and a
        // null signatures array is passed on to the caller.
        return pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES).signatures
    }

    open fun updateCardPadding(
        delegate: CardHost,
        radius: Float,
    ) {
        val cardBackground: RoundRectBackground = delegate.cardBackground as RoundRectBackground
        val cardView = delegate.cardView as RoundedCard
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        // True when useCompatPadding and addPaddingForCorners disagree, or when the two
        // preventCornerOverlap flags differ.
        val compatPaddingDirty = (useCompatPadding && !cardBackground.addPaddingForCorners) ||
            (!useCompatPadding && cardBackground.addPaddingForCorners) ||
            preventCornerOverlap != cardBackground.preventCornerOverlap
        val radiusDirty = radius != cardBackground.radius
        // updatePaint and invalidateSelf run only when something changed, so repeated calls with
        // the same values skip them.
        if (radiusDirty || compatPaddingDirty) {
            ((delegate.cardBackground as Drawable) as RoundRectBackground).also {
                it.radius = radius
                it.addPaddingForCorners = useCompatPadding
                it.preventCornerOverlap = preventCornerOverlap
                it.updatePaint(null)
                it.invalidateSelf()
            }
        }

        // Without compat padding no shadow space is reserved, so all four sides get zero padding.
        if (!cardView.useCompatPadding) {
            delegate.setPadding(0, 0, 0, 0)
            return
        }

        // The radius is read back after the update above, so it equals the radius argument here.
        val backgroundState = delegate.cardBackground as RoundRectBackground
        val currentRadius = backgroundState.radius
        val maxShadowSize = backgroundState.shadowSize
        // Padding is rounded up to whole pixels, so a computed horizontal value of 4.2 becomes 5
        // on both left and right.
        val horizontalPadding = Math.ceil(
            ShadowPadding.calculateHorizontal(
                currentRadius,
                maxShadowSize,
                cardView.preventCornerOverlap,
            ).toDouble(),
        ).toInt()
        val verticalPadding = Math.ceil(
            ShadowPadding.calculateVertical(
                currentRadius,
                maxShadowSize,
                cardView.preventCornerOverlap,
            ).toDouble(),
        ).toInt()
        delegate.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    companion object {
        @JvmField
        var instance: SharedHelper? = null

        /**
         * Binary search of the newline-separated entries in [data] for one equal to the
         * labels of [domainLabels] from [labelIndex] on, joined by '.'.
         */
        @JvmStatic
        fun findSuffixRule(data: ByteArray, domainLabels: Array<ByteArray>, labelIndex: Int): String? {
            // low and high bound the bytes still to search, and each round keeps only the part
            // after or before the probed entry.
            var low = 0
            var high = data.size
            while (low < high) {
                // Search back from the middle for the '\n' that precedes an entry.
                var mid = (low + high) / 2
                // Stops at -1 when no newline comes before mid, so an entry at the very start
                // begins at offset 0.
                while (mid > -1 && data[mid] != '\n'.code.toByte()) {
                    mid--
                }
                val start = mid + 1

                // Find the end of the entry.
                var end = start + 1
                // The scan starts one past start and requires each entry, the last one included,
                // to end in '\n'.
                while (data[end] != '\n'.code.toByte()) {
                    end++
                }
                val publicSuffixLength = end - start

                // Compare the labels, joined by '.', against the entry byte by byte.
                var currentLabel = labelIndex
                var expectDot = false
                var labelOffset = 0
                var suffixOffset = 0
                var compareResult = 0
                while (true) {
                    val domainByte = if (expectDot) {
                        expectDot = false
                        '.'.code
                    } else {
                        // Masking to 0..255 makes the subtraction compare bytes as unsigned
                        // values.
                        domainLabels[currentLabel][labelOffset].toInt() and 0xff
                    }
                    // Positive when the domain sorts after the entry, negative when before, and
                    // zero while they match.
                    compareResult = domainByte - (data[start + suffixOffset].toInt() and 0xff)
                    if (compareResult != 0) {
                        break
                    }
                    suffixOffset++
                    labelOffset++
                    if (suffixOffset == publicSuffixLength) {
                        break
                    }
                    if (domainLabels[currentLabel].size != labelOffset) {
                        continue
                    }
                    // The last label is fully compared, so the domain has no bytes left.
                    if (currentLabel == domainLabels.size - 1) {
                        break
                    }
                    currentLabel++
                    expectDot = true
                    // Set to -1 because the increment after the dot comparison moves it to 0, the
                    // next label's first byte.
                    labelOffset = -1
                }

                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = end + 1
                        continue
                    }
                    // The entry matches only if both have the same number of bytes left.
                    val publicSuffixBytesLeft = publicSuffixLength - suffixOffset
                    // Counts domain bytes not yet compared: the rest of the current label plus
                    // every later label.
                    var labelBytesLeft = domainLabels[currentLabel].size - labelOffset
                    for (i in currentLabel + 1 until domainLabels.size) {
                        labelBytesLeft += domainLabels[i].size
                    }
                    // For labels co and uk from index 0 against entry co.uk, all five bytes match
                    // and both sides have 0 left, so co.uk is returned. Against entry co, the
                    // entry ends after two bytes while 2 label bytes remain, so the search moves
                    // past it.
                    if (labelBytesLeft >= publicSuffixBytesLeft) {
                        if (labelBytesLeft <= publicSuffixBytesLeft) {
                            return String(
                                data,
                                start,
                                publicSuffixLength,
                                StandardCharsets.UTF_8,
                            )
                        }
                        low = end + 1
                        continue
                    }
                }
                // Reached when the domain sorts before the entry or ends first, so the newline at
                // mid becomes the upper bound.
                high = mid
            }
            return null
        }

        @JvmStatic
        fun requireKClass(helper: SharedHelper, kClass: ClassReference) {
            // Nothing to do beyond the parameter checks.
        }
    }
}
