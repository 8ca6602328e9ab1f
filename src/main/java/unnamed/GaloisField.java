/*
 * Finite field of power-of-two size with precomputed exponent and log tables that multiply uses;
 * six shared instances are built at class load.
 */
package unnamed;

public final class GaloisField {
  public static final GaloisField FIELD_4096 = new GaloisField(4201, 4096, 1);
  public static final GaloisField FIELD_1024 = new GaloisField(1033, 1024, 1);
  public static final GaloisField FIELD_64 = new GaloisField(67, 64, 1);
  public static final GaloisField FIELD_16 = new GaloisField(19, 16, 1);
  public static final GaloisField FIELD_256_ZERO_BASE = new GaloisField(285, 256, 0);
  public static final GaloisField FIELD_256_ONE_BASE = new GaloisField(301, 256, 1);
  public final int size;
  public final int primitive;
  public final int generatorBase;
  public final GaloisPolynomial zero;
  public final int[] expTable;
  public final int[] logTable;

  public GaloisField(int primitive, int size, int generatorBase) {
    this.primitive = primitive;
    this.size = size;
    this.generatorBase = generatorBase;
    this.expTable = new int[size];
    this.logTable = new int[size];
    // Build the exponent and logarithm tables of the field
    int x = 1;
    for (int i = 0; i < size; i++) {
      expTable[i] = x;
      x = x * 2;
      if (x >= size) {
        x = (x ^ primitive) & (size - 1);
      }
    }
    // Stops at size-2 so each nonzero element's log lies in 0..size-2; logTable[0] stays 0, and
    // multiply returns early for zero before reading it.
    for (int i = 0; i < size - 1; i++) {
      logTable[expTable[i]] = i;
    }

    this.zero = new GaloisPolynomial(this, new int[] { 0 });
  }

  public final int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    } else {
      // Adds the logs modulo size-1, e.g. in FIELD_16 multiply(2, 8) is expTable[1+3] = 3.
      return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }
  }

  @Override
  public final String toString() {
    return StringUtils.appendSuffix(new StringBuilder("GF(0x").append(Integer.toHexString(this.primitive)).append(','), this.size, ')');
  }
}
