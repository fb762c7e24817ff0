package unnamed

/**
 * A shape the icon can take, with its size type: 1 square, 2 tall, 4 wide, 8 large.
 */
class StyleItem(val type: Int, val shape: ShapeType)
