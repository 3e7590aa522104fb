/*
 * Builds the objects behind a set of Koin definitions, with one `DefinitionDispatcher` per
 * definition and the constructor's `kind` choosing which branch of `invoke` runs. Every branch
 * except kind 0 treats its arguments as the Koin `Scope` and `ParametersHolder`. Each branch
 * resolves its dependencies from that scope and returns a preference store, the
 * SQLCipher-encrypted Room database or one of its DAOs, an OkHttp client, the Retrofit API
 * service, a Gson instance, an interceptor or a helper. The branches depend on one another through
 * the scope: the DAO branches need the database branch, and the client branches need the pinner,
 * TLS spec, authenticator and both interceptors registered first.
 */
package app.koin

import android.app.NotificationManager
import android.content.Context
import androidx.room.Room
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import androidx.work.WorkManager
import com.galveren.app.core.billing.StripeBillingProvider
import com.galveren.app.core.database.GalverenDatabase
import com.galveren.app.core.network.api.GalverenApiService
import com.galveren.app.core.util.AuthTokenStore
import com.galveren.app.core.util.TagExtractor
import com.galveren.app.core.util.NotificationPrefs
import com.galveren.app.core.util.UserPrefsRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import net.sqlcipher.database.SupportFactory
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.galveren.app.BuildConfig
import com.galveren.app.core.remote.SupabaseLocalDateTimeAdapter
import java.time.LocalDateTime
import java.io.File
import java.io.FileInputStream
import java.security.SecureRandom
import app.auth.TokenAuthenticator
import app.auth.NetworkStatusMonitor
import app.auth.DispatchManager
import app.auth.GsonHolder
import app.billing.BillingScopeProvider
import app.di2.ServiceWarmUp
import app.di2.HealthConnectSyncWorker
import health.metrics.HealthConnectManager
import app.interceptor.HealthConnectExportWorker
import app.interceptor.HealthConnectPollWorker
import app.notification.NotificationHelper
import app.receiver.NotificationReceiver
import com.galveren.app.core.sync.SyncWorker

/**
 * `kind` is fixed at construction, so one instance always produces the same kind of object; the
 * value must match the branch numbers in `invoke`.
 */
