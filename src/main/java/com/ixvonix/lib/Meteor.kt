package com.ixvonix.lib

/** MeteorMotionListener's name for a MeteorItem. */
typealias Meteor = MeteorItem
