package unnamed

/**
 * Keeps the options of one customization (e.g. the theme colours) and which of them is applied.
 */
interface OptionsManager
