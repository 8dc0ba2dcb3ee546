/*
 * Fixed API error with code -8002 and a decoded message.
 */
package app.error

import app.text2.StringDecoder

class ApiError8002 : ApiError(-8002, StringDecoder.decode("", ""))
