/*
 * Groups standalone helpers for the payment UI and its networking and hashing code. packTwoFloats
 * and getDragPosition pack two floats into one Long as raw bits, and lerpPackedOffset interpolates
 * values stored in that layout, while the byte helpers join and slice arrays. canonicalizeHost
 * uses parseIpv6Address to read IPv6 literals and then prints them in shortest form, and the HTTP
 * helpers parse status lines, Vary headers and strict integer lines. buildMerkleTree folds leaves
 * into a root by calling hashMerkleNodes for each pair, with an address whose treeHeight and
 * treeIndex track the position. The composables nest: showFormSection draws showFormHeader, which
 * uses showCaptionText and showProgressOrContent, and showExpandableSection layers showLoadedState
 * over caller content.
 */
package app.support2

import android.view.DragEvent
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp
import app.activity.currentResultRegistryOwner
import app.analysis.ui.AnalysisUiState
import app.bankaccount.SettingsViewModel
import app.bankaccount.UsBankAccountFormArguments
import app.bytes.ByteArrays
import app.common.ByteArrayUtil
import app.common.PaymentForm
import app.crypto.merkle.HashTreeParams
import app.crypto.merkle.HashTreeParamsBuilder
import app.crypto.merkle.MerkleNode
import app.crypto.merkle.MerkleParams
import app.crypto.merkle.MerkleParamsBase
import app.crypto.merkle.MerkleParamsBuilder
import app.crypto.ots.MerkleContext
import app.dream.BooleanFlagUpdate
import app.dream.DreamGestureKey
import app.dream.DreamIdQuery
import app.dream.DreamItems
import app.dream.NotificationUiState
import app.holder.DragEventHolder
import app.image.IconLoader
import app.parcel.ParcelBankAccount
import app.parcel.ParcelCard
import app.parcel.ParcelPaymentMethodSource
import app.session.PaymentSession
import app.ui.badge.CaptionBadge
import app.ui.common.StyledText
import app.ui.common.collectAsState
import app.ui.common.toItemList
import app.ui.image.HeaderIcon
import app.ui.image.isDarkTheme
import app.ui.text.resolve
import app.ui.theme.appColors
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.gotrue.Auth
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.internal.http.StatusLine
import okhttp3.internal.parseHexDigit
import okio.Buffer
import okio.BufferedSource
import okio.ByteString.Companion.encodeUtf8
import payments.config.SourceState
import payments.config.SourceStateById
import payments.config.SourceStateEnabled
import payments.config.SourceStateNone
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.IDN
import java.net.InetAddress
import java.net.ProtocolException
import java.util.Arrays
import java.util.Locale
import java.util.TreeSet
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Stores the raw IEEE-754 bits of x in the high 32 bits and those of y in the low 32 bits. Masking
 * y stops the sign extension of a negative float from overwriting x. For example, (1f, 2f) gives
 * 0x3F80000040000000.
 */
fun packTwoFloats(x: Float, y: Float): Long {
  return (x.toBits().toLong() shl 32) or (y.toBits().toLong() and 0xFFFFFFFFL)
}

/**
 * Unpacks both halves of start and stop in the packTwoFloats layout, interpolates each axis on its
 * own and repacks the results. With frac 0.5, start (0, 0) and stop (10, 20) yield (5, 10). A frac
 * outside 0..1 extrapolates.
 */
fun lerpPackedOffset(frac: Float, start: Long, stop: Long): Long {
  val v1 = lerp(Float.fromBits((start shr 32).toInt()), Float.fromBits((stop shr 32).toInt()), frac)
  val v2 = lerp(Float.fromBits((start and 0xFFFFFFFFL).toInt()), Float.fromBits((stop and 0xFFFFFFFFL).toInt()), frac)
  return (v1.toBits().toLong() shl 32) or (v2.toBits().toLong() and 0xFFFFFFFFL)
}

/**
 * Adds a graphics layer, which also clips to bounds, only when alpha differs from 1. Fully opaque
 * content therefore gets no extra layer and no clipping.
 */
fun Modifier.applyAlpha(alpha: Float): Modifier =
  if (alpha != 1f) this.graphicsLayer(alpha = alpha, clip = true) else this

