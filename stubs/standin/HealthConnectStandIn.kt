// Stand-in for the device's Health Connect service (Robolectric has none): the "healthconnect" system service, present and granting no health permission; installed by the tests.
package standin

import android.content.AttributionSource
import android.health.connect.HealthConnectException
import android.health.connect.aidl.HealthConnectExceptionParcel
import android.health.connect.aidl.IHealthConnectService
import android.health.connect.aidl.IReadRecordsResponseCallback
import android.health.connect.aidl.ReadRecordsRequestParcel
import android.os.UserHandle

/**
 * The service that the platform's HealthConnectManager talks to. Registered under "healthconnect", it makes
 * HealthConnectClient.getSdkStatus answer available and getOrCreate give the platform client, whose permission
 * query then finds nothing granted. Its one answer: no package holds a health permission, so a read is refused
 * as the device refuses it; every other call answers nothing, as IHealthConnectService.Default does.
 */
object HealthConnectStandIn : IHealthConnectService.Default() {
    const val SERVICE = "healthconnect"

    /**
     * Every package gets an empty list here, whatever it was granted, where the device answers
     * with the permissions actually granted.
     */
    override fun getGrantedHealthPermissions(packageName: String?, user: UserHandle?): List<String> = emptyList()

    override fun readRecords(source: AttributionSource?, request: ReadRecordsRequestParcel?, callback: IReadRecordsResponseCallback) =
        callback.onError(HealthConnectExceptionParcel(HealthConnectException(HealthConnectException.ERROR_SECURITY, "no health permission granted")))
}
