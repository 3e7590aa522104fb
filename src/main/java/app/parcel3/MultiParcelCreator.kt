/*
 * Rebuilds parcelable objects from a Parcel for many unrelated classes through one creator,
 * picking the class by the integer kind fixed at construction. createFromParcel reads fields
 * strictly in sequence, so each branch must consume values in exactly the order and encoding the
 * matching writer produced; one missed or extra read shifts every later field. Nested values
 * arrive either as tagged parcelables through readParcelable or inline through another class's
 * CREATOR, and the two forms are not interchangeable. newArray uses the same kind to return a
 * typed array, and both methods send every unlisted kind to Settings.
 */
package app.parcel3

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import androidx.versionedparcelable.ParcelImpl
import account.Account
import account.Profile
import app.parcel.Mode
import app.parcel4.Settings
import app.parcel4.Summary
import app.parcel4.Wrapper
import badge.Badge
import com.stripe.android.model.LinkMode
import inputaddress.AddressEntry
import inputaddress.AddressField
import inputaddress.AddressForm
import inputaddress.AddressLookup
import inputaddress.Prefill
import inputaddress.Region
import inputaddress.RegionItem
import inputaddress.Unset
import rating.Rating
import result.IntentRequest
import result.ResultHolder
import selection.Selection
import state.Completed
import state.Crashed
import state.Dismissed
import state.Empty
import state.Failed
import state.FormState
import state.Input
import state.Loaded
import state.PhoneState

