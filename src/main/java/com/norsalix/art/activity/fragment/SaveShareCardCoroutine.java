package com.norsalix.art.activity.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that writes the share card to its file, then closes the share dialog on the main
 * thread. It does not suspend: the file work runs on the dispatcher it is launched on.
 */
public final class SaveShareCardCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Bitmap bitmap;
    public final FileOutputStream stream;
    public final ShareGreetTaskDialogFragment fragment;
    public final File file;

    public SaveShareCardCoroutine(Bitmap bitmap, FileOutputStream stream, ShareGreetTaskDialogFragment fragment, File file,
                                  @Nullable Continuation<? super Unit> completion) {
        this.bitmap = bitmap;
        this.stream = stream;
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        try {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
            stream.flush();
        } catch (IOException e) {
            file.delete();
        } finally {
            bitmap.recycle();
            try {
                stream.close();
            } catch (IOException ignored) {
                // Nothing more can be written to a stream that fails to close.
            }
        }
        new Handler(Looper.getMainLooper()).post(fragment::dismissAllowingStateLoss);
        return Unit.INSTANCE;
    }
}
