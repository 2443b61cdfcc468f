/*
 * Receives status output as plain text, as a StatusReport event, or as a list of strings.
 */
package SolraRex;

import java.util.List;

public interface StatusSink {
   void reportText(String text);

   void reportEvent(StatusReport.Event event);

   void reportList(List<String> items);
}
