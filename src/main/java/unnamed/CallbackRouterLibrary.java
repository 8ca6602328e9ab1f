// Out of the build: the CallbackRouter callbacks that only serve library internals, moved here
// verbatim. No app code creates a CallbackRouter for them, and each needs internals with no public
// API: runTask/apply (Firestore client internals; no Firestore library), checkResult/e (Firebase
// components' deferred providers), c(File) (Facebook on-device model rules; no Facebook SDK),
// construct (Gson's ConstructorConstructor internals), g (datatransport's CCT backend), get (Glide's
// and Firestore's internal index backfiller), j (androidx InputConnectionCompat's internal content
// info), then(Task) (CrashlyticsWorker's non-public helpers), then(Object) (firebase-sessions
// settings), and onSuccess kind 3 (play-services-appset). CallbackRouter keeps the app's callbacks.
package unnamed;

/**
 * One object stands in for many callback interfaces: each overridden method switches on kind to
 * pick a branch, and that branch casts target to the receiver type it needs. A kind paired with a
 * target of another type fails with ClassCastException at the cast, not at construction.
 */
final class CallbackRouterLibrary {
    /**
     * Read by every switch below; a kind that no case lists falls through to each method's default
     * branch, and in onSuccess it does nothing.
     */
    public final int kind = 0;
    /**
     * Holds the per-branch receiver: a List in runTask, an ArrayList of rule tasks in c, a
     * Constructor or Class in construct, a provider target in e, and so on.
     */
    public final Object target = null;

    /**
     * Takes the List from target and the variable client from obj, schedules one x6 job on
     * client.d, and returns a Task that is still pending when this method returns.
     */
    private final Object runTask(Object obj) {
        List list = (List) this.target;
        final mv0 client = (mv0) obj;
        // briefly takes the queue lock before scheduling
        synchronized (client.d.a) {
        }
        // Created before scheduling so its Task can be handed back at once; the caller sees the
        // result only through that Task, which stays pending unless something sets a result on
        // this source.
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        // The source is passed into the scheduled job together with the list; the 13 is passed
        // unchanged.
        client.d.b(new x6(client, list, taskCompletionSource, 13));
        return taskCompletionSource.getTask();
    }

    /**
     * Runs while holding component's monitor, and every path ends in a throw. If provider.get() is
     * null, component.O() runs first, and if it returns, throw null raises NullPointerException.
     * Otherwise ClassCastException is thrown, so this method never returns normally.
     */
    private final void checkResult(uo2 provider) {
        final zt0 component = (zt0) this.target;
        synchronized (component) {
            if (provider.get() == null) {
                component.O();
                throw null;
            }
            throw new ClassCastException();
        }
    }

