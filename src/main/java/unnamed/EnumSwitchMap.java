/*
 * Builds a table from each ContainerMode ordinal to a switch case number: LIST 1, MAP 2, POLY_OBJ
 * 3. A constant missing at runtime leaves its slot at 0.
 */
package unnamed;

public abstract class EnumSwitchMap {
   public static final int[] $SwitchMap$unnamed$ContainerMode;

   static {
      int[] ordinals = new int[ContainerMode.values().length];
      try {
         ordinals[ContainerMode.LIST.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[ContainerMode.MAP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[ContainerMode.POLY_OBJ.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$unnamed$ContainerMode = ordinals;
   }
}