/**
 * Joins the non-null chunks in argument order and skips null entries. So concatBytes(a, null, b)
 * equals a followed by b, and a call with no arguments gives an empty array.
 */
fun concatBytes(vararg chunks: ByteArray?): ByteArray {
  val buffer = ByteArrayOutputStream()
  try {
    for (chunk in chunks) {
      if (chunk != null) {
        buffer.write(chunk)
      }
    }
    return buffer.toByteArray()
  } catch (e: IOException) {
    // The checked IOException declared by write is rethrown unchecked, so callers need not handle
    // it.
    throw IllegalStateException(e.message, e)
  }
}

/**
 * Parses the characters of inet6 from pos up to limit as an IPv6 literal into 16 bytes. It returns
 * null for any malformed input instead of throwing. Each hex group fills two bytes. A "::" records
 * where the omitted zeros start, and the bytes after it are moved to the end once parsing
 * finishes.
 */
fun parseIpv6Address(pos: Int, limit: Int, inet6: String): InetAddress? {
  var addressByteCount = 0
  val address = ByteArray(16)
  var compress = -1
  var groupOffset = -1

  var i = pos
  while (i < limit) {
    if (addressByteCount == address.size) return null // Too many groups.

    if (i + 2 <= limit && inet6.startsWith("::", i)) {
      if (compress != -1) return null // Multiple "::" occurrences.
      // "::" stands for the zero groups; stop if it ends the input.
      i += 2
      // The "::" itself counts as one zero group. compress marks the byte index just past it,
      // where the suffix begins; for "1::2" compress is 4.
      addressByteCount += 2
      compress = addressByteCount
      if (i == limit) break
    } else if (addressByteCount != 0) {
      // A single colon separates groups and is expected only after at least one group has been
      // read.
      if (inet6.startsWith(":", i)) {
        i++
      } else if (inet6.startsWith(".", i)) {
        // An embedded IPv4 address replaces the last group that was read.
        var b = addressByteCount - 2
        val ipv4Start = b
        var p = groupOffset
        // Reads dotted decimal octets starting at the text of the previous group, writing over
        // that group's two bytes and the two after them. Every octet except the first needs a dot
        // before it.
        while (p < limit) {
          if (b == address.size) return null
          if (b != ipv4Start) {
            if (inet6[p] != '.') return null
            p++
          }
          var octet = 0
          val octetStart = p
          while (p < limit) {
            val c = inet6[p]
            if (c < '0' || c > '9') break
            if (octet == 0 && octetStart != p) return null // Leading zero.
            octet = octet * 10 + (c - '0')
            if (octet > 255) return null
            p++
          }
          if (p - octetStart == 0) return null
          address[b++] = octet.toByte()
        }
        // Exactly four octets must have been written. So "::1.2.3" fails here, and so does a fifth
        // octet.
        if (b != addressByteCount + 2) return null
        addressByteCount += 2
        // An embedded IPv4 address must end the literal, so parsing stops here.
        break
      } else {
        return null
      }
    }

    // Accumulates the hex digits of one group. A group of 1 to 4 digits fits in 16 bits; for
    // example "db8" gives 0x0db8, stored as bytes 0x0d and 0xb8.
    var value = 0
    groupOffset = i
    while (i < limit) {
      val hexDigit = inet6[i].parseHexDigit()
      if (hexDigit == -1) break
      value = (value shl 4) + hexDigit
      i++
    }
    val groupLength = i - groupOffset
    if (groupLength == 0 || groupLength > 4) return null // Group is the wrong size.

    address[addressByteCount++] = ((value ushr 8) and 0xff).toByte()
    address[addressByteCount++] = (value and 0xff).toByte()
  }

  // All done. If compressing group(s), shift the suffix into the right spot.
  if (addressByteCount != address.size) {
    if (compress == -1) return null // Address didn't have compression or enough groups.

    // Trace "1::2": the bytes so far are 00 01 00 00 00 02, with compress 4 and a count of 6. The
    // two suffix bytes move to indexes 14 and 15, and indexes 4 through 13 are zeroed, giving
    // groups 1,0,0,0,0,0,0,2.
    System.arraycopy(address, compress,
      address, address.size - (addressByteCount - compress),
      addressByteCount - compress)
    Arrays.fill(address, compress, compress + (address.size - addressByteCount), 0.toByte())
  }

  return InetAddress.getByAddress(address)
}

