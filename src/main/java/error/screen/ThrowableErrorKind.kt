/*
 * Maps a throwable: host or connection failures mean no internet, `NullPointerException` means no
 * data, anything else is generic.
 */
package error.screen

import java.net.ConnectException
import java.net.UnknownHostException

fun Throwable.toErrorKind(): ErrorKind =
    when (this) {
        is UnknownHostException, is ConnectException -> ErrorKind.NoInternetError()
        is NullPointerException -> ErrorKind.NoDataError()
        else -> ErrorKind.GenericError()
    }
