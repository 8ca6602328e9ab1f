/*
 * Converts AtomicLong and AtomicLongArray values to and from JSON, handing each long to a wrapped
 * element adapter. The kind field is fixed at construction and picks the shape for both
 * directions: one number when it is 0, or else a JSON array of numbers. To read an array, the code
 * first collects the boxed longs into a list, because the length is unknown until endArray. It
 * then copies them into a fixed-size AtomicLongArray.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public final class AtomicLongTypeAdapter extends TypeAdapter {
   public final TypeAdapter elementAdapter;
   // 0 handles AtomicLong, any other value AtomicLongArray
   public final int kind;

   public AtomicLongTypeAdapter(TypeAdapter elementAdapter, int kind) {
      this.kind = kind;
      this.elementAdapter = elementAdapter;
   }

   @Override
   public void write(JsonWriter writer, Object value) throws IOException {
      int kind = this.kind;
      TypeAdapter elementAdapter = this.elementAdapter;
      switch (kind) {
         case 0:
            // The current value is read once and boxed to a Long, so the element adapter always
            // receives a Number.
            Number number = ((AtomicLong) value).get();
            elementAdapter.write(writer, number);
            break;
         default:
            AtomicLongArray array = (AtomicLongArray) value;
            writer.beginArray();
            int length = array.length();

            for (int i = 0; i < length; ++i) {
               Number element = array.get(i);
               elementAdapter.write(writer, element);
            }

            writer.endArray();
      }

   }

   @Override
   public Object read(JsonReader reader) throws IOException {
      int kind = this.kind;
      TypeAdapter elementAdapter = this.elementAdapter;
      switch (kind) {
         case 0:
            // The element adapter must return a Number; a null result fails at longValue with a
            // NullPointerException.
            Number number = (Number) elementAdapter.read(reader);
            return new AtomicLong(number.longValue());
         default:
            ArrayList list = new ArrayList();
            reader.beginArray();

            while (reader.hasNext()) {
               Number element = (Number) elementAdapter.read(reader);
               list.add(element.longValue());
            }

            reader.endArray();
            // An empty JSON array gives size 0 and so a zero-length AtomicLongArray.
            int size = list.size();
            AtomicLongArray array = new AtomicLongArray(size);

            for (int i = 0; i < size; ++i) {
               // Each entry is the Long boxed by list.add above, so the cast cannot meet another
               // type.
               Long value = (Long) list.get(i);
               array.set(i, value);
            }

            return array;
      }
   }
}