/**
 * Looks up the Auth plugin registered on the client's plugin manager.
 */
fun requireAuthPlugin(client: SupabaseClient): Auth {
  return client.pluginManager.getPlugin(Auth)
}

/**
 * Packs the drag event's x into the high 32 bits and y into the low 32 bits, the same layout
 * packTwoFloats uses. holder.value must be a DragEvent, or the cast throws ClassCastException.
 */
fun getDragPosition(holder: DragEventHolder): Long {
  val event = holder.value as DragEvent
  return (event.x.toBits().toLong() shl 32) or (
      event.y.toBits()
        .toLong() and 0xFFFFFFFFL
      )
}

/**
 * Derives a fixed-length key from the URL's full string form: the UTF-8 bytes are MD5-hashed and
 * hex-encoded to 32 characters. URLs that differ in any character, including the query or
 * fragment, get different keys.
 */
fun cacheKey(url: HttpUrl): String {
  return url.toString().encodeUtf8().md5().hex()
}

/**
 * Reduces the leaves to a single root node, level by level. Each pass hashes neighbouring pairs
 * into the front of nodes, carries an unpaired last node up unchanged and raises treeHeight in the
 * address. The node count comes from context.params.len, so the split holder array must yield at
 * least that many leaves.
 */
fun buildMerkleTree(context: MerkleContext, holder: DragEventHolder, address: MerkleParams): MerkleNode {
  var size = context.params.len
  @Suppress("UNCHECKED_CAST")
  val leaves = ByteArrayUtil.splitLeaves(holder.value as Array<ByteArray>)
  // Leaves start at height 0. The array is reused in place, and each level overwrites the front
  // slots that the next level reads.
  val nodes = Array(leaves.size) { MerkleNode(0, leaves[it]) }
  var params = MerkleParams(MerkleParamsBuilder(0).apply {
    layerAddress = address.layerAddress
    treeAddress = address.treeAddress
    lTreeAddress = address.lTreeAddress
    treeHeight = 0
    treeIndex = address.treeIndex
    keyAndMask = address.keyAndMask
  })
  while (size > 1) {
    val newSize = floor(size.toDouble() / 2.0).toInt()
    for (i in 0 until newSize) {
      val current = params
      params = MerkleParams(MerkleParamsBuilder(0).apply {
        layerAddress = current.layerAddress
        treeAddress = current.treeAddress
        lTreeAddress = current.lTreeAddress
        treeHeight = current.treeHeight
        // Each address's treeIndex is the pair's index within the current level.
        treeIndex = i
        keyAndMask = current.keyAndMask
      })
      nodes[i] = hashMerkleNodes(context, nodes[2 * i], nodes[2 * i + 1], params)
    }
    // An odd node out moves up without hashing. With 5 leaves the counts go 5, 3, 2, 1, hashing 2,
    // 1 and 1 pairs.
    if (size % 2 == 1) nodes[newSize] = nodes[size - 1]
    size = ceil(size.toDouble() / 2.0).toInt()
    val current = params
    // The next level keeps the treeIndex last written in the loop and raises only treeHeight.
    params = MerkleParams(MerkleParamsBuilder(0).apply {
      layerAddress = current.layerAddress
      treeAddress = current.treeAddress
      lTreeAddress = current.lTreeAddress
      treeHeight = current.treeHeight + 1
      treeIndex = current.treeIndex
      keyAndMask = current.keyAndMask
    })
  }
  return nodes[0]
}

/**
 * Combines two equal-height nodes into one. Three pseudorandom values come from the public seed
 * and the address: keyAndMask 0 gives the hash key, 1 the left mask and 2 the right mask. Each
 * child's digest is XORed with its mask, and the 2 × digestSize result is hashed under the key.
 * The returned node keeps left's height.
 */
