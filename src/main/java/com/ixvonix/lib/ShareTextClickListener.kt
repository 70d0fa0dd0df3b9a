package com.ixvonix.lib

import com.norsalix.art.activity.fragment.TaskDetailFragment

/** ShareIconClickListener on the detail panel's share text. */
class ShareTextClickListener(kind: Int, fragment: TaskDetailFragment, taskId: String) :
    ShareIconClickListener(kind, fragment, taskId)
