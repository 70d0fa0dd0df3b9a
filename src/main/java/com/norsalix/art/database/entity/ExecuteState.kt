package com.norsalix.art.database.entity

/** Progress of one picture: [status] is an ExecuteStatus name ("None", "Processing", "Done"). */
class ExecuteState(@JvmField val id: String, @JvmField val status: String)
