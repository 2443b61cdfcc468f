package SolraRex;

import java.util.Vector;

/**
 * The value of a custom field (or of a reference field) to be written: the element it goes in,
 * the field's internal id and reference type (such as SelectCustomFieldRef), and the value's
 * internal id, external id, type id and name. A multi-select value holds one such value per
 * selected item in values. Empty parts are "".
 */
public class CustomFieldValue {
    /**
     * Every part starts as "" until it is set.
     */
    public String elementName = "";
    public String fieldId = "";
    public String refType = "";
    public String internalId = "";
    public String externalId = "";
    public String typeId = "";
    public String name = "";
    /**
     * One nested value per selected item of a multi-select value.
     */
    public Vector<CustomFieldValue> values = new Vector<CustomFieldValue>();
}
