package app.config

/** What a screen hands its base as its analytics owner (its view model). */
interface AnalyticsTracker
