/*
 * Fixed API error with code -9006 and a decoded message.
 */
package app.error

import app.text2.StringDecoder

class ApiError9006 : ApiError(-9006, StringDecoder.decode("", ""))