fun hashMerkleNodes(context: MerkleContext, left: MerkleNode?, right: MerkleNode?, m: MerkleParamsBase): MerkleNode {
  if (left == null) throw NullPointerException("left == null")
  if (right == null) throw NullPointerException("right == null")
  check(left.height == right.height) { "height of both nodes must be equal" }
  // prf receives a copy of the seed rather than context.publicSeed itself.
  val seed = ByteArrays.clone(context.publicSeed)
  val hashFunctions = context.hashFunctions

  var params = m
  // Only keyAndMask changes between the three prf inputs. Parameter types other than MerkleParams
  // and HashTreeParams are used unchanged for all three.
  if (params is MerkleParams) {
    val current = params
    params = MerkleParams(MerkleParamsBuilder(0).apply {
      layerAddress = current.layerAddress
      treeAddress = current.treeAddress
      lTreeAddress = current.lTreeAddress
      treeHeight = current.treeHeight
      treeIndex = current.treeIndex
      keyAndMask = 0
    })
  } else if (params is HashTreeParams) {
    val current = params
    params = HashTreeParams(HashTreeParamsBuilder().apply {
      layerAddress = current.layerAddress
      treeAddress = current.treeAddress
      treeHeight = current.treeHeight
      treeIndex = current.treeIndex
      keyAndMask = 0
    })
  }
  val key = hashFunctions.prf(seed, params.toByteArray())

  if (params is MerkleParams) {
    val current = params
    params = MerkleParams(MerkleParamsBuilder(0).apply {
      layerAddress = current.layerAddress
      treeAddress = current.treeAddress
      lTreeAddress = current.lTreeAddress
      treeHeight = current.treeHeight
      treeIndex = current.treeIndex
      keyAndMask = 1
    })
  } else if (params is HashTreeParams) {
    val current = params
    params = HashTreeParams(HashTreeParamsBuilder().apply {
      layerAddress = current.layerAddress
      treeAddress = current.treeAddress
      treeHeight = current.treeHeight
      treeIndex = current.treeIndex
      keyAndMask = 1
    })
  }
  val leftMask = hashFunctions.prf(seed, params.toByteArray())

  if (params is MerkleParams) {
    val current = params
    params = MerkleParams(MerkleParamsBuilder(0).apply {
      layerAddress = current.layerAddress
      treeAddress = current.treeAddress
      lTreeAddress = current.lTreeAddress
      treeHeight = current.treeHeight
      treeIndex = current.treeIndex
      keyAndMask = 2
    })
  } else if (params is HashTreeParams) {
    val current = params
    params = HashTreeParams(HashTreeParamsBuilder().apply {
      layerAddress = current.layerAddress
      treeAddress = current.treeAddress
      treeHeight = current.treeHeight
      treeIndex = current.treeIndex
      keyAndMask = 2
    })
  }
  val rightMask = hashFunctions.prf(seed, params.toByteArray())

  val digestLength = context.params.digestSize
  val inputLength = 2 * digestLength
  val input = ByteArray(inputLength)
  // Only the first digestLength bytes of each child's value and mask are used.
  for (i in 0 until digestLength) {
    val leftByte = ByteArrayUtil.leaf(left.value)[i].toInt()
    val leftMaskByte = leftMask[i].toInt()
    input[i] = (leftByte xor leftMaskByte).toByte()
  }
  for (i in 0 until digestLength) {
    val rightByte = ByteArrayUtil.leaf(right.value)[i].toInt()
    val rightMaskByte = rightMask[i].toInt()
    input[i + digestLength] = (rightByte xor rightMaskByte).toByte()
  }
  // The key and the masked input are checked against the hash's digest size before hashing. A
  // context whose params.digestSize disagrees with hashFunctions fails with
  // IllegalArgumentException.
  if (key.size != hashFunctions.digestSize) {
    throw IllegalArgumentException("wrong key length")
  }
  if (inputLength != hashFunctions.digestSize * 2) {
    throw IllegalArgumentException("wrong in length")
  }
  val hash = hashFunctions.coreDigest(1, key, input)
  return MerkleNode(left.height, hash)
}

