/*
 * Rebuilds objects from an Android Parcel for thirty model types, choosing the type by the integer
 * given to one shared Parcelable.Creator; any value outside 0 to 28, negatives included, builds a
 * SessionDetails. Most cases read values by position, so their order must match how each type was
 * written. Cases 8 to 15 instead read a block of tagged fields through ComposeComponents: a
 * field's id is the low 16 bits of its header, unknown ids are skipped, and fields may come in any
 * order. newArray uses the same type switch, and the companion writeRequest writes a
 * ServiceRequest in the tagged layout that case 15 reads.
 */
package app.parcel

import android.accounts.Account
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import androidx.health.platform.client.permission.Permission
import androidx.health.platform.client.proto.PermissionProto
import app.FilePaths
import app.address.AddressInput
import app.connection.AccountRequest
import app.connection.BinderRequest
import app.connection.BundleHolder
import app.connection.ExtraRequest
import app.connection.FlagsRequest
import app.connection.ServiceRequest
import app.connection.StatusResponse
import app.connection.TimingInfo
import app.consent.ConsentEntry
import app.consent.ConsentItem
import app.contact.Contact
import app.contact.Email
import app.contact.Location
import app.contact.Phone
import app.contact.Schedule
import app.extendedform.ExtendedFormData
import app.form.FormData
import app.io.ProtoParser
import app.proto.ProtoDecoder
import app.reader.ComposeComponents
import app.session.SessionDetails
import app.session.SessionRecord
import app.sheet.SheetEntry
import app.sheet.SheetItem
import app.sheet.SheetKind
import app.tags.LabelTag
import app.tags.NameTag
import app.tags.TagLink
import app.tags.TagLinkWithText
import app.tags.TextTag
import app.tags.TitleTag
import app.tags.ValueTag
import app.writer.ParcelWriter
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import java.util.ArrayList
import java.util.Date

/**
 * One creator class serves every listed type; `type` is fixed at construction, so each type needs
 * its own instance whose number matches the layout its writer produced.
 */
