/*
 * Fixed API error with code -9004 and a decoded message.
 */
package app.error

import app.text2.StringDecoder

class ApiError9004 : ApiError(-9004, StringDecoder.decode("", ""))