/**
 * Reads a decimal number that must fill the rest of the current line. "42\n" gives 42, while "42
 * x\n", a negative value or one above Int.MAX_VALUE throws IOException naming the text read.
 */
fun BufferedSource.readStrictInt(): Int {
  return try {
    val intValue = readDecimalLong()
    val line = readUtf8LineStrict(Long.MAX_VALUE)
    if (intValue < 0 || intValue > Int.MAX_VALUE || line.isNotEmpty()) {
      throw IOException("expected an int but was \"$intValue$line\"")
    }
    intValue.toInt()
  } catch (e: NumberFormatException) {
    // Non-numeric input also surfaces as IOException, so callers handle a single exception type.
    throw IOException(e.message)
  }
}

/**
 * Appends a space after every decimal digit, so "a12b" becomes "a1 2 b".
 */
fun String.addSpaceAfterDigits(): String {
  val regex = "\\d".toRegex()
  return this.replace(regex, "$0 ")
}

/**
 * Unlike the standard-library copyOfRange, the second argument is a count, not an end index:
 * copyOfRange(2, 3) copies indexes 2, 3 and 4. Out-of-range arguments make arraycopy throw
 * IndexOutOfBoundsException.
 */
fun ByteArray.copyOfRange(
  startIndex: Int,
  length: Int
): ByteArray {
  val result = ByteArray(length)
  System.arraycopy(this, startIndex, result, 0, length)
  return result
}

/**
 * Returns the host in canonical form, or null if it is not valid. Text containing a colon is
 * parsed as an IPv6 literal, with or without brackets, and rewritten in shortest form. Anything
 * else goes through IDNA to ASCII, is lowercased and is checked for forbidden characters.
 */
fun String.canonicalizeHost(): String? {
  val host =
    if (this.contains(":")) {
      val inetAddress =
        if (this.startsWith("[") && this.endsWith("]")) {
          parseIpv6Address(pos = 1, limit = this.length - 1, inet6 = this)
        } else {
          parseIpv6Address(pos = 0, limit = this.length, inet6 = this)
        }
      val address = inetAddress?.address ?: return null
      // A 16-byte result is a plain IPv6 address. The 4-byte case below arises when the literal
      // was an IPv4-mapped address.
      if (address.size == 16) {
        // Find the longest run of at least two zero groups to shorten as "::".
        var longestRunOffset = -1
        var longestRunLength = 0
        var i = 0
        while (i < address.size) {
          val currentRunOffset = i
          while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
            i += 2
          }
          val currentRunLength = i - currentRunOffset
          // Because of the strict greater-than test, a later run of equal length does not replace
          // an earlier one. So 1:0:0:2:0:0:3:4 compresses the first run, giving 1::2:0:0:3:4.
          if (currentRunLength > longestRunLength && currentRunLength >= 4) {
            longestRunOffset = currentRunOffset
            longestRunLength = currentRunLength
          }
          i += 2
        }

        val result = Buffer()
        i = 0
        while (i < address.size) {
          // At the run a single ':' is written, and the next group's own separator supplies the
          // second, so 2001:db8:0:0:0:0:0:1 becomes 2001:db8::1. A run that reaches the end needs
          // the extra ':' below, giving for example 1::.
          if (i == longestRunOffset) {
            result.writeByte(':'.code)
            i += longestRunLength
            if (i == 16) result.writeByte(':'.code)
          } else {
            if (i > 0) result.writeByte(':'.code)
            val group = (address[i].toInt() and 0xff) shl 8 or (address[i + 1].toInt() and 0xff)
            // Groups are written in hex without leading zeros, so 0x0db8 becomes db8.
            result.writeHexadecimalUnsignedLong(group.toLong())
            i += 2
          }
        }
        result.readUtf8()
      } else if (address.size == 4) {
        inetAddress.hostAddress
      } else {
        throw AssertionError("Invalid IPv6 address: '$this'")
      }
    } else {
      try {
        // The canonical form is the IDNA Punycode encoded form.
        val result = IDN.toASCII(this).lowercase(Locale.US)
        if (result.isEmpty()) return null

        // Rejects control characters, DEL and everything above it, the space and the listed
        // delimiter characters.
        for (c in result) {
          if (c.code <= '\u001f'.code || c.code >= '\u007f'.code || " #%/:?@[\\]".contains(
              c
            )
          ) {
            return null // Canonical form still contains an invalid character.
          }
        }
        result
      } catch (_: IllegalArgumentException) {
        // IDN.toASCII throws IllegalArgumentException for labels it cannot convert, and that is
        // treated as an invalid host.
        return null
      }
    }
  return host
}

