package app.splash

internal class RefreshLambda(private val splash: SplashActivity) : () -> Unit {
    override fun invoke() {
        splash.reportAppForeground()
        splash.reportStartup()
    }
}
