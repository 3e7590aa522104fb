package app.support

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.view.Window
import android.view.inputmethod.HandwritingGesture
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.modifiers.MinLinesConstrainer
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.material.MaterialTheme as Material2Theme
import androidx.compose.material.Surface as Material2Surface
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.pop
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.relocation.BringIntoViewModifierNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AndroidParagraph
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.SetSelectionCommand
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.NavController
import app.options.LabeledOption
import app.options.OptionSelectionHandler
import app.options.OptionsContent
import app.options.OptionsTopBar
import app.options.OptionsViewModel
import app.options.SelectableOption
import app.support.model.CoreRecord
import app.support.model.SourceRecord
import app.support.progress.StaticCircularProgressIndicator
import app.support.text.CodePoints
import app.support.text.CompoundEditCommand
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException
import com.stripe.android.core.exception.APIConnectionException
import com.stripe.android.core.model.StripeJsonUtils
import com.stripe.android.core.model.StripeJsonUtils.optString
import com.stripe.android.core.utils.DefaultDurationProvider
import com.stripe.android.core.utils.DurationProvider
import com.stripe.android.model.Address
import com.stripe.android.model.Card
import com.stripe.android.model.CardBrand
import com.stripe.android.model.CardFunding
import com.stripe.android.model.SourceOwner
import com.stripe.android.model.TokenizationMethod
import com.stripe.android.uicore.elements.CheckboxElementUI
import com.stripe.android.uicore.elements.SetAsDefaultPaymentMethodElement
import io.ktor.http.HeaderValue
import io.ktor.http.HeaderValueParam
import java.io.IOException
import java.util.LinkedHashSet
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlin.reflect.jvm.internal.KClassifierImpl
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.inheritEnhancement
import kotlin.reflect.jvm.internal.impl.types.replace
import kotlin.reflect.jvm.internal.impl.types.replaceAnnotations
import org.bouncycastle.asn1.ASN1TaggedObject
import org.json.JSONObject
import org.koin.androidx.compose.koinViewModel

/**
 * Shared helpers: safe-parcel reading, Kotlin type descriptor utilities, Stripe JSON parsing,
 * HTTP header value parsing and a few Compose UI pieces.
 */
object ComposeComponents {

    /**
     * Starts null. isCnGoogleDevice fills it the first time it runs, and later calls skip the
     * package manager query.
     */
    var watchDeviceCache: Boolean? = null

    /**
     * Starts null. isCnGoogleDevice sets it once from the package manager, and every later call
     * reuses the stored answer.
     */
    var cnGoogleCache: Boolean? = null

    var extraFlagCache: Boolean? = null

    var secondExtraFlagCache: Boolean? = null

    var firstIconCache: ImageVector? = null

    var secondIconCache: ImageVector? = null

    /**
     * Holds the vector built by getCloudIcon, so the path is built on the first call only and
     * every later call gets the same instance.
     */
    var cloudIconCache: ImageVector? = null

    var thirdIconCache: ImageVector? = null

    /**
     * Reads the field's payload size with readHeaderSize and requires it to equal i2 exactly.
     * readHeaderSize may consume one extra int from the parcel when the size is stored in extended
     * form. readInt and readBoolean pass 4 and readLong passes 8, so a field written with any
     * other width fails here before anything is read.
     */
    fun checkSize(parcel: Parcel, i: Int, i2: Int) {
        val headerSize = readHeaderSize(i, parcel)
        if (headerSize != i2) {
            // The message gives the size both in decimal and in hex. For example, a header size of
            // 16 reads "Expected size 4 got 16 (0x10)".
            throw ParseException(
                "Expected size " + i2 + " got " + headerSize + " (0x" + Integer.toHexString(
                    headerSize
                ) + ")",
                parcel
            )
        }
    }

    /**
     * Takes the characters from i inclusive to end exclusive, then trims surrounding whitespace.
     * It throws if the indices fall outside the string. The header parser relies on the trimming:
     * a segment made only of spaces comes back as an empty string, which addParsedCookie then
     * drops.
     */
    fun substringTrimmed(i: Int, end: Int, str: String): String {
        return str.substring(i, end).trim()
    }