/**
 * Maps the card details reached through paymentMethod to a state. An enabled card gives
 * SourceStateEnabled, a disabled card gives SourceStateById carrying its id, and a bank account or
 * a null anywhere along the chain gives SourceStateNone.
 */
fun ParcelPaymentMethodSource.toSourceState(): SourceState =
  when (val details = this.paymentMethod?.paymentDetails?.detailsType?.cardDetails) {
    is ParcelCard -> {
      if (details.isEnabled) {
        SourceStateEnabled
      } else {
        SourceStateById(details.id)
      }
    }
    is ParcelBankAccount, null -> {
      SourceStateNone
    }
  }

/**
 * Returns the field names listed in the `Vary` headers, ignoring case.
 */
fun parseVaryHeaders(headers: Headers): Set<String> {
  // The result set is created only when the first Vary header is found. A response without one
  // allocates nothing and gets an empty set.
  var result: MutableSet<String>? = null
  var i = 0
  val size = headers.size
  while (i < size) {
    if (!"Vary".equals(headers.name(i), ignoreCase = true)) {
      i++
      continue
    }
    val value = headers.value(i)
    if (result == null) {
      // Case-insensitive ordering makes "Accept" and "accept" one entry and keeps the entries
      // sorted. Names from several Vary headers are merged into the same set.
      result = TreeSet(java.lang.String.CASE_INSENSITIVE_ORDER)
    }
    // Each comma-separated name is trimmed, so "Accept-Encoding, User-Agent" yields two entries.
    for (varyField in value.split(',')) {
      result.add(varyField.trim())
    }
    i++
  }
  return result ?: emptySet()
}

/**
 * Parses a [status line][StatusLine]. The input is typically like
 * `HTTP/1.1 200 OK`.
 */
fun parseStatusLine(statusLine: String): StatusLine {
  // H T T P / 1 . 1   2 0 0   T e m p o r a r y   R e d i r e c t
  // 0 1 2 3 4 5 6 7 8 9 10 11 12...
  // Format: HTTP/1.1 200 Temporary Redirect
  // Format: ICY 200 OK
  var pos = 0

  // Parse protocol like "HTTP/1.1" followed by a space.
  val protocol: Protocol
  pos = when {
    statusLine.startsWith("HTTP/1.") -> {
      if (statusLine.length < 9 || statusLine[8] != ' ') { // "HTTP/1.x" trailing space
        throw ProtocolException("Unexpected status line: $statusLine")
      }
      // The minor version is the single character after "HTTP/1.". Only 0 and 1 are accepted, so
      // "HTTP/1.2 200 OK" throws.
      val httpMinorVersion: Int = statusLine[7] - '0'
      pos = 9
      protocol = when (httpMinorVersion) {
        0 -> Protocol.HTTP_1_0
        1 -> Protocol.HTTP_1_1
        else -> throw ProtocolException("Unexpected status line: $statusLine")
      }
      pos
    }
    // ICY lines carry no version and are treated as HTTP/1.0, with the code starting at index 4.
    statusLine.startsWith("ICY ") -> {
      protocol = Protocol.HTTP_1_0
      4
    }
    else -> {
      throw ProtocolException("Unexpected status line: $statusLine")
    }
  }

  // Parse response code like "200". Always 3 digits.
  if (statusLine.length < pos + 3) {
    throw ProtocolException("Unexpected status line: $statusLine")
  }
  val code = try {
    // "HTTP/1.1 404" yields code 404 and an empty message. Non-numeric text in the three code
    // characters throws.
    statusLine.substring(pos, pos + 3).toInt()
  } catch (e: NumberFormatException) {
    throw ProtocolException("Unexpected status line: $statusLine")
  }
  pos += 3

  // Parse an optional space followed by a reason phrase.
  val message = if (statusLine.length > pos) {
    // Text right after the code must start with a space. So "HTTP/1.1 200OK" throws, while
    // "HTTP/1.1 200 OK" yields the message "OK".
    if (statusLine[pos] != ' ') {
      throw ProtocolException("Unexpected status line: $statusLine")
    }
    statusLine.substring(pos + 1) // Drop the leading space.
  } else {
    ""
  }

  return StatusLine(protocol, code, message)
}