    /**
     * Kind 12 delegates to runTask. Every other kind builds a new mv0 from the FirebaseFirestore
     * fields, with obj cast to rf as its queue, so each call returns a separate instance rather
     * than a cached one.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 12:
                return runTask(obj);
            default:
                final FirebaseFirestore firestore = (FirebaseFirestore) this.target;
                final rf asyncQueue = (rf) obj;
                mv0 client;
                // All the fields passed to the new instance are read while firestore.i is held, so
                // they are read together and cannot interleave with other code that holds the same
                // monitor.
                synchronized (firestore.i) {
                    aa0 databaseId = firestore.c;
                    String persistenceKey = firestore.d;
                    // Calling getClass() on firestore.h throws NullPointerException if it is null,
                    // so a missing value fails here before firestore.a.apply receives it.
                    firestore.h.getClass();
                    firestore.h.getClass();
                    // 19 and false are passed unchanged, along with the database id and
                    // persistence key read just above.
                    va databaseInfo = new va(19, databaseId, persistenceKey, false);
                    client = new mv0(firestore.b, databaseInfo, firestore.e, firestore.f, asyncQueue, firestore.j, (j00) firestore.a.apply(firestore.h));
                }
                // Returned after the monitor is released; the constructor call itself ran inside
                // the lock.
                return client;
        }
    }

    /**
     * Parses a binary file laid out as a 4-byte little-endian header length, then that many bytes
     * of JSON mapping names to shape arrays, then raw little-endian floats for each name in
     * sorted-name order. It then renames the keys, builds a q62 from them, and runs every rule
     * task in target against it. Example: a header length of 10 puts the JSON at bytes 4 to 13 and
     * the first float at byte 14.
     */
    @Override
    public void c(File file) {
        ArrayList ruleTasks = (ArrayList) this.target;
        // getClass() throws NullPointerException on a null file before any I/O is attempted.
        file.getClass();
        Map modelNames = q62.m;
        HashMap tensors = null;
        // Parsing runs only while u50.a does not contain du3.class; the Throwable handler below
        // passes du3.class to u50.a.
        if (!u50.a.contains(du3.class)) {
            try {
                InputStream fileInputStream = new FileInputStream(file);
                // available() is taken as the file length. The buffer gets exactly that size, and
                // readFully fails if the stream ends before the buffer is full.
                int available = fileInputStream.available();
                DataInputStream dataInputStream = new DataInputStream(fileInputStream);
                byte[] bytes = new byte[available];
                dataInputStream.readFully(bytes);
                dataInputStream.close();
                // A file shorter than 4 bytes has no header to read, so tensors stays null and no
                // model is built.
                if (available >= 4) {
                    ByteBuffer header = ByteBuffer.wrap(bytes, 0, 4);
                    header.order(ByteOrder.LITTLE_ENDIAN);
                    int headerLength = header.getInt();
                    // Data starts right after the length field and the JSON. For example, a
                    // headerLength of 10 gives offset 14.
                    int offset = headerLength + 4;
                    // The whole JSON header must fit inside the file; otherwise parsing stops with
                    // tensors still null.
                    if (available >= offset) {
                        JSONObject shapes = new JSONObject(new String(bytes, 4, headerLength, zt.a));
                        JSONArray names = shapes.names();
                        int length = names.length();
                        String[] keys = new String[length];
                        for (int index = 0; index < length; index++) {
                            keys[index] = names.getString(index);
                        }
                        // Blocks are read in sorted-name order whatever order the JSON lists its
                        // keys in, so the file's float blocks must follow that sorted order.
                        if (length > 1) {
                            Arrays.sort(keys);
                        }
                        HashMap parsed = new HashMap();
                        boolean complete = true;
                        for (int index = 0; index < length; index++) {
                            String key = keys[index];
                            if (key != null) {
                                JSONArray shape = shapes.getJSONArray(key);
                                int dimensions = shape.length();
                                int[] shapeValues = new int[dimensions];
                                // Starts at 1 and multiplies in each dimension, so shape [2,3]
                                // gives 6 floats and an empty shape gives 1.
                                int count = 1;
                                for (int dimension = 0; dimension < dimensions; dimension++) {
                                    shapeValues[dimension] = shape.getInt(dimension);
                                    count *= shapeValues[dimension];
                                }
                                // Each float takes 4 bytes. Shape [2,3] at offset 14 covers bytes
                                // 14 to 37, and the next block starts at 38.
                                int byteCount = count * 4;
                                int end = offset + byteCount;
                                // If any block runs past the end of the file, the whole parse is
                                // dropped. complete goes false and tensors stays null rather than
                                // holding a partial map.
                                if (end > available) {
                                    complete = false;
                                    break;
                                }
                                ByteBuffer data = ByteBuffer.wrap(bytes, offset, byteCount);
                                data.order(ByteOrder.LITTLE_ENDIAN);
                                mw1 tensor = new mw1(shapeValues);
                                // The float view takes the little-endian order set on the byte
                                // buffer, and count floats are copied into tensor.c.
                                data.asFloatBuffer().get(tensor.c, 0, count);
                                parsed.put(key, tensor);
                                // Advancing offset only after a block succeeds keeps each block
                                // starting exactly where the previous one ended.
                                offset = end;
                            }
                        }
                        if (complete) {
                            tensors = parsed;
                        }
                    }
                }
            } catch (Exception e) {
            } catch (Throwable e) {
                // Exceptions leave tensors null and are otherwise ignored; only other Throwables
                // are reported, passing du3.class and the error to u50.a.
                u50.a(du3.class, e);
            }
        }
        // Keys found in nameMapping are replaced by their mapped names, and keys not found are
        // kept as they are. A key that maps to null sets renamed to null and stops the loop, so no
        // model is built.
        HashMap renamed = null;
        if (tensors != null) {
            renamed = new HashMap();
            Map nameMapping;
            if (!u50.a.contains(q62.class)) {
                try {
                    // The mapping is read under the same u50.a guard pattern as the parse, here
                    // keyed on q62.class.
                    nameMapping = q62.m;
                } catch (Throwable e) {
                    u50.a(q62.class, e);
                    nameMapping = null;
                }
            } else {
                nameMapping = null;
            }
            for (Map.Entry entry : (Set<Map.Entry>) tensors.entrySet()) {
                String key = (String) entry.getKey();
                if (nameMapping.containsKey(entry.getKey())) {
                    key = (String) nameMapping.get(entry.getKey());
                    if (key == null) {
                        renamed = null;
                        break;
                    }
                }
                renamed.put(key, entry.getValue());
            }
        }
        // If the q62 constructor throws, model stays null and none of the rule tasks run.
        q62 model = null;
        if (renamed != null) {
            try {
                model = new q62(renamed);
            } catch (Exception e) {
                model = null;
            }
        }
        // Each rule task in target gets its own q4 callback wrapping the task and the shared
        // model.
        if (model != null) {
            int size = ruleTasks.size();
            int index = 0;
            while (index < size) {
                Object item = ruleTasks.get(index);
                index++;
                z62 task = (z62) item;
                StringBuilder builder = new StringBuilder().append(task.a).append('_');
                // The file name starts with task.a and an underscore; r40.e then appends to that
                // builder using task.d and "_rule".
                String fileName = r40.e(task.d, "_rule", builder);
                String ruleUri = task.c;
                q4 callback = new q4(17, task, model);
                File ruleFile = new File(du3.i(), fileName);
                // A download through js0 starts only when the task has a URI and the file is not
                // on disk yet. If the URI is null, the callback is called directly even when the
                // file does not exist.
                if (ruleUri != null && !ruleFile.exists()) {
                    // continue skips the direct callback call; on this path the callback is handed
                    // to js0 instead.
                    new js0(ruleUri, ruleFile, callback).execute(new String[0]);
                    continue;
                }
                callback.c(ruleFile);
            }
        }
    }