    /**
     * Builds the icon lazily and keeps it in cloudIconCache. A non-null cache is returned at once
     * without touching the path code.
     */
    fun getCloudIcon(): ImageVector {
        val cached = cloudIconCache
        if (cached != null) {
            return cached
        }
        // The viewport is 24 by 24 and the default size is 24dp. At the default size one path unit
        // therefore maps to one dp.
        val builder = ImageVector.Builder(
            name = "Outlined.Cloud",
            defaultWidth = 24.0f.dp,
            defaultHeight = 24.0f.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false
        )
        val fill = SolidColor(Color.Black)
        val path = PathBuilder()
        // The first contour starts at (12,6) and traces the inner edge of the cloud outline. It
        // ends back at (12,6) through the absolute curveTo.
        path.moveTo(12.0f, 6.0f)
        path.curveToRelative(2.62f, 0.0f, 4.88f, 1.86f, 5.39f, 4.43f)
        path.lineToRelative(0.3f, 1.5f)
        path.lineToRelative(1.53f, 0.11f)
        path.curveToRelative(1.56f, 0.1f, 2.78f, 1.41f, 2.78f, 2.96f)
        path.curveToRelative(0.0f, 1.65f, -1.35f, 3.0f, -3.0f, 3.0f)
        path.horizontalLineTo(6.0f)
        path.curveToRelative(-2.21f, 0.0f, -4.0f, -1.79f, -4.0f, -4.0f)
        path.curveToRelative(0.0f, -2.05f, 1.53f, -3.76f, 3.56f, -3.97f)
        path.lineToRelative(1.07f, -0.11f)
        path.lineToRelative(0.5f, -0.95f)
        path.curveTo(8.08f, 7.14f, 9.94f, 6.0f, 12.0f, 6.0f)
        // This move is relative to the current point. The first contour ended at (12,6), so the
        // move lands at (12,4) and starts the outer edge two units higher.
        path.moveToRelative(0.0f, -2.0f)
        path.curveTo(9.11f, 4.0f, 6.6f, 5.64f, 5.35f, 8.04f)
        path.curveTo(2.34f, 8.36f, 0.0f, 10.91f, 0.0f, 14.0f)
        path.curveToRelative(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f)
        path.horizontalLineToRelative(13.0f)
        path.curveToRelative(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
        path.curveToRelative(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f)
        path.curveTo(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f)
        path.close()
        // The path gets only a fill and no stroke. Both contours are added as one path, so they
        // form a single outlined shape.
        builder.addPath(pathData = path.nodes, fill = fill)
        val drawable = builder.build()
        // The vector is stored before it is returned, so the next call takes the early return
        // above.
        cloudIconCache = drawable
        return drawable
    }

    /** Caches the watch feature, then reports whether the device has the "cn.google" feature on API 30+. */
    fun isCnGoogleDevice(context: Context): Boolean {
        val packageManager = context.packageManager
        // The watch feature is queried only while its cache is null. After that the stored value
        // is kept for the life of the process.
        if (watchDeviceCache == null) {
            watchDeviceCache =
                packageManager.hasSystemFeature("android.hardware.type.watch")
        }
        if (cnGoogleCache == null) {
            cnGoogleCache =
                context.packageManager.hasSystemFeature("cn.google")
        }
        // The `!!` cannot fail here, because the block above assigns the cache whenever it is
        // null. The API level check runs on every call, so below API 30 the result is false even
        // when the feature is present.
        return cnGoogleCache!! && Build.VERSION.SDK_INT >= 30
    }

    /**
     * Encodes each byte as two lowercase hex digits, so the output is twice the input length. An
     * empty array gives an empty string.
     */
    fun bytesToHex(bArr: ByteArray): String {
        val sb = StringBuilder(bArr.size * 2)
        for (b in bArr) {
            // Masking with 0xff turns a negative byte into its 0..255 value. For example, byte -1
            // becomes 255, which gives "f" for 255 / 16 = 15 and "f" for 255 % 16 = 15, so "ff".
            // Byte 10 gives "0a".
            val i = b.toInt() and 0xff
            sb.append("0123456789abcdef"[i / 16])
            sb.append("0123456789abcdef"[i % 16])
        }
        val sb2 = sb.toString()
        return sb2
    }

    /**
     * Records the current uptime in milliseconds under the key and overwrites any earlier entry
     * for that key. The provider must be a DefaultDurationProvider; any other implementation
     * throws ClassCastException at the cast.
     */
    fun putCurrentTime(provider: DurationProvider, key: DurationProvider.Key) {
        val defaultProvider = provider as DefaultDurationProvider
        // SystemClock.uptimeMillis does not advance while the device is in deep sleep. Durations
        // computed from this value exclude that time.
        defaultProvider.store[key] = SystemClock.uptimeMillis()
    }

    /**
     * All the read* helpers share one pattern. They read the payload size, where a size of 0 means
     * the field is absent and yields null. They note the position just after the header, so an
     * extended size int is not counted. After reading, they jump to that position plus the size.
     * This leaves the parcel at the next field even if the reader consumed fewer bytes than the
     * header declared.
     */
    fun readStringArray(i: Int, parcel: Parcel): Array<String>? {
        val headerSize = readHeaderSize(i, parcel)
        val dataPosition = parcel.dataPosition()
        if (headerSize == 0) {
            return null
        }
        val createStringArray = parcel.createStringArray()
        // The position is restored from the header size, not from what createStringArray consumed.
        // Padding or extra data inside the field is therefore skipped.
        parcel.setDataPosition(dataPosition + headerSize)
        return createStringArray
    }

    /**
     * Works like readStringArray, but the elements are built by the supplied creator. The jump
     * after reading is based on the header size, whatever the creator consumed.
     */
    fun <T> readTypedArray(parcel: Parcel, i: Int, creator: Parcelable.Creator<T>): Array<T>? {
        val headerSize = readHeaderSize(i, parcel)
        val dataPosition = parcel.dataPosition()
        if (headerSize == 0) {
            return null
        }
        val createTypedArray = parcel.createTypedArray(creator)
        parcel.setDataPosition(headerSize + dataPosition)
        return createTypedArray
    }

    /**
     * Works like readTypedArray but returns an ArrayList. A size of 0 gives null rather than an
     * empty list.
     */
    fun <T> readTypedArrayList(parcel: Parcel, i: Int, creator: Parcelable.Creator<T>): ArrayList<T>? {
        val headerSize = readHeaderSize(i, parcel)
        val dataPosition = parcel.dataPosition()
        if (headerSize == 0) {
            return null
        }
        val createTypedArrayList = parcel.createTypedArrayList(creator)
        parcel.setDataPosition(headerSize + dataPosition)
        return createTypedArrayList
    }

    /**
     * Reverses bytesToHex. Character.digit with radix 16 accepts both upper and lower case digits,
     * so "0AFF" and "0aff" both give [10, -1]. An empty string gives an empty array.
     */
    fun hexToBytes(str: String): ByteArray {
        // An odd length is rejected up front, so the pair loop below never reads past the end.
        if (str.length % 2 != 0) {
            throw IllegalArgumentException("Expected a string of even length")
        }
        val length = str.length / 2
        val bArr = ByteArray(length)
        for (i in 0 until length) {
            val i2 = i * 2
            val digit = Character.digit(str[i2], 16)
            val digit2 = Character.digit(str[i2 + 1], 16)
            // Character.digit returns -1 for any character that is not a hex digit. One bad
            // character anywhere aborts the whole conversion.
            if (digit == -1 || digit2 == -1) {
                throw IllegalArgumentException("input is not hexadecimal")
            }
            // The value lies in 0..255. toByte wraps values above 127 to negatives, for example 16
            // * 15 + 15 = 255 becomes -1.
            bArr[i] = ((digit * 16) + digit2).toByte()
        }
        return bArr
    }

    /**
     * i is an end position, such as the one readObjectHeader returns. Any mismatch throws, whether
     * the reader stopped short of the end or ran past it.
     */
    fun validateParcelEnd(i: Int, parcel: Parcel) {
        val dataPosition = parcel.dataPosition()
        if (dataPosition != i) {
            throw ParseException("Overread allowed size end=" + i, parcel)
        }
    }

    /**
     * Gets the built-ins from the type's constructor.
     */
    fun getBuiltIns2(type: KotlinType): KotlinBuiltIns {
        return type.constructor.builtIns
    }

    /** Replaces the arguments of the type (and of both flexible bounds) with star projections. */
    fun approximateFlexibleType(type: KotlinType): UnwrappedType {
        // unwrap exposes the concrete FlexibleType or SimpleType, so the when below can branch on
        // it.
        val unwrapped = type.unwrap()

        // Leaves a type unchanged when it has no type parameters or no declaration descriptor.
        // Otherwise every argument becomes a star projection of the matching parameter, so
        // List<String> becomes List<*>.
        fun starProjected(simpleType: SimpleType): SimpleType {
            if (simpleType.constructor.parameters.isEmpty() || simpleType.constructor.declarationDescriptor == null) {
                return simpleType
            }
            val parameters = simpleType.constructor.parameters
            return simpleType.replace(parameters.map { StarProjectionImpl(it) })
        }

        // A flexible type has each bound star-projected separately, and the two are recombined
        // with flexibleType. Any other UnwrappedType subclass throws NoWhenBranchMatchedException.
        val result: UnwrappedType = when (unwrapped) {
            is FlexibleType -> KotlinTypeFactory.flexibleType(
                starProjected(unwrapped.lowerBound),
                starProjected(unwrapped.upperBound)
            )
            is SimpleType -> starProjected(unwrapped)
            else -> throw NoWhenBranchMatchedException()
        }
        // Carries any enhancement of the original type over to the rewritten one. Without this
        // step that information would be lost.
        return result.inheritEnhancement(unwrapped)
    }

    /**
     * Returns true when the type's constructor is the target, or when any argument contains the
     * target recursively. Star projections and arguments whose matching type parameter is already
     * in visitedTypeParameters are not searched. Arguments are matched to declared parameters by
     * index, and getOrNull gives null when there are more arguments than declared parameters. For
     * example, with T's constructor as the target, Comparable<T> returns true at its argument.
     */
    fun containsTypeOrBound(
        type: KotlinType,
        typeConstructor: TypeConstructor,
        visitedTypeParameters: Set<TypeParameterDescriptor>?
    ): Boolean {
        if (type.constructor == typeConstructor) {
            return true
        }
        val typeParameters =
            (type.constructor.declarationDescriptor as? ClassifierDescriptorWithTypeParameters)?.declaredTypeParameters
        return type.arguments.withIndex().any { (index, argument) ->
            val typeParameter = typeParameters?.getOrNull(index)
            val isVisited =
                typeParameter != null && visitedTypeParameters != null && typeParameter in visitedTypeParameters
            if (isVisited || argument.isStarProjection) {
                false
            } else {
                containsTypeOrBound(argument.type, typeConstructor, visitedTypeParameters)
            }
        }
    }

    /** Returns the first upper bound that is a class (not an interface or annotation), else the first bound. */
    fun getNonInterfaceUpperBound(typeParameter: TypeParameterDescriptor): KotlinType {
        val upperBounds = typeParameter.upperBounds
        return upperBounds.firstOrNull {
            val classDescriptor = it.constructor.declarationDescriptor as? ClassDescriptor
            classDescriptor != null &&
                classDescriptor.kind != ClassKind.INTERFACE &&
                classDescriptor.kind != ClassKind.ANNOTATION_CLASS
        } ?: upperBounds.first()
    }

    /**
     * Maps member kinds to the codes 1 to 4. Null and any unlisted value fall back to 1, the same
     * code as DECLARATION.
     */
    fun getOrdinalCode(z: ProtoBuf.MemberKind?): Int {
        return when (z) {
            ProtoBuf.MemberKind.DECLARATION -> 1
            ProtoBuf.MemberKind.FAKE_OVERRIDE -> 2
            ProtoBuf.MemberKind.DELEGATION -> 3
            ProtoBuf.MemberKind.SYNTHESIZED -> 4
            else -> 1
        }
    }

    /**
     * Returns null unless the "object" field equals "card". Otherwise it reads each field
     * separately, so a missing field gives null for that field and does not fail the whole parse.
     */
    fun parseCard(obj: JSONObject): Card? {
        if ("card" != obj.optString("object")) {
            return null
        }
        var valueOf =
            if (obj.has("exp_month")) Integer.valueOf(obj.optInt("exp_month")) else null
        val i = valueOf ?: -1
        if (1 > i || i >= 13) {
            valueOf = null
        }
        var valueOf2 =
            if (obj.has("exp_year")) Integer.valueOf(obj.optInt("exp_year")) else null
        val i2 = valueOf2 ?: -1
        // Only negative years are dropped, so a year of 0 is kept. A missing year takes the -1
        // sentinel and becomes null.
        if (i2 < 0) {
            valueOf2 = null
        }
        val optString = optString(obj, "address_city")
        val optString2 = optString(obj, "address_line1")
        val optString3 = optString(obj, "address_line1_check")
        val optString4 = optString(obj, "address_line2")
        val optString5 = optString(obj, "address_country")
        val optString6 = optString(obj, "address_state")
        val optString7 = optString(obj, "address_zip")
        val optString8 = optString(obj, "address_zip_check")
        val optString9 = CardBrand.fromCode(optString(obj, "brand"))
        // A country that is missing or empty becomes null. The next check also nulls any value
        // that is not exactly two characters long, such as "USA".
        var optString10 = StripeJsonUtils.nullIfNullOrEmpty(obj.optString("country"))
        if (optString10 != null && optString10.length != 2) {
            optString10 = null
        }
        val optString11 = optString(obj, "customer")
        val currency = StripeJsonUtils.optCurrency(obj)
        val optString13 = optString(obj, "cvc_check")
        val optString14 = CardFunding.fromCode(optString(obj, "funding"))
        val optString12 = optString(obj, "fingerprint")
        val optString15 = optString(obj, "id")
        val optString16 = optString(obj, "last4")
        val optString17 = optString(obj, "name")
        val optString18 = TokenizationMethod.fromCode(optString(obj, "tokenization_method"))
        // Card takes its arguments by position. The local names follow the order in which fields
        // are read, not the argument order. For example, optString17 (name) goes third and
        // optString (city) seventh, so reordering this list silently mixes up the fields.
        return Card(
            valueOf,
            valueOf2,
            optString17,
            optString2,
            optString3,
            optString4,
            optString,
            optString6,
            optString7,
            optString8,
            optString5,
            optString16,
            optString9,
            optString14,
            optString12,
            optString10,
            currency,
            optString11,
            optString13,
            optString15,
            optString18
        )
    }

    /**
     * With no fallback text, the method returns code 3 and leaves the text untouched. Otherwise it
     * commits the fallback text with new cursor position 1, which by the commitText convention
     * puts the cursor after the inserted text, and returns code 5. The caller reads these codes as
     * the gesture result.
     */
    fun handleHandwritingFallback(
        handwritingGesture: HandwritingGesture,
        onCommit: (EditCommand) -> Unit
    ): Int {
        val fallbackText = handwritingGesture.fallbackText ?: return 3
        onCommit(CommitTextCommand(fallbackText, 1))
        return 5
    }

    /**
     * The "address" and "verified_address" objects are parsed the same way into six-field Address
     * values. When either object is missing, its address is null.
     */
    fun parseBillingDetails(obj: JSONObject): SourceOwner {
        val objectOrNull = obj.optJSONObject("address")
        var address: Address? = null
        if (objectOrNull != null) {
            // Address takes its arguments by position in this order: city, country, line1, line2,
            // postal_code, state.
            address = Address(
                optString(objectOrNull, "city"),
                optString(objectOrNull, "country"),
                optString(objectOrNull, "line1"),
                optString(objectOrNull, "line2"),
                optString(objectOrNull, "postal_code"),
                optString(objectOrNull, "state")
            )
        }
        val optString = optString(obj, "email")
        val optString2 = optString(obj, "name")
        val optString3 = optString(obj, "phone")
        val objectOrNull2 = obj.optJSONObject("verified_address")
        val verifiedAddress = if (objectOrNull2 != null) Address(
            optString(objectOrNull2, "city"),
            optString(objectOrNull2, "country"),
            optString(objectOrNull2, "line1"),
            optString(objectOrNull2, "line2"),
            optString(objectOrNull2, "postal_code"),
            optString(objectOrNull2, "state")
        ) else null
        // SourceOwner takes its arguments by position in this order: address, email, name, phone,
        // verified address, then the three verified_* strings read inline.
        return SourceOwner(
            address,
            optString,
            optString2,
            optString3,
            verifiedAddress,
            optString(obj, "verified_email"),
            optString(obj, "verified_name"),
            optString(obj, "verified_phone")
        )
    }

    /** Parses a comma separated header value with ';' separated parameters, honouring quoted values. */
    fun parseCookieHeader(text: String?): List<HeaderValue> {
        // Null input, or input that never adds an item, returns this empty list. The item and
        // parameter lists are lazy, so they are allocated only when something is added. For
        // example, "text/html, text/plain;q=0.5" yields "text/html" with no parameters and
        // "text/plain" with q=0.5.
        var result: List<HeaderValue> = emptyList()
        if (text != null) {
            val items = lazy(LazyThreadSafetyMode.NONE) { ArrayList<HeaderValue>() }
            var position = 0
            // Each pass of this loop parses one comma-separated item that starts at position. The
            // inner loop sets position to where the next item begins.
            while (position <= text.lastIndex) {
                val parameters = lazy(LazyThreadSafetyMode.NONE) { ArrayList<HeaderValueParam>() }
                var valueEnd: Int? = null
                var index = position
                // Scans the item one character at a time. A ',' closes the item, a ';' switches to
                // parameter parsing, and running past the last index closes the final item.
                itemLoop@ while (true) {
                    if (index <= text.lastIndex) {
                        val ch = text[index]
                        if (ch != ',') {
                            if (ch == ';') {
                                // Only the first ';' marks where the item's value ends. Later
                                // semicolons separate parameters and leave valueEnd unchanged.
                                if (valueEnd == null) {
                                    valueEnd = index
                                }
                                index++
                                var paramEnd = index
                                // Scans a parameter name from index up to '=', ';', ',' or the end
                                // of the text. In "text/plain;q=0.5" it starts at 'q' and stops at
                                // '='.
                                while (true) {
                                    if (paramEnd > text.lastIndex) {
                                        // A trailing name with no '=' is stored with an empty
                                        // value.
                                        addParsedCookie(parameters, text, index, paramEnd, "")
                                        break
                                    }
                                    val paramChar = text[paramEnd]
                                    if (paramChar == '=') {
                                        val valueStart = paramEnd + 1
                                        // Computes the index where scanning resumes and the
                                        // parameter value, returned together as a pair.
                                        val parsedValue: Pair<Int, String> = run {
                                            // An '=' as the very last character gives an empty
                                            // value.
                                            if (text.length == valueStart) {
                                                return@run Pair(valueStart, "")
                                            }
                                            // An unquoted value runs to the next ';' or ',', or to
                                            // the end, and is trimmed. In "q=0.5" it spans "0.5"
                                            // and resumes at index 27, the end of the example
                                            // text.
                                            if (text[valueStart] != '"') {
                                                var valueIndex = valueStart
                                                while (valueIndex <= text.lastIndex) {
                                                    val valueChar = text[valueIndex]
                                                    if (valueChar == ';' || valueChar == ',') {
                                                        return@run Pair(
                                                            valueIndex,
                                                            substringTrimmed(valueStart, valueIndex, text)
                                                        )
                                                    }
                                                    valueIndex++
                                                }
                                                return@run Pair(valueIndex, substringTrimmed(valueStart, valueIndex, text))
                                            }
                                            // Starts one past the opening quote. paramEnd is the
                                            // '=', so paramEnd + 2 skips both the '=' and the
                                            // quote.
                                            var quotedIndex = paramEnd + 2
                                            val builder = StringBuilder()
                                            while (quotedIndex <= text.lastIndex) {
                                                val quotedChar = text[quotedIndex]
                                                if (quotedChar == '"') {
                                                    val afterQuote = quotedIndex + 1
                                                    var spaceIndex = afterQuote
                                                    while (spaceIndex < text.length && text[spaceIndex] == ' ') {
                                                        spaceIndex++
                                                    }
                                                    // A quote ends the value only if nothing but spaces
                                                    // follows it before a ';' or the end of the text.
                                                    // Otherwise the quote character is kept as part of
                                                    // the value.
                                                    if (spaceIndex == text.length || text[spaceIndex] == ';') {
                                                        return@run Pair(afterQuote, builder.toString())
                                                    }
                                                }
                                                // A backslash copies the next character literally
                                                // and skips both. This applies only while more than
                                                // two characters follow the backslash; otherwise the
                                                // backslash is appended like any other character.
                                                if (quotedChar == '\\' && quotedIndex < text.lastIndex - 2) {
                                                    builder.append(text[quotedIndex + 1])
                                                    quotedIndex += 2
                                                    continue
                                                }
                                                builder.append(quotedChar)
                                                quotedIndex++
                                            }
                                            // Unterminated quote: keep the opening quote in the value
                                            Pair(quotedIndex, "\"" + builder.toString())
                                        }
                                        // Stores the parameter and resumes the item scan where the
                                        // value ended. That is either the ';' or ',' that stopped
                                        // an unquoted value, or the character after a closing
                                        // quote, so the separator is processed again by itemLoop.
                                        addParsedCookie(parameters, text, index, paramEnd, parsedValue.second)
                                        index = parsedValue.first
                                        continue@itemLoop
                                    }
                                    // A name ended by ';' or ',' without an '=' gets an empty
                                    // value. The separator is left for itemLoop, which then starts
                                    // the next parameter or closes the item.
                                    if (paramChar == ';' || paramChar == ',') {
                                        addParsedCookie(parameters, text, index, paramEnd, "")
                                        break
                                    }
                                    paramEnd++
                                }
                                index = paramEnd
                                continue@itemLoop
                            }
                            index++
                            continue@itemLoop
                        }
                        // A comma closes the item. Its value runs from position to the first ';'
                        // if there was one, otherwise to the comma. An empty segment, as in
                        // "a,,b", still adds an item with an empty value.
                        items.value.add(
                            HeaderValue(
                                substringTrimmed(position, valueEnd ?: index, text),
                                if (parameters.isInitialized()) parameters.value else emptyList()
                            )
                        )
                        // Steps past the comma so the next item starts after it.
                        index++
                    } else {
                        // The end of the text closes the last item the same way a comma would.
                        items.value.add(
                            HeaderValue(
                                substringTrimmed(position, valueEnd ?: index, text),
                                if (parameters.isInitialized()) parameters.value else emptyList()
                            )
                        )
                    }
                    position = index
                    break
                }
            }
            // If the lazy list was never created, no item was found and the result stays empty.
            if (items.isInitialized()) {
                result = items.value
            }
        }
        return result
    }

    /**
     * Trims the name between i and i2 and drops it when blank, so "; ;" adds no parameters. i3 is
     * stored as the value unchanged. The lazy list is created only when a named parameter is
     * actually added.
     */
    fun addParsedCookie(
        parameters: Lazy<ArrayList<HeaderValueParam>>,
        str: String,
        i: Int,
        i2: Int,
        i3: String
    ) {
        val substringTrimmed = substringTrimmed(i, i2, str)
        if (substringTrimmed.isEmpty()) {
            return
        }
        parameters.value.add(HeaderValueParam(substringTrimmed, i3))
    }

    /**
     * Returns the nullable form of the type through TypeUtils.
     */
    fun makeNullable2(type: KotlinType): KotlinType {
        return TypeUtils.makeNullable(type)
    }

    /**
     * When both the old and new annotations are empty, the same instance is returned. Otherwise
     * the annotations are replaced, not merged, so passing empty annotations removes existing
     * ones.
     */
    fun withAnnotations(type: KotlinType, annotations: Annotations): KotlinType {
        if (type.annotations.isEmpty() && annotations.isEmpty()) {
            return type
        }
        return type.unwrap().replaceAttributes(type.attributes.replaceAnnotations(annotations))
    }

    fun createConnectionException(str: String?, iOException: IOException): APIConnectionException {
        // Gives "Stripe" alone when str is null or blank, and otherwise "Stripe (str)". For
        // example, "payment_methods" gives "Stripe (payment_methods)".
        val sb = listOfNotNull("Stripe", if (str == null || str.isBlank()) null else "($str)").joinToString(" ")
        val sb2 = StringBuilder()
        sb2.append("IOException during API request to ")
        sb2.append(sb)
        sb2.append(": ")
        // A null exception message is appended as the text "null", following StringBuilder
        // behavior.
        sb2.append(iOException.message)
        sb2.append(". Please check your internet connection and try again. If this problem persists,")
        sb2.append(" you should check Stripe's service status at https://twitter.com/stripestatus,")
        sb2.append(" or let us know at support@stripe.com.")
        // The IOException is kept as the cause of the new exception.
        return APIConnectionException(sb2.toString(), iOException)
    }

    /**
     * i is an ASN.1 tag class bit value. 0x40, 0x80 and 0xc0 are named, and every other value
     * prints as UNIVERSAL. For example, (0x80, 3) gives "[CONTEXT 3]".
     */
    fun formatAppTag(i: Int, i2: Int): String {
        val str: String
        if (i == 0x40) {
            str = "APPLICATION"
        } else if (i == 0x80) {
            str = "CONTEXT"
        } else if (i == 0xc0) {
            str = "PRIVATE"
        } else {
            str = "UNIVERSAL"
        }
        val sb = StringBuilder()
        sb.append("[")
        sb.append(str)
        sb.append(" ")
        sb.append(i2)
        sb.append("]")
        return sb.toString()
    }

    /**
     * Optionally widens the range over adjacent whitespace, then moves the cursor to its end and
     * deletes the range before it.
     */
    fun deleteRangeAdjustingWhitespace(
        range: TextRange,
        text: AnnotatedString,
        adjustRange: Boolean,
        onCommand: (EditCommand) -> Unit
    ) {
        var adjusted = range
        if (adjustRange) {
            var start = range.start
            var end = range.end
            // 10 (line feed) stands for the text boundaries
            var codePointAtEnd = 10
            var codePointBeforeStart = if (start > 0) Character.codePointBefore(text, start) else 10
            if (end < text.text.length) {
                codePointAtEnd = Character.codePointAt(text, end)
            }
            // Widening happens toward the start first. This branch runs when the code point before
            // the range passes isWhitespaceExceptNewline and the one after passes isWhitespace or
            // isPunctuation. The else branch widens toward the end only when this one does not
            // apply.
            if (CodePoints.isWhitespaceExceptNewline(codePointBeforeStart) &&
                (CodePoints.isWhitespace(codePointAtEnd) || CodePoints.isPunctuation(codePointAtEnd))
            ) {
                // Moves start back one code point at a time. charCount steps over both halves of a
                // surrogate pair. The loop stops at offset 0 or at the first code point that fails
                // the check. For "foo  bar." with range 5..8, if both spaces pass, start moves to
                // 3, the range becomes 3..8, and "foo." remains.
                do {
                    start -= Character.charCount(codePointBeforeStart)
                    if (start == 0) {
                        break
                    }
                    codePointBeforeStart = Character.codePointBefore(text, start)
                } while (CodePoints.isWhitespaceExceptNewline(codePointBeforeStart))
                adjusted = TextRange(start, end)
            } else if (CodePoints.isWhitespaceExceptNewline(codePointAtEnd) &&
                (CodePoints.isWhitespace(codePointBeforeStart) || CodePoints.isPunctuation(codePointBeforeStart))
            ) {
                // Moves end forward over following code points that pass
                // isWhitespaceExceptNewline. The loop stops at the text length or at the first
                // code point that fails the check.
                while (true) {
                    end += Character.charCount(codePointAtEnd)
                    if (end != text.text.length) {
                        codePointAtEnd = Character.codePointAt(text, end)
                        if (CodePoints.isWhitespaceExceptNewline(codePointAtEnd)) {
                            continue
                        }
                    }
                    adjusted = TextRange(start, end)
                    break
                }
            }
        }
        // The cursor is placed at the end of the range, and then adjusted.length characters before
        // it are deleted. Both steps go into one compound command so they are applied in this
        // order. The deletion counts back from the selection that the first command set.
        val selection = adjusted.end
        onCommand(
            CompoundEditCommand(
                arrayOf(SetSelectionCommand(selection, selection), DeleteSurroundingTextCommand(adjusted.length, 0))
            )
        )
    }

    /**
     * Requires the header to declare exactly 4 bytes, then reads them as an int.
     */
    fun readInt(i: Int, parcel: Parcel): Int {
        checkSize(parcel, i, 4)
        return parcel.readInt()
    }

    /**
     * Requires the header to declare exactly 8 bytes.
     */
    fun readLong(i: Int, parcel: Parcel): Long {
        checkSize(parcel, i, 8)
        return parcel.readLong()
    }

    /**
     * Stored as a 4-byte int, and any non-zero value reads as true.
     */
    fun readBoolean(i: Int, parcel: Parcel): Boolean {
        checkSize(parcel, i, 4)
        return (parcel.readInt()) != 0
    }

    /**
     * Wraps the type in a projection with the single-argument constructor.
     */
    fun asTypeProjection(type: KotlinType): TypeProjection {
        return TypeProjectionImpl(type)
    }

    /**
     * Works like readStringArray, but the payload is read with createByteArray.
     */
    fun readByteArray(i: Int, parcel: Parcel): ByteArray? {
        val headerSize = readHeaderSize(i, parcel)
        val dataPosition = parcel.dataPosition()
        if (headerSize == 0) {
            return null
        }
        val createByteArray = parcel.createByteArray()
        parcel.setDataPosition(headerSize + dataPosition)
        return createByteArray
    }

    /**
     * Works like readStringArray, but the payload is read with createIntArray.
     */
    fun readIntArray(i: Int, parcel: Parcel): IntArray? {
        val headerSize = readHeaderSize(i, parcel)
        val dataPosition = parcel.dataPosition()
        if (headerSize == 0) {
            return null
        }
        val createIntArray = parcel.createIntArray()
        parcel.setDataPosition(headerSize + dataPosition)
        return createIntArray
    }

    /**
     * Reads a count and then that many ints, boxing each one. A negative count skips the loop and
     * gives an empty list. The final jump still uses the header size.
     */
    fun readIntegerList(i: Int, parcel: Parcel): ArrayList<Int>? {
        val headerSize = readHeaderSize(i, parcel)
        val dataPosition = parcel.dataPosition()
        if (headerSize == 0) {
            return null
        }
        val arrayList = ArrayList<Int>()
        val readInt = parcel.readInt()
        for (i2 in 0 until readInt) {
            arrayList.add(Integer.valueOf(parcel.readInt()))
        }
        parcel.setDataPosition(headerSize + dataPosition)
        return arrayList
    }

    /**
     * The creator reads the object from the parcel. The result is cast to Parcelable? and the
     * position is then moved past the field.
     */
    fun readParcelable(parcel: Parcel, i: Int, creator: Parcelable.Creator<*>): Parcelable? {
        val headerSize = readHeaderSize(i, parcel)
        val dataPosition = parcel.dataPosition()
        if (headerSize == 0) {
            return null
        }
        val parcelable = creator.createFromParcel(parcel) as Parcelable?
        parcel.setDataPosition(headerSize + dataPosition)
        return parcelable
    }

    /**
     * Returns null both for an absent field (size 0) and for whatever null readString produces.
     */
    fun readString(i: Int, parcel: Parcel): String? {
        val headerSize = readHeaderSize(i, parcel)
        val dataPosition = parcel.dataPosition()
        if (headerSize == 0) {
            return null
        }
        val readString = parcel.readString()
        parcel.setDataPosition(headerSize + dataPosition)
        return readString
    }

    /**
     * Reads the bundle from the parcel, then moves the position by the header size like the other
     * readers.
     */
    fun readBundle(i: Int, parcel: Parcel): Bundle? {
        val headerSize = readHeaderSize(i, parcel)
        val dataPosition = parcel.dataPosition()
        if (headerSize == 0) {
            return null
        }
        val readBundle = parcel.readBundle()
        parcel.setDataPosition(headerSize + dataPosition)
        return readBundle
    }

    /** The size is in the upper 16 bits of the header, unless they are all set; then it follows as an int. */
    fun readHeaderSize(i: Int, parcel: Parcel): Int {
        // -65536 masks the upper 16 bits. For header 0x00080003 they are not all set, so the size
        // is 8. For header 0xffff0003 they are, so the next int in the parcel is read as the size.
        // The lower 16 bits are not used here.
        if ((i and -65536) != -65536) {
            return (i shr 16) and 0x0000ffff
        }
        return parcel.readInt()
    }

    /**
     * Moves past the field's payload without reading it. An extended size int is consumed by
     * readHeaderSize first.
     */
    fun skipUnknownField(i: Int, parcel: Parcel) {
        val headerSize = readHeaderSize(i, parcel)
        parcel.setDataPosition(parcel.dataPosition() + headerSize)
    }

    fun createClassType(
        classifier: KClassifier,
        arguments: List<KTypeProjection>,
        nullable: Boolean,
        annotations: List<Annotation>
    ): KType {
        // Only a KClassifierImpl carries a descriptor. Any other classifier reaches the throw at
        // the end.
        val descriptor = (classifier as? KClassifierImpl)?.descriptor
        if (descriptor != null) {
            val typeConstructor = descriptor.typeConstructor
            val parameters = typeConstructor.parameters
            // The number of arguments must equal the number of declared parameters. For example,
            // Map needs exactly two, and passing one throws here.
            if (parameters.size != arguments.size) {
                throw IllegalArgumentException(
                    "Class declares " + parameters.size + " type parameters, but " + arguments.size + " were provided."
                )
            }
            // Annotations are not converted; both cases use empty attributes
            val attributes = if (annotations.isEmpty()) TypeAttributes.Empty else TypeAttributes.Empty
            val typeParameters = typeConstructor.parameters
            // Each projection's variance maps to the matching compiler Variance. A null variance
            // means a star projection and uses the type parameter at the same index. A non-star
            // projection with a null type fails at the `!!`.
            val typeArguments = arguments.mapIndexed { index, typeProjection ->
                val type = (typeProjection.type as KTypeImpl?)?.type
                when (typeProjection.variance) {
                    KVariance.INVARIANT -> TypeProjectionImpl(Variance.INVARIANT, type!!)
                    KVariance.IN -> TypeProjectionImpl(Variance.IN_VARIANCE, type!!)
                    KVariance.OUT -> TypeProjectionImpl(Variance.OUT_VARIANCE, type!!)
                    null -> StarProjectionImpl(typeParameters[index])
                }
            }
            // The nullable flag is passed straight through, so List<String>? and List<String> come
            // from the same arguments.
            return KTypeImpl(
                KotlinTypeFactory.simpleType(attributes, typeConstructor, typeArguments, nullable),
                null
            )
        }
        throw KotlinReflectionInternalError(
            "Cannot create type for an unsupported classifier: " + classifier + " (" + classifier.javaClass + ")"
        )
    }

    /**
     * When the requested variance equals the parameter's declared variance, the projection is made
     * INVARIANT. For example, asking OUT for a parameter declared `out T` gives an invariant
     * projection. With a null parameter the requested variance is kept.
     */
    fun createProjection(type: KotlinType, variance: Variance, typeParameter: TypeParameterDescriptor?): TypeProjection {
        return TypeProjectionImpl(
            if (typeParameter?.variance == variance) Variance.INVARIANT else variance,
            type
        )
    }

    /**
     * From API 30 the window call is used. Below that, true clears the layout flags and false sets
     * them.
     */
    fun setDecorFitsSystemWindows(window: Window, z: Boolean) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(z)
        } else {
            val decorView = window.decorView
            val systemUiVisibility = decorView.systemUiVisibility
            // 0x700: layout stable, layout hide navigation and layout fullscreen flags
            decorView.systemUiVisibility =
                if (z) systemUiVisibility and 0x700.inv() else systemUiVisibility or 0x700
        }
    }

    fun readObjectHeader(parcel: Parcel): Int {
        // The first int is the object header. Its size may pull in one more int, so dataPosition
        // is taken only after readHeaderSize.
        val readInt = parcel.readInt()
        val readHeaderSize = readHeaderSize(readInt, parcel)
        val dataPosition = parcel.dataPosition()
        // The lower 16 bits of the header must equal this fixed marker, or parsing stops with the
        // header in hex.
        if ((readInt and 0xffff) != 0x00004f45) {
            throw ParseException(
                "Expected object header. Got 0x" + Integer.toHexString(
                    readInt
                ),
                parcel
            )
        }
        // The returned end is the start plus the size. It is rejected if the addition wrapped
        // below the start or went past dataSize. Callers pass it to validateParcelEnd once every
        // field has been read.
        val i = readHeaderSize + dataPosition
        if (i < dataPosition || i > parcel.dataSize()) {
            throw ParseException(
                "Size read is invalid start="
                    + dataPosition
                    + " end="
                    + i,
                parcel
            )
        }
        return i
    }

    /**
     * Each listed proto visibility maps to its descriptor visibility. Null and any unlisted value
     * fall back to PRIVATE.
     */
    fun toDescriptorVisibility(visibility: ProtoBuf.Visibility?): DescriptorVisibility {
        return when (visibility) {
            ProtoBuf.Visibility.INTERNAL -> DescriptorVisibilities.INTERNAL
            ProtoBuf.Visibility.PRIVATE -> DescriptorVisibilities.PRIVATE
            ProtoBuf.Visibility.PRIVATE_TO_THIS -> DescriptorVisibilities.PRIVATE_TO_THIS
            ProtoBuf.Visibility.PROTECTED -> DescriptorVisibilities.PROTECTED
            ProtoBuf.Visibility.PUBLIC -> DescriptorVisibilities.PUBLIC
            ProtoBuf.Visibility.LOCAL -> DescriptorVisibilities.LOCAL
            else -> DescriptorVisibilities.PRIVATE
        }
    }

    /** Collects type parameters reachable from the type's arguments and the upper bounds of the base type. */
    fun collectTypeParametersFromBounds(
        type: KotlinType,
        baseType: SimpleType,
        result: LinkedHashSet<TypeParameterDescriptor>,
        visitedTypeParameters: Set<TypeParameterDescriptor>?
    ) {
        val descriptor = type.constructor.declarationDescriptor
        // A type-parameter type is recorded unless it is the base type itself. In that case the
        // search continues through its upper bounds instead.
        if (descriptor is TypeParameterDescriptor) {
            if (type.constructor != baseType.constructor) {
                result.add(descriptor)
            } else {
                for (upperBound in descriptor.upperBounds) {
                    collectTypeParametersFromBounds(upperBound, baseType, result, visitedTypeParameters)
                }
            }
        } else {
            val typeParameters =
                (type.constructor.declarationDescriptor as? ClassifierDescriptorWithTypeParameters)?.declaredTypeParameters
            var index = 0
            for (argument in type.arguments) {
                val typeParameter = typeParameters?.getOrNull(index)
                // Arguments are skipped when their matching parameter is in visitedTypeParameters,
                // when they are star projections, when their declaration is already collected, or
                // when they are the base type. The LinkedHashSet keeps first-seen order and
                // ignores duplicates.
                if ((typeParameter == null || visitedTypeParameters == null || typeParameter !in visitedTypeParameters) &&
                    !argument.isStarProjection &&
                    argument.type.constructor.declarationDescriptor !in result &&
                    argument.type.constructor != baseType.constructor
                ) {
                    collectTypeParametersFromBounds(argument.type, baseType, result, visitedTypeParameters)
                }
                index++
            }
        }
    }

    fun resolveMinLinesConstrainer(
        previous: MinLinesConstrainer?,
        layoutDirection: LayoutDirection,
        style: TextStyle,
        density: Density,
        fontFamilyResolver: FontFamily.Resolver
    ): MinLinesConstrainer {
        // The previous constrainer is reused when the direction, the resolved style and the
        // density value all match and the font resolver is the same instance. fontScale is not
        // compared.
        if (previous != null &&
            layoutDirection == previous.layoutDirection &&
            resolveDefaults(style, layoutDirection) == previous.inputTextStyle &&
            density.density == previous.density.density &&
            fontFamilyResolver === previous.fontFamilyResolver
        ) {
            return previous
        }
        // Next it tries the shared last instance, so separate callers with equal inputs get one
        // object. For example, switching the direction from Ltr to Rtl matches neither and builds
        // a new one.
        val last = MinLinesConstrainer.last
        if (last != null &&
            layoutDirection == last.layoutDirection &&
            resolveDefaults(style, layoutDirection) == last.inputTextStyle &&
            density.density == last.density.density &&
            fontFamilyResolver === last.fontFamilyResolver
        ) {
            return last
        }
        // A fresh Density copy is stored, so later changes to the passed object do not affect the
        // cached inputs.
        val constrainer = MinLinesConstrainer(
            layoutDirection,
            resolveDefaults(style, layoutDirection),
            Density(density.density, density.fontScale),
            fontFamilyResolver
        )
        // The new constrainer replaces the shared last instance for the next caller.
        MinLinesConstrainer.last = constrainer
        return constrainer
    }

    /**
     * Returns true when some upper bound mentions the parameter's own constructor, as in T :
     * Comparable<T>. A non-null selfConstructor further requires that bound's constructor to equal
     * it.
     */
    fun hasRecursiveUpperBounds(
        typeParameter: TypeParameterDescriptor,
        selfConstructor: TypeConstructor? = null,
        visitedTypeParameters: Set<TypeParameterDescriptor>? = null
    ): Boolean {
        val upperBounds = typeParameter.upperBounds
        return upperBounds.any { upperBound ->
            containsTypeOrBound(upperBound, typeParameter.defaultType.constructor, visitedTypeParameters) &&
                (selfConstructor == null || upperBound.constructor == selfConstructor)
        }
    }

    /**
     * Throws unless the tag class is 128. The message names the class found, using the same
     * mapping as formatAppTag.
     */
    fun requireContextTag(taggedObject: ASN1TaggedObject) {
        val tagClass = taggedObject.tagClass
        if (tagClass != 128) {
            val name = when (tagClass) {
                64 -> "APPLICATION"
                128 -> "CONTEXT"
                192 -> "PRIVATE"
                else -> "UNIVERSAL"
            }
            throw IllegalStateException("Expected CONTEXT tag but found " + name)
        }
    }

    /**
     * transform takes priority over everything else. A Char is appended as a character, not as its
     * code, and any other value goes through toString. A null goes through the CharSequence path,
     * which appends "null".
     */
    fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
        if (transform != null) {
            builder.append(transform(element))
        } else if (element == null || element is CharSequence) {
            builder.append(element as CharSequence?)
        } else if (element is Char) {
            builder.append(element)
        } else {
            builder.append(element.toString())
        }
    }

    fun toCoreRecord(record: SourceRecord): CoreRecord {
        // Copies the thirteen fields by position in this same order, so the order must match the
        // CoreRecord constructor.
        return CoreRecord(
            record.typeCode,
            record.label,
            record.status,
            record.createdAt,
            record.updatedAt,
            record.amount,
            record.currency,
            record.description,
            record.customerId,
            record.paymentMethodId,
            record.metadata,
            record.isLive,
            record.url
        )
    }

    /** Asks the nearest bring-into-view ancestor to show this node. */
    suspend fun bringIntoView(node: DelegatableNode, bounds: () -> Rect?) {
        val isAttached = node.node.isAttached
        // A detached node returns here without doing anything. The check below therefore always
        // passes.
        if (!isAttached) {
            return
        }
        check(isAttached) { "visitAncestors called on an unattached node" }
        // 0x80000 is the node kind of bring-into-view modifier nodes
        var ancestor = node.node.parent
        var layoutNode: LayoutNode? = node.requireLayoutNode()
        var found: Modifier.Node?
        search@ while (true) {
            found = null
            if (layoutNode == null) {
                break
            }
            // The head's aggregateChildKindSet shows whether any node in that chain has the kind.
            // Layout nodes without it are skipped without walking their chain.
            if ((layoutNode.nodes.head.aggregateChildKindSet and 0x80000) != 0) {
                while (ancestor != null) {
                    if ((ancestor.kindSet and 0x80000) != 0) {
                        found = ancestor
                        var stack: MutableVector<Modifier.Node>? = null
                        while (found != null) {
                            if (found is BringIntoViewModifierNode) {
                                break@search
                            }
                            // A delegating node is searched through its delegate chain. With
                            // exactly one matching delegate, that delegate is examined next. With
                            // several, all are pushed onto the stack and popped one by one.
                            if ((found.kindSet and 0x80000) != 0 && found is DelegatingNode) {
                                var delegate = found.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x80000) != 0) {
                                        count++
                                        if (count == 1) {
                                            found = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                            }
                                            if (found != null) {
                                                stack.add(found)
                                                found = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            found = stack.pop()
                        }
                    }
                    ancestor = ancestor.parent
                }
            }
            layoutNode = layoutNode.parent
            ancestor = layoutNode?.nodes?.tail
        }
        // When no matching ancestor is found, the request is dropped.
        val parent = found as BringIntoViewModifierNode? ?: return
        val coordinates = node.requireLayoutCoordinates()
        // When the bounds lambda returns null, the whole node is requested as a rectangle at the
        // origin with the node's size.
        parent.bringIntoView(coordinates) { bounds() ?: coordinates.size.toSize().toRect() }
    }

    fun createParagraph(
        text: String,
        style: TextStyle,
        constraints: Constraints,
        density: Density,
        fontFamilyResolver: FontFamily.Resolver,
        spanStyles: List<AnnotatedString.Range<SpanStyle>> = emptyList(),
        maxLines: Int
    ): AndroidParagraph {
        // No placeholders are passed, and overflow is clipped. maxLines and constraints limit the
        // layout.
        return AndroidParagraph(
            AndroidParagraphIntrinsics(text, style, spanStyles, emptyList(), fontFamilyResolver, density),
            maxLines,
            TextOverflow.Clip,
            constraints
        )
    }

    @Composable
    fun colorResourceCompat(id: Int): Color {
        val context = LocalContext.current
        val resources = LocalContext.current.resources
        // The color is resolved with the current context's theme, so themed color resources pick
        // up the active theme.
        return Color(ResourcesCompat.getColor(resources, id, context.theme))
    }

    @Composable
    fun DefaultSurface(
        modifier: Modifier,
        shape: Shape = Material2Theme.shapes.medium,
        color: Color = Material2Theme.colors.surface,
        border: BorderStroke? = null,
        elevation: Dp,
        content: @Composable () -> Unit
    ) {
        // The content color is derived from the background with contentColorFor. Text inside gets
        // the matching foreground unless color lies outside the theme palette.
        Material2Surface(
            modifier = modifier,
            shape = shape,
            color = color,
            contentColor = contentColorFor(color),
            border = border,
            elevation = elevation,
            content = content
        )
    }

    /** Shows a static indicator in previews and the animated one otherwise. */
    @Composable
    fun LoadingIndicator(
        modifier: Modifier = Modifier,
        color: Color = Material2Theme.colors.primary,
        strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth,
        backgroundColor: Color = Color.Transparent,
        strokeCap: StrokeCap = StrokeCap.Butt
    ) {
        // LocalInspectionMode is true in previews and inspection tools, where the static indicator
        // is drawn instead of the animated one.
        if (LocalInspectionMode.current) {
            StaticCircularProgressIndicator(modifier, color, strokeWidth, backgroundColor, strokeCap)
        } else {
            CircularProgressIndicator(modifier, color, strokeWidth, backgroundColor, strokeCap)
        }
    }

    @Composable
    fun OptionButton(label: String, selected: Boolean, onClick: () -> Unit) {
        // A selected button is tinted with the primary color at 20% alpha. An unselected one uses
        // surfaceVariant at 50% alpha.
        val color = if (selected) {
            MaterialTheme.colorScheme.primary.copy(alpha = 0.2f)
        } else {
            MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
        }
        // Both the surface and the radio button call onClick. RoundedCornerShape(8) with an Int
        // means 8 percent corners, and the height is fixed at 48dp.
        Surface(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth().height(48.dp),
            shape = RoundedCornerShape(8),
            color = color
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = selected, onClick = onClick)
                Text(text = label)
            }
        }
    }

    @Composable
    fun OptionList(selected: SelectableOption, handler: OptionSelectionHandler) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // There is one button per constant, in declaration order. The label is the enum name
            // as written, not a string resource.
            for (option in SelectableOption.values()) {
                OptionButton(option.name, selected == option, { handler.onOptionSelected(option) })
            }
        }
    }

    @Composable
    fun OptionsScreen(navController: NavController, viewModel: OptionsViewModel = koinViewModel()) {
        // The State object, not its value, is passed to OptionsContent, so the state is read
        // inside that composable.
        val state = viewModel.state.collectAsState()
        Scaffold(
            topBar = { OptionsTopBar(navController) }
        ) { padding ->
            OptionsContent(padding, state, viewModel)
        }
    }

    @Composable
    fun SetAsDefaultPaymentMethodCheckbox(
        enabled: Boolean,
        element: SetAsDefaultPaymentMethodElement,
        modifier: Modifier
    ) {
        val controller = element.controller
        // The checked state and the label resource id are collected as state. Changes to them
        // recompose this checkbox.
        val checked by controller.isChecked.collectAsState()
        val label by controller.label.collectAsState()
        val resources = LocalContext.current.resources
        // When the element is hidden, nothing is drawn, but the flows above stay collected.
        if (element.shouldShowElementFlow.collectAsState().value) {
            // Each tap sends the opposite of the checked value collected at the last composition.
            CheckboxElementUI(
                modifier = modifier,
                testTag = "SET_AS_DEFAULT_PAYMENT_METHOD_TEST_TAG",
                isChecked = checked,
                label = resources.getString(label),
                isEnabled = enabled,
                onValueChange = { controller.onValueChange(!checked) }
            )
        }
    }

    @Composable
    fun OptionInfoCard(name: String, label: String, selected: Boolean, onClick: () -> Unit) {
        // Unlike LabeledOptionButton, this surface is not clickable. Only the radio button reacts
        // to taps.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8),
            color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = selected, onClick = onClick)
                Column {
                    Text(text = label)
                    Text(text = name, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }

    @Composable
    fun LabeledOptionButton(name: String, label: String, selected: Boolean, onClick: () -> Unit) {
        val color = if (selected) {
            MaterialTheme.colorScheme.primary.copy(alpha = 0.2f)
        } else {
            MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
        }
        // This works like OptionButton but has no fixed height. It shows the label above the name
        // in the smaller bodySmall style.
        Surface(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8),
            color = color
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = selected, onClick = onClick)
                Column {
                    Text(text = label)
                    Text(text = name, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }

    @Composable
    fun LabeledOptionList(selected: LabeledOption, handler: OptionSelectionHandler) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = stringResource(2131886819),
                modifier = Modifier.padding(vertical = 4.dp),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            for (option in LabeledOption.values()) {
                // The label resource is chosen by ordinal. A fourth constant in LabeledOption
                // would throw NoWhenBranchMatchedException during composition.
                val labelId = when (option.ordinal) {
                    0 -> 2131886820
                    1 -> 2131886818
                    2 -> 2131886817
                    else -> throw NoWhenBranchMatchedException()
                }
                val label = stringResource(labelId)
                // The selection compares the constant with the selected value by equality, and a
                // tap reports the tapped constant to the handler.
                LabeledOptionButton(option.name, label, selected == option, { handler.onLabeledOptionSelected(option) })
            }
        }
    }

}
