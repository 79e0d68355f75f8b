package com.pelvatix.base.data.net.response

import java.io.Serializable

/**
 * Ticket settings of a shop. The repository passes it on; nothing reads its fields.
 */
class TicketQuerySettingResponse : Serializable
