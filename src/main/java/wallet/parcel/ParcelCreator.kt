/*
 * Rebuilds objects from a Parcel for a set of wallet, payment and list-state types, with one
 * ParcelCreator per type chosen by classId: ids 0 to 28 each have a branch, and any other id,
 * negative ones included, yields a PaymentSummary. Most branches read a tagged layout.
 * ParcelReader.readHeader gives the position where the object stops, a loop reads one int header
 * per field and dispatches on its low 16 bits, and ParcelReader.checkEnd is then called with that
 * same end. Fields that never appear keep their starting values. Branches 9 to 17 and the fallback
 * read untagged values in a fixed order instead. newArray maps classId to element types the same
 * way.
 */
package wallet.parcel

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable
import checkout.CanceledResult
import checkout.CompletedResult
import checkout.FailedResult
import checkout.LaunchMode
import checkout.PaymentConfig
import checkout.PaymentLaunchArgs
import com.google.android.gms.identity.intents.model.UserAddress
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.wallet.FullWallet
import com.google.android.gms.wallet.MaskedWallet
import com.google.android.gms.wallet.button.ButtonOptions
import com.google.android.gms.wallet.wobs.CommonWalletObject
import parcelio.ParcelReader
import parcelutil.ComposeComponents
import payment.enums.PaymentMethodKind
import payment.model.PaymentMethod
import payment.state.PaymentDefaults
import payment.state.PaymentProvider
import payment.state.PaymentSelection
import payment.state.PaymentSession
import payment.summary.PaymentSummary
import payment.token.PaymentToken
import payment.token.TokenPair
import recycler.GridSavedState
import recycler.LinearSavedState
import recycler.SpanItem
import validation.Checks
import wallet.data.AddressList
import wallet.data.EmailInfo
import wallet.data.LocationInfo
import wallet.data.NameInfo
import wallet.data.PhoneNumberInfo
import wallet.data.ProfileInfo
import wallet.data.TimeRange
import wallet.data.TransactionDetails

