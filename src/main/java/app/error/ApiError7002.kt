/*
 * Fixed API error with code -7002 and a decoded message.
 */
package app.error

import app.text2.StringDecoder

class ApiError7002 : ApiError(-7002, StringDecoder.decode("", ""))
