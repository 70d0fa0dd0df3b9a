package com.ixvonix.lib

import com.norsalix.art.activity.ColorSelectListener
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/** Paints each emitted region on the main thread and reports it to the listener. */
class GroupPaintObserver(
    private val listener: ColorSelectListener,
    private val session: ColorSession
) : Observer<Section> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(section: Section) {
        session.paintSection(section, listener, true)
    }

    override fun onError(e: Throwable) {
        CrashReporter.report(RuntimeException("group paint", e))
    }

    override fun onComplete() {}
}
