/*
 * Rebuilds many parcelable argument and state types from a Parcel, with the integer kind choosing
 * the type each creator instance makes. Each kind reads its fields in a fixed order that must
 * mirror how they were written, because a Parcel carries no field names and one misread shifts
 * every later read. newArray builds a null-filled array typed for the same kind. In both methods,
 * any kind outside 0 to 28 falls through to the PaymentKeys branch.
 */
package app.parcel4

import android.os.Parcel
import android.os.Parcelable
import androidx.health.platform.client.exerciseroute.ExerciseRoute
import androidx.health.platform.client.proto.D_2
import androidx.health.platform.client.proto.p_2
import app.config.ConfigPayload
import app.confirm.BirthdayArgs
import app.confirm.CanceledArgs
import app.confirm.CardConfirmArgs
import app.confirm.CardUpdateArgs
import app.confirm.ClientSecretArgs
import app.confirm.CompletedArgs
import app.confirm.ConfirmMode
import app.confirm.DismissedArgs
import app.confirm.FlagArgs
import app.confirm.LinkSelectionArgs
import app.confirm.NodeIdArgs
import app.confirm.NodeRefArgs
import app.confirm.ProceedArgs
import app.confirm.RedirectArgs
import app.confirm.ResultArgs
import app.confirm.SavedSelectionArgs
import app.confirm.SelectionPosition
import app.confirm.SheetArgs
import app.confirm.TokenArgs
import app.dates.DateConfig
import app.factory.RecordFactory
import app.memory.SharedMemoryParcels
import app.names.NameField
import app.params.CreateParams
import app.parcel.AccountDetails
import app.parcel.PaymentMethodInfo
import app.parcel.SelectionInfo
import app.parcel.SessionConfig
import app.parcel.SessionExtras
import app.parcel.SessionMode
import app.parcel.SessionStatus
import app.payment.EmptyPaymentState
import app.payment.PaymentDetails
import app.payment.PaymentEntry
import app.payment.PaymentFlags
import app.payment.PaymentHolder
import app.payment.PaymentId
import app.payment.PaymentKeys
import app.payment.PaymentSource
import app.payment.PaymentStatus
import app.payment.PaymentType
import app.proto.ProtoDecoder
import v2.ProtoRecord
import app.specs.ConfirmationData
import app.widget.FlagSavedState
import com.stripe.android.model.LinkMode

