package SolraRex;

import java.util.ArrayList;

/**
 * The named parameters of a statement with their values (the request attribute "parameters"),
 * in the order they were given.
 */
public class FieldMappings extends ArrayList<FieldMapping> {
}
