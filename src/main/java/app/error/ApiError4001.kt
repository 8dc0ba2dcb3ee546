package app.error

import app.text2.Strings.StringDecoder

class ApiError4001 : ApiError(-4001, StringDecoder.decode("", ""))