/**
 * The kind is fixed at construction and both methods use it, so one instance only ever yields one
 * type. For example, ParcelCreator(0) returns CbcEligibilitySavedState objects.
 */
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
    /**
     * The element type follows kind, so a caller that casts the result to the concrete array type
     * gets a matching runtime type. For example, kind 4 with size 3 gives three null TokenArgs
     * slots.
     */
    override fun newArray(size: Int): Array<out Any?> =
        when (kind) {
            0 -> arrayOfNulls<CbcEligibilitySavedState>(size)
            1 -> arrayOfNulls<ReadFirstNameContinuation>(size)
            2 -> arrayOfNulls<TextSavedState>(size)
            3 -> arrayOfNulls<FlagSavedState>(size)
            4 -> arrayOfNulls<TokenArgs>(size)
            5 -> arrayOfNulls<RedirectArgs>(size)
            6 -> arrayOfNulls<ResultArgs>(size)
            7 -> arrayOfNulls<ProceedArgs>(size)
            8 -> arrayOfNulls<FlagArgs>(size)
            9 -> arrayOfNulls<CardUpdateArgs>(size)
            10 -> arrayOfNulls<CardConfirmArgs>(size)
            11 -> arrayOfNulls<BirthdayArgs>(size)
            12 -> arrayOfNulls<SheetArgs>(size)
            13 -> arrayOfNulls<ClientSecretArgs>(size)
            14 -> arrayOfNulls<LinkSelectionArgs>(size)
            15 -> arrayOfNulls<SavedSelectionArgs>(size)
            16 -> arrayOfNulls<CanceledArgs>(size)
            17 -> arrayOfNulls<CompletedArgs>(size)
            18 -> arrayOfNulls<DismissedArgs>(size)
            19 -> arrayOfNulls<NodeIdArgs>(size)
            20 -> arrayOfNulls<NodeRefArgs>(size)
            21 -> arrayOfNulls<ProtoRecord>(size)
            22 -> arrayOfNulls<ExerciseRoute>(size)
            23 -> arrayOfNulls<EmptyPaymentState>(size)
            24 -> arrayOfNulls<PaymentFlags>(size)
            25 -> arrayOfNulls<PaymentId>(size)
            26 -> arrayOfNulls<PaymentDetails>(size)
            27 -> arrayOfNulls<PaymentEntry>(size)
            28 -> arrayOfNulls<PaymentHolder>(size)
            else -> arrayOfNulls<PaymentKeys>(size)
        }

    /**
     * Fields are read strictly in sequence, and nested objects share the same parcel. A wrong
     * order or count therefore corrupts every later read, including reads done by callers after
     * this returns.
     */
    override fun createFromParcel(parcel: Parcel): Any? =
        when (kind) {
            0 -> {
                // The parent view state comes first and may be null. The owning type's class
                // loader is passed so that nested parcelable classes can be resolved.
                val superSavedState = parcel.readParcelable<Parcelable>(
                    CbcEligibilitySavedState::class.java.classLoader
                )
                // Any nonzero int counts as eligible, which matches the 1 or 0 that
                // CbcEligibilitySavedState writes.
                val isCbcEligible = parcel.readInt() != 0
                CbcEligibilitySavedState(
                    superSavedState = superSavedState,
                    cbcEligible = isCbcEligible,
                )
            }
            1 -> {
                // Both nested values are read with the continuation type's class loader, and
                // either one may come back null.
                val firstName = parcel.readParcelable<NameField>(
                    ReadFirstNameContinuation::class.java.classLoader
                )
                val continuation = parcel.readParcelable<Parcelable>(
                    ReadFirstNameContinuation::class.java.classLoader
                )
                ReadFirstNameContinuation(firstName, continuation)
            }
            2 -> {
                val superState = parcel.readParcelable<Parcelable>(
                    TextSavedState::class.java.classLoader
                )
                // The text may be null. The enabled flag follows as an int, where any nonzero
                // value means true.
                val text = parcel.readString()
                val enabled = parcel.readInt() != 0
                TextSavedState(superState, text, enabled)
            }
            3 -> {
                // The FlagSavedState constructor reads its own leading part of the parcel first,
                // so the flag byte must be read only after it returns. Any nonzero byte means
                // true.
                val state = FlagSavedState(parcel)
                state.flag = parcel.readByte() != 0.toByte()
                state
            }
            4 -> {
                val token = parcel.readString()
                TokenArgs(token)
            }
            5 -> {
                // Two nullable strings are read, the return URL before the post URL.
                val returnUrl = parcel.readString()
                val postUrl = parcel.readString()
                RedirectArgs(returnUrl, postUrl)
            }
            6 -> {
                val id = parcel.readString()
                // Six fields are read in a fixed order: an id, two nested parcelables, an int
                // option, and then two nullable strings.
                val selection = parcel.readParcelable<SelectionInfo>(
                    ResultArgs::class.java.classLoader
                )
                val createParams = parcel.readParcelable<CreateParams>(
                    ResultArgs::class.java.classLoader
                )
                val option = parcel.readInt()
                val value = parcel.readString()
                val createdPaymentMethodId = parcel.readString()
                ResultArgs(id, selection, createParams, option, value, createdPaymentMethodId)
            }
            7 -> {
                // This singleton carries no data, but the int must still be read so the parcel
                // position stays in step. The same holds for kinds 16, 17, 18 and 23.
                parcel.readInt()
                ProceedArgs
            }
            8 -> {
                val flowEvent = parcel.readInt() != 0
                FlagArgs(flowEvent)
            }
            9 -> {
                val config = parcel.readParcelable<SessionConfig>(
                    CardUpdateArgs::class.java.classLoader
                )
                // valueOf needs a non-null name. A null string throws NullPointerException at the
                // assertion, and an unknown name throws IllegalArgumentException, so each written
                // name must match a current enum constant.
                val sessionMode = SessionMode.valueOf(parcel.readString()!!)
                val confirmMode = ConfirmMode.valueOf(parcel.readString()!!)
                val status = parcel.readParcelable<SessionStatus>(
                    CardUpdateArgs::class.java.classLoader
                )
                val extras = parcel.readParcelable<SessionExtras>(
                    CardUpdateArgs::class.java.classLoader
                )
                CardUpdateArgs(config, sessionMode, confirmMode, status, extras)
            }
            10 -> {
                // Unlike kinds 9 and 11, no session mode is read here, and the confirm mode string
                // comes directly after the config.
                val createParams = parcel.readParcelable<CreateParams>(
                    CardConfirmArgs::class.java.classLoader
                )
                val option = parcel.readInt()
                val value = parcel.readString()
                val number = parcel.readString()
                val config = parcel.readParcelable<SessionConfig>(
                    CardConfirmArgs::class.java.classLoader
                )
                val confirmMode = ConfirmMode.valueOf(parcel.readString()!!)
                val status = parcel.readParcelable<SessionStatus>(
                    CardConfirmArgs::class.java.classLoader
                )
                val extras = parcel.readParcelable<SessionExtras>(
                    CardConfirmArgs::class.java.classLoader
                )
                CardConfirmArgs(createParams, option, value, number, config, confirmMode, status, extras)
            }
            11 -> {
                val config = parcel.readParcelable<SessionConfig>(
                    BirthdayArgs::class.java.classLoader
                )
                val sessionMode = SessionMode.valueOf(parcel.readString()!!)
                val confirmMode = ConfirmMode.valueOf(parcel.readString()!!)
                val status = parcel.readParcelable<SessionStatus>(
                    BirthdayArgs::class.java.classLoader
                )
                val extras = parcel.readParcelable<SessionExtras>(
                    BirthdayArgs::class.java.classLoader
                )
                // The date config is the last field and comes after the same five fields that kind
                // 9 reads.
                val data = parcel.readParcelable<DateConfig>(
                    BirthdayArgs::class.java.classLoader
                )
                BirthdayArgs(config, sessionMode, confirmMode, status, extras, data)
            }
            12 -> {
                val id = parcel.readString()
                val option = parcel.readInt()
                // These nested values are read inline through their creators, with no class name
                // header. They must therefore have been written with their own writeToParcel
                // rather than with writeParcelable.
                val clientSecretArgs = ClientSecretArgs.CREATOR.createFromParcel(parcel)
                val confirmationData = ConfirmationData.CREATOR.createFromParcel(parcel)
                // A zero int marks an absent link selection. Otherwise the selection's fields
                // follow inline.
                val linkSelection =
                    if (parcel.readInt() == 0) null else LinkSelectionArgs.CREATOR.createFromParcel(parcel)
                val config = parcel.readParcelable<SessionConfig>(
                    SheetArgs::class.java.classLoader
                )
                val confirmMode = ConfirmMode.valueOf(parcel.readString()!!)
                val status = parcel.readParcelable<SessionStatus>(
                    SheetArgs::class.java.classLoader
                )
                val extras = parcel.readParcelable<SessionExtras>(
                    SheetArgs::class.java.classLoader
                )
                SheetArgs(
                    id,
                    option,
                    clientSecretArgs,
                    confirmationData,
                    linkSelection,
                    config,
                    confirmMode,
                    status,
                    extras,
                )
            }
            13 -> {
                // Three nullable strings come first, then the account details, then the default
                // flag as an int where nonzero means true.
                val clientSecret = parcel.readString()
                val restartEventToken = parcel.readString()
                val selectedPaymentMethodCode = parcel.readString()
                val accountDetails = parcel.readParcelable<AccountDetails>(
                    ClientSecretArgs::class.java.classLoader
                )
                val shouldAddDefaultPaymentMethod = parcel.readInt() != 0
                ClientSecretArgs(
                    clientSecret,
                    restartEventToken,
                    selectedPaymentMethodCode,
                    accountDetails,
                    shouldAddDefaultPaymentMethod,
                )
            }
            14 -> {
                val selection = parcel.readParcelable<PaymentMethodInfo>(
                    LinkSelectionArgs::class.java.classLoader
                )
                // A presence int comes before the enum name. Zero means there is no mode and no
                // string follows.
                val linkMode = if (parcel.readInt() == 0) {
                    null
                } else {
                    LinkMode.valueOf(parcel.readString()!!)
                }
                LinkSelectionArgs(selection, linkMode)
            }
            15 -> {
                val savedPaymentMethod = parcel.readParcelable<PaymentMethodInfo>(
                    SavedSelectionArgs::class.java.classLoader
                )
                val positionSelected = if (parcel.readInt() == 0) {
                    null
                } else {
                    SelectionPosition.valueOf(parcel.readString()!!)
                }
                val status = parcel.readParcelable<SessionStatus>(
                    SavedSelectionArgs::class.java.classLoader
                )
                SavedSelectionArgs(savedPaymentMethod, positionSelected, status)
            }
            16 -> {
                parcel.readInt()
                CanceledArgs
            }
            17 -> {
                parcel.readInt()
                CompletedArgs
            }
            18 -> {
                parcel.readInt()
                DismissedArgs
            }
            19 -> {
                // Kinds 19 and 20 share this layout of one nullable string.
                val nodeId = parcel.readString()
                NodeIdArgs(nodeId)
            }
            20 -> {
                val nodeId = parcel.readString()
                NodeRefArgs(nodeId)
            }
            21 -> {
                // 0: proto bytes stored inline, 1: stored in shared memory
                val storageIdentifier = parcel.readInt()
                when (storageIdentifier) {
                    // An absent byte array yields null. Otherwise the s() result of the object
                    // from D_2.w goes to RecordFactory.create, together with its t() result only
                    // when u holds for it, and null when it does not.
                    0 -> parcel.createByteArray()?.let {
                        D_2.w(it).let { o -> RecordFactory.create(o.s(), o.takeIf(D_2::u)?.t()) }
                    }
                    // Shared-memory storage is read through SharedMemoryParcels with a
                    // ProtoDecoder built from fixed arguments. Kind 22 uses the same path with
                    // different arguments.
                    1 -> SharedMemoryParcels.read(parcel, ProtoDecoder(1, 6))
                    else -> throw IllegalArgumentException("Unknown storage: $storageIdentifier")
                }
            }
            22 -> {
                // 0: proto bytes stored inline, 1: stored in shared memory
                val storageIdentifier = parcel.readInt()
                when (storageIdentifier) {
                    // This has the same layout as kind 21. The result of p_2.s on the bytes is
                    // wrapped in ExerciseRoute, and a null array gives null.
                    0 -> parcel.createByteArray()?.let {
                        p_2.s(it).let(::ExerciseRoute)
                    }
                    1 -> SharedMemoryParcels.read(parcel, ProtoDecoder(1, 7))
                    else -> throw IllegalArgumentException("Unknown storage: $storageIdentifier")
                }
            }
            23 -> {
                parcel.readInt()
                EmptyPaymentState
            }
            24 -> {
                // Two booleans are stored as ints, with a required enum name between them, so that
                // middle string must not be null.
                val first = parcel.readInt() != 0
                val status = PaymentStatus.valueOf(parcel.readString()!!)
                val second = parcel.readInt() != 0
                PaymentFlags(first, status, second)
            }
            25 -> {
                val id = parcel.readString()
                PaymentId(id)
            }
            26 -> {
                val id = parcel.readString()
                val type = PaymentType.valueOf(parcel.readString()!!)
                val first = parcel.readString()
                val second = parcel.readString()
                // The nullable amount is stored as a presence int, followed by a long only when
                // present. For example, 1 then 500L gives 500, while a leading 0 gives null and no
                // long is read.
                val amount = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                }
                val third = parcel.readString()
                // The source uses the same presence-int pattern, followed by its enum name.
                val source = if (parcel.readInt() == 0) {
                    null
                } else {
                    PaymentSource.valueOf(parcel.readString()!!)
                }
                PaymentDetails(id, type, first, second, amount, third, source)
            }
            27 -> {
                // The holder is read inline right after the int, through PaymentHolder.CREATOR and
                // with no class name header.
                val value = parcel.readInt()
                val holder = PaymentHolder.CREATOR.createFromParcel(parcel)
                PaymentEntry(value, holder)
            }
            28 -> {
                // The holder's single nested parcelable is read with the PaymentHolder class
                // loader and may be null.
                PaymentHolder(
                    parcel.readParcelable<ConfigPayload>(
                        PaymentHolder::class.java.classLoader
                    ),
                )
            }
            else -> PaymentKeys(
                parcel.readString(),
                parcel.readString(),
            )
        }
}
