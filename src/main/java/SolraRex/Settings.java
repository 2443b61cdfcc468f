package SolraRex;

/**
 * The settings a session is made with (SessionFactory); its members come with their callers.
 */
public class Settings {
}
