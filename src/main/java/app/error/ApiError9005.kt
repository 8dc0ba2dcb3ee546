/*
 * Fixed API error with code -9005 and a decoded message.
 */
package app.error

import app.text2.StringDecoder

class ApiError9005 : ApiError(-9005, StringDecoder.decode("", ""))
