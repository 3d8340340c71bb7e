package com.ixvirio.raveguardian.push.data

/**
 * {
 * "body": "Chat is available alert zone",
 * "title": ""
 * }
 */
data class Alert(var body: String = "", var title: String = "")
