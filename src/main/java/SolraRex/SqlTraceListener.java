/*
 * Receives named integer and string values, plus column entries with group, parent, label, amount
 * and flag.
 */
package SolraRex;

public interface SqlTraceListener {
    void setInt(String key, int val);

    void setIntIfAbsent(String key, int val);

    void addInt(String key, int val);

    void setString(String key, String val);

    void addColumn(String group, String parent, String key, String label, double amount, boolean flag);
}
