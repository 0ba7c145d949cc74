/*
 * Pairs a user id with a custom data string, both fixed once constructed.
 */
package ads.fullscreen

class UserData(
    val userId: String,
    val customData: String,
)
