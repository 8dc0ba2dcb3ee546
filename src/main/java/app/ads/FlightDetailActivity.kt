/*
 * Shows one flight's details: initView reads a flight object and two strings from the launching
 * intent, makes both buttons close the screen, and fills the text views from the flight's fields.
 * Without a flight extra, only the titles and buttons are set.
 */
package app.ads

import androidx.activity.viewModels
import app.catalog.TicketViewModel
import app.config.BaseScreenActivity
import app.databinding.FlightDetailBinding
import app.text2.StringDecoder as Strings
import app.train.FlightInfo
import app.permission.ViewUtils

class FlightDetailActivity : BaseScreenActivity() {

    private var flight: FlightInfo? = null
    private var title: String = ""
    private var subtitle: String = ""

    /**
     * Inflated lazily, on first access to binding.
     */
    override val binding by lazy { FlightDetailBinding.inflate(layoutInflater) }
    private val trackerViewModel: TicketViewModel by viewModels()
    override fun getAnalyticsTracker(): TicketViewModel = trackerViewModel
    override fun getScreenName(): String = Strings.decode(
            "",
            ""
        )

    override fun initView() {
        // The safe cast yields null when the extra is missing or of another type, skipping the
        // detail block below.
        flight = intent.getSerializableExtra(
            Strings.decode("", "")
        ) as? FlightInfo
        // Missing string extras become empty text, never null.
        title = intent.getStringExtra(Strings.decode("", "")) ?: ""
        subtitle = intent.getStringExtra(
            Strings.decode("", "")
        ) ?: ""
        ViewUtils.setupWindow(this, true)
        binding.backButton.setOnClickListener { finish() }
        binding.closeButton.setOnClickListener { finish() }
        binding.titleView.text = title
        binding.subtitleView.text = subtitle

        flight?.let { it ->
            binding.flightNoView.text = it.flightNo
            binding.airlineView.text = it.airlineName
            binding.depTimeView.text = it.departureTime
            binding.depDateView.text = "${it.departureDate}"
            binding.depView.text = "${it.departure} ${it.departureName}"
            // Two replacements run in order, the second on the first's output.
            binding.durationView.text = it.duration
                .replace(Strings.decode("", ""), Strings.decode("", ""))
                .replace(Strings.decode("", ""), Strings.decode("", ""))
            binding.arrView.text = "${it.arrival} ${it.arrivalName}"
            binding.arrDateView.text = "${it.arrivalDate}"
            binding.arrTimeView.text = it.arrivalTime
            // The decoded pattern must match ticketPrice's type, or String.format throws.
            binding.priceView.text = String.format(
                Strings.decode("", ""),
                it.ticketPrice
            )
        }
    }
}
