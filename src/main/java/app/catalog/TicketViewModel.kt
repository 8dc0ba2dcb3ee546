/*
 * Keeps a list of train tickets and a set of charge dates in SettingsStore, and exposes the
 * tickets through LiveData. Tickets are saved as one JSON array string under ticketKey.
 * loadTickets parses that string, and refreshTickets pushes the result into mutableTickets; init
 * does this once when the view model is created. addTicket records a charge date, then appends the
 * ticket only if no stored entry matches it. removeTicket deletes a matching ticket and rewrites
 * the whole list.
 */
package app.catalog

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config.BaseViewModel
import preference.SettingsStore
import app.text2.StringDecoder
import app.train.Ticket
import app.train.parseTicketList
import app.train.ticketToJson
import app.permission.ToastUtils
import toastkit.ToastStyle
import com.google.gson.Gson
import org.json.JSONArray

class TicketViewModel(application: Application) : BaseViewModel(application) {
    val labels = arrayListOf(
        StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")
    )

    /**
     * Starts as an empty list, so observers get a value before init runs refreshTickets; the
     * public tickets property exposes it read-only.
     */
    private val mutableTickets = MutableLiveData<List<Ticket>>(emptyList())
    val tickets: LiveData<List<Ticket>> = mutableTickets

    companion object {
        private val ticketKey = StringDecoder.decode("", "")
    }

    init {
        refreshTickets()
    }

    // True if the stored array already holds an entry with the same train, departure and stations.
    private fun containsTicket(array: JSONArray, newTicket: Ticket): Boolean {
        // An entry that is not a JSON object throws here and is skipped by the catch, so it never
        // counts as a match.
        for (i in 0 until array.length()) {
            try {
                val obj = array.getJSONObject(i)
                if (obj.optString(StringDecoder.decode("", "")) == newTicket.trainNo &&
                    obj.optString(StringDecoder.decode("", "")) == newTicket.departureTime &&
                    obj.optString(StringDecoder.decode("", "")) == newTicket.startStation &&
                    obj.optString(StringDecoder.decode("", "")) == newTicket.endStation) {
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    fun removeTicket(trainNo: String?, departureTime: String?) {
        val list = loadTickets().toMutableList()
        try {
            // Only the first ticket matching both fields is removed. Because == is used, a null
            // argument matches a stored null.
            val it = list.find { ticket ->
                ticket.trainNo == trainNo && ticket.departureTime == departureTime
            }
            if (it != null) {
                list.remove(it)
                val newJson = Gson().toJson(list)
                SettingsStore.getInstance().putString(ticketKey, newJson)
                // LiveData.value must be set on the main thread, so this method and refreshTickets
                // need to be called there.
                mutableTickets.value = list
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getChargeDates(): Set<String> = SettingsStore.getInstance().getStringSet(StringDecoder.decode("", ""), HashSet())

    fun loadTicketsJson(): String = SettingsStore.getInstance().getString(ticketKey, "")

    fun loadTickets(): List<Ticket> {
        val wrapper = parseTicketList(loadTicketsJson())
        // Returns an empty list when parsing yields no wrapper or the wrapper has no list.
        return wrapper?.list?.toList() ?: emptyList()
    }

    fun refreshTickets() {
        mutableTickets.value = loadTickets()
    }

    fun addChargeDate(chargeDate: String?) {
        // Copies the stored set so the new set passed to putStringSet is a separate object from
        // the one that was read.
        val chargeDates = HashSet<String?>(SettingsStore.getInstance().getStringSet(StringDecoder.decode("", ""), HashSet()))
        chargeDates.add(chargeDate)
        @Suppress("UNCHECKED_CAST")
        SettingsStore.getInstance().putStringSet(StringDecoder.decode("", ""), chargeDates as Set<String>)
    }

    fun addTicket(trainNo: String?, boardingStation: String?, boardingTime: String?, destinationStation: String?, alightTime: String?, price: Double?, departureTime: String?, seat: String?) {
        // A null departureTime gives a null charge date, which is still passed on to
        // addChargeDate.
        val formattedChargeDate = departureTime?.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        addChargeDate(formattedChargeDate)
        val currentJson = loadTicketsJson()
        // An empty stored string starts a fresh array instead of being parsed.
        val currentTickets = if (currentJson.isEmpty()) JSONArray() else JSONArray(loadTicketsJson())
        val newTicket = Ticket(trainNo, boardingStation, destinationStation, boardingTime, alightTime, price, seat, departureTime)

        // Duplicates are judged on train, departure time and both stations only, so a ticket that
        // differs only in price or seat counts as already stored.
        if (!containsTicket(currentTickets, newTicket)) {
            currentTickets.put(newTicket.ticketToJson())
            SettingsStore.getInstance().putString(ticketKey, currentTickets.toString())
            refreshTickets()
            ToastUtils.show("", "", ToastStyle.DEFAULT)
        } else {
            ToastUtils.show("", "", ToastStyle.DEFAULT)
        }
    }
}
