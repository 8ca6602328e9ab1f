// Out of the build: AppUtils methods that only serve library internals, moved here verbatim. Nothing
// in the app calls them, and they need internals with no public API: dispatchUnhandledKeyEvent
// (androidx ViewCompat's private unhandled-key manager), lengthWithoutPadding (okhttp's internal
// HTTP/2 reader), readMetadata (emoji2's package-private metadata reader), recoverResult (kotlinx
// coroutines' internal failed state), sendWakefulIntent (Firebase's package-private wake-lock
// holder), throwMissingFieldException (kotlinx.serialization, not a dependency). The original
// bodies of runBlocking and withContext stand here too; AppUtils now points those two at kotlinx's
// public BuildersKt.runBlocking / withContext.
package unnamed;

/**
 * Static helpers that stand apart from one another; only sendWakefulIntent touches shared state,
 * through lock and wakeLock.
 */
final class AppUtilsLibrary {
    /**
     * Returns true when an earlier event with the same key code was captured for a view. This only
     * runs below API 28; on newer versions the method returns false.
     */
    public static boolean dispatchUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        WeakHashMap viewMap = ViewKeyCompat.viewMap;

        if (Build.VERSION.SDK_INT < 28) {
            ArrayList viewsWithListeners = KeyEventManager.viewsWithListeners;

            // Retrieve or create the key event manager stored on this view
            KeyEventManager manager = (KeyEventManager) view.getTag(R.id.tag_unhandled_key_event_manager);
            Reference targetReference = null;
            if (manager == null) {
                manager = new KeyEventManager();
                manager.viewsContainingListeners = null;
                manager.capturedKeys = null;
                manager.lastDispatchedEvent = null;
                view.setTag(R.id.tag_unhandled_key_event_manager, manager);
            }

            Reference priorReference = manager.lastDispatchedEvent;

            // If we have not already dispatched this event
            if (priorReference == null || priorReference.get() != keyEvent) {
                manager.lastDispatchedEvent = new WeakReference<>(keyEvent);

                if (manager.capturedKeys == null) {
                    manager.capturedKeys = new SparseArray<>();
                }

                SparseArray sparseArray = manager.capturedKeys;

                // For action 1 the captured entry is removed as it is read, so that key's capture
                // ends with this event. Other actions only look the entry up and leave it in
                // place.
                if (keyEvent.getAction() == 1) {
                    int index = sparseArray.indexOfKey(keyEvent.getKeyCode());
                    if (index >= 0) {
                        targetReference = (WeakReference) sparseArray.valueAt(index);
                        sparseArray.removeAt(index);
                    }
                }

                if (targetReference == null) {
                    targetReference = (WeakReference) sparseArray.get(keyEvent.getKeyCode());
                }

                // A found reference answers true even when its view has been collected or
                // detached.
                if (targetReference != null) {
                    View targetView = (View) targetReference.get();
                    if (targetView != null && targetView.isAttachedToWindow()) {
                        ArrayList tag = (ArrayList) targetView.getTag(R.id.tag_unhandled_key_listeners);
                        if (tag != null) {
                            int last = tag.size() - 1;
                            if (last >= 0) {
                                ErrorHelper.unreachable();
                                return false;
                            }
                        }
                    }
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Example: length 10 with bit 8 set in flags and padding 3 gives 9 - 3 = 6. Padding 10 against
     * the reduced length 9 fails with the protocol error message.
     */
    public static int lengthWithoutPadding(int length, int flags, int padding) {
        if ((flags & 8) != 0) {
            length--;
        }
        if (padding <= length) {
            return length - padding;
        }
        ErrorHelper.fail("PROTOCOL_ERROR padding " + padding + " > remaining length " + length);
        return 0;
    }

    public static MetadataTable readMetadata(MappedByteBuffer mappedByteBuffer) {
        // The duplicate has its own position and byte order, so the caller's buffer stays
        // untouched while this copy is moved and later switched to little endian.
        ByteBuffer duplicate = mappedByteBuffer.duplicate();
        duplicate.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) duplicate).position(duplicate.position() + 4);
        // The count is read as unsigned, and more than 100 tables is treated as unreadable
        // metadata.
        int tableCount = duplicate.getShort() & 0xffff;
        if (tableCount <= 100) {
            ((Buffer) duplicate).position(duplicate.position() + 6);
            long metaOffset = -1;
            // Each table record is 16 bytes: the tag, 4 skipped bytes, the unsigned 32-bit offset,
            // then 4 more skipped. The loop stops at the first matching tag.
            for (int index = 0; index < tableCount; index++) {
                int tag = duplicate.getInt();
                ((Buffer) duplicate).position(duplicate.position() + 4);
                long offset = duplicate.getInt() & 0xffffffffL;
                ((Buffer) duplicate).position(duplicate.position() + 4);
                // 'meta' table tag
                if (1835365473 == tag) {
                    metaOffset = offset;
                    break;
                }
            }
            if (metaOffset != -1) {
                // The found offset counts from the buffer start, so the move is the distance from
                // the current position to that offset.
                int skip = (int) (metaOffset - duplicate.position());
                ((Buffer) duplicate).position(duplicate.position() + skip);
                ((Buffer) duplicate).position(duplicate.position() + 12);
                long entryCount = duplicate.getInt() & 0xffffffffL;
                // Each entry is 12 bytes: the tag, an offset relative to the table start, and one
                // ignored int. The first matching entry wins.
                for (int i = 0; i < entryCount; i++) {
                    int tag = duplicate.getInt();
                    long dataOffset = duplicate.getInt() & 0xffffffffL;
                    duplicate.getInt();
                    // 'Emji' or 'emji' entry tag
                    if (1164798569 == tag || 1701669481 == tag) {
                        ((Buffer) duplicate).position((int) (dataOffset + metaOffset));
                        MetadataTable table = new MetadataTable();
                        duplicate.order(ByteOrder.LITTLE_ENDIAN);
                        // Example: a position of 200 and a root offset of 16 put the table at 216.
                        // If the int stored at 216 is 8, vtableStart is 208 and vtableSize is the
                        // short stored there.
                        int rootOffset = duplicate.getInt(duplicate.position());
                        int tablePosition = duplicate.position() + rootOffset;
                        table.buffer = duplicate;
                        table.offset = tablePosition;
                        table.vtableStart = tablePosition - duplicate.getInt(tablePosition);
                        table.vtableSize = ((ByteBuffer) table.buffer).getShort(table.vtableStart);
                        return table;
                    }
                }
            }
            // This is reached when no table tag matches or the table has no matching entry.
            ErrorHelper.fail("Cannot read metadata.");
            return null;
        }
        ErrorHelper.fail("Cannot read metadata.");
        return null;
    }

    /**
     * A failed state becomes a failure result carrying its cause; any other state is returned
     * unchanged as the value.
     */
    public static final Object recoverResult(Object state) {
        return state instanceof FailedState ? ResultHelper.createFailure(((FailedState) state).cause) : state;
    }

    public static void sendWakefulIntent(Context context, IntentProcessor intentProcessor, Intent intent) {
        // Creating the shared wake lock and acquiring it happen under one lock, so two callers
        // cannot both create one.
        synchronized (lock) {
            if (wakeLock == null) {
                WakeLock wakeLock2 = new WakeLock(context, 1, "wake:com.google.firebase.iid.WakeLockHolder");
                wakeLock = wakeLock2;
                wakeLock2.setReferenceCounted(true);
            }
            // The extra is read before it is set, so an intent that is already marked does not
            // acquire the lock a second time.
            boolean booleanExtra = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
            intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
            if (!booleanExtra) {
                wakeLock.acquire(60000L);
            }
            intentProcessor.process(intent).addOnCompleteListener(new IntentCompleteListener(intent, 4));
        }
    }

    public static final void throwMissingFieldException(int seen, int goldenMask, TypeDescriptor typeDescriptor) {
        ArrayList arrayList = new ArrayList();
        // Bits set in goldenMask but not in seen mark the missing fields. Example: seen 0b101 and
        // goldenMask 0b111 give 0b010, so only the name at index 1 is listed.
        int missingFields = ~seen & goldenMask;
        // The unsigned shift checks each of the 32 bits once, lowest first, so names come out in
        // index order.
        for (int index = 0; index < 32; index++) {
            if ((missingFields & 1) != 0) {
                arrayList.add(typeDescriptor.getNameAt(index));
            }
            missingFields >>>= 1;
        }
        throw new MissingFieldsException(arrayList, typeDescriptor.getName());
    }

    /**
     * Runs block on a coroutine tied to the current thread and parks that thread until the
     * coroutine leaves its incomplete state. It then rethrows any failure cause.
     */
    public static void runBlocking(CoroutineInvoker block) {
        try {
            Thread currentThread = Thread.currentThread();
            InterceptorKey key = InterceptorKey.INSTANCE;

            TaskLoop eventLoop = LoopHolder.currentLoop();
            CoroutineContextElement contextElement =
                    CoroutineContexts.foldCopies(EmptyContext.INSTANCE, eventLoop, true);

            // The default dispatcher is added only when the folded context has no interceptor, so
            // a context that has one keeps it.
            CoroutineContextElement newContext =
                    (contextElement != Dispatchers2.DEFAULT &&
                            contextElement.get(key) == null)
                            ? contextElement.plus(Dispatchers2.DEFAULT)
                            : contextElement;

            BlockingTask coroutine = new BlockingTask(newContext, currentThread, eventLoop);

            coroutine.start(StartMode.DEFAULT, coroutine, block);

            TaskLoop loop = coroutine.eventLoop;
            // The use count is raised before the wait loop and lowered in finally, so it stays
            // balanced even when the loop throws.
            if (loop != null) {
                int i = TaskLoop.counterFlag;
                loop.incrementUseCount(false);
            }

            try {
                while (true) {
                    // With no event loop the park has no practical time limit; the state check
                    // after each wake decides whether to wait again.
                    long parkNanos = loop != null ? loop.processNextEvent() : Long.MAX_VALUE;

                    Object state = CancellableJob.STATE.get(coroutine);
                    if (!(state instanceof IncompleteState)) break;

                    LockSupport.parkNanos(coroutine, parkNanos);

                    // Thread.interrupted clears the interrupt flag. The interrupt cancels the
                    // coroutine with an InterruptedException instead of ending the wait, so the
                    // loop still waits for the coroutine to finish.
                    if (Thread.interrupted()) {
                        coroutine.cancelCoroutine(new InterruptedException());
                    }
                }
            } finally {
                if (loop != null) {
                    int i = TaskLoop.counterFlag;
                    loop.decrementUseCount(false);
                }
            }

            // A FailedState rethrows its cause; any other final value is discarded.
            Object finalState = JobStates.unbox(CancellableJob.STATE.get(coroutine));

            FailedState failure = finalState instanceof FailedState ? (FailedState) finalState : null;
            if (failure != null) throw failure.cause;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Runs coroutineInvoker in the caller's context combined with coroutineContext. It takes one
     * of three paths, chosen by how the new context differs from the old one.
     */
    public static final Object withContext(CoroutineContextElement coroutineContext, CoroutineInvoker coroutineInvoker, Continuation2 continuation) {
        Object result;
        try {
            CoroutineContextElement context = continuation.getContext();
            // When folding coroutineContext yields true, the two contexts are merged with
            // foldCopies; otherwise plain plus is used.
            CoroutineContextElement newContext = (Boolean) coroutineContext.fold(Boolean.FALSE, new ContextFoldFunction(2)) ? CoroutineContexts.foldCopies(context, coroutineContext, false) : context.plus(coroutineContext);
            // The merged context is checked for being active before any path starts the block.
            Assertions.ensureActive(newContext);

            // When the context is unchanged, the block starts at once on this thread with no
            // dispatch.
            if (newContext == context) {
                ScopedCoroutine scopedCoroutine = new ScopedCoroutine(continuation, newContext);
                result = MathUtils.startUndispatched(scopedCoroutine, true, scopedCoroutine, coroutineInvoker);
                return result;
            } else if (!Assertions.areEqual(newContext.get(InterceptorKey.INSTANCE), context.get(InterceptorKey.INSTANCE))) {
                SuspendingCoroutine suspendingCoroutine = new SuspendingCoroutine(continuation, newContext);
                try {
                    FontTypefaceHelper.dispatchResume(WidgetRefresher.intercepted(WidgetRefresher.createContinuation(suspendingCoroutine, suspendingCoroutine, coroutineInvoker)), UnitValue.INSTANCE);
                } catch (Throwable error) {
                    // A DispatchFailure is unwrapped, so both the coroutine and the caller see the
                    // cause raised by the dispatch itself.
                    Throwable cause = error;
                    if (cause instanceof DispatchFailure) {
                        cause = ((DispatchFailure) cause).originalCause;
                    }
                    suspendingCoroutine.resumeWith(ResultHelper.createFailure(cause));
                    throw cause;
                }
                // Decision 0 means nothing has happened yet, and winning the swap to 1 marks this
                // call as suspended; a lost swap rereads the decision. Decision 2 means the block
                // already finished, so its result is returned or its failure thrown. Any other
                // value reports "Already suspended".
                while (true) {
                    int decision = SuspendingCoroutine.DECISION.get(suspendingCoroutine);
                    if (decision == 0) {
                        if (SuspendingCoroutine.DECISION.compareAndSet(suspendingCoroutine, 0, 1)) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED;
                        }
                    } else if (decision == 2) {
                        result = JobStates.unbox(CancellableJob.STATE.get(suspendingCoroutine));
                        if (result instanceof FailedState) {
                            throw ((FailedState) result).cause;
                        }
                        return result;
                    } else {
                        ApiCompatHelper.throwIllegalState("Already suspended");
                        return null;
                    }
                }
            } else {
                // When the interceptor is the same but other elements differ, the block runs
                // undispatched with the thread context updated. The finally block restores the
                // previous thread context even when the block throws.
                ThreadContextCoroutine threadContextCoroutine = new ThreadContextCoroutine(continuation, newContext);
                CoroutineContextElement pcontext = threadContextCoroutine.context;
                Object previousState = PreferenceStore.updateThreadContext(pcontext, null);
                try {
                    result = MathUtils.startUndispatched(threadContextCoroutine, true, threadContextCoroutine, coroutineInvoker);
                    return result;
                } finally {
                    PreferenceStore.restoreThreadContext(pcontext, previousState);
                }
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

}
