package standin;

/**
 * Part of the stand-in servers: a small JSON writer for the answers they compute
 * (JDK only, so the stand-in needs no library). put(..) appends "key":value to an object,
 * add(..) appends a value to an array.
 */
final class Json {
  private final StringBuilder sb = new StringBuilder();
  private final boolean array;
  private boolean first = true;

  private Json(boolean array) { this.array = array; sb.append(array ? '[' : '{'); }

  static Json obj() { return new Json(false); }
  static Json arr() { return new Json(true); }

  Json put(String key, Object value) {
    sep();
    quote(key);
    sb.append(':');
    value(value);
    return this;
  }

  Json add(Object value) { sep(); value(value); return this; }

  @Override public String toString() { return sb + (array ? "]" : "}"); }

  private void sep() { if (!first) sb.append(','); first = false; }

  private void value(Object v) {
    if (v == null) sb.append("null");
    else if (v instanceof Json) sb.append(v);
    else if (v instanceof String) quote((String) v);
    else if (v instanceof Double || v instanceof Float) {
      double d = ((Number) v).doubleValue();
      // answers carry at most two decimals, like the real services
      sb.append(Double.isFinite(d) ? String.valueOf(Math.round(d * 100) / 100.0) : "null");
    } else sb.append(v);
  }

  private void quote(String s) {
    sb.append('"');
    for (char c : s.toCharArray()) {
      if (c == '"' || c == '\\') sb.append('\\').append(c);
      else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
      else sb.append(c);
    }
    sb.append('"');
  }
}
