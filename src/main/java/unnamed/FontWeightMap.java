/*
 * Fills a static map once, at class load, that maps weight keywords and numeric strings to Integer
 * weights. "normal" and "400" share one boxed 400, and "bold" and "700" share one boxed 700.
 */
package unnamed;

import java.util.HashMap;

public abstract class FontWeightMap {
   public static final HashMap fontWeights;

   static {
      // Thirteen key strings are added below.
      HashMap map = new HashMap(13);
      fontWeights = map;
      Integer normalWeight = 400;
      map.put("normal", normalWeight);
      Integer boldWeight = 700;
      map.put("bold", boldWeight);
      MapEntries.putTwo(1, map, "bolder", -1, "lighter");
      MapEntries.putTwo(100, map, "100", 200, "200");
      map.put("300", 300);
      map.put("400", normalWeight);
      MapEntries.putTwo(500, map, "500", 600, "600");
      StringUtils.putTwo(map, "700", boldWeight, 800, "800");
      map.put("900", 900);
   }
}
