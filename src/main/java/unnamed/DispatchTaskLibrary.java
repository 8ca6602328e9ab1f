// Out of the build: the DispatchTask kinds that only serve library internals, moved here verbatim
// from DispatchTask.invoke's switch. No app code creates a DispatchTask of these kinds, and each
// needs internals with no public API: 0 and default (kotlinx.serialization, not a dependency),
// 1, 2 and 3 (okhttp's internal HTTP/2 connection). DispatchTask keeps kind 4, the icon pack
// picker storing the tapped pack.
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

final class DispatchTaskLibrary {
    /**
     * The kind picks how first and second are cast and what comes back: kind 0 returns the filled
     * registry, kinds 1, 2 and 3 return UnitInstance.INSTANCE, and any other kind returns a map
     * from serial name to element index. Arguments of the wrong type for the kind throw
     * ClassCastException at the cast.
     */
    public final Object invoke(int kind, Object first, Object second) {
        switch (kind) {
            case 0: {
                EnumDescriptor descriptor = (EnumDescriptor) first;
                String name = (String) second;
                // The registry is named after second and sized to the number of constants, then
                // each constant is added by its name() in declaration order, always with the flag
                // false.
                NameRegistry register = new NameRegistryImpl(name, descriptor.constants.length);
                for (Enum<?> e : descriptor.constants) {
                    register.add(e.name(), false);
                }
                return register;
            }
            case 1: {
                ConnectionState r = (ConnectionState) first;
                StreamState stream = (StreamState) second;
                try {
                    // An IOException from the listener is logged at level 4 with the connection
                    // name, then the stream is closed with PROTOCOL_ERROR. A second IOException
                    // from that close is dropped, so the task still returns normally.
                    r.listener.onStream(stream);
                } catch (IOException e) {
                    Platform platform = Platform.INSTANCE;
                    Platform.INSTANCE.log(4, "Http2Connection.Listener failure for " + r.connectionName, e);
                    try {
                        stream.close(ErrorCode.PROTOCOL_ERROR, e);
                    } catch (IOException ignored) {
                    }
                }
                return UnitInstance.INSTANCE;
            }
            case 2: {
                ReaderTask reader = (ReaderTask) first;
                Settings other = (Settings) second;
                // The holder carries the merged settings to the kind 3 task queued below, which
                // reads its value only when that task runs.
                ObjectRef sendTask = new ObjectRef();
                ConnectionState connection = reader.connection;
                long delta;
                StreamState[] streamsToNotify = null;
                // The writer lock is taken before the connection lock and held through
                // applyAndAck. Storing the new peer settings and writing the ack therefore happen
                // with no other use of this writer in between.
                synchronized (connection.writer) {
                    synchronized (connection) {
                        Settings previous = connection.peerSettings;
                        Settings merged = new Settings();
                        // Start from the current peer settings, then apply the received ones on top
                        for (int id = 0; id < 10; id++) {
                            // Bit id of mask marks value id as present. For example, a previous
                            // mask of 0b10 and a received mask of 0b100 give merged values for ids
                            // 1 and 2, and a received id overwrites the previous one.
                            if ((1 << id & previous.mask) != 0) {
                                merged.set(id, previous.values[id]);
                            }
                        }
                        for (int id = 0; id < 10; id++) {
                            if ((1 << id & other.mask) != 0) {
                                merged.set(id, other.values[id]);
                            }
                        }
                        sendTask.value = merged;
                        // delta is merged.count() minus previous.count(), for example 7 − 5 = 2.
                        // Only a nonzero delta takes a snapshot of the open streams.
                        delta = (long) ((Settings) sendTask.value).count() - previous.count();
                        if (delta != 0) {
                            if (!connection.streams.isEmpty()) {
                                // The streams are copied into an array under the connection lock.
                                // The loop below then runs after both locks are released and locks
                                // each stream on its own.
                                streamsToNotify = (StreamState[]) connection.streams.values().toArray(new StreamState[0]);
                            }
                        }
                        Settings peerSettings = (Settings) sendTask.value;
                        peerSettings.getClass();
                        connection.peerSettings = peerSettings;
                        // The listener callback goes to the connection's executor as a kind 3 task
                        // named "<connectionName> onSettings". It runs outside these locks.
                        TaskRunner.execute(connection.executor, connection.connectionName + " onSettings", new DispatchTask(3, (Object) connection, (Object) sendTask));
                    }
                    try {
                        connection.writer.applyAndAck((Settings) sendTask.value);
                    } catch (IOException e2) {
                        ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                        connection.close(errorCode, errorCode, e2);
                    }
                }
                if (streamsToNotify != null) {
                    for (StreamState stream : streamsToNotify) {
                        synchronized (stream) {
                            // A negative delta shrinks each window. Only growth wakes threads
                            // waiting on the stream's monitor.
                            stream.windowSize += delta;
                            if (delta > 0) {
                                stream.notifyAll();
                            }
                        }
                    }
                }
                return UnitInstance.INSTANCE;
            }
            case 3: {
                ((ConnectionState) first).listener.onSettings((ConnectionState) first, (Settings) ((ObjectRef) second).value);
                return UnitInstance.INSTANCE;
            }
            default: {
                TypeDescriptor typeDescriptor = (TypeDescriptor) first;
                ClassInfo info = (ClassInfo) second;
                Map map = new LinkedHashMap();
                Annotations annotations = info.annotations;
                // Validation runs before any name is collected, so its failure leaves no partial
                // map.
                Validator.check(info, typeDescriptor);
                int elementsCount = typeDescriptor.getCount();
                for (int index = 0; index < elementsCount; index++) {
                    Iterable annotationList = (Iterable) typeDescriptor.getValuesAt(index);
                    ArrayList matches = new ArrayList();
                    for (Object element : annotationList) {
                        if (element instanceof SerialNames) {
                            matches.add(element);
                        }
                    }
                    // An element counts only when it has exactly one SerialNames annotation. With
                    // none, or with two or more, it adds no names.
                    SerialNames serialNames = (SerialNames) (matches.size() == 1 ? matches.get(0) : null);
                    if (serialNames != null) {
                        String[] names = serialNames.names();
                        if (names != null) {
                            for (String serialName : names) {
                                String entityName = CharUtils.matchesKind(typeDescriptor.getType(), ElementKind.ENUM) ? "enum value" : "property";
                                // A name used twice fails at once. For example, if element 2
                                // suggests "id" and element 0 already added it, the message names
                                // element 2, then element 0 through the index stored in the map.
                                if (map.containsKey(serialName)) {
                                    throw new DuplicateNameException("The suggested name '" + serialName + "' for " + entityName + " " + typeDescriptor.getNameAt(index) + " is already one of the names for " + entityName + " " + typeDescriptor.getNameAt(((Number) MapBuilder.getValue(serialName, map)).intValue()) + " in " + typeDescriptor);
                                }
                                map.put(serialName, index);
                            }
                        }
                    }
                }
                // With no names, the shared EmptyMap is returned in place of the empty
                // LinkedHashMap.
                return map.isEmpty() ? EmptyMap.INSTANCE : map;
            }
        }
    }
}
