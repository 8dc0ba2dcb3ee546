/*
 * Fixed API error with code -7003 and a decoded message.
 */
package app.error

import app.text2.StringDecoder

class ApiError7003 : ApiError(-7003, StringDecoder.decode("", ""))
