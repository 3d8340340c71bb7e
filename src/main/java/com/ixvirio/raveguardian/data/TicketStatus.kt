package com.ixvirio.raveguardian.data

import com.google.gson.annotations.SerializedName

/**
 * Holds a ticket number together with its status.
 *
 * @property [phoneNumber] the phone number of the ticket
 * @property [ticketNumber] the ticket number
 * @property [active] whether the ticket is still active
 */
data class TicketStatus(
	@SerializedName("phoneNumber") var phoneNumber: String? = null,
	@SerializedName("ticketNumber") var ticketNumber: String? = null,
	@SerializedName("active") var active: Boolean = false
)
