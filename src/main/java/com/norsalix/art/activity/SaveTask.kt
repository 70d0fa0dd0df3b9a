package com.norsalix.art.activity

import com.norsalix.art.model.PaintingTask

/** A save the painting screen holds while another one is still running. */
class SaveTask(val task: PaintingTask, val exitAfterSave: Boolean)
