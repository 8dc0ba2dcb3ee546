package events.bus

import eventbus.EventSubscriber
import eventbus.ServiceManager
import events.EventKey

/** Posts [value] on the app's event bus under this key. */
fun EventKey.post(value: Any) = ServiceManager.get(EventSubscriber::class.java).post(name, value)
