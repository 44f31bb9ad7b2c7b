/*
 * Lets Java pass a BiConsumer where a suspend function expects its trailing Continuation, so the
 * consumer receives the outcome when the call completes.
 */
package com.welrevel.coloringbook

import java.util.function.BiConsumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CoroutineJava {
    /** Wraps a Java callback as a continuation so suspend functions can be called from Java. */
    @JvmOverloads
    fun <R> getContinuation(
        onFinished: BiConsumer<R?, Throwable?>,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ): Continuation<R> {
        return object : Continuation<R> {
            override fun resumeWith(result: Result<R>) {
                // On success the second argument is null, and on failure the first is null while
                // the second holds the exception.
                onFinished.accept(result.getOrNull(), result.exceptionOrNull())
            }

            /**
             * The dispatcher alone forms the whole context, so it carries no Job, and resumptions
             * after a suspension are dispatched through it.
             */
            override val context: CoroutineContext
                get() = dispatcher
        }
    }
}
