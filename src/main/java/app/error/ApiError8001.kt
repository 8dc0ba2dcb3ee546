/*
 * Fixed API error with code -8001 and a decoded message.
 */
package app.error

import app.text2.StringDecoder

class ApiError8001 : ApiError(-8001, StringDecoder.decode("", ""))