/**
 * Draws nothing unless the query's current value is a BooleanFlagUpdate. Otherwise its items are
 * converted and handed to NotificationUiState.Content.
 */
@Composable fun showLoadedState(
  state: DreamIdQuery,
  onAction: () -> Unit,
  modifier: Modifier = Modifier,
  contentPadding: PaddingValues
) {
  val value = state.current.value
  if (value !is BooleanFlagUpdate) return
  // The converted list is cached per value instance, so recomposing with the same value does not
  // rebuild it.
  val items = remember(value) { DreamItems(toItemList(value.items)) }
  NotificationUiState.Content(items, onAction, modifier, contentPadding)
}

/**
 * Stacks the caller's content under the loaded state in one Box and can make the whole box
 * tappable.
 */
@Composable fun showExpandableSection(
  state: DreamIdQuery,
  onAction: () -> Unit,
  contentPadding: PaddingValues,
  modifier: Modifier = Modifier,
  tapEnabled: Boolean,
  onTap: () -> Unit,
  content: @Composable () -> Unit,
) {
  val boxModifier = if (tapEnabled) {
    val onPress: (Offset) -> Unit = { onTap() }
    // The pointerInput block restarts only when its key, DreamGestureKey, changes. Without
    // tapEnabled, no gesture handling is installed at all.
    modifier.pointerInput(DreamGestureKey) { detectTapGestures(onTap = onPress) }
  } else {
    modifier
  }
  // propagateMinConstraints passes the Box's minimum size to both children. The content is drawn
  // first and the loaded state on top of it.
  Box(
    modifier = boxModifier,
    contentAlignment = Alignment.TopStart,
    propagateMinConstraints = true
  ) {
    content()
    // The section's modifier is not forwarded here, so the loaded state uses its default Modifier.
    showLoadedState(state, onAction, contentPadding = contentPadding)
  }
}

// Renders the content with a font scale of 1 when fixedFontScale is set.
@Composable fun showProgressOrContent(
  fixedFontScale: Boolean,
  content: @Composable () -> Unit
) {
  // Keeping the current density while forcing fontScale to 1 makes sp sizes inside content ignore
  // the user's text-size setting. dp sizes are unaffected.
  if (fixedFontScale) {
    val density = LocalDensity.current.density
    CompositionLocalProvider(LocalDensity provides Density(density, 1f)) {
      content()
    }
  } else content()
}

@Composable fun showHeaderText(
  text: String?,
  modifier: Modifier
) {
  // Nothing is emitted when text is null.
  if (text != null) {
    val style = MaterialTheme.typography.body1
    val fontSize = style.fontSize
    // The line height comes from body1's size rather than the 11 sp actually used, so a 16 sp
    // body1 gives 20 sp. A size that is not in sp is kept as it is.
    val lineHeight = if (fontSize.isSp) (fontSize.value + 4).sp else fontSize
    StyledText(
      text = text,
      modifier = modifier,
      color = appColors().textSecondary,
      style = style.copy(fontSize = 11.sp, textAlign = TextAlign.Left, lineHeight = lineHeight),
    )
  }
}

/**
 * Passes fixedFontScale both to showProgressOrContent, which pins the font scale, and to the badge
 * itself.
 */
@Composable fun showCaptionText(
  text: String,
  modifier: Modifier = Modifier, enabled: Boolean = true,
  fixedFontScale: Boolean = false,
) = showProgressOrContent(fixedFontScale) {
  CaptionBadge(text, modifier, enabled, fixedFontScale)
}

