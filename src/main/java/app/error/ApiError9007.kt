/*
 * Fixed API error with code -9007 and a decoded message.
 */
package app.error

import app.text2.StringDecoder

class ApiError9007 : ApiError(-9007, StringDecoder.decode("", ""))