class DefinitionDispatcher(
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * The runtime types of `p1` and `p2` depend on `kind`: Booleans for 0, `Scope` and
     * `ParametersHolder` otherwise. A mismatch throws `ClassCastException` at the cast, and any
     * `kind` outside 0..28, negatives included, falls through to the `else` branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val first = p1 as Boolean
                val second = p2 as Boolean
                // True only when both flags are false: (false, false) gives true, while (true,
                // false) and (false, true) give false.
                return !(first || second)
            }
            1 -> {
                val scope = p1 as Scope
                val _ph = p2 as ParametersHolder
                // The constructor argument's type is inferred from `UserPrefsRepository`'s
                // parameter, and Koin throws if no definition for it is registered.
                return UserPrefsRepository(scope.get())
            }
            2 -> {
                val scope = p1 as Scope
                val _ph = p2 as ParametersHolder
                val _ctx = scope.androidContext()
                return TagExtractor(_ctx)
            }
            3 -> {
                val scope = p1 as Scope
                val _ph = p2 as ParametersHolder
                val _ctx = scope.androidContext()
                return HealthConnectManager(_ctx)
            }
            4 -> {
                val scope = p1 as Scope
                val _ph = p2 as ParametersHolder
                val _repo = scope.get<UserPrefsRepository>()
                // `runBlocking` holds the resolving thread until the block returns, and
                // `ServiceWarmUp` receives the scope itself so it can resolve further objects on
                // its own.
                return kotlinx.coroutines.runBlocking { ServiceWarmUp(scope) }
            }
            5 -> {
                val scope = p1 as Scope
                val _ph = p2 as ParametersHolder
                val _repo = scope.get<UserPrefsRepository>()
                return HealthConnectSyncWorker(_repo)
            }
            6 -> {
                val scope = p1 as Scope
                val _ph = p2 as ParametersHolder
                val _ctx = scope.androidContext()
                return NetworkStatusMonitor(_ctx)
            }
            7 -> {
                val scope = p1 as Scope
                val _ph = p2 as ParametersHolder
                val _ctx = scope.androidContext()
                // Each run of this branch builds a new one-time request and enqueues it, so how
                // often a `SyncWorker` is scheduled follows from how often Koin invokes this
                // definition.
                val worker = androidx.work.OneTimeWorkRequest.from(SyncWorker::class.java)
                WorkManager.getInstance(_ctx).enqueue(worker)
                // The request is returned after it is enqueued, so a caller can read its id to
                // observe the work.
                return worker
            }
            8 -> {
                val scope = p1 as Scope
                val _ph = p2 as ParametersHolder
                val _repo = scope.get<UserPrefsRepository>()
                return NotificationReceiver(0)
            }
            9 -> {
                val scope = p1 as Scope
                val _ph = p2 as ParametersHolder
                // Needs an `OkHttpClient` registered under the "analysis" qualifier; resolution
                // fails if none exists, even though the unqualified client is present.
                val _client = scope.get<OkHttpClient>(named("analysis"))
                val _gson = scope.get<Gson>()
                return StripeBillingProvider(_client, _gson, BillingScopeProvider(scope, null))
            }
            10 -> {
                val scope = p1 as Scope
                val _ph = p2 as ParametersHolder
                val context = scope.androidContext()
                // The passphrase sits in an encrypted preference file whose master key is obtained
                // or created by `MasterKeys.getOrCreate`, so its value stays tied to this app
                // install.
                val prefs = EncryptedSharedPreferences.create(
                    "galveren_db_key",
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
                // A stored passphrase is decoded with `NO_WRAP`, the same flag used to encode it
                // below, so the bytes round-trip exactly and the existing database can be opened.
                var passphrase = prefs.getString("db_passphrase", null)?.let {
                    android.util.Base64.decode(it, android.util.Base64.NO_WRAP)
                } ?: run {
                    // On first run 32 random bytes become the passphrase; `apply()` saves them
                    // asynchronously while the same array is used right away.
                    ByteArray(32).also { generated ->
                        SecureRandom().nextBytes(generated)
                        prefs.edit().putString(
                            "db_passphrase",
                            android.util.Base64.encodeToString(generated, android.util.Base64.NO_WRAP)
                        ).apply()
                    }
                }
                // Delete database files that are still plain SQLite, together with their -shm/-wal files
                listOf("dreamzzz_database.db", "galveren_database.db").forEach { name ->
                    val file = context.getDatabasePath(name)
                    if (file.exists()) {
                        // An unencrypted SQLite file starts with the 16-byte header "SQLite format
                        // 3" followed by a NUL, while a SQLCipher file starts with random salt, so
                        // only plain files match. Files shorter than 16 bytes are left in place.
                        val isPlaintext = if (file.length() >= 16L) {
                            try {
                                val header = ByteArray(16)
                                // A single `read` call fills the header, and the prefix check runs
                                // on whatever bytes it returned.
                                FileInputStream(file).use { it.read(header) }
                                String(header, Charsets.UTF_8).startsWith("SQLite format 3")
                            } catch (e: Exception) {
                                // A file that cannot be read is treated as not plain and kept.
                                false
                            }
                        } else {
                            false
                        }
                        if (isPlaintext) {
                            // The plain file's contents are dropped, not migrated. The `-shm` and
                            // `-wal` companions go too, so SQLite cannot apply a leftover journal
                            // to the new encrypted file of the same name.
                            file.delete()
                            File(file.path + "-shm").delete()
                            File(file.path + "-wal").delete()
                        }
                    }
                }
                // `SupportFactory(passphrase)` makes Room open the file through SQLCipher. The
                // migrations chain from version 2 up to 17, and a downgrade wipes and recreates
                // the database instead of failing.
                return Room.databaseBuilder(
                    context,
                    GalverenDatabase::class.java,
                    "galveren_database.db"
                ).openHelperFactory(SupportFactory(passphrase))
                    .addMigrations(
                        GalverenDatabase.MIGRATION_2_3,
                        GalverenDatabase.MIGRATION_3_4,
                        GalverenDatabase.MIGRATION_4_5,
                        GalverenDatabase.MIGRATION_5_6,
                        GalverenDatabase.MIGRATION_6_7,
                        GalverenDatabase.MIGRATION_7_8,
                        GalverenDatabase.MIGRATION_8_9,
                        GalverenDatabase.MIGRATION_9_10,
                        GalverenDatabase.MIGRATION_10_11,
                        GalverenDatabase.MIGRATION_11_12,
                        GalverenDatabase.MIGRATION_12_13,
                        GalverenDatabase.MIGRATION_13_14,
                        GalverenDatabase.MIGRATION_14_15,
                        GalverenDatabase.MIGRATION_15_16,
                        GalverenDatabase.MIGRATION_16_17
                    )
                    .fallbackToDestructiveMigrationOnDowngrade()
                    .build()
            }
            11 -> {
                val scope = p1 as Scope
                val _ph = p2 as ParametersHolder
                // Every DAO branch resolves the database first, so the first DAO requested also
                // triggers the passphrase lookup and plain-file check in branch 10.
                val _db = scope.get<GalverenDatabase>()
                return _db.dreamDao()
            }
            12 -> {
                val scope = p1 as Scope
                val _ph = p2 as ParametersHolder
                val _db = scope.get<GalverenDatabase>()
                return _db.analysisDao()
            }
            13 -> {
                val scope = p1 as Scope
                val _ph = p2 as ParametersHolder
                val _db = scope.get<GalverenDatabase>()
                return _db.userDao()
            }
            14 -> {
                val scope = p1 as Scope
                val _ph = p2 as ParametersHolder
                val _db = scope.get<GalverenDatabase>()
                return _db.syncJobDao()
            }
            15 -> {
                val scope = p1 as Scope
                val _ph = p2 as ParametersHolder
                val _db = scope.get<GalverenDatabase>()
                return _db.preflightDao()
            }
            16 -> {
                val scope = p1 as Scope
                val _ph = p2 as ParametersHolder
                // The main client reads for up to 180 s and caches responses on disk in
                // `cacheDir/http_cache`, capped at 10L * 1024 * 1024 = 10,485,760 bytes.
                return OkHttpClient.Builder().apply {
                    connectTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
                    readTimeout(180, java.util.concurrent.TimeUnit.SECONDS)
                    writeTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
                    val _ctx = scope.androidContext()
                    cache(Cache(File(_ctx.cacheDir, "http_cache"), 10L * 1024 * 1024))
                    certificatePinner(scope.get<CertificatePinner>())
                    connectionSpecs(listOf(scope.get<ConnectionSpec>()))
                    // OkHttp calls the authenticator when a response is 401, and it may return a
                    // retried request or null to give up.
                    authenticator(scope.get<TokenAuthenticator>())
                    // Application interceptors run in the order they are added, so the export
                    // interceptor sees each request before the poll interceptor does.
                    addInterceptor(scope.get<HealthConnectExportWorker>())
                    addInterceptor(scope.get<HealthConnectPollWorker>())
                }.build()
            }
            17 -> {
                val scope = p1 as Scope
                val _ph = p2 as ParametersHolder
                // Returns whatever the unqualified `OkHttpClient` definition yields, so this
                // definition and that one share a single client whenever the unqualified one is a
                // singleton.
                val _client = scope.get<OkHttpClient>()
                return _client
            }
            18 -> {
                val scope = p1 as Scope
                val _ph = p2 as ParametersHolder
                // This client uses the same pinner, TLS spec, authenticator and interceptors as
                // branch 16, but with short timeouts and no disk cache.
                return OkHttpClient.Builder().apply {
                    connectTimeout(10, java.util.concurrent.TimeUnit.SECONDS)
                    readTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
                    writeTimeout(10, java.util.concurrent.TimeUnit.SECONDS)
                    certificatePinner(scope.get<CertificatePinner>())
                    connectionSpecs(listOf(scope.get<ConnectionSpec>()))
                    authenticator(scope.get<TokenAuthenticator>())
                    addInterceptor(scope.get<HealthConnectExportWorker>())
                    addInterceptor(scope.get<HealthConnectPollWorker>())
                }.build()
            }
            19 -> {
                val scope = p1 as Scope
                val _ph = p2 as ParametersHolder
                val _ctx = scope.androidContext()
                return AuthTokenStore(_ctx)
            }
            20 -> {
                val scope = p1 as Scope
                val _ph = p2 as ParametersHolder
                return DispatchManager.create()
            }
            21 -> {
                val scope = p1 as Scope
                val _ph = p2 as ParametersHolder
                // The converter uses `GsonHolder.gson`, not the Gson instance built in branch 27.
                val gson = GsonHolder.gson
                val client = scope.get<OkHttpClient>() ?: OkHttpClient.Builder().apply {
                    connectTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
                    readTimeout(180, java.util.concurrent.TimeUnit.SECONDS)
                    writeTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
                }.build()
                return Retrofit.Builder().apply {
                    // Retrofit throws `IllegalArgumentException` at build time unless the base URL
                    // ends with "/".
                    baseUrl(BuildConfig.API_BASE_URL)
                    client(client)
                    addConverterFactory(GsonConverterFactory.create(gson))
                }.build().create(GalverenApiService::class.java)
            }
            22 -> {
                val scope = p1 as Scope
                val _ph = p2 as ParametersHolder
                val _tokenStore = scope.get<AuthTokenStore>()
                return HealthConnectExportWorker(_tokenStore)
            }
            23 -> {
                val scope = p1 as Scope
                val _ph = p2 as ParametersHolder
                val _repo = scope.get<UserPrefsRepository>()
                return HealthConnectPollWorker(_repo)
            }
            24 -> {
                val scope = p1 as Scope
                val _ph = p2 as ParametersHolder
                val _tokenStore = scope.get<AuthTokenStore>()
                return TokenAuthenticator(_tokenStore)
            }
            25 -> {
                val scope = p1 as Scope
                val _ph = p2 as ParametersHolder
                return CertificatePinner.Builder().build()
            }
            26 -> {
                val scope = p1 as Scope
                val _ph = p2 as ParametersHolder
                return ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).apply {
                    // Cipher suites come from `MODERN_TLS`, while protocol versions are limited to
                    // TLS 1.3 and 1.2.
                    tlsVersions(TlsVersion.TLS_1_3, TlsVersion.TLS_1_2)
                }.build()
            }
            27 -> {
                val scope = p1 as Scope
                val _ph = p2 as ParametersHolder
                return GsonBuilder().apply {
                    // Maps with non-primitive keys are written as arrays of key/value pairs
                    // instead of using each key's `toString()`.
                    enableComplexMapKeySerialization()
                    // The adapter's constructor argument is resolved from the scope by type
                    // inference, so its definition must exist before Gson is first requested.
                    registerTypeAdapter(LocalDateTime::class.java, SupabaseLocalDateTimeAdapter(scope.get()))
                }.create()
            }
            28 -> {
                val scope = p1 as Scope
                val _ph = p2 as ParametersHolder
                val _ctx = scope.androidContext()
                return NotificationPrefs(_ctx)
            }
            else -> {
                // Handles every `kind` not matched above.
                val scope = p1 as Scope
                val _ph = p2 as ParametersHolder
                val _ctx = scope.androidContext()
                // The helper is returned as built here; the notification manager looked up below
                // is not passed to it.
                val helper = NotificationHelper(0)
                val notificationManager = _ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                return helper
            }
        }
    }
}
