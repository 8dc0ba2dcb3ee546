/*
 * Fixed API error with code -9003 and a decoded message.
 */
package app.error

import app.text2.StringDecoder

class ApiError9003 : ApiError(-9003, StringDecoder.decode("", ""))