/**
 * Emits no UI. It ties the view model's work to the time this composable stays in composition.
 */
@Composable fun showUsBankAccountForm(
  viewModel: SettingsViewModel,
  usBankAccountFormArgs: UsBankAccountFormArguments
) {
  val screenState = viewModel.screenState.collectAsState()

  val isBusy = viewModel.isBusy.collectAsState()

  val registryOwner = currentResultRegistryOwner()

  // Keyed on Unit, the first two effects start once when the composable enters composition and are
  // cancelled when it leaves.
  LaunchedEffect(Unit) {
    viewModel.collectResults(usBankAccountFormArgs)
  }
  LaunchedEffect(Unit) {
    viewModel.observeFormState(usBankAccountFormArgs)
  }
  // Restarts whenever the screen state or the busy flag changes, cancelling any previous call
  // still running. The view model therefore acts on the latest pair of values.
  LaunchedEffect(screenState.value, isBusy.value) {
    viewModel.onScreenStateChanged(usBankAccountFormArgs, screenState.value, isBusy.value)
  }
  // Registration with the result registry owner is paired with unregister on dispose, so leaving
  // composition undoes it.
  DisposableEffect(Unit) {
    viewModel.register(registryOwner, usBankAccountFormArgs)
    onDispose { viewModel.unregister() }
  }
}

@Composable fun showFormHeader(enabled: Boolean, formHeaderInformation: AnalysisUiState) {
  val context = LocalContext.current
  // Remembered without keys, so one loader is kept for as long as the composable stays in
  // composition, even if the context changes.
  val iconLoader = remember { IconLoader(context, 30) }
  // In dark theme the dark icon URL is preferred, falling back to iconUrl when it is absent. In
  // light theme iconUrl is used.
  val iconUrl = (if (isDarkTheme()) formHeaderInformation.darkIconUrl else null)
    ?: formHeaderInformation.iconUrl
  Row(
    modifier = Modifier.padding(horizontal = 20.dp).padding(bottom = 12.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    if (formHeaderInformation.showIcon) {
      HeaderIcon(
        formHeaderInformation.iconRes,
        iconUrl,
        iconLoader,
        formHeaderInformation.tintIcon,
        Modifier.padding(end = 12.dp).size(20.dp),
        Alignment.Center,
      )
    }
    val titleColor = appColors().textPrimary
    val title = formHeaderInformation.title.resolve()
    val titleStyle = MaterialTheme.typography.h4
    // The title is limited to one ellipsized line and is drawn at 60% alpha when the header is
    // disabled.
    Text(
      text = title,
      modifier = Modifier.testTag("TEST_TAG_HEADER_TITLE"),
      color = if (!enabled) titleColor.copy(alpha = 0.6f) else titleColor,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = titleStyle,
    )
    val badgeText = formHeaderInformation.badgeText
    // The badge appears only when badgeText is present and sits 12 dp after the title.
    if (badgeText != null) {
      showCaptionText(text = badgeText, modifier = Modifier.padding(start = 12.dp))
    }
  }
}

@Composable fun showFormSection(
  interactor: PaymentSession,
  hideHeader: Boolean,
  modifier: Modifier = Modifier,
) {
  // The horizontal padding comes from a dimension resource and is passed on to PaymentForm.
  val horizontalPadding = dimensionResource(2131100531)
  val linkClicked = remember { mutableStateOf(false) }
  val state = interactor.state.collectAsState()
  Column(
    modifier = modifier,
  ) {
    val headerInformation = state.value.headerInformation
    // While the session is processing, the header and the form are both shown disabled.
    val enabled = !state.value.isProcessing
    // The header is drawn only when the state carries header information and the caller has not
    // asked to hide it.
    if (headerInformation != null && !hideHeader) {
      showFormHeader(enabled, headerInformation)
    }
    PaymentForm(
      enabled,
      state.value.text,
      state.value.items,
      state.value.selection,
      state.value.formArgs,
      horizontalPadding,
      { interactor.handleViewAction(it) },
      {
        // A link click sets the local flag before it notifies the interactor.
        linkClicked.value = true
        interactor.onLinkClicked()
      },
    )
  }
}
