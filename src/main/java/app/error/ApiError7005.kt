/*
 * Fixed API error with code -7005 and a decoded message.
 */
package app.error

import app.text2.StringDecoder

class ApiError7005 : ApiError(-7005, StringDecoder.decode("", ""))
