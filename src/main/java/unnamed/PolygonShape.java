/*
 * Shape subclass that reports its type as the string "polygon".
 */
package unnamed;

public final class PolygonShape extends Shape {

  @Override
  public final String getShapeType() {
    return "polygon";
  }
}
