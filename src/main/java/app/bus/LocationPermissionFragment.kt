/*
 * Opens PoiSearchActivity behind the coarse location permission. The button opens it directly when
 * the permission is already granted. Otherwise it asks first, and the result callback opens the
 * search only on a grant.
 */
package app.bus

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.config.BaseBindingFragment
import app.text2.StringDecoder as Strings
import app.ui.binding.LocationPermissionBinding

/**
 * The places tab: asks for the location permission, then opens the place search by province and city.
 */
class LocationPermissionFragment : BaseBindingFragment<LocationPermissionBinding>() {

    /**
     * Registered as a property initializer, so it exists before the fragment starts, as
     * registerForActivityResult requires. A denial does nothing, and the button can be tapped to
     * ask again.
     */
    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) openSearch()
    }

    override fun getScreenName(): String = Strings.decode("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): LocationPermissionBinding =
        LocationPermissionBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding.grantButton.setOnClickListener {
            // Checking first skips the system prompt when the permission is already granted.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
            ) {
                openSearch()
            } else {
                permissionRequest.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
            }
        }
    }

    private fun openSearch() {
        startActivity(Intent(requireContext(), PoiSearchActivity::class.java))
    }
}