    /**
     * Kind 7 calls a no-argument constructor. Any other kind passes the Class to ss3.a.a and wraps
     * any Exception from it in a RuntimeException whose message names the class.
     */
    @Override
    public Object construct() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 7:
                final Constructor constructor = (Constructor) obj;
                try {
                    // Passing null as the varargs array means the constructor is called with no
                    // arguments.
                    return constructor.newInstance(null);
                } catch (InstantiationException e) {
                    // InstantiationException is rethrown, wrapped, with the constructor's
                    // description from lt2.b.
                    throw new RuntimeException("Failed to invoke constructor '" + lt2.b(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    // For InvocationTargetException, the underlying cause, not the wrapper, goes
                    // to o82.k; null is returned only if o82.k returns.
                    o82.k("Failed to invoke constructor '" + lt2.b(constructor) + "' with no args", e.getCause());
                    return null;
                } catch (IllegalAccessException e) {
                    zb1 accessHelper = lt2.a;
                    o82.k("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                    return null;
                }
            default:
                Class cls = (Class) obj;
                try {
                    return ss3.a.a(cls);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
        }
    }

    /**
     * Kinds 9 and 16 and the default branch each pass the provider on to one handler. Kind 15
     * checks the provider itself while holding target's monitor and throws ClassCastException when
     * the provider yields a value; a null value returns normally.
     */
    @Override
    public void e(uo2 provider) {
        switch (this.kind) {
            case 9:
                CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
                return;
            case 15:
                synchronized ((yt0) this.target) {
                    if (provider.get() != null) {
                        throw new ClassCastException();
                    }
                }
                return;
            case 16:
                checkResult(provider);
                return;
            default:
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) this.target, provider);
                return;
        }
    }

