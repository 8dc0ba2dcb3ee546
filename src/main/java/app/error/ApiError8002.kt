package app.error

import app.text2.Strings.StringDecoder

class ApiError8002 : ApiError(-8002, StringDecoder.decode("", ""))
