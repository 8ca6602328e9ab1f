// Out of the build: the ResultHandler cases that only serve library internals, moved here verbatim
// from ResultHandler.invoke's switch. Nothing in the app creates a ResultHandler of these kinds, and
// each needs internals with no public API: 0 (kotlin collections' toString), 1 and 21 (a
// serialization writer), 4 (okhttp's internal holder), 11, 12 (coroutine completion handler),
// 14, 15, 18, 22 (kotlinx.serialization descriptors, not a dependency), 20 (work-runtime's internal
// PreferenceUtils). Case 10 as first written (androidx ItemTouchHelper.startDrag inlined) stands here
// too; ResultHandler now calls the public ItemTouchHelper.startDrag.
package unnamed;

/**
 * Runs one of several small callbacks, picked by a kind number, each of which casts the untyped
 * obj and obj2 to the types its kind expects. Most kinds act on obj2 and return the shared
 * UnitValue instance. Kinds 0, 11, 14 and 18 instead return a value built from their arguments. A
 * kind with no case gets null. No state is kept between calls; each case works only on what it is
 * passed.
 */
final class ResultHandlerLibrary {
    public final Object invoke(int i, Object obj, Object obj2) {
        UnitValue unitInstance = UnitValue.INSTANCE;
        switch (i) {
            case 0:
                // The check is identity, not equals: when the element is the very object being
                // printed, the fixed text replaces String.valueOf.
                return obj == ((SelfReference) obj2) ? "(this Collection)" : String.valueOf(obj);
            case 1:
                Appender appender = (Appender) obj2;
                Writer writer = (Writer) obj;
                // Calling getClass on a null writer throws NullPointerException here, before the
                // appender is touched.
                writer.getClass();
                appender.joinTo(writer, (String) CollectionUtils.last(appender.items));
                return unitInstance;
            case 4:
                Holder holder = (Holder) obj2;
                ((IOException) obj).getClass();
                TimeZone timeZone = TimeZones.defaultZone;
                // Only the holder's flag changes; the exception is just null-checked by the line
                // above.
                holder.done = true;
                return unitInstance;
            case 11:
                return ((IntLookup) obj2).get((Integer) obj);
            case 12:
                Throwable throwable = (Throwable) obj;
                ((CompletionHandler) obj2).complete(null);
                return unitInstance;
            case 14:
                int intValue = ((Integer) obj).intValue();
                DescriptorHolder descriptorHolder = (DescriptorHolder) obj2;
                // Builds "name: elementName" for the index, e.g. index 1 with names [a, b] gives
                // "b: " plus element 1's name; an index past the names array throws
                // ArrayIndexOutOfBoundsException.
                return descriptorHolder.names[intValue] + ": " + descriptorHolder.getElement(intValue).getName();
            case 15:
                DescriptorBuilder descriptorBuilder = (DescriptorBuilder) obj;
                SerializerHolder serializerHolder = (SerializerHolder) obj2;
                descriptorBuilder.getClass();
                DescriptorBuilder.element(descriptorBuilder, "type", StringSerialization.descriptor);
                // The value element is named after the base class's simple name, e.g. a base class
                // Shape gives kotlinx.serialization.Polymorphic<Shape>, and it has no child
                // descriptors.
                DescriptorBuilder.element(descriptorBuilder, "value", DescriptorFactory.buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + serializerHolder.baseClass.getSimpleName() + ">", SerialKinds.DEFAULT, new SerialDescriptor[0]));
                descriptorBuilder.annotations = EmptyList.INSTANCE;
                return unitInstance;
            case 18:
                int intValue2 = ((Integer) obj).intValue();
                DescriptorNames descriptorNames = (DescriptorNames) obj2;
                // Same text as kind 14, but the element is read straight from the elements array,
                // which must reach at least the given index.
                return descriptorNames.names[intValue2] + ": " + descriptorNames.elements[intValue2].getName();
            case 20:
                ((LiveValue) obj2).update(PreferenceUtils.mapLongValue((Long) obj));
                return unitInstance;
            case 21:
                ElementRef elementRef = (ElementRef) obj2;
                Writer writer2 = (Writer) obj;
                writer2.getClass();
                // Whoever holds elementRef sees this writer once the call returns.
                elementRef.element = writer2;
                return unitInstance;
            case 22:
                DescriptorBuilder descriptorBuilder2 = (DescriptorBuilder) obj;
                TripleSerializer tripleSerializer = (TripleSerializer) obj2;
                descriptorBuilder2.getClass();
                // Each component serializer supplies its own descriptor under a positional name.
                DescriptorBuilder.element(descriptorBuilder2, "first", tripleSerializer.first.getDescriptor());
                DescriptorBuilder.element(descriptorBuilder2, "second", tripleSerializer.second.getDescriptor());
                DescriptorBuilder.element(descriptorBuilder2, "third", tripleSerializer.third.getDescriptor());
                return unitInstance;
            // case 10 as first written (ItemTouchHelper.startDrag inlined); the class now calls startDrag.
            case 10:
                TouchHelper touchHelper = (TouchHelper) obj2;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) obj;
                int i3 = ManualLocationActivity.STATE_FLAGS;
                viewHolder.getClass();
                TouchCallback touchCallback = touchHelper.callback;
                View recyclerView = touchHelper.recyclerView;
                touchCallback.getClass();
                recyclerView.getClass();
                WeakHashMap weakHashMap = ViewTagStore.tags;
                // Dragging goes ahead only when the flags, converted for the view's layout
                // direction, share a bit with the mask; otherwise only the error below is logged.
                if ((TouchDirections.convertToAbsoluteDirection(196611, recyclerView.getLayoutDirection()) & 16711680) != 0) {
                    // A view holder from another RecyclerView is logged and nothing is selected.
                    if (viewHolder.itemView.getParent() != touchHelper.recyclerView) {
                        Log.e("ItemTouchHelper", "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
                    } else {
                        VelocityTracker velocityTracker = touchHelper.velocityTracker;
                        // A tracker left from an earlier gesture is recycled before a new one is
                        // obtained, so the drag starts with no old velocity data.
                        if (velocityTracker != null) {
                            velocityTracker.recycle();
                        }
                        touchHelper.velocityTracker = VelocityTracker.obtain();
                        // The offsets gathered during the drag start again from zero.
                        touchHelper.dY = 0.0f;
                        touchHelper.dX = 0.0f;
                        // 2 is ItemTouchHelper's drag action state, so the holder becomes the item
                        // being dragged.
                        touchHelper.select(viewHolder, 2);
                    }
                } else {
                    Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
                }
                return unitInstance;
        }
        return null;
    }
}
