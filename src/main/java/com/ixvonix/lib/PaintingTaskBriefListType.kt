/*
 * Gives Gson the List<PaintingTaskBrief> type for decoding stored task lists.
 */
package com.ixvonix.lib

import com.norsalix.art.model.PaintingTaskBrief

class PaintingTaskBriefListType : TypeHolder<List<PaintingTaskBrief>>()
