/*
 * Fixed API error with code -7001 and a decoded message.
 */
package app.error

import app.text2.StringDecoder

class ApiError7001 : ApiError(-7001, StringDecoder.decode("", ""))
