package SolraRex;

/**
 * Holds the template of an operation script (rsb:rich_template).
 */
public interface TemplateHandler {
    /**
     * The template, or null when none is loaded.
     */
    Template getTemplate();

    /**
     * A load failure is reported as an OperationException.
     */
    void setTemplate(TemplateSource source) throws OperationException;
}
