package com.norsalix.art.activity

/**
 * The badge event screen, opened from the event tab and the developer screen. Like the card and
 * puzzle event screens it is a shell.
 */
class BadgeEventActivity : BaseAdActivity()
