/*
 * Fixed API error with code -9001 and a decoded message.
 */
package app.error

import app.text2.StringDecoder

class ApiError9001 : ApiError(-9001, StringDecoder.decode("", ""))
