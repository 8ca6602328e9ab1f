// Out of the build: the DispatchRunnable kinds that do not serve the app, moved here verbatim from
// DispatchRunnable.run's switch. Most run ad or analytics SDK internals (InMobi, Facebook; not
// dependencies), Firebase/Firestore internals (3, 4 and 16 are Firestore's AsyncQueue and Firebase
// messaging; 5 is Firestore's overlay migration), Material's SideSheetBehavior internals (7) or
// lifecycle internals with no public API. Kinds 14 (a fragment that restarts MainActivity) and 15
// (WheelPicker.refresh) look like app code but nothing creates them and their class/method do not
// exist. DispatchRunnable keeps kind 2, PremiumActivity's delayed close button.
package unnamed;

/**
 * A single switch on kind, with target as the only operand. Both fields are final and set in their
 * declarations, so every instance has kind 0 and a null target, and run as written reaches only
 * case 0.
 */
final class DispatchRunnableLibrary {
    public final int kind = 0;
    public final Object target = null;

    public final void run() {
        switch (this.kind) {
            case 0:
                P4.a((Q3) this.target);
                return;
            case 1:
                ((ScheduledJob) this.target).perform();
                return;
            case 3: {
                ProcessLifecycleTracker tracker = (ProcessLifecycleTracker) this.target;
                LifecycleDispatcher registry = tracker.registry;
                // ON_PAUSE is sent only when no activity is resumed, and ON_STOP only when none is
                // started and a pause has already been sent; with resumedCounter 0 and
                // startedCounter 1, only ON_PAUSE goes out.
                if (tracker.resumedCounter == 0) {
                    tracker.pauseSent = true;
                    registry.handleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (tracker.startedCounter == 0 && tracker.pauseSent) {
                    registry.handleEvent(LifecycleEvent.ON_STOP);
                    tracker.stopSent = true;
                }
                return;
            }
            case 4: {
                TaskHost host = ((ChildTask) this.target).parent;
                // The work is posted to the host's executor with tag 3 instead of being run here.
                host.executor.execute(new HostRunnable(host, 3));
                return;
            }
            case 5: {
                OverlayMigration migration = (OverlayMigration) this.target;
                // A one-element array acts as a mutable flag that FlagRowConsumer can set from
                // inside forEach, where a plain local variable could not be reassigned.
                Boolean[] hasPending = {Boolean.FALSE};
                SqliteStore store = (SqliteStore) migration.persistence;
                store.query("SELECT migration_name FROM data_migrations").forEach(new FlagRowConsumer(hasPending, 1));
                if (hasPending[0]) {
                    HashSet set = new HashSet<>();
                    Cursor cursor = store.query("SELECT DISTINCT uid FROM mutation_queues").cursor();
                    try {
                        while (cursor.moveToNext()) {
                            set.add(cursor.getString(0));
                        }
                    } catch (Throwable e) {
                        // On failure the cursor is closed before rethrowing, and an error from
                        // close is attached as suppressed so the original error is the one thrown.
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable e1) {
                                e.addSuppressed(e1);
                            }
                        }
                        throw e;
                    }
                    cursor.close();
                    DocumentCache documentCache = store.documentCache;
                    // For each user with queued mutations, keys from all of that user's batches
                    // are gathered and overlays are recalculated for those documents.
                    for (String uid : (HashSet<String>) set) {
                        UserKey user = new UserKey(uid);
                        PendingMutationQueue queue = store.mutationQueueFor(user, store.indexManagerFor(user));
                        Set keys = new HashSet<>();
                        ArrayList batches = (ArrayList) queue.allBatches();
                        int size = batches.size();
                        int index = 0;
                        while (index < size) {
                            Object batch = batches.get(index);
                            index++;
                            keys.addAll(((MutationBatchEntry) batch).keys());
                        }
                        DocumentCache overlayCache = store.overlayCacheFor(user);
                        new LocalView(documentCache, queue, overlayCache, store.indexManagerFor(user)).recalculateOverlays(documentCache.getAll(keys));
                    }
                    // Deleting the BUILD_OVERLAYS row afterwards means a later run finds no
                    // matching row and skips the rebuild.
                    store.execute("DELETE FROM data_migrations WHERE migration_name = ?", "BUILD_OVERLAYS");
                }
                return;
            }
            case 6: {
                PrefsQueue queue = (PrefsQueue) this.target;
                // The join runs while holding the queue's lock, so no other holder of that lock
                // can change the items meanwhile.
                synchronized ((ArrayDeque) queue.items) {
                    SharedPreferences.Editor editor = ((SharedPreferences) queue.prefs).edit();
                    String key = (String) queue.key;
                    StringBuilder builder = new StringBuilder();
                    // Each item is followed by the separator, so there is a trailing one; items
                    // "a" and "b" with separator "," are saved as "a,b,".
                    for (String s : (ArrayDeque<String>) queue.items) {
                        builder.append(s);
                        builder.append((String) queue.separator);
                    }
                    editor.putString(key, builder.toString()).commit();
                    return;
                }
            }
            case 7: {
                SettleTracker tracker = (SettleTracker) this.target;
                // pending is cleared first, so a later request can schedule this again.
                tracker.pending = false;
                SideSheetBehavior behavior = (SideSheetBehavior) tracker.behavior;
                DragHelper dragHelper = behavior.i;
                // While the drag helper is still settling, settleTo is called again with the same
                // target state; the other branch runs only when behavior.h equals 2.
                if (dragHelper != null && dragHelper.isSettling()) {
                    tracker.settleTo(tracker.targetState);
                } else if (behavior.h == 2) {
                    behavior.w(tracker.targetState);
                }
                return;
            }
            case 8:
                BackgroundAction.execute((BackgroundAction) this.target);
                return;
            case 9:
                UserMetadata.a((UserMetadata) this.target);
                return;
            case 10: {
                ViewScanTask viewScanTask = (ViewScanTask) this.target;
                if (!ReflectionBlacklist.blacklist.contains(ViewScanTask.class)) {
                    try {
                        Reference activityRef = viewScanTask.activityRef;
                        View findContentView = ViewFinder.findContentView((Activity) activityRef.get());
                        // The activity is read again from the reference, and both it and the
                        // content view are null-checked, since the referent can be gone.
                        Activity activity = (Activity) activityRef.get();
                        if (findContentView != null && activity != null) {
                            Iterator it = ViewTreeUtils.collectViews(findContentView).iterator();
                            while (it.hasNext()) {
                                View view = (View) it.next();
                                if (ViewVisibility.isHidden(view)) {
                                    continue;
                                }
                                String text = ViewTreeUtils.textOf(view);
                                // Only views with non-empty text of at most 300 characters are
                                // logged; hidden views are skipped before this.
                                if (text.length() > 0 && text.length() <= 300) {
                                    HashSet hashSet = TrackerConfig.ignoredViews;
                                    String activityName = activity.getLocalClassName();
                                    activityName.getClass();
                                    ViewEventLogger.logEvent(view, findContentView, activityName);
                                }
                            }
                        }
                    } catch (Exception e) {
                    } catch (Throwable th) {
                        ReflectionBlacklist.report(ViewScanTask.class, th);
                    }
                }
                return;
            }
            case 11:
                ScheduledCallback.fire((ScheduledCallback) this.target);
                return;
            case 12:
                ListenerNotifier.notifyListener((ListenerTarget) this.target);
                return;
            case 13:
                W1.a((W1) this.target);
                return;
            case 14: {
                Fragment fragment = (LauncherFragment) this.target;
                Intent intent = new Intent(fragment.requireActivity(), MainActivity.class);
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP and 268435456 is
                // FLAG_ACTIVITY_NEW_TASK, so the activities above an existing MainActivity are
                // cleared.
                intent.addFlags(67108864);
                intent.addFlags(268435456);
                fragment.startActivity(intent);
                // The hosting activity is finished after the start request, so the restarted
                // MainActivity replaces it.
                fragment.requireActivity().finish();
                return;
            }
            case 15: {
                WheelPicker picker = (WheelPicker) this.target;
                picker.refresh();
                return;
            }
            case 16: {
                IntentRequest request = (IntentRequest) this.target;
                Log.w("FirebaseMessaging",
                        "Service took too long to process intent: " + request.intent.getAction() + " finishing.");
                // trySetResult returns false instead of throwing if the task is already complete,
                // so this timeout and a normal completion can both try to finish it.
                request.completion.trySetResult(null);
                return;
            }
            case 17: {
                ActionHolder holder = (ActionHolder) this.target;
                ((PendingOperation) holder.pending).post(new HolderTask(holder, 10));
                return;
            }
            case 18:
                Z2.a((Z2) this.target);
                return;
            case 19:
                com.inmobi.media.a1.a((com.inmobi.media.a1) this.target);
                return;
            case 20:
                com.inmobi.media.a7.a((com.inmobi.media.a7) this.target);
                return;
            case 21:
                com.inmobi.media.aa.b((JSONObject) this.target);
                return;
            case 22:
                com.inmobi.media.b.b((com.inmobi.media.b) this.target);
                return;
            case 23:
                com.inmobi.media.c0.a((com.inmobi.media.c0) this.target);
                return;
            case 24:
                com.inmobi.media.cb.a((com.inmobi.media.cb) this.target);
                return;
            case 25:
                ((com.facebook.i) this.target).a();
                return;
            case 26: {
                com.facebook.appevents.p request = (com.facebook.appevents.p) this.target;
                // Skipped when the class is blacklisted; getClass throws on a null request, and
                // any Throwable from here is sent to report.
                if (!ReflectionBlacklist.blacklist.contains(com.facebook.appevents.h.class)) {
                    try {
                        request.getClass();
                        com.facebook.appevents.h.d(request);
                    } catch (Throwable th) {
                        ReflectionBlacklist.report(com.facebook.appevents.h.class, th);
                    }
                }
                return;
            }
            case 27:
                com.facebook.internal.n.g((com.facebook.internal.n) this.target);
                return;
            case 28: {
                com.facebook.internal.t task = (com.facebook.internal.t) this.target;
                task.a.c(com.facebook.internal.u.b(task.b));
                return;
            }
            default:
                // Any kind with no arm, including 2 and values above 28, lands here.
                com.inmobi.media.dd.a((com.inmobi.media.dd) this.target);
                return;
        }
    }
}
