package com.norsalix.art.database.entity

/** The lucky flop card list as stored: a JSON array of task briefs. */
class LuckyFlopInfo(val tasksJson: String?)
