package SolraRex;

/**
 * A template of the operation scripts, as a TemplateHandler holds it; its members come with their
 * callers.
 */
public interface Template {
}
