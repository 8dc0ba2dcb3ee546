/*
 * Fixed API error with code -4001 and a decoded message.
 */
package app.error

import app.text2.StringDecoder

class ApiError4001 : ApiError(-4001, StringDecoder.decode("", ""))
