package events

/** A scene trigger that NotificationDistribute answers with its recall scene. */
class DataUpdateTrigger
