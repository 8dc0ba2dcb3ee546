package app.error

import app.text2.Strings.StringDecoder

class ApiError7005 : ApiError(-7005, StringDecoder.decode("", ""))
