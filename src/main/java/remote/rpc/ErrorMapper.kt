/*
 * Turns a Health Connect error status into an exception of a matching type that carries the status
 * message.
 */
package remote.rpc

import java.io.IOException
import android.os.RemoteException
import androidx.health.platform.client.error.ErrorStatus as ProtoRecord

/** Maps remote error codes to exceptions. */
object ErrorMapper {

    /**
     * Keys are error codes; codes missing here, such as 10009, fall back to
     * UnsupportedOperationException in toException.
     */
    val ERROR_CLASSES = mapOf(
        1 to UnsupportedOperationException::class,
        2 to UnsupportedOperationException::class,
        3 to UnsupportedOperationException::class,
        4 to SecurityException::class,
        10000 to SecurityException::class,
        10001 to SecurityException::class,
        10002 to IllegalArgumentException::class,
        10003 to SecurityException::class,
        10004 to SecurityException::class,
        10005 to RemoteException::class,
        10006 to IOException::class,
        10007 to RemoteException::class,
        10008 to RemoteException::class,
        10010 to RemoteException::class,
    )

    /** Transforms [remoteError] into corresponding exception. */
    fun toException(remoteError: ProtoRecord): Exception {
        val errorType = ERROR_CLASSES[remoteError.errorCode]
        val message = remoteError.errorMessage
        return if (errorType != null)
            // The lookup yields a class and this when builds a new instance of it; for example
            // code 10006 gives IOException(message), while codes 1 to 3 reach the else branch.
            when (errorType) {
                SecurityException::class -> SecurityException(message)
                RemoteException::class -> RemoteException(message)
                IllegalArgumentException::class -> IllegalArgumentException(message)
                IOException::class -> IOException(message)
                else -> UnsupportedOperationException(message)
            }
        else UnsupportedOperationException(message)
    }

}