/** One creator shared by several parcelable types; [classId] selects the type that is read. */
@Suppress("UNCHECKED_CAST")
class ParcelCreator(@JvmField val classId: Int) : Parcelable.Creator<Any> {
  /**
   * Returns the built object typed as Any. The parcel must be positioned at the start of the
   * object's data, and each branch moves it forward by exactly what it reads. Tagged branches
   * tolerate reordered or extra fields. The untagged branches (9 to 17 and the fallback) do not:
   * one read too many or too few there shifts every later value.
   */
  override fun createFromParcel(parcel: Parcel): Any = when (classId) {
    0 -> {
      // The returned end is compared with parcel.dataPosition() below, so it is a position in the
      // same parcel rather than a length.
      val end = ParcelReader.readHeader(parcel)
      var fullName: String? = null
      var phoneNumber: String? = null
      var address: UserAddress? = null
      // Fields absent from the parcel keep these starting values. A missing zip code reads as 0,
      // and the missing strings and address stay null.
      var zipCode = 0
      var countryCode: String? = null
      // Each field header carries the field id in its low 16 bits.
      while (parcel.dataPosition() < end) {
        // readInt moves dataPosition forward by 4 before the field body is read. The ParcelReader
        // call chosen for the id then reads that body, so each pass advances toward end.
        val header = parcel.readInt()
        when (header.toChar()) {
          '\u0001' -> fullName = ParcelReader.readString(header, parcel)
          '\u0002' -> countryCode = ParcelReader.readString(header, parcel)
          '\u0003' -> phoneNumber = ParcelReader.readString(header, parcel)
          '\u0004' -> zipCode = ParcelReader.readInt(header, parcel)
          '\u0005' -> address = ParcelReader.readParcelable(parcel, header, UserAddress.CREATOR) as UserAddress?
          else -> ParcelReader.skipUnknownField(header, parcel)
        }
      }
      // Every tagged branch follows the same order: readHeader, then the field loop, then checkEnd
      // with the end value that readHeader returned.
      ParcelReader.checkEnd(end, parcel)
      // Values are gathered in locals and copied in only after the loop and checkEnd. The order in
      // which fields arrive therefore does not matter, and if an id appears twice the later value
      // wins.
      AddressInfo().apply {
        this.fullName = fullName
        this.countryCode = countryCode
        this.phoneNumber = phoneNumber
        this.zipCode = zipCode
        this.address = address
      }
    }
    1 -> {
      val end = ParcelReader.readHeader(parcel)
      var regularList = false
      // Starts true, so a parcel without field 2 still allows adding another payment method, while
      // regularList and saveAddressChoice fall back to false and 0.
      var addAnotherPaymentMethodAllowed = true
      var requiredNames: ArrayList<String>? = null
      var saveAddressChoice = 0
      while (parcel.dataPosition() < end) {
        val header = parcel.readInt()
        when (header.toChar()) {
          '\u0001' -> requiredNames = ParcelReader.readStringList(header, parcel)
          '\u0002' -> addAnotherPaymentMethodAllowed = ParcelReader.readBoolean(header, parcel)
          '\u0003' -> regularList = ParcelReader.readBoolean(header, parcel)
          '\u0004' -> saveAddressChoice = ParcelReader.readInt(header, parcel)
          else -> ParcelReader.skipUnknownField(header, parcel)
        }
      }
      ParcelReader.checkEnd(end, parcel)
      ChoiceInfo().apply {
        this.requiredNames = requiredNames
        this.addAnotherPaymentMethodAllowed = addAnotherPaymentMethodAllowed
        this.regularList = regularList
        this.saveAddressChoice = saveAddressChoice
      }
    }
    2 -> {
      // There is no case for id 1 here, so a field 1 goes to skipUnknownField. The handled ids run
      // from 2 to 12.
      val end = ParcelReader.readHeader(parcel)
      var googleTransactionId: String? = null
      var merchantTransactionId: String? = null
      var virtualCard: OnboardingViewModel? = null
      var email: String? = null
      // Billing and shipping data appear twice in this layout: as ImageInfo at ids 6 and 7, and as
      // UserAddress at ids 9 and 10.
      var billingAddress: ImageInfo? = null
      var shippingAddress: ImageInfo? = null
      var descriptions: Array<String>? = null
      var buyerBillingAddress: UserAddress? = null
      var buyerShippingAddress: UserAddress? = null
      // instruments is read as a typed array with ConnectionState.CREATOR, the type that case 3
      // builds, so a FullWallet parcel nests that layout for each element.
      var instruments: Array<ConnectionState>? = null
      var token: BooleanFlagUpdate? = null
      while (parcel.dataPosition() < end) {
        val header = parcel.readInt()
        when (header.toChar()) {
          '\u0002' -> googleTransactionId = ParcelReader.readString(header, parcel)
          '\u0003' -> merchantTransactionId = ParcelReader.readString(header, parcel)
          '\u0004' -> virtualCard = ParcelReader.readParcelable(parcel, header, OnboardingViewModel.CREATOR) as OnboardingViewModel?
          '\u0005' -> email = ParcelReader.readString(header, parcel)
          '\u0006' -> billingAddress = ParcelReader.readParcelable(parcel, header, ImageInfo.CREATOR) as ImageInfo?
          '\u0007' -> shippingAddress = ParcelReader.readParcelable(parcel, header, ImageInfo.CREATOR) as ImageInfo?
          '\b' -> descriptions = ParcelReader.readStringArray(header, parcel)
          '\t' -> buyerBillingAddress = ParcelReader.readParcelable(parcel, header, UserAddress.CREATOR) as UserAddress?
          '\n' -> buyerShippingAddress = ParcelReader.readParcelable(parcel, header, UserAddress.CREATOR) as UserAddress?
          '\u000b' -> instruments = ParcelReader.readTypedArray(parcel, header, ConnectionState.CREATOR) as Array<ConnectionState>?
          '\u000c' -> token = ParcelReader.readParcelable(parcel, header, BooleanFlagUpdate.CREATOR) as BooleanFlagUpdate?
          else -> ParcelReader.skipUnknownField(header, parcel)
        }
      }
      ParcelReader.checkEnd(end, parcel)
      // The values are copied into the FullWallet in the same order as their field ids, 2 through
      // 12.
      FullWallet().apply {
        e = googleTransactionId
        k = merchantTransactionId
        l = virtualCard
        m = email
        n = billingAddress
        o = shippingAddress
        p = descriptions
        q = buyerBillingAddress
        r = buyerShippingAddress
        s = instruments
        t = token
      }
    }
    3 -> {
      val end = ParcelReader.readHeader(parcel)
      // count stays 0 and both strings stay null when their ids are absent. Besides being built
      // directly here, ConnectionState is read as array elements in cases 2 and 6.
      var count = 0
      var type: String? = null
      var id: String? = null
      while (parcel.dataPosition() < end) {
        val header = parcel.readInt()
        when (header.toChar()) {
          '\u0002' -> type = ParcelReader.readString(header, parcel)
          '\u0003' -> id = ParcelReader.readString(header, parcel)
          '\u0004' -> count = ParcelReader.readInt(header, parcel)
          else -> ParcelReader.skipUnknownField(header, parcel)
        }
      }
      ParcelReader.checkEnd(end, parcel)
      ConnectionState().apply {
        this.type = type
        this.id = id
        this.count = count
      }
    }
    4 -> {
      // Field id 3 has no case, so a field with that id is skipped. The handled ids are 2 and 4
      // through 8.
      val end = ParcelReader.readHeader(parcel)
      var networks: ArrayList<String>? = null
      var merchantId: String? = null
      var methods: ArrayList<String>? = null
      var json: String? = null
      // existingMethodRequired is false unless id 7 is present.
      var existingMethodRequired = false
      var transactionId: String? = null
      while (parcel.dataPosition() < end) {
        val header = parcel.readInt()
        when (header.toChar()) {
          '\u0002' -> networks = ParcelReader.readStringList(header, parcel)
          '\u0004' -> transactionId = ParcelReader.readString(header, parcel)
          '\u0005' -> merchantId = ParcelReader.readString(header, parcel)
          '\u0006' -> methods = ParcelReader.readStringList(header, parcel)
          '\u0007' -> existingMethodRequired = ParcelReader.readBoolean(header, parcel)
          '\b' -> json = ParcelReader.readString(header, parcel)
          else -> ParcelReader.skipUnknownField(header, parcel)
        }
      }
      ParcelReader.checkEnd(end, parcel)
      ReadyCheckRequest().apply {
        this.networks = networks
        this.transactionId = transactionId
        this.merchantId = merchantId
        this.methods = methods
        this.existingMethodRequired = existingMethodRequired
        this.json = json
      }
    }
    5 -> {
      val end = ParcelReader.readHeader(parcel)
      // The six list fields start as empty ArrayLists rather than null, so an absent list field
      // yields an empty list. A present one replaces it with readTypedList's result.
      var messages: ArrayList<ProfileInfo>? = ArrayList()
      var locations: ArrayList<LatLng>? = ArrayList()
      var infoRows: ArrayList<AddressList>? = ArrayList()
      var images: ArrayList<PhoneNumberInfo>? = ArrayList()
      var textModules: ArrayList<EmailInfo>? = ArrayList()
      var links: ArrayList<PhoneNumberInfo>? = ArrayList()
      var state = 0
      var infoVisible = false
      var objectId: String? = null
      var accountId: String? = null
      var issuerName: String? = null
      var programName: String? = null
      var accountName: String? = null
      var barcodeText: String? = null
      var barcodeType: String? = null
      var barcodeValue: String? = null
      var barcodeLabel: String? = null
      var walletClassId: String? = null
      var validTime: TimeRange? = null
      var infoTitle: String? = null
      var infoBody: String? = null
      var points: TransactionDetails? = null
      // Ids 2 to 23 each have a case. Several element and nested types here are the ones cases 22
      // and 24 to 28 build: ProfileInfo, TimeRange, AddressList, PhoneNumberInfo, EmailInfo and
      // TransactionDetails.
      while (parcel.dataPosition() < end) {
        val header = parcel.readInt()
        when (header.toChar()) {
          '\u0002' -> objectId = ParcelReader.readString(header, parcel)
          '\u0003' -> accountId = ParcelReader.readString(header, parcel)
          '\u0004' -> issuerName = ParcelReader.readString(header, parcel)
          '\u0005' -> programName = ParcelReader.readString(header, parcel)
          '\u0006' -> accountName = ParcelReader.readString(header, parcel)
          '\u0007' -> barcodeText = ParcelReader.readString(header, parcel)
          '\b' -> barcodeType = ParcelReader.readString(header, parcel)
          '\t' -> barcodeValue = ParcelReader.readString(header, parcel)
          '\n' -> barcodeLabel = ParcelReader.readString(header, parcel)
          '\u000b' -> walletClassId = ParcelReader.readString(header, parcel)
          '\u000c' -> state = ParcelReader.readInt(header, parcel)
          '\r' -> messages = ParcelReader.readTypedList(parcel, header, ProfileInfo.CREATOR)
          '\u000e' -> validTime = ParcelReader.readParcelable(parcel, header, TimeRange.CREATOR) as TimeRange?
          '\u000f' -> locations = ParcelReader.readTypedList(parcel, header, LatLng.CREATOR)
          '\u0010' -> infoTitle = ParcelReader.readString(header, parcel)
          '\u0011' -> infoBody = ParcelReader.readString(header, parcel)
          '\u0012' -> infoRows = ParcelReader.readTypedList(parcel, header, AddressList.CREATOR)
          '\u0013' -> infoVisible = ParcelReader.readBoolean(header, parcel)
          '\u0014' -> images = ParcelReader.readTypedList(parcel, header, PhoneNumberInfo.CREATOR)
          '\u0015' -> textModules = ParcelReader.readTypedList(parcel, header, EmailInfo.CREATOR)
          '\u0016' -> links = ParcelReader.readTypedList(parcel, header, PhoneNumberInfo.CREATOR)
          '\u0017' -> points = ParcelReader.readParcelable(parcel, header, TransactionDetails.CREATOR) as TransactionDetails?
          else -> ParcelReader.skipUnknownField(header, parcel)
        }
      }
      ParcelReader.checkEnd(end, parcel)
      // The constructor takes the 22 values in field-id order, 2 through 23, with state (id 12)
      // between walletClassId and messages.
      DreamInsertionAdapter(objectId, accountId, issuerName, programName, accountName, barcodeText, barcodeType,
          barcodeValue, barcodeLabel, walletClassId, state, messages, validTime, locations, infoTitle, infoBody,
          infoRows, infoVisible, images, textModules, links, points)
    }
    6 -> {
      // The ids differ from case 2 for shared values. descriptions is id 4 here and id 8 there,
      // and instruments is id 12 here and 11 there, so the two layouts cannot share field
      // numbering.
      val end = ParcelReader.readHeader(parcel)
      var googleTransactionId: String? = null
      var merchantTransactionId: String? = null
      var descriptions: Array<String>? = null
      var email: String? = null
      var billingAddress: ImageInfo? = null
      var shippingAddress: ImageInfo? = null
      // loyaltyObjects and offerObjects are arrays of the types that cases 5 and 7 build, so a
      // MaskedWallet parcel nests those layouts inside its own.
      var loyaltyObjects: Array<DreamInsertionAdapter>? = null
      var offerObjects: Array<QueryFactory>? = null
      var buyerBillingAddress: UserAddress? = null
      var buyerShippingAddress: UserAddress? = null
      var instruments: Array<ConnectionState>? = null
      while (parcel.dataPosition() < end) {
        val header = parcel.readInt()
        when (header.toChar()) {
          '\u0002' -> googleTransactionId = ParcelReader.readString(header, parcel)
          '\u0003' -> merchantTransactionId = ParcelReader.readString(header, parcel)
          '\u0004' -> descriptions = ParcelReader.readStringArray(header, parcel)
          '\u0005' -> email = ParcelReader.readString(header, parcel)
          '\u0006' -> billingAddress = ParcelReader.readParcelable(parcel, header, ImageInfo.CREATOR) as ImageInfo?
          '\u0007' -> shippingAddress = ParcelReader.readParcelable(parcel, header, ImageInfo.CREATOR) as ImageInfo?
          '\b' -> loyaltyObjects = ParcelReader.readTypedArray(parcel, header, DreamInsertionAdapter.CREATOR) as Array<DreamInsertionAdapter>?
          '\t' -> offerObjects = ParcelReader.readTypedArray(parcel, header, QueryFactory.CREATOR) as Array<QueryFactory>?
          '\n' -> buyerBillingAddress = ParcelReader.readParcelable(parcel, header, UserAddress.CREATOR) as UserAddress?
          '\u000b' -> buyerShippingAddress = ParcelReader.readParcelable(parcel, header, UserAddress.CREATOR) as UserAddress?
          '\u000c' -> instruments = ParcelReader.readTypedArray(parcel, header, ConnectionState.CREATOR) as Array<ConnectionState>?
          else -> ParcelReader.skipUnknownField(header, parcel)
        }
      }
      ParcelReader.checkEnd(end, parcel)
      // As in case 2, the values are copied in the order of their field ids, 2 through 12.
      MaskedWallet().apply {
        e = googleTransactionId
        k = merchantTransactionId
        l = descriptions
        m = email
        n = billingAddress
        o = shippingAddress
        p = loyaltyObjects
        q = offerObjects
        r = buyerBillingAddress
        s = buyerShippingAddress
        t = instruments
      }
    }
    7 -> {
      // version is id 1 here, unlike most branches, which start at 2. walletObject is read with
      // CommonWalletObject.CREATOR, the type that case 20 builds.
      val end = ParcelReader.readHeader(parcel)
      var objectId: String? = null
      var walletObject: CommonWalletObject? = null
      var version = 0
      var redemptionCode: String? = null
      while (parcel.dataPosition() < end) {
        val header = parcel.readInt()
        when (header.toChar()) {
          '\u0001' -> version = ParcelReader.readInt(header, parcel)
          '\u0002' -> objectId = ParcelReader.readString(header, parcel)
          '\u0003' -> redemptionCode = ParcelReader.readString(header, parcel)
          '\u0004' -> walletObject = ParcelReader.readParcelable(parcel, header, CommonWalletObject.CREATOR) as CommonWalletObject?
          else -> ParcelReader.skipUnknownField(header, parcel)
        }
      }
      ParcelReader.checkEnd(end, parcel)
      // The constructor arguments follow field-id order: version (1), objectId (2), redemptionCode
      // (3), walletObject (4).
      QueryFactory(version, objectId, redemptionCode, walletObject)
    }
    8 -> {
      // Only id 1 is recognised. Without it the result keeps a null pendingIntent, and any other
      // field is skipped.
      val end = ParcelReader.readHeader(parcel)
      var pendingIntent: PendingIntent? = null
      while (parcel.dataPosition() < end) {
        val header = parcel.readInt()
        when (header.toChar()) {
          '\u0001' -> pendingIntent = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR) as PendingIntent?
          else -> ParcelReader.skipUnknownField(header, parcel)
        }
      }
      ParcelReader.checkEnd(end, parcel)
      ProfilePreference().apply { this.pendingIntent = pendingIntent }
    }
    9 -> {
      // This branch has no tags and no end marker, so the values must appear in exactly this
      // sequence. session, selection and provider are read through their CREATORs directly, with
      // no class name or null marker before them, unlike defaults, which goes through
      // readParcelable.
      val session = PaymentSession.CREATOR.createFromParcel(parcel)
      // Here any nonzero int counts as true, unlike cases 15 to 17, where only 1 does.
      val enabled = parcel.readInt() != 0
      val label = parcel.readString()
      val selection = PaymentSelection.CREATOR.createFromParcel(parcel)
      val provider = PaymentProvider.CREATOR.createFromParcel(parcel)
      val details = parcel.readString()
      // kindCount comes from the parcel. 0 gives an empty list, and a negative count makes the
      // ArrayList constructor throw before the loop runs.
      val kindCount = parcel.readInt()
      val methodKinds = ArrayList<PaymentMethodKind>(kindCount)
      var index = 0
      while (index != kindCount) {
        // Each kind is stored as its enum name. valueOf throws IllegalArgumentException for a name
        // with no matching constant, and the !! throws if the stored string is null.
        methodKinds.add(PaymentMethodKind.valueOf(parcel.readString()!!))
        index++
      }
      val confirmed = parcel.readInt() != 0
      // createStringArrayList returns null when the stored length is negative, so names may be
      // null.
      val names = parcel.createStringArrayList()
      // defaults is resolved with PaymentConfig's class loader so its Parcelable class can be
      // found. A null entry stays null.
      val defaults = parcel.readParcelable<PaymentDefaults>(PaymentConfig::class.java.classLoader)
      PaymentConfig(session, enabled, label, selection, provider, details, methodKinds, confirmed, names, defaults)
    }
    // The optional trailing int uses a flag then a value. The ints 1, 42 give 42, while a single 0
    // gives null and no value int is read. The launch mode, like case 9's kinds, is an enum name
    // passed to valueOf.
    10 -> PaymentLaunchArgs(LaunchMode.valueOf(parcel.readString()!!), PaymentConfig.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt())
    // Reads only one PaymentMethod parcelable, which may be null, using CompletedResult's class
    // loader.
    11 -> CompletedResult(parcel.readParcelable<PaymentMethod>(CompletedResult::class.java.classLoader))
    // readSerializable deserializes whatever object was stored. The cast throws if that object is
    // null or not a Throwable.
    12 -> FailedResult(parcel.readSerializable() as Throwable)
    // Same single-parcelable layout as case 11, but resolved with CanceledResult's class loader.
    13 -> CanceledResult(parcel.readParcelable<PaymentMethod>(CanceledResult::class.java.classLoader))
    // Two strings in order, either of which may be null.
    14 -> TokenPair(parcel.readString(), parcel.readString())
    // Three ints in fixed order. Only the int 1 makes anchorFromEnd true, so a stored 2 reads as
    // false.
    15 -> LinearSavedState().apply {
      anchorPosition = parcel.readInt()
      anchorOffset = parcel.readInt()
      anchorFromEnd = parcel.readInt() == 1
    }
    16 -> {
      val item = SpanItem()
      // Four ints come first in fixed order: position, gapDirection, the hasGapAfter flag (true
      // only for 1), then the gap count.
      item.position = parcel.readInt()
      item.gapDirection = parcel.readInt()
      item.hasGapAfter = parcel.readInt() == 1
      val gapCount = parcel.readInt()
      // A count of 0 or less leaves gaps at whatever SpanItem holds by default and reads nothing
      // more for this item.
      if (gapCount > 0) {
        val gaps = IntArray(gapCount)
        item.gaps = gaps
        // Parcel.readIntArray reads its own length int before the values and throws if that length
        // differs from gaps.size. The stream therefore holds the count twice; for example, 2, then
        // 2, 7, 9 gives gaps [7, 9].
        parcel.readIntArray(gaps)
      }
      item
    }
    17 -> {
      val state = GridSavedState()
      state.anchorPosition = parcel.readInt()
      state.visibleAnchorPosition = parcel.readInt()
      val offsetCount = parcel.readInt()
      // offsetCount is stored even when it is 0 or negative, but offsets is only allocated and
      // read for a positive count.
      state.offsetCount = offsetCount
      if (offsetCount > 0) {
        val offsets = IntArray(offsetCount)
        state.offsets = offsets
        // As in case 16, readIntArray expects a second copy of the length before the values.
        parcel.readIntArray(offsets)
      }
      // The lookup block comes after the offsets in the stream, so its count is read only once the
      // offsets have been fully read.
      val lookupCount = parcel.readInt()
      state.lookupCount = lookupCount
      if (lookupCount > 0) {
        val lookup = IntArray(lookupCount)
        state.lookup = lookup
        parcel.readIntArray(lookup)
      }
      // The three flags use the same rule as case 15: only 1 means true.
      state.reverseLayout = parcel.readInt() == 1
      state.anchorFromEnd = parcel.readInt() == 1
      state.lastLayoutRtl = parcel.readInt() == 1
      // readArrayList resolves element classes with SpanItem's class loader, the type case 16
      // builds. The cast to ArrayList<SpanItem>? is not checked per element, so a wrong element
      // type only shows up when an item is used.
      state.spanItems = parcel.readArrayList(SpanItem::class.java.classLoader) as ArrayList<SpanItem>?
      state
    }
    18 -> {
      // Unset ints stay 0 and paymentMethods stays null when id 4 is absent.
      val end = ParcelReader.readHeader(parcel)
      var paymentMethods: String? = null
      var buttonTheme = 0
      var buttonType = 0
      var cornerRadius = 0
      while (parcel.dataPosition() < end) {
        val header = parcel.readInt()
        when (header.toChar()) {
          '\u0001' -> buttonTheme = ParcelReader.readInt(header, parcel)
          '\u0002' -> buttonType = ParcelReader.readInt(header, parcel)
          '\u0003' -> cornerRadius = ParcelReader.readInt(header, parcel)
          '\u0004' -> paymentMethods = ParcelReader.readString(header, parcel)
          else -> ParcelReader.skipUnknownField(header, parcel)
        }
      }
      ParcelReader.checkEnd(end, parcel)
      // The instance is created with 0 and only then receives the three ints and, after
      // Checks.checkValue, the string read above.
      val options = ButtonOptions(0)
      options.e = buttonTheme
      options.k = buttonType
      options.l = cornerRadius
      Checks.checkValue(paymentMethods)
      options.m = paymentMethods
      options
    }
    19 -> {
      // Ids 1 to 9 each have a case. amount (id 2) and loginPurpose (id 3) default to 0 and false,
      // and every string defaults to null.
      val end = ParcelReader.readHeader(parcel)
      var authenticationPrompt: String? = null
      var contentDescription: String? = null
      var description: String? = null
      var title: String? = null
      var subtitle: String? = null
      var footer: String? = null
      var amount = 0
      var loginPurpose = false
      var iconId: String? = null
      while (parcel.dataPosition() < end) {
        val header = parcel.readInt()
        when (header.toChar()) {
          '\u0001' -> authenticationPrompt = ParcelReader.readString(header, parcel)
          '\u0002' -> amount = ParcelReader.readInt(header, parcel)
          '\u0003' -> loginPurpose = ParcelReader.readBoolean(header, parcel)
          '\u0004' -> iconId = ParcelReader.readString(header, parcel)
          '\u0005' -> contentDescription = ParcelReader.readString(header, parcel)
          '\u0006' -> description = ParcelReader.readString(header, parcel)
          '\u0007' -> title = ParcelReader.readString(header, parcel)
          '\b' -> subtitle = ParcelReader.readString(header, parcel)
          '\t' -> footer = ParcelReader.readString(header, parcel)
          else -> ParcelReader.skipUnknownField(header, parcel)
        }
      }
      ParcelReader.checkEnd(end, parcel)
      ComposeComponents().apply {
        this.authenticationPrompt = authenticationPrompt
        this.amount = amount
        this.loginPurpose = loginPurpose
        this.iconId = iconId
        this.contentDescription = contentDescription
        this.description = description
        this.title = title
        this.subtitle = subtitle
        this.footer = footer
      }
    }
    20 -> {
      // The field set overlaps case 5, but the ids differ: walletClassId is id 3 here and 11
      // there, and barcodeText is 6 here and 7 there. There is no accountId, programName,
      // accountName or points, so the two branches cannot share a table.
      val end = ParcelReader.readHeader(parcel)
      // As in case 5, the list fields start empty, so absent lists are empty rather than null.
      var messages: ArrayList<ProfileInfo>? = ArrayList()
      var locations: ArrayList<LatLng>? = ArrayList()
      var infoRows: ArrayList<AddressList>? = ArrayList()
      var images: ArrayList<PhoneNumberInfo>? = ArrayList()
      var textModules: ArrayList<EmailInfo>? = ArrayList()
      var links: ArrayList<PhoneNumberInfo>? = ArrayList()
      var state = 0
      var infoVisible = false
      var objectId: String? = null
      var walletClassId: String? = null
      var issuerName: String? = null
      var title: String? = null
      var barcodeText: String? = null
      var barcodeType: String? = null
      var barcodeValue: String? = null
      var barcodeLabel: String? = null
      var validTime: TimeRange? = null
      var infoTitle: String? = null
      var infoBody: String? = null
      while (parcel.dataPosition() < end) {
        val header = parcel.readInt()
        when (header.toChar()) {
          '\u0002' -> objectId = ParcelReader.readString(header, parcel)
          '\u0003' -> walletClassId = ParcelReader.readString(header, parcel)
          '\u0004' -> issuerName = ParcelReader.readString(header, parcel)
          '\u0005' -> title = ParcelReader.readString(header, parcel)
          '\u0006' -> barcodeText = ParcelReader.readString(header, parcel)
          '\u0007' -> barcodeType = ParcelReader.readString(header, parcel)
          '\b' -> barcodeValue = ParcelReader.readString(header, parcel)
          '\t' -> barcodeLabel = ParcelReader.readString(header, parcel)
          '\n' -> state = ParcelReader.readInt(header, parcel)
          '\u000b' -> messages = ParcelReader.readTypedList(parcel, header, ProfileInfo.CREATOR)
          '\u000c' -> validTime = ParcelReader.readParcelable(parcel, header, TimeRange.CREATOR) as TimeRange?
          '\r' -> locations = ParcelReader.readTypedList(parcel, header, LatLng.CREATOR)
          '\u000e' -> infoTitle = ParcelReader.readString(header, parcel)
          '\u000f' -> infoBody = ParcelReader.readString(header, parcel)
          '\u0010' -> infoRows = ParcelReader.readTypedList(parcel, header, AddressList.CREATOR)
          '\u0011' -> infoVisible = ParcelReader.readBoolean(header, parcel)
          '\u0012' -> images = ParcelReader.readTypedList(parcel, header, PhoneNumberInfo.CREATOR)
          '\u0013' -> textModules = ParcelReader.readTypedList(parcel, header, EmailInfo.CREATOR)
          '\u0014' -> links = ParcelReader.readTypedList(parcel, header, PhoneNumberInfo.CREATOR)
          else -> ParcelReader.skipUnknownField(header, parcel)
        }
      }
      ParcelReader.checkEnd(end, parcel)
      // The constructor takes 19 values in field-id order, 2 through 20.
      CommonWalletObject(objectId, walletClassId, issuerName, title, barcodeText, barcodeType, barcodeValue,
          barcodeLabel, state, messages, validTime, locations, infoTitle, infoBody, infoRows, infoVisible, images,
          textModules, links)
    }
    21 -> {
      // NameInfo holds two optional strings at ids 2 and 3. It is the element type of the columns
      // list in case 22.
      val end = ParcelReader.readHeader(parcel)
      var firstName: String? = null
      var lastName: String? = null
      while (parcel.dataPosition() < end) {
        val header = parcel.readInt()
        when (header.toChar()) {
          '\u0002' -> firstName = ParcelReader.readString(header, parcel)
          '\u0003' -> lastName = ParcelReader.readString(header, parcel)
          else -> ParcelReader.skipUnknownField(header, parcel)
        }
      }
      ParcelReader.checkEnd(end, parcel)
      NameInfo().apply {
        this.firstName = firstName
        this.lastName = lastName
      }
    }
    22 -> {
      val end = ParcelReader.readHeader(parcel)
      // columns starts as an empty list, so an AddressList read without id 4 still gets a non-null
      // list.
      var columns: ArrayList<NameInfo>? = ArrayList()
      var fontColor: String? = null
      var backgroundColor: String? = null
      while (parcel.dataPosition() < end) {
        val header = parcel.readInt()
        when (header.toChar()) {
          '\u0002' -> fontColor = ParcelReader.readString(header, parcel)
          '\u0003' -> backgroundColor = ParcelReader.readString(header, parcel)
          '\u0004' -> columns = ParcelReader.readTypedList(parcel, header, NameInfo.CREATOR)
          else -> ParcelReader.skipUnknownField(header, parcel)
        }
      }
      ParcelReader.checkEnd(end, parcel)
      // The constructor order fontColor, backgroundColor, columns matches id order 2, 3, 4, not
      // the order of the locals above.
      AddressList(fontColor, backgroundColor, columns)
    }
    23 -> {
      val end = ParcelReader.readHeader(parcel)
      // precision starts at -1, so a missing id 7 reads as -1 while an explicit 0 stays 0. micros
      // and amount fall back to 0.
      var precision = -1
      var micros = 0L
      var text: String? = null
      var type = 0
      var amount = 0.0
      var currencyCode: String? = null
      while (parcel.dataPosition() < end) {
        val header = parcel.readInt()
        when (header.toChar()) {
          '\u0002' -> type = ParcelReader.readInt(header, parcel)
          '\u0003' -> text = ParcelReader.readString(header, parcel)
          '\u0004' -> {
            // No double helper is called here. checkSize is given 8, the byte width of a double,
            // before the raw readDouble.
            ParcelReader.checkSize(parcel, header, 8)
            amount = parcel.readDouble()
          }
          '\u0005' -> currencyCode = ParcelReader.readString(header, parcel)
          '\u0006' -> micros = ParcelReader.readLong(header, parcel)
          '\u0007' -> precision = ParcelReader.readInt(header, parcel)
          else -> ParcelReader.skipUnknownField(header, parcel)
        }
      }
      ParcelReader.checkEnd(end, parcel)
      LocationInfo().apply {
        this.type = type
        this.text = text
        this.amount = amount
        this.currencyCode = currencyCode
        this.micros = micros
        this.precision = precision
      }
    }
    24 -> {
      // Id 4 has no case and is skipped. price and missionArea use LocationInfo.CREATOR and
      // TimeRange.CREATOR, the types that cases 23 and 26 build.
      val end = ParcelReader.readHeader(parcel)
      var transactionId: String? = null
      var price: LocationInfo? = null
      var missionArea: TimeRange? = null
      while (parcel.dataPosition() < end) {
        val header = parcel.readInt()
        when (header.toChar()) {
          '\u0002' -> transactionId = ParcelReader.readString(header, parcel)
          '\u0003' -> price = ParcelReader.readParcelable(parcel, header, LocationInfo.CREATOR) as LocationInfo?
          '\u0005' -> missionArea = ParcelReader.readParcelable(parcel, header, TimeRange.CREATOR) as TimeRange?
          else -> ParcelReader.skipUnknownField(header, parcel)
        }
      }
      ParcelReader.checkEnd(end, parcel)
      TransactionDetails().apply {
        this.transactionId = transactionId
        this.price = price
        this.missionArea = missionArea
      }
    }
    25 -> {
      // EmailInfo carries two optional strings and is the element type of the textModules lists in
      // cases 5 and 20.
      val end = ParcelReader.readHeader(parcel)
      var primaryAddress: String? = null
      var allAddress: String? = null
      while (parcel.dataPosition() < end) {
        val header = parcel.readInt()
        when (header.toChar()) {
          '\u0002' -> primaryAddress = ParcelReader.readString(header, parcel)
          '\u0003' -> allAddress = ParcelReader.readString(header, parcel)
          else -> ParcelReader.skipUnknownField(header, parcel)
        }
      }
      ParcelReader.checkEnd(end, parcel)
      EmailInfo().apply {
        this.primaryAddress = primaryAddress
        this.allAddress = allAddress
      }
    }
    26 -> {
      val end = ParcelReader.readHeader(parcel)
      var start = 0L
      // The local is named finish because end already holds the parcel end position. It is stored
      // below as the TimeRange's end, and both times default to 0 when their ids are absent.
      var finish = 0L
      while (parcel.dataPosition() < end) {
        val header = parcel.readInt()
        when (header.toChar()) {
          '\u0002' -> start = ParcelReader.readLong(header, parcel)
          '\u0003' -> finish = ParcelReader.readLong(header, parcel)
          else -> ParcelReader.skipUnknownField(header, parcel)
        }
      }
      ParcelReader.checkEnd(end, parcel)
      TimeRange().apply {
        this.start = start
        this.end = finish
      }
    }
    27 -> {
      // PhoneNumberInfo is also read for the email and phone fields in case 28 and for the images
      // and links lists in cases 5 and 20.
      val end = ParcelReader.readHeader(parcel)
      var number: String? = null
      var label: String? = null
      while (parcel.dataPosition() < end) {
        val header = parcel.readInt()
        when (header.toChar()) {
          '\u0002' -> number = ParcelReader.readString(header, parcel)
          '\u0003' -> label = ParcelReader.readString(header, parcel)
          else -> ParcelReader.skipUnknownField(header, parcel)
        }
      }
      ParcelReader.checkEnd(end, parcel)
      PhoneNumberInfo().apply {
        this.number = number
        this.label = label
      }
    }
    28 -> {
      // ProfileInfo is the element type of the messages lists in cases 5 and 20. Its nested time
      // and contact values use the layouts from cases 26 and 27.
      val end = ParcelReader.readHeader(parcel)
      var id: String? = null
      var name: String? = null
      var time: TimeRange? = null
      var email: PhoneNumberInfo? = null
      var phone: PhoneNumberInfo? = null
      while (parcel.dataPosition() < end) {
        val header = parcel.readInt()
        when (header.toChar()) {
          '\u0002' -> id = ParcelReader.readString(header, parcel)
          '\u0003' -> name = ParcelReader.readString(header, parcel)
          '\u0004' -> time = ParcelReader.readParcelable(parcel, header, TimeRange.CREATOR) as TimeRange?
          '\u0005' -> email = ParcelReader.readParcelable(parcel, header, PhoneNumberInfo.CREATOR) as PhoneNumberInfo?
          '\u0006' -> phone = ParcelReader.readParcelable(parcel, header, PhoneNumberInfo.CREATOR) as PhoneNumberInfo?
          else -> ParcelReader.skipUnknownField(header, parcel)
        }
      }
      ParcelReader.checkEnd(end, parcel)
      ProfileInfo().apply {
        this.id = id
        this.name = name
        this.time = time
        this.email = email
        this.phone = phone
      }
    }
    else -> PaymentSummary(parcel.readString(), parcel.readString(),
        parcel.readParcelable<PaymentToken>(PaymentSummary::class.java.classLoader), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString())
  }

  /**
   * Must stay in step with createFromParcel. arrayOfNulls creates an array whose runtime element
   * type is the class for classId, so, for example, an array made for id 3 rejects
   * non-ConnectionState elements with ArrayStoreException despite the cast to Array<Any?>. A
   * negative size throws, and ids outside 0 to 28 get PaymentSummary arrays.
   */
  override fun newArray(size: Int): Array<Any?> = when (classId) {
    0 -> arrayOfNulls<AddressInfo>(size)
    1 -> arrayOfNulls<ChoiceInfo>(size)
    2 -> arrayOfNulls<FullWallet>(size)
    3 -> arrayOfNulls<ConnectionState>(size)
    4 -> arrayOfNulls<ReadyCheckRequest>(size)
    5 -> arrayOfNulls<DreamInsertionAdapter>(size)
    6 -> arrayOfNulls<MaskedWallet>(size)
    7 -> arrayOfNulls<QueryFactory>(size)
    8 -> arrayOfNulls<ProfilePreference>(size)
    9 -> arrayOfNulls<PaymentConfig>(size)
    10 -> arrayOfNulls<PaymentLaunchArgs>(size)
    11 -> arrayOfNulls<CompletedResult>(size)
    12 -> arrayOfNulls<FailedResult>(size)
    13 -> arrayOfNulls<CanceledResult>(size)
    14 -> arrayOfNulls<TokenPair>(size)
    15 -> arrayOfNulls<LinearSavedState>(size)
    16 -> arrayOfNulls<SpanItem>(size)
    17 -> arrayOfNulls<GridSavedState>(size)
    18 -> arrayOfNulls<ButtonOptions>(size)
    19 -> arrayOfNulls<ComposeComponents>(size)
    20 -> arrayOfNulls<CommonWalletObject>(size)
    21 -> arrayOfNulls<NameInfo>(size)
    22 -> arrayOfNulls<AddressList>(size)
    23 -> arrayOfNulls<LocationInfo>(size)
    24 -> arrayOfNulls<TransactionDetails>(size)
    25 -> arrayOfNulls<EmailInfo>(size)
    26 -> arrayOfNulls<TimeRange>(size)
    27 -> arrayOfNulls<PhoneNumberInfo>(size)
    28 -> arrayOfNulls<ProfileInfo>(size)
    else -> arrayOfNulls<PaymentSummary>(size)
  } as Array<Any?>
}
