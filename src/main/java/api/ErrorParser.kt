package api

import retrofit2.Response

/** A failed answer in words: its status and the body the server sent with it. */
object ErrorParser {
    fun parse(response: Response<Any>): String =
        "${response.code()} ${response.message()}: ${response.errorBody()?.string().orEmpty()}"
}
