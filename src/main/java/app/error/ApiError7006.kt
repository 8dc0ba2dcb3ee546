/*
 * Fixed API error with code -7006 and a decoded message.
 */
package app.error

import app.text2.StringDecoder

class ApiError7006 : ApiError(-7006, StringDecoder.decode("", ""))
