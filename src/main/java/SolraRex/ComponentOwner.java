package SolraRex;

/**
 * What owns a component (StreamComponent.owner); its members come with their callers.
 */
interface ComponentOwner {
}
