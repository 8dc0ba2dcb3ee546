package adid.api

/** Why an [AdIdProvider] gave no advertising id. */
class AdIdException(message: String) : Exception(message)