    /**
     * Sends one POST with a gzip-compressed JSON body and maps the outcome to a ps of status code,
     * redirect URL and a long value. Connection and encoding failures become local 500 and 400
     * results instead of exceptions.
     */
    public ps g(wc request) throws IOException {
        final qs backend = (qs) this.target;
        URL url = (URL) request.b;
        String tag = t31.w("CctTransportBackend");
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        final HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // Connect timeout is fixed at 30 seconds; the read timeout comes from the backend's g
        // field.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.g);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically; the 301, 302 and 307 branch below returns the
        // Location URL to the caller instead.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.d;
        // The API key header is sent only when request.d is not null.
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // The nested try blocks close the gzip stream and then the raw stream, attaching any close
        // error to the original error as suppressed, the way try-with-resources would.
        try {
            final OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                final GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                try {
                    u4 encoderHolder = backend.a;
                    rh body = (rh) request.c;
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
                    tj1 encoder = (tj1) encoderHolder.a;
                    ul1 jsonWriter = new ul1(bufferedWriter, encoder.a, encoder.b, encoder.c, encoder.d);
                    jsonWriter.h(body);
                    jsonWriter.j();
                    // Flushing the JSON writer pushes buffered text into the gzip stream before it
                    // is closed, which writes the gzip trailer.
                    jsonWriter.b.flush();
                } catch (Throwable writeError) {
                    try {
                        gzipOutputStream.close();
                    } catch (Throwable closeError) {
                        writeError.addSuppressed(closeError);
                    }
                    throw writeError;
                }
                gzipOutputStream.close();
            } catch (Throwable streamError) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable closeError) {
                        streamError.addSuppressed(closeError);
                    }
                }
                throw streamError;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            t31.k("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new ps(500, null, 0L);
        } catch (ll0 | IOException e) {
            t31.k("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new ps(400, null, 0L);
        }
        // Read only after the body stream is closed, so the full request has been written before
        // the status is fetched.
        int responseCode = httpURLConnection.getResponseCode();
        Integer code = responseCode;
        String statusTag = t31.w("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", code));
        }
        t31.i("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        t31.i("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // Only 301, 302 and 307 count as redirects here; 303, 308 and every other non-200 code
        // return just the code, with a 0 third field.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String headerField = httpURLConnection.getHeaderField("Location");
            return new ps(responseCode, new URL(headerField), 0L);
        } else if (responseCode != 200) {
            return new ps(responseCode, null, 0L);
        }
        InputStream inputStream = httpURLConnection.getInputStream();
        ps response;
        try {
            // The body is decompressed only when the response declares gzip Content-Encoding;
            // otherwise it is read as it arrives.
            InputStream bodyStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
            try {
                // The a field of li.a's result becomes the third field of ps; every other return
                // path in this method puts 0 there.
                long nextRequestWait = li.a(new BufferedReader(new InputStreamReader(bodyStream))).a;
                response = new ps(responseCode, null, nextRequestWait);
            } catch (Throwable readError) {
                if (bodyStream != null) {
                    try {
                        bodyStream.close();
                    } catch (Throwable closeError) {
                        readError.addSuppressed(closeError);
                    }
                }
                throw readError;
            }
            if (bodyStream != null) {
                bodyStream.close();
            }
        } catch (Throwable streamError) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable closeError) {
                    streamError.addSuppressed(closeError);
                }
            }
            throw streamError;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        return response;
    }

    /**
     * Kind 18 wraps the Glide object in a new u83. Any other kind runs a loop that handles one
     * collection group at a time and returns how many documents were processed, out of a budget of
     * backfiller.b.
     */
    @Override
    public Object get() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 18:
                return new u83((com.bumptech.glide.a) obj);
            default:
                qf0 backfiller = (qf0) obj;
                pd1 localStoreHolder = (pd1) backfiller.e;
                n03 indexManager = (n03) localStoreHolder.b.e;
                HashSet processedCollections = new HashSet();
                int maxDocuments = backfiller.b;
                int remaining = maxDocuments;
                // The loop stops when the budget is used up, when no index is queued, or when peek
                // returns a group already handled in this call. Example: budget 50, the first
                // group changes 30 documents, and peek returns the same group again, so the call
                // returns 30.
                while (true) {
                    if (remaining > 0) {
                        vc2.q(indexManager.g, "IndexManager not started");
                        ci nextIndex = (ci) indexManager.f.peek();
                        String collectionGroup = nextIndex != null ? nextIndex.b : null;
                        if (collectionGroup != null && !processedCollections.contains(collectionGroup)) {
                            iv1.a("IndexBackfiller", "Processing collection: %s", collectionGroup);
                            n03 groupIndexManager = (n03) localStoreHolder.b.e;
                            wc documentsView = (wc) ((pd1) backfiller.f).b.f;
                            Collection indexes = groupIndexManager.b(collectionGroup);
                            vc2.q(!indexes.isEmpty(), "minOffset was called for collection without indexes");
                            vc2.q(!indexes.isEmpty(), "Found empty index group when looking for least recent index offset.");
                            Iterator indexIterator = indexes.iterator();
                            // The start offset takes its time and key from whichever index offset
                            // the comparison a() ranks lowest, and its batch id from the highest
                            // batch id across the group's indexes. Example: (t5,k1,3) and
                            // (t2,k9,7) give (t2,k9,7).
                            di minOffset = ((ci) indexIterator.next()).d.b;
                            int maxBatchId = minOffset.c;
                            while (indexIterator.hasNext()) {
                                di indexOffset = ((ci) indexIterator.next()).d.b;
                                if (indexOffset.a(minOffset) < 0) {
                                    minOffset = indexOffset;
                                }
                                maxBatchId = Math.max(indexOffset.c, maxBatchId);
                            }
                            rb3 minReadTime = minOffset.a;
                            sg0 minDocumentKey = minOffset.b;
                            di startOffset = new di(minReadTime, minDocumentKey, maxBatchId);
                            au1 remoteDocuments = (au1) documentsView.b;
                            n03 parentIndexManager = (n03) remoteDocuments.d;
                            vc2.q(parentIndexManager.g, "IndexManager not started");
                            ArrayList parents = new ArrayList();
                            // Each parent path stored for this collection group gets the group
                            // name appended, giving the full collection paths to scan.
                            au1 parentQuery = parentIndexManager.a.g("SELECT parent FROM collection_parents WHERE collection_id = ?");
                            parentQuery.b(collectionGroup);
                            Cursor cursor = parentQuery.D();
                            try {
                                while (cursor.moveToNext()) {
                                    parents.add(gc.e(cursor.getString(0)));
                                }
                            } catch (Throwable readError) {
                                if (cursor != null) {
                                    try {
                                        cursor.close();
                                    } catch (Throwable closeError) {
                                        readError.addSuppressed(closeError);
                                    }
                                }
                                throw readError;
                            }
                            cursor.close();
                            ArrayList collectionPaths = new ArrayList(parents.size());
                            Iterator parentIterator = parents.iterator();
                            while (parentIterator.hasNext()) {
                                collectionPaths.add((tw2) ((tw2) parentIterator.next()).a(collectionGroup));
                            }
                            Map documents;
                            if (collectionPaths.isEmpty()) {
                                documents = Collections.EMPTY_MAP;
                            } else if (collectionPaths.size() * 9 < 900) {
                                documents = remoteDocuments.g(collectionPaths, startOffset, remaining, null, null);
                            } else {
                                HashMap merged = new HashMap();
                                int end;
                                for (int start = 0; start < collectionPaths.size(); start = end) {
                                    int size = collectionPaths.size();
                                    end = start + 100;
                                    merged.putAll(remoteDocuments.g(collectionPaths.subList(start, Math.min(size, end)), startOffset, remaining, null, null));
                                }
                                documents = merged;
                                h offsetComparator = di.e;
                                vd3 comparatorHelper = yt3.a;
                                // Each chunk can return up to remaining documents, so the merged
                                // map may exceed the budget. It is sorted with a comparator built
                                // from di.e, and only the first remaining entries are kept.
                                if (merged.size() > remaining) {
                                    ArrayList entries = new ArrayList(merged.entrySet());
                                    Collections.sort(entries, new vt3(offsetComparator));
                                    merged = new HashMap();
                                    documents = merged;
                                    for (int position = 0; position < remaining; position++) {
                                        merged.put(((Map.Entry) entries.get(position)).getKey(), ((Map.Entry) entries.get(position)).getValue());
                                    }
                                }
                            }
                            int missing = remaining - documents.size();
                            int largestBatchId = startOffset.c;
                            Map overlays;
                            // Overlays are fetched only when documents left budget unused, and the
                            // query's LIMIT is that unused count.
                            if (missing > 0) {
                                au1 overlayCache = (au1) documentsView.d;
                                int overlayCount = remaining - documents.size();
                                overlayCache.getClass();
                                HashMap overlayMap = new HashMap();
                                String[] lastCollectionPath = new String[1];
                                String[] lastDocumentId = new String[1];
                                int[] lastBatchId = new int[1];
                                hj backgroundQueue = new hj();
                                s03 database = (s03) overlayCache.b;
                                au1 overlayQuery = database.g("SELECT overlay_mutation, largest_batch_id, collection_path, document_id  FROM document_overlays WHERE uid = ? AND collection_group = ? AND largest_batch_id > ? ORDER BY largest_batch_id, collection_path, document_id LIMIT ?");
                                overlayQuery.b((String) overlayCache.c, collectionGroup, largestBatchId, overlayCount);
                                f03 rowHandler = new f03(overlayCache, lastBatchId, lastCollectionPath, lastDocumentId, backgroundQueue, overlayMap);
                                overlays = overlayMap;
                                overlayQuery.d(rowHandler);
                                // When the first pass stopped partway through a batch, this second
                                // query picks up the remaining rows with the same batch id that
                                // sort after the last path and document id, so the LIMIT never
                                // splits one batch.
                                if (lastCollectionPath[0] != null) {
                                    au1 remainderQuery = database.g("SELECT overlay_mutation, largest_batch_id FROM document_overlays WHERE uid = ? AND collection_group = ? AND (collection_path > ? OR (collection_path = ? AND document_id > ?)) AND largest_batch_id = ?");
                                    String overlayUid = (String) overlayCache.c;
                                    String collectionPath = lastCollectionPath[0];
                                    remainderQuery.b(overlayUid, collectionGroup, collectionPath, collectionPath, lastDocumentId[0], lastBatchId[0]);
                                    Cursor overlayCursor = remainderQuery.D();
                                    try {
                                        while (overlayCursor.moveToNext()) {
                                            overlayCache.u(backgroundQueue, overlays, overlayCursor);
                                        }
                                    } catch (Throwable readError) {
                                        if (overlayCursor != null) {
                                            try {
                                                overlayCursor.close();
                                            } catch (Throwable closeError) {
                                                readError.addSuppressed(closeError);
                                            }
                                        }
                                        throw readError;
                                    }
                                    overlayCursor.close();
                                    backgroundQueue.a();
                                }
                            } else {
                                overlays = new HashMap();
                            }
                            // Starts at -1, so a pass with no overlays hands -1 to ms1.a;
                            // otherwise it becomes the largest overlay batch id.
                            int overlayBatchId = -1;
                            for (ni overlay : (Collection<ni>) overlays.values()) {
                                // Overlay keys missing from documents are added before the view is
                                // computed. An oi2 mutation looks the key up through e on
                                // documentsView.b; any other mutation uses d82.d(mutationKey).
                                if (!documents.containsKey(overlay.b.a)) {
                                    i82 mutation = overlay.b;
                                    sg0 mutationKey = mutation.a;
                                    documents.put(mutationKey, mutation instanceof oi2 ? ((au1) documentsView.b).e(mutationKey) : d82.d(mutationKey));
                                }
                                overlayBatchId = Math.max(overlayBatchId, overlay.a);
                            }
                            documentsView.P(overlays, documents.keySet());
                            ms1 nextDocuments = ms1.a(overlayBatchId, documentsView.s(documents, overlays, Collections.EMPTY_SET));
                            ya1 changedDocuments = nextDocuments.b;
                            groupIndexManager.d(changedDocuments);
                            Iterator documentIterator = changedDocuments.iterator();
                            // The offset moves forward to the highest document offset by the
                            // comparison a(), each built with batch id -1; the batch id is set
                            // just below.
                            while (documentIterator.hasNext()) {
                                d82 document = (d82) ((Map.Entry) documentIterator.next()).getValue();
                                di noneOffset = di.d;
                                rb3 documentVersion = document.d;
                                sg0 documentKey = document.a;
                                di documentOffset = new di(documentVersion, documentKey, -1);
                                if (documentOffset.a(startOffset) > 0) {
                                    startOffset = documentOffset;
                                }
                            }
                            // The saved batch id never falls below the group's starting batch id,
                            // even if nextDocuments.a is smaller.
                            int newBatchId = Math.max(nextDocuments.a, largestBatchId);
                            di newOffset = new di(startOffset.a, startOffset.b, newBatchId);
                            iv1.a("IndexBackfiller", "Updating offset: %s", newOffset);
                            vc2.q(groupIndexManager.g, "IndexManager not started");
                            // Bumped once per group, so every index in the group is saved with the
                            // same sequence number and the same new offset.
                            groupIndexManager.i += 1L;
                            for (ci index : (Collection<ci>) groupIndexManager.b(collectionGroup)) {
                                int indexId = index.a;
                                String indexGroup = index.b;
                                ArrayList segments = index.c;
                                long sequenceNumber = groupIndexManager.i;
                                ei indexState = new ei(sequenceNumber, newOffset);
                                ci updatedIndex = new ci(indexId, indexGroup, segments, indexState);
                                s03 indexDatabase = groupIndexManager.a;
                                Integer boxedIndexId = index.a;
                                String uid = groupIndexManager.c;
                                Long boxedSequenceNumber = groupIndexManager.i;
                                rb3 newReadTime = newOffset.a;
                                // The read time is stored as two columns, newReadTime.a.a and
                                // newReadTime.a.b, bound in that order, next to the encoded
                                // document key and the batch id.
                                indexDatabase.b("REPLACE INTO index_state (index_id, uid,  sequence_number, read_time_seconds, read_time_nanos, document_key, largest_batch_id) VALUES(?, ?, ?, ?, ?, ?, ?)", boxedIndexId, uid, boxedSequenceNumber, newReadTime.a.a, newReadTime.a.b, gc.f(newOffset.b.a), newOffset.c);
                                groupIndexManager.c(updatedIndex);
                            }
                            // If a pass changes no documents, remaining stays the same; marking
                            // the group as processed is what stops the loop from picking it again.
                            remaining -= changedDocuments.size();
                            processedCollections.add(collectionGroup);
                            continue;
                        }
                    }
                    return maxDocuments - remaining;
                }
        }
    }

    /**
     * Turns the content info into ClipData and passes it to iw3.j for the edit text. It returns
     * true only when that call returns null, and returns false early if i() fails.
     */
    public boolean j(u4 inputContentInfo, int flags, Bundle bundle) {
        AppCompatEditText appCompatEditText = (AppCompatEditText) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        // On SDK 25 and up with flag bit 1 set, i() runs first; if it throws, the content is not
        // inserted.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((fe1) inputContentInfo.a).i();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((fe1) inputContentInfo.a).f();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // The caller's bundle is copied instead of changed before the extra is added.
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        fe1 contentInfo = (fe1) inputContentInfo.a;
        ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.g()));
        g30 builder;
        // SDK 31 and up uses the f30 builder; older versions fill an h30 directly with the clip
        // and the same value 2.
        if (sdkInt >= 31) {
            builder = new f30(clipData, 2);
        } else {
            h30 compatBuilder = new h30();
            builder = compatBuilder;
            compatBuilder.b = clipData;
            compatBuilder.c = 2;
        }
        builder.b(contentInfo.j());
        builder.setExtras(bundle);
        return iw3.j(appCompatEditText, builder.build()) == null;
    }

    /**
     * Kind 10 passes target to CrashlyticsWorker.d as a Runnable; any other kind passes it to
     * CrashlyticsWorker.e as a SuccessContinuation, each together with the finished task.
     */
    @Override
    public Object then(Task task) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 10:
                return CrashlyticsWorker.d((Runnable) obj, task);
            default:
                return CrashlyticsWorker.e((SuccessContinuation) obj, task);
        }
    }

    @Override
    public Task then(Object obj) {
        // The returned Task is already complete with target as its result. obj is still cast to
        // e00, so an argument of another type throws ClassCastException.
        h00 settingsHolder = (h00) this.target;
        e00 settings = (e00) obj;
        return Tasks.forResult(settingsHolder);
    }
    // onSuccess kind 3 (play-services-appset's AppSet id, not a dependency), moved out of onSuccess:
    public void onSuccess(Object obj) {
        Object receiver = this.target;
        // Only kind 3 does anything, passing target and the AppSetIdInfo to a8.b; any other kind
        // returns without effect.
        switch (this.kind) {
            case 3:
                a8.b((a8) receiver, (AppSetIdInfo) obj);
                return;
        }
    }

}
