/*
 * Three failure categories that the error screen chooses its content from.
 */
package error.screen

sealed interface ErrorKind {
    class GenericError : ErrorKind

    class NoInternetError : ErrorKind

    class NoDataError : ErrorKind
}
