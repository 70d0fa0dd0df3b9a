package com.norsalix.art.model

/** How often one picture was clicked, entered, shown, finished and shared. */
class ReportEventItem @JvmOverloads constructor(
    var click: Int = 0,
    var enter: Int = 0,
    var show: Int = 0,
    var finish: Int = 0,
    var share: Int = 0,
)
