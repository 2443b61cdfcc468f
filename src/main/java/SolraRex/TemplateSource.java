package SolraRex;

/**
 * Where a template of the operation scripts is loaded from (TemplateHandler.setTemplate); its
 * members come with their callers.
 */
public interface TemplateSource {
}
