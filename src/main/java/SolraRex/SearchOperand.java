package SolraRex;

import java.util.List;

/**
 * One side of a comparison as a search criterion takes it: a column (value is its name), a value
 * (value is its text, null for NULL) or the values of an IN list (list).
 */
public class SearchOperand {
    /**
     * Says which field holds the operand: value for COLUMN and STRING, list for LIST.
     */
    public SearchParamsFactory.OperandType type;
    public String value;
    public List<String> list;
}
