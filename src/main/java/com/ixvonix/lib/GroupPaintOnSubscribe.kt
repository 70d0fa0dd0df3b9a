package com.ixvonix.lib

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Emits the regions of one group that are still empty, for painting the whole group at once.
 * offsetX/offsetY are the view's pan when the long press happened.
 */
class GroupPaintOnSubscribe(
    private val sections: List<Section>,
    private val session: ColorSession,
    val offsetX: Float,
    val offsetY: Float
) : ObservableOnSubscribe<Section> {
    override fun subscribe(emitter: ObservableEmitter<Section>) {
        for (section in sections) {
            if (emitter.isDisposed) return
            if (!session.task.isExecuted(section)) emitter.onNext(section)
        }
        emitter.onComplete()
    }
}
