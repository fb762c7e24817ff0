package unnamed

/**
 * Data that holds nothing.
 */
class EmptyData
