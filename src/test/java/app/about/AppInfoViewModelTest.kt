package app.about

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppInfoViewModelTest {
    @Test
    fun screenViewModelComesFromByViewModelsWithTheApplication() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel by activity.viewModels<AppInfoViewModel>()
        val app = activity.application
        assertEquals(app.packageManager.getPackageInfo(app.packageName, 0).versionName, viewModel.versionNameFlow.value)
        assertEquals(app.applicationInfo.loadLabel(app.packageManager), viewModel.labelFlow.value)
        assertSame(viewModel, ViewModelProvider(activity)[AppInfoViewModel::class.java])
    }
}
