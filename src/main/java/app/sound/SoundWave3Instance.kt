package app.sound

/** The app's one short-sound player (sound.SoundManager), under the name the novice reward dialog plays by. */
val SoundWave3Instance get() = sound.SoundManager.instance