class ParcelCreator(
    @JvmField val type: Int,
) : Parcelable.Creator<Any?> {

    /**
     * Each branch reads in exactly the writer's order; a wrong `type` or a skipped read shifts
     * every later value and can throw partway through.
     */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): Any? = when (type) {
        // The nested TokenInfo is read inline with no leading presence int, so the writer must
        // always emit one here.
        0 -> AccountSession(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            TokenInfo.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
        )

        // Locals hold the read order: the string list sits between the second and third strings in
        // the parcel but is passed to the constructor last.
        1 -> {
            val first = parcel.readString()
            val second = parcel.readString()
            val list = parcel.createStringArrayList()
            val third = parcel.readString()
            TokenInfo(first, second, third, list)
        }

        2 -> TextEntry(parcel.readString())
        // Reads and discards one int only to move the parcel position past it, then returns the
        // shared Marker.NONE instead of a new object.
        3 -> run {
            parcel.readInt()
            Marker.NONE
        }

        // The enum name must be non-null and match an EntryKind constant: null fails at the !!,
        // and an unknown name makes valueOf throw IllegalArgumentException.
        4 -> TimedEntry(parcel.readLong(), parcel.readString(), EntryKind.valueOf(parcel.readString()!!))
        // The DetailedPayload is read inline with no presence int before it, so it is never null
        // here.
        5 -> WrappedRequest(DetailedPayload.CREATOR.createFromParcel(parcel))
        // The two booleans are stored as ints, where any nonzero value means true; each of the
        // last two objects has a leading int, and 0 means null with nothing more to read.
        6 -> RecordEntry(
            parcel.readString(),
            RecordKind.valueOf(parcel.readString()!!),
            parcel.readSerializable() as Date?,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) {
                null
            } else {
                ConnectionState.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() != 0) QueryFactory.CREATOR.createFromParcel(parcel) else null,
        )

        // Nine strings in a fixed order; any of them may come back null.
        7 -> DetailedPayload(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
        )

        // Tagged block: readHeader returns the end position, and the loop runs until the cursor
        // reaches it. For example, a header of 0x00080001 masks to id 1.
        8 -> {
            // These start values stay in place when the writer left a field out: status 0 and a
            // null list.
            var statusCode = 0
            var result: ArrayList<TimingInfo>? = null
            val j0 = ComposeComponents.readHeader(parcel)
            while (parcel.dataPosition() < j0) {
                val e = parcel.readInt()
                when (e and 0xFFFF) {
                    1 -> statusCode = ComposeComponents.readIntField(e, parcel)
                    2 -> result = ComposeComponents.readTypedList(parcel, e, TimingInfo.CREATOR)
                    else -> ComposeComponents.skipField(e, parcel)
                }
            }
            // Every tagged block ends by calling finishRead with the end position that readHeader
            // returned.
            ComposeComponents.finishRead(j0, parcel)
            StatusResponse(statusCode, result)
        }

        // Field ids 1 to 9 line up with the constructor order. targetRecordType starts at -1,
        // unlike the other ints, so a missing field 9 gives -1 rather than 0.
        9 -> {
            var statusCode = 0
            var responseCode = 0
            var rustRecordType = 0
            var connectedDeviceType = 0
            var targetRecordType = -1
            var remoteSenderTime = 0L
            var localComparedTime = 0L
            var remoteSenderGraphQLType = null as String?
            var remoteReceiverGraphQLType = null as String?
            val j0 = ComposeComponents.readHeader(parcel)
            while (parcel.dataPosition() < j0) {
                val e = parcel.readInt()
                when (e and 0xFFFF) {
                    1 -> statusCode = ComposeComponents.readIntField(e, parcel)
                    2 -> responseCode = ComposeComponents.readIntField(e, parcel)
                    3 -> rustRecordType = ComposeComponents.readIntField(e, parcel)
                    4 -> remoteSenderTime = ComposeComponents.readLongField(e, parcel)
                    5 -> localComparedTime = ComposeComponents.readLongField(e, parcel)
                    6 -> remoteSenderGraphQLType = ComposeComponents.readStringField(e, parcel)
                    7 -> remoteReceiverGraphQLType = ComposeComponents.readStringField(e, parcel)
                    8 -> connectedDeviceType = ComposeComponents.readIntField(e, parcel)
                    9 -> targetRecordType = ComposeComponents.readIntField(e, parcel)
                    else -> ComposeComponents.skipField(e, parcel)
                }
            }
            ComposeComponents.finishRead(j0, parcel)
            TimingInfo(
                statusCode, responseCode, rustRecordType, remoteSenderTime,
                localComparedTime, remoteSenderGraphQLType, remoteReceiverGraphQLType,
                connectedDeviceType, targetRecordType,
            )
        }

        // Each Parcelable field is read with the creator of its own class and then cast back; an
        // absent field leaves null.
        10 -> {
            var statusCode = 0
            var result: Account? = null
            var responseCode = 0
            var sessionToken: GoogleSignInAccount? = null
            val j0 = ComposeComponents.readHeader(parcel)
            while (parcel.dataPosition() < j0) {
                val e = parcel.readInt()
                when (e and 0xFFFF) {
                    1 -> statusCode = ComposeComponents.readIntField(e, parcel)
                    2 -> result = ComposeComponents.readParcelableField(parcel, e, Account.CREATOR) as Account?
                    3 -> responseCode = ComposeComponents.readIntField(e, parcel)
                    4 -> sessionToken = ComposeComponents.readParcelableField(parcel, e, GoogleSignInAccount.CREATOR) as GoogleSignInAccount?
                    else -> ComposeComponents.skipField(e, parcel)
                }
            }
            ComposeComponents.finishRead(j0, parcel)
            AccountRequest(statusCode, result, responseCode, sessionToken)
        }

        11 -> {
            var statusCode = 0
            var responseCode: IBinder? = null
            var parcelableBlob = null as ConsentItem?
            var flagsResponse = false
            var deniedScopes = false
            val j0 = ComposeComponents.readHeader(parcel)
            while (parcel.dataPosition() < j0) {
                val e = parcel.readInt()
                when (e and 0xFFFF) {
                    1 -> statusCode = ComposeComponents.readIntField(e, parcel)
                    // Binder field: the size read from the header says how many bytes the field
                    // takes, and size 0 means null. After readStrongBinder the cursor is set to
                    // start plus size, so the next header is read at the field's end whatever the
                    // binder read used up. For example, size 12 at position 40 puts the next read
                    // at 52.
                    2 -> {
                        val binderSize = ComposeComponents.readSizeField(e, parcel)
                        val dataPosition = parcel.dataPosition()
                        responseCode = if (binderSize == 0) {
                            null
                        } else {
                            parcel.readStrongBinder().also { parcel.setDataPosition(dataPosition + binderSize) }
                        }
                    }
                    // A null ConsentItem is possible whether the field is absent or written empty.
                    3 -> parcelableBlob = ComposeComponents.readParcelableField(parcel, e, ConsentItem.CREATOR) as ConsentItem?
                    4 -> flagsResponse = ComposeComponents.readBooleanField(e, parcel)
                    5 -> deniedScopes = ComposeComponents.readBooleanField(e, parcel)
                    else -> ComposeComponents.skipField(e, parcel)
                }
            }
            ComposeComponents.finishRead(j0, parcel)
            BinderRequest(statusCode, responseCode, parcelableBlob, flagsResponse, deniedScopes)
        }

        // Ids 2 and 3 are booleans and ids 4 and 5 are ints, but the constructor call below takes
        // the two ints before the two booleans.
        12 -> {
            var statusCode = 0
            var metadata = false
            var stampRequest = false
            var timing = 0
            var connectionMetadata = 0
            val j0 = ComposeComponents.readHeader(parcel)
            while (parcel.dataPosition() < j0) {
                val e = parcel.readInt()
                when (e and 0xFFFF) {
                    1 -> statusCode = ComposeComponents.readIntField(e, parcel)
                    2 -> metadata = ComposeComponents.readBooleanField(e, parcel)
                    3 -> stampRequest = ComposeComponents.readBooleanField(e, parcel)
                    4 -> timing = ComposeComponents.readIntField(e, parcel)
                    5 -> connectionMetadata = ComposeComponents.readIntField(e, parcel)
                    else -> ComposeComponents.skipField(e, parcel)
                }
            }
            ComposeComponents.finishRead(j0, parcel)
            FlagsRequest(statusCode, timing, connectionMetadata, metadata, stampRequest)
        }

        // The local names don't follow what the fields hold: id 1 is a Bundle, id 2 an array of
        // ConsentEntry, id 3 an int count and id 4 an ExtraRequest.
        13 -> {
            var statusCode: Bundle? = null
            var responseCode = null as Array<ConsentEntry>?
            var parcelableBlob = 0
            var flagsResponse = null as ExtraRequest?
            val j0 = ComposeComponents.readHeader(parcel)
            while (parcel.dataPosition() < j0) {
                val e = parcel.readInt()
                when (e and 0xFFFF) {
                    1 -> statusCode = ComposeComponents.readBundleField(e, parcel)
                    2 -> responseCode = ComposeComponents.readTypedArrayField(parcel, e, ConsentEntry.CREATOR) as Array<ConsentEntry>?
                    3 -> parcelableBlob = ComposeComponents.readIntField(e, parcel)
                    4 -> flagsResponse = ComposeComponents.readParcelableField(parcel, e, ExtraRequest.CREATOR) as ExtraRequest?
                    else -> ComposeComponents.skipField(e, parcel)
                }
            }
            ComposeComponents.finishRead(j0, parcel)
            // Built with a no-argument constructor and then filled through properties, so a field
            // missing from the parcel leaves null or 0 in the object.
            BundleHolder().apply {
                bundle = statusCode
                entries = responseCode
                count = parcelableBlob
                extraRequest = flagsResponse
            }
        }

        // Ids 1 to 6 map in order onto the ExtraRequest constructor. Ids 4 and 6 are int arrays
        // that stay null if absent.
        14 -> {
            var statusCode = null as FlagsRequest?
            var responseCode = null as IntArray?
            var parcelableBlob = null as IntArray?
            var flagsResponse = false
            var deniedScopes = false
            var androidClientInfo = 0
            val j0 = ComposeComponents.readHeader(parcel)
            while (parcel.dataPosition() < j0) {
                val e = parcel.readInt()
                when (e and 0xFFFF) {
                    1 -> statusCode = ComposeComponents.readParcelableField(parcel, e, FlagsRequest.CREATOR) as FlagsRequest?
                    2 -> flagsResponse = ComposeComponents.readBooleanField(e, parcel)
                    3 -> deniedScopes = ComposeComponents.readBooleanField(e, parcel)
                    4 -> responseCode = ComposeComponents.readIntArrayField(e, parcel)
                    5 -> androidClientInfo = ComposeComponents.readIntField(e, parcel)
                    6 -> parcelableBlob = ComposeComponents.readIntArrayField(e, parcel)
                    else -> ComposeComponents.skipField(e, parcel)
                }
            }
            ComposeComponents.finishRead(j0, parcel)
            ExtraRequest(statusCode, flagsResponse, deniedScopes, responseCode, androidClientInfo, parcelableBlob)
        }

        // Reads back what writeRequest writes. The id links each field, not the name: id 7 is
        // written from packageName but read into cpuProfile, and id 10 from accountInfo into
        // scopes. Id 9 is never written and has no branch, so it would fall to skipField.
        15 -> {
            var statusCode = 0
            var responseCode = 0
            var parcelableBlob = 0
            var flagsResponse: String? = null
            var deniedScopes: IBinder? = null
            // Missing array fields take the ServiceRequest defaults, and a missing field 7 gives a
            // new empty Bundle rather than null, unlike most defaults here.
            var androidClientInfo: Array<Scope>? = ServiceRequest.DEFAULT_SCOPES
            var cpuProfile: Bundle? = Bundle()
            var networkType: Account? = null
            var scopes: Array<ConsentEntry>? = ServiceRequest.DEFAULT_FEATURES
            var clientInfo: Array<ConsentEntry>? = ServiceRequest.DEFAULT_FEATURES
            var deviceState = false
            var frameRate = 0
            var protoResponse = false
            var eglConfig: String? = null
            val j0 = ComposeComponents.readHeader(parcel)
            while (parcel.dataPosition() < j0) {
                val e = parcel.readInt()
                when (e and 0xFFFF) {
                    1 -> statusCode = ComposeComponents.readIntField(e, parcel)
                    2 -> responseCode = ComposeComponents.readIntField(e, parcel)
                    3 -> parcelableBlob = ComposeComponents.readIntField(e, parcel)
                    4 -> flagsResponse = ComposeComponents.readStringField(e, parcel)
                    // Same size-and-reposition binder read as case 11. writeRequest leaves field 5
                    // out when its callback is null, so deniedScopes then stays null.
                    5 -> {
                        val binderSize = ComposeComponents.readSizeField(e, parcel)
                        val dataPosition = parcel.dataPosition()
                        deniedScopes = if (binderSize == 0) {
                            null
                        } else {
                            parcel.readStrongBinder().also { parcel.setDataPosition(dataPosition + binderSize) }
                        }
                    }
                    6 -> androidClientInfo = ComposeComponents.readTypedArrayField(parcel, e, Scope.CREATOR) as Array<Scope>?
                    7 -> cpuProfile = ComposeComponents.readBundleField(e, parcel)
                    8 -> networkType = ComposeComponents.readParcelableField(parcel, e, Account.CREATOR) as Account?
                    10 -> scopes = ComposeComponents.readTypedArrayField(parcel, e, ConsentEntry.CREATOR) as Array<ConsentEntry>?
                    11 -> clientInfo = ComposeComponents.readTypedArrayField(parcel, e, ConsentEntry.CREATOR) as Array<ConsentEntry>?
                    12 -> deviceState = ComposeComponents.readBooleanField(e, parcel)
                    13 -> frameRate = ComposeComponents.readIntField(e, parcel)
                    14 -> protoResponse = ComposeComponents.readBooleanField(e, parcel)
                    15 -> eglConfig = ComposeComponents.readStringField(e, parcel)
                    else -> ComposeComponents.skipField(e, parcel)
                }
            }
            ComposeComponents.finishRead(j0, parcel)
            ServiceRequest(
                statusCode, responseCode, parcelableBlob, flagsResponse, deniedScopes,
                androidClientInfo, cpuProfile, networkType, scopes, clientInfo,
                deviceState, frameRate, protoResponse, eglConfig,
            )
        }

        // Cases 16 to 19 and 21 each hold a single string, which may be null.
        16 -> TitleTag(parcel.readString())
        17 -> LabelTag(parcel.readString())
        18 -> NameTag(parcel.readString())
        19 -> TextTag(parcel.readString())
        // Each Tag has a leading int where 0 means null and nothing more is read; the two strings
        // come between the two Tags.
        20 -> TagLink(
            if (parcel.readInt() == 0) null else Tag.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Tag.CREATOR.createFromParcel(parcel),
        )

        21 -> ValueTag(parcel.readString())
        // Same layout as case 20, plus one trailing string.
        22 -> TagLinkWithText(
            if (parcel.readInt() == 0) null else Tag.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Tag.CREATOR.createFromParcel(parcel),
            parcel.readString(),
        )

        // Four optional objects with presence ints, two int booleans, then a Phone that is always
        // present. The enum list is stored as a count followed by that many names: a count of 2
        // reads two strings. A negative count makes the ArrayList constructor throw.
        23 -> FormData(
            parcel.readString(),
            if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Contact.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Email.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else AddressInput.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            Phone.CREATOR.createFromParcel(parcel),
            parcel.readInt().let { count ->
                ArrayList<AnalysisDao>(count).apply {
                    // Each name must match an AnalysisDao constant, or valueOf throws.
                    repeat(count) { add(AnalysisDao.valueOf(parcel.readString()!!)) }
                }
            },
            parcel.readInt() != 0,
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.readParcelable(FormData::class.java.classLoader),
        )

        // Same layout as FormData, but a Schedule and a string come before the Phone, and one more
        // boolean comes after the trailing Parcelable.
        24 -> ExtendedFormData(
            parcel.readString(),
            if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Contact.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Email.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else AddressInput.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            Schedule.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            Phone.CREATOR.createFromParcel(parcel),
            parcel.readInt().let { count ->
                ArrayList<AnalysisDao>(count).apply {
                    repeat(count) { add(AnalysisDao.valueOf(parcel.readString()!!)) }
                }
            },
            parcel.readInt() != 0,
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.readParcelable(ExtendedFormData::class.java.classLoader),
            parcel.readInt() != 0,
        )

        // One string, then one int.
        25 -> SheetItem(parcel.readString(), parcel.readInt())
        // The kind is stored by name and must match a SheetKind constant.
        26 -> SheetEntry(parcel.readString(), parcel.readString(), SheetKind.valueOf(parcel.readString()!!))
        // Storage 0 holds the proto bytes inline, storage 1 refers to shared memory
        27 -> when (val storage = parcel.readInt()) {
            // A null byte array gives a null result instead of a Permission; otherwise the bytes
            // are parsed as a PermissionProto message.
            0 -> parcel.createByteArray()?.let { Permission(PermissionProto.Permission.parseFrom(it)) }
            // Any storage value other than 0 or 1 throws IllegalArgumentException, with its
            // message built by FilePaths.describe.
            1 -> ProtoParser.parse(parcel, ProtoDecoder(1, 0))
            else -> throw IllegalArgumentException(FilePaths.describe(storage, "Unknown storage: "))
        }

        // The two Parcelables are found through this class's class loader; the Schedule is always
        // present, and the AddressInput has a leading int where 0 means null. The default branch
        // below reads one more Parcelable first, in the same way.
        28 -> SessionRecord(
            parcel.readParcelable(SessionRecord::class.java.classLoader),
            Schedule.CREATOR.createFromParcel(parcel),
            parcel.readParcelable(SessionRecord::class.java.classLoader),
            if (parcel.readInt() == 0) null else AddressInput.CREATOR.createFromParcel(parcel),
        )

        else -> SessionDetails(
            parcel.readParcelable(SessionDetails::class.java.classLoader),
            parcel.readParcelable(SessionDetails::class.java.classLoader),
            Schedule.CREATOR.createFromParcel(parcel),
            parcel.readParcelable(SessionDetails::class.java.classLoader),
            if (parcel.readInt() == 0) null else AddressInput.CREATOR.createFromParcel(parcel),
        )
    }

    /**
     * Makes an array of the same element type createFromParcel builds for this `type`, so
     * typed-array reads get the right runtime class. The cast is needed because Kotlin arrays are
     * invariant, and each case must match its createFromParcel branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (type) {
        0 -> arrayOfNulls<AccountSession>(size)
        1 -> arrayOfNulls<TokenInfo>(size)
        2 -> arrayOfNulls<TextEntry>(size)
        3 -> arrayOfNulls<Marker>(size)
        4 -> arrayOfNulls<TimedEntry>(size)
        5 -> arrayOfNulls<WrappedRequest>(size)
        6 -> arrayOfNulls<RecordEntry>(size)
        7 -> arrayOfNulls<DetailedPayload>(size)
        8 -> arrayOfNulls<StatusResponse>(size)
        9 -> arrayOfNulls<TimingInfo>(size)
        10 -> arrayOfNulls<AccountRequest>(size)
        11 -> arrayOfNulls<BinderRequest>(size)
        12 -> arrayOfNulls<FlagsRequest>(size)
        13 -> arrayOfNulls<BundleHolder>(size)
        14 -> arrayOfNulls<ExtraRequest>(size)
        15 -> arrayOfNulls<ServiceRequest>(size)
        16 -> arrayOfNulls<TitleTag>(size)
        17 -> arrayOfNulls<LabelTag>(size)
        18 -> arrayOfNulls<NameTag>(size)
        19 -> arrayOfNulls<TextTag>(size)
        20 -> arrayOfNulls<TagLink>(size)
        21 -> arrayOfNulls<ValueTag>(size)
        22 -> arrayOfNulls<TagLinkWithText>(size)
        23 -> arrayOfNulls<FormData>(size)
        24 -> arrayOfNulls<ExtendedFormData>(size)
        25 -> arrayOfNulls<SheetItem>(size)
        26 -> arrayOfNulls<SheetEntry>(size)
        27 -> arrayOfNulls<Permission>(size)
        28 -> arrayOfNulls<SessionRecord>(size)
        else -> arrayOfNulls<SessionDetails>(size)
    } as Array<Any?>

    /**
     * Writes in the tagged layout that case 15 reads; the field ids here and there must stay in
     * step.
     */
    companion object {
        // Writes the fields in ascending id order; every field must go between beginHeader and the
        // closing finishHeader that takes its return value.
        @JvmStatic
        fun writeRequest(
            requestCode: ServiceRequest,
            parcel: Parcel,
            flags: Int,
        ) {
            val n = ParcelWriter.beginHeader(20293, parcel)

            // Each int field is a header with its id and 4, then the raw int, which readIntField
            // reads back on the other side.
            val version = requestCode.version
            ParcelWriter.writeHeader(parcel, 1, 4)
            parcel.writeInt(version)
            val sessionId = requestCode.sessionId
            ParcelWriter.writeHeader(parcel, 2, 4)
            parcel.writeInt(sessionId)
            val apiLevel = requestCode.apiLevel
            ParcelWriter.writeHeader(parcel, 3, 4)
            parcel.writeInt(apiLevel)
            // The string goes under id 4, which case 15 reads into flagsResponse.
            ParcelWriter.writeString(parcel, requestCode.resolution, 4)
            val callback = requestCode.callback
            // When there is no callback, field 5 is left out completely rather than written with
            // size 0. The binder goes inside its own header, so the reader's readSizeField sees
            // its length.
            if (callback != null) {
                val binderHeader = ParcelWriter.beginHeader(5, parcel)
                parcel.writeStrongBinder(callback)
                ParcelWriter.finishHeader(binderHeader, parcel)
            }
            // Ids 6, 7, 8, 10 and 11; id 9 is never written.
            ParcelWriter.writeTypedArray(parcel, 6, requestCode.featureInfo, flags)
            ParcelWriter.writeBundle(parcel, 7, requestCode.packageName)
            ParcelWriter.writeParcelable(parcel, 8, requestCode.extras, flags)
            ParcelWriter.writeTypedArray(parcel, 10, requestCode.accountInfo, flags)
            ParcelWriter.writeTypedArray(parcel, 11, requestCode.clientInfo, flags)
            // Booleans are written as int 1 or 0 for readBooleanField; the same applies to
            // autoSignIn under id 14.
            val useDefault = requestCode.useDefault
            ParcelWriter.writeHeader(parcel, 12, 4)
            parcel.writeInt(if (useDefault) 1 else 0)
            val flagsRequest = requestCode.flags
            ParcelWriter.writeHeader(parcel, 13, 4)
            parcel.writeInt(flagsRequest)
            val autoSignIn = requestCode.autoSignIn
            ParcelWriter.writeHeader(parcel, 14, 4)
            parcel.writeInt(if (autoSignIn) 1 else 0)
            // Id 15 is the last field, and case 15 reads it into eglConfig.
            ParcelWriter.writeString(parcel, requestCode.scopes, 15)
            // Closes the outer block with the marker from the first beginHeader call.
            ParcelWriter.finishHeader(n, parcel)
        }
    }
}