// One creator shared by several parcelable classes; kind picks the class.
internal class MultiParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Dispatches on kind; any value outside 0 to 28, negatives included, falls through to the
     * Settings branch rather than failing.
     */
    override fun createFromParcel(source: Parcel): Any = when (this.kind) {
        // Mixes tagged reads (readParcelable, which carries a class name) with inline CREATOR
        // reads that carry none. Optional nested values and the LinkMode name are preceded by an
        // int presence flag where 0 means null and no payload follows.
        0 -> SceneConfig(
            variant = source.readParcelable(SceneConfig::class.java.classLoader)!!,
            name = source.readString(),
            labels = source.readString()!!,
            ui = (AnalysisUiState.CREATOR.createFromParcel(source) as AnalysisUiState),
            result = if (source.readInt() == 0) null else (AddressEntry.CREATOR.createFromParcel(source) as AddressEntry),
            isQuiet = source.readInt() != 0,
            flows = run {
                // The map is encoded as a count followed by that many key and boolean-as-int
                // pairs. A count of 0 yields an empty map, and a negative count makes the
                // LinkedHashMap constructor throw IllegalArgumentException.
                val n = source.readInt()
                val m = LinkedHashMap<String, Boolean>(n)
                for (i in 0 until n) {
                    val k = source.readString()!!
                    val v = source.readInt() != 0
                    // If a key repeats, the later value replaces the earlier one, but the key
                    // keeps its first insertion position.
                    m.put(k, v)
                }
                m
            },
            flags = if (source.readInt() == 0) null else (ScheduleClickAction.CREATOR.createFromParcel(source) as ScheduleClickAction),
            showUnset = source.readInt() != 0,
            enabled = source.readInt() != 0,
            expose = source.readParcelable(SceneConfig::class.java.classLoader)!! as Selection,
            accent = source.readString()!!,
            seed = if (source.readInt() == 0) null else LinkMode.valueOf(source.readString()!!),
        )

        // Four strings in fixed order; a null string fails the !! check with a
        // NullPointerException.
        1 -> AnalysisUiState(
            screen = source.readString()!!,
            saved = source.readString()!!,
            filters = source.readString()!!,
            banner = source.readString()!!,
        )

        // Each of the three fields is tagged and required, so a null written in any slot throws
        // here.
        2 -> PanelUiState(
            open = source.readParcelable(PanelUiState::class.java.classLoader)!!,
            expand = source.readParcelable(PanelUiState::class.java.classLoader)!!,
            tray = source.readParcelable(PanelUiState::class.java.classLoader)!!,
        )

        3 -> ScheduleUiState(
            scale = source.readParcelable(ScheduleUiState::class.java.classLoader)!!,
            fling = source.readParcelable(ScheduleUiState::class.java.classLoader)!!,
        )

        // The SceneConfig is read inline through its CREATOR, so its full field sequence comes
        // before sub and direction.
        4 -> SceneDetail(
            data = (SceneConfig.CREATOR.createFromParcel(source) as SceneConfig),
            sub = source.readString()!!,
            direction = source.readString()!!,
            startDocked = source.readInt() != 0,
            selected = if (source.readInt() == 0) null else (Badge.CREATOR.createFromParcel(source) as Badge),
        )

        // Consumes one int without using it and returns the shared Empty object, so the parcel
        // position still moves past that int.
        5 -> {
            source.readInt(); Empty
        }

        6 -> Loaded(
            total = source.readParcelable(Loaded::class.java.classLoader)!!,
        )

        // Java-deserialized; a non-Throwable value fails the cast with ClassCastException.
        7 -> Failed(
            reason = source.readSerializable() as Throwable,
        )

        // errorMessageId uses a presence flag: the ints 1 then 42 give 42, and a single 0 gives
        // null.
        8 -> FormState(
            google = source.readString()!!,
            evaluation = source.readString()!!,
            busy = source.readInt() != 0,
            expected = run {
                // A count, then that many strings into a LinkedHashSet that keeps first-seen order
                // and drops duplicates: count 3 with "a","b","a" yields a set of size 2.
                val n = source.readInt()
                val c = LinkedHashSet<String>(n); for (i in 0 until n) c.add(source.readString()!!); c
            },
            isOn = source.readInt() != 0,
            message = source.readParcelable(FormState::class.java.classLoader)!!,
            errorMessageId = if (source.readInt() == 0) null else source.readInt(),
        )

        // Shares its read order field for field with the Input branch below.
        9 -> PhoneState(
            email = source.readString()!!,
            phone = source.readString()!!,
            selected = source.readInt() != 0,
            extra = run {
                val n = source.readInt()
                val c = LinkedHashSet<String>(n); for (i in 0 until n) c.add(source.readString()!!); c
            },
            isInverse = source.readInt() != 0,
            currency = source.readString()!!,
            errorMessageId = if (source.readInt() == 0) null else source.readInt(),
        )

        10 -> Input(
            email = source.readString()!!,
            phone = source.readString()!!,
            selected = source.readInt() != 0,
            extra = run {
                val n = source.readInt()
                val c = LinkedHashSet<String>(n); for (i in 0 until n) c.add(source.readString()!!); c
            },
            isInverse = source.readInt() != 0,
            currency = source.readString()!!,
            errorMessageId = if (source.readInt() == 0) null else source.readInt(),
        )

        // Same one-int discard as the Empty branch, returning the Dismissed object.
        11 -> {
            source.readInt(); Dismissed
        }

        // Same one-int discard, returning the Completed object.
        12 -> {
            source.readInt(); Completed
        }

        13 -> Crashed(
            reason = source.readSerializable() as Throwable,
        )

        // The constructor reads its own fields from source.
        14 -> ResultHolder(source)

        // data is read without !!, so a null Intent is kept rather than rejected.
        15 -> IntentRequest(
            intent = source.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
            data = source.readParcelable(Intent::class.java.classLoader),
            flagsMask = source.readInt(),
            flagsValues = source.readInt(),
        )

        // usePlaces is a nullable Boolean spread over up to two ints: 0 gives null with no second
        // read, 1 then 0 gives false, and 1 then 1 gives true.
        16 -> AddressEntry(
            field = source.readString()!!,
            value = if (source.readInt() == 0) null else (Account.CREATOR.createFromParcel(source) as Account),
            item = source.readString()!!,
            usePlaces = if (source.readInt() != 0) source.readInt() != 0 else null,
        )

        17 -> AddressField(
            action = source.readString()!!,
            region = if (source.readInt() == 0) null else (AddressForm.CREATOR.createFromParcel(source) as AddressForm),
        )

        18 -> AddressLookup(
            region = source.readParcelable(AddressLookup::class.java.classLoader)!!,
        )

        19 -> RegionItem(
            supported = (Region.CREATOR.createFromParcel(source) as Region),
            classes = source.readString()!!,
        )

        // Restores the enum constant by name; an unknown name throws IllegalArgumentException.
        20 -> Region.valueOf(source.readString()!!)

        // Two independent string sets, each with its own count, surround the optional RegionItem
        // and the plain strings.
        21 -> AddressForm(
            account = (Profile.CREATOR.createFromParcel(source) as Profile),
            regions = if (source.readInt() == 0) null else (AddressEntry.CREATOR.createFromParcel(source) as AddressEntry),
            categories = run {
                val n = source.readInt()
                val c = LinkedHashSet<String>(n); for (i in 0 until n) c.add(source.readString()!!); c
            },
            selected = source.readString()!!,
            areas = if (source.readInt() == 0) null else RegionItem.CREATOR.createFromParcel(source) as RegionItem,
            on = source.readString()!!,
            primary = source.readString()!!,
            items = run {
                val n = source.readInt()
                val c = LinkedHashSet<String>(n); for (i in 0 until n) c.add(source.readString()!!); c
            },
        )

        22 -> {
            source.readInt(); Unset
        }

        23 -> Prefill(
            row = (AddressEntry.CREATOR.createFromParcel(source) as AddressEntry),
        )

        // The constructor reads first, and e is then read with readValue, which carries its own
        // type tag and may yield null.
        24 -> Rating(source).apply {
            e = source.readValue(Rating::class.java.classLoader) as Int?
        }

        25 -> Badge(
            raw = source.readParcelable(Badge::class.java.classLoader)!!,
        )

        // ParcelImpl reads its contents through its own Parcel constructor.
        26 -> ParcelImpl(source)

        27 -> Summary(
            id = source.readString()!!,
            title = source.readString()!!,
        )

        // inner is tagged, while cfg follows inline through the Settings CREATOR with no class
        // name before it.
        28 -> Wrapper(
            inner = source.readParcelable(Wrapper::class.java.classLoader)!!,
            cfg = Settings.CREATOR.createFromParcel(source),
        )

        else -> Settings(
            desktop = source.readInt() != 0,
            manual = source.readInt() != 0,
            autoMode = Mode.valueOf(source.readString()!!),
            baseMode = if (source.readInt() == 0) null else Mode.valueOf(source.readString()!!),
            clean = run {
                // Each mode list is a count followed by that many enum names; list order is kept
                // and duplicates remain.
                val n = source.readInt()
                val l = ArrayList<Mode>(n)
                for (i in 0 until n) l.add(Mode.valueOf(source.readString()!!)); l
            },
            onboarding = run {
                val n = source.readInt()
                val l = ArrayList<Mode>(n)
                for (i in 0 until n) l.add(Mode.valueOf(source.readString()!!)); l
            },
            isLite = source.readInt() != 0,
            browse = source.readInt() != 0,
        )
    }

    /**
     * Returns a null-filled array typed to the same class createFromParcel builds for this kind,
     * with unlisted kinds again mapped to Settings.
     */
    override fun newArray(size: Int): Array<out Any?> = when (this.kind) {
        0 -> arrayOfNulls<SceneConfig>(size)
        1 -> arrayOfNulls<AnalysisUiState>(size)
        2 -> arrayOfNulls<PanelUiState>(size)
        3 -> arrayOfNulls<ScheduleUiState>(size)
        4 -> arrayOfNulls<SceneDetail>(size)
        5 -> arrayOfNulls<Empty>(size)
        6 -> arrayOfNulls<Loaded>(size)
        7 -> arrayOfNulls<Failed>(size)
        8 -> arrayOfNulls<FormState>(size)
        9 -> arrayOfNulls<PhoneState>(size)
        10 -> arrayOfNulls<Input>(size)
        11 -> arrayOfNulls<Dismissed>(size)
        12 -> arrayOfNulls<Completed>(size)
        13 -> arrayOfNulls<Crashed>(size)
        14 -> arrayOfNulls<ResultHolder>(size)
        15 -> arrayOfNulls<IntentRequest>(size)
        16 -> arrayOfNulls<AddressEntry>(size)
        17 -> arrayOfNulls<AddressField>(size)
        18 -> arrayOfNulls<AddressLookup>(size)
        19 -> arrayOfNulls<RegionItem>(size)
        20 -> arrayOfNulls<Region>(size)
        21 -> arrayOfNulls<AddressForm>(size)
        22 -> arrayOfNulls<Unset>(size)
        23 -> arrayOfNulls<Prefill>(size)
        24 -> arrayOfNulls<Rating>(size)
        25 -> arrayOfNulls<Badge>(size)
        26 -> arrayOfNulls<ParcelImpl>(size)
        27 -> arrayOfNulls<Summary>(size)
        28 -> arrayOfNulls<Wrapper>(size)
        else -> arrayOfNulls<Settings>(size)
    }
}
