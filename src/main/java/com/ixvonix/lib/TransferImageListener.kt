package com.ixvonix.lib

/**
 * Hides the loading animation of an app-promotion row once its image loaded or failed.
 */
class TransferImageListener(holder: PaintingTaskListAdapter.TransferViewHolder) : PreviewRequestListener(holder.loadingView)
