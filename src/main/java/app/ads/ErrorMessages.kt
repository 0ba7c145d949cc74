/*
 * Builds a readable message for a WebViewError, checking its error type first and then its
 * concrete subtype.
 */
package app.ads

import ads_mobile_sdk.CodedError
import ads_mobile_sdk.DetailedError
import ads_mobile_sdk.ExceptionError
import ads_mobile_sdk.GenericError
import ads_mobile_sdk.HttpError
import ads_mobile_sdk.LoadFailedError
import ads_mobile_sdk.OtherError
import ads_mobile_sdk.SdkError
import ads_mobile_sdk.WebViewDestroyedError
import ads_mobile_sdk.WebViewError
import ads_mobile_sdk.WebViewErrorType

object ErrorMessages {

  fun getErrorMessage(error: WebViewError): String {
    // An INTERNAL_ERROR type overrides the subtype, so even an HttpError of that type yields the
    // generic internal message.
    when (error.errorType) {
      WebViewErrorType.INTERNAL_ERROR -> return SdkError.INTERNAL_ERROR.message
      else -> {}
    }
    // An ExceptionError with a null message falls back to its exception's toString, and a
    // CodedError yields only its code as text.
    return when (error) {
      is HttpError ->
          "WebView HTTP error ${error.statusCode}: ${error.reasonPhrase} on url: ${error.url}"

      is WebViewDestroyedError -> SdkError.WEB_VIEW_DESTROYED_ERROR.message
      is GenericError -> error.description
      is ExceptionError -> error.errorMessage ?: error.exception.toString()
      is CodedError -> error.code.toString()
      is OtherError -> error.toString()
      is DetailedError -> error.details
      is LoadFailedError -> error.reason
    }
  }
}
