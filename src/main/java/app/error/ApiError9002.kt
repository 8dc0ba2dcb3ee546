/*
 * Fixed API error with code -9002 and a decoded message.
 */
package app.error

import app.text2.StringDecoder

class ApiError9002 : ApiError(-9002, StringDecoder.decode("", ""))
