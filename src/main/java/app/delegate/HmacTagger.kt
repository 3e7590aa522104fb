/*
 * Four unrelated roles share one set of untyped fields, and each constructor sets up one role: a
 * dropdown configuration over item lists, an HMAC pseudo-random function, a callback that gates a
 * remote call on version, and a frame-metrics holder. Methods cast tag, name and digest back to
 * the type their role's constructor stored. Calling a method that belongs to another role
 * therefore throws ClassCastException. digestSize is reused as the HMAC output length, the minimum
 * accepted version or the returned label. The companion adds a counter that rounds nanosecond
 * durations into millisecond buckets.
 */
package app.delegate

import android.os.Handler
import android.os.HandlerThread
import android.util.SparseIntArray

import dropdown.DropdownItem

import forms.DropdownConfig

import frames.FrameMetricsListener

import java.security.InvalidAlgorithmParameterException
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Arrays

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import mac.ThreadLocalMac

import prf.Prf

import service.ServiceClient

import tasks.ResultCallback
import tasks.TaskSource

// Merged implementation; which constructor was used decides what the fields hold.
class HmacTagger : ResultCallback, Prf, DropdownConfig {

    /**
     * Holds the item list, the per-thread Mac holder, the TaskSource or the nine SparseIntArray
     * slots, depending on the constructor, and is the only reassignable field.
     */
    @JvmField
    var tag: Any?

    @JvmField
    val name: Any?

    @JvmField
    val digest: Any?

    @JvmField
    val digestSize: Int

    /**
     * In the dropdown role, name gets each item's raw value and digest gets each display text, in
     * item order, so the same index pairs a raw value with its label.
     */
    constructor(digestSize: Int, items: List<DropdownItem>) {
        this.digestSize = digestSize
        this.tag = items
        name = items.map { it.rawValue }
        @Suppress("UNCHECKED_CAST")
        digest = (tag as List<DropdownItem>).map { it.displayText }
    }

    @Throws(InvalidAlgorithmParameterException::class, NoSuchAlgorithmException::class)
    constructor(algorithm: String, key: SecretKeySpec) {
        val local = ThreadLocalMac(this)
        tag = local
        name = algorithm
        digest = key
        // The key length check runs before the algorithm lookup, so a key under 16 bytes fails
        // even for an unknown algorithm name, and tag, name and digest are already assigned when
        // either exception is thrown.
        if (key.encoded.size < 16) {
            throw InvalidAlgorithmParameterException("key size too small, need at least 16 bytes")
        }

        // Output sizes in bytes per HMAC variant, and names must match exactly: "HmacSHA256" in
        // mixed case throws NoSuchAlgorithmException.
        digestSize = when (algorithm) {
            "HMACSHA1" -> 20
            "HMACSHA256" -> 32
            "HMACSHA384" -> 48
            "HMACSHA512" -> 64
            else -> throw NoSuchAlgorithmException("unknown Hmac algorithm: " + algorithm)
        }

        // Creates the Mac for this thread up front.
        local.get()
    }

    /**
     * In the version-gate role, digestSize holds the minimum version onSuccess accepts, tag holds
     * the TaskSource to complete and name holds the call to run.
     */
    constructor(client: ServiceClient, digestSize: Int, result: TaskSource, call: RemoteCall) {
        this.digest = client
        this.digestSize = digestSize
        this.tag = result
        this.name = call
    }

    /**
     * In the frame-metrics role, tag gets nine empty SparseIntArray slots, name gets an empty list
     * and digest gets a FrameMetricsListener bound to this object.
     */
    constructor(digestSize: Int) {
        tag = arrayOfNulls<SparseIntArray>(9)
        name = ArrayList<Any?>()
        digest = FrameMetricsListener(this)
        this.digestSize = digestSize
    }

    override fun getLabel(): Int = digestSize

    @Suppress("UNCHECKED_CAST")
    override fun convertFromRaw(rawValue: String): String {
        val items = tag as List<DropdownItem>
        // An unknown raw value falls back to the first item's display text, so an empty item list
        // throws IndexOutOfBoundsException.
        return items.firstOrNull { it.rawValue == rawValue }?.displayText ?: items[0].displayText
    }

    /**
     * The index addresses the display list and lines up with the same index in getRawItems.
     */
    override fun getDisplayLabel(index: Int): String = (digest as ArrayList<*>)[index] as String

    override fun isCompact(): Boolean = false

    override fun getDisplayItems(): ArrayList<*> = digest as ArrayList<*>

    override fun getRawItems(): List<*> = name as ArrayList<*>

    @Throws(InvalidAlgorithmParameterException::class)
    override fun compute(outputLength: Int, data: ByteArray): ByteArray {
        // outputLength may be at most digestSize, so Arrays.copyOf below only truncates and never
        // pads with zeros; for example, HMACSHA256 with 16 returns the first 16 of 32 bytes.
        if (outputLength > digestSize) {
            throw InvalidAlgorithmParameterException("tag size too big")
        }
        // update and doFinal both go through the holder's get(), and doFinal resets the Mac, so
        // the next compute starts again from the key alone.
        val local = tag as ThreadLocalMac
        (local.get() as Mac).update(data)
        return Arrays.copyOf((local.get() as Mac).doFinal(), outputLength)
    }

    override fun isReadOnly(): Boolean = false

    /**
     * A failure goes straight to the TaskSource without posting any message to the dispatcher.
     */
    override fun onFailure(e: Throwable) {
        (tag as TaskSource).setException(e)
    }

    override fun onSuccess(result: Any?) {
        val integer = result as Int
        val intValue: Int = integer
        val source = tag as TaskSource
        val client = digest as ServiceClient
        val minimum = digestSize
        // Results below the minimum are rejected: with minimum 5 and result 3, a release message
        // for the binding is posted with what code 3 and the task fails with
        // VersionTooLowException(3, 5); a result of 5 or more posts a RemoteCallMessage that
        // carries the same source.
        if (intValue < minimum) {
            val dispatcher = client.dispatcher
            val message = ReleaseMessage(client.binding)
            val handler = dispatcher.handler
            handler.sendMessage(handler.obtainMessage(3, message))
            val intValue1 = integer
            source.setException(VersionTooLowException(intValue1, minimum))
        } else {
            val dispatcher = client.dispatcher
            val call = name as RemoteCall
            val message = RemoteCallMessage(client, client.binding, call, source)
            val handler = dispatcher.handler
            handler.sendMessage(handler.obtainMessage(3, message))
        }
    }

    companion object {
        @JvmField
        var sharedThread: HandlerThread? = null

        @JvmField
        var sharedHandler: Handler? = null

        // Counts a duration in nanoseconds into its rounded millisecond bucket.
        @JvmStatic
        fun incrementBucket(array: SparseIntArray?, value: Long) {
            if (array != null) {
                // Adding 500,000 before the division rounds to the nearest millisecond, so
                // 1,499,999 ns lands in bucket 1 and 1,500,000 ns in bucket 2; negative durations
                // and a null array record nothing.
                val bucket = ((500000L + value) / 1000000L).toInt()
                if (value >= 0L) {
                    array.put(bucket, array.get(bucket) + 1)
                }
            }
        }
    }
}
