package SolraRex;

import java.awt.BorderLayout;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import stubs.NetSuiteStandIn;

/**
 * For a person to look at under a display: starts the stand-in for NetSuite, shows the property
 * editor's table over the driver's properties with the connection string of its values below it,
 * and opens the "Define New View" dialog, whose OK checks the view's SQL through the driver and
 * writes the view to the views file (the first argument, else views.json in the temporary folder).
 */
public class ViewDialogExample {
    public static void main(String[] args) throws Exception {
        NetSuiteStandIn netsuite = NetSuiteStandIn.start();
        // Schema=SuiteQL, unlike the SuiteTalk tests, and no metadata folder is given.
        String url = "jdbc:netsuite:AccountId=TSTDRV1234567;Schema=SuiteQL;WebServiceHost=" + netsuite.getBaseUrl()
                + ";AuthScheme=Token;OAuthClientId=standin-consumer-key;OAuthClientSecret=standin-consumer-secret"
                + ";OAuthAccessToken=standin-token-id;OAuthAccessTokenSecret=standin-token-secret";
        // Opened before the window so the dialog's task can check SQL through it. It stays open
        // for the life of the process.
        Connection connection = DriverManager.getConnection(url);
        Path views = args.length > 0 ? Path.of(args[0]) : Path.of(System.getProperty("java.io.tmpdir"), "views.json");
        // The items come from getPropertyInfo with no extra Properties. The table edits these
        // items in place, and the connection string is rebuilt from them.
        ArrayList<Item> items = Item.fromPropertyInfo(DriverManager.getDriver(url).getPropertyInfo(url, new Properties()));
        // The Swing components are built and shown on the event dispatch thread.
        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame("Connection properties");
            ItemTableModel model = new ItemTableModel(items);
            JTextArea connectionString = new JTextArea(5, 60);
            connectionString.setLineWrap(true);
            connectionString.setEditable(false);
            // ItemTableModel changes the item in place and tells no listener, so each edit of the table shows the new connection string here.
            JTable table = new JTable(model) {
                @Override
                public void setValueAt(Object value, int row, int column) {
                    super.setValueAt(value, row, column);
                    showConnectionString(items, connectionString);
                }
            };
            // Shown once before any edit, so the area starts with the values as they come.
            showConnectionString(items, connectionString);
            frame.add(new JScrollPane(table), BorderLayout.CENTER);
            frame.add(new JScrollPane(connectionString), BorderLayout.SOUTH);
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setSize(800, 600);
            frame.setVisible(true);

            NewViewDialog dialog = new NewViewDialog(frame);
            dialog.setTask(new UserDefinedViewTask(connection, views.toString()));
            dialog.display();
            try {
                // The views file is read after display returns. If nothing was written, the path
                // is printed instead.
                System.out.println(Files.exists(views) ? views + ":" + System.lineSeparator() + Files.readString(views) : "No view was written to " + views);
            } catch (Exception e) {
                System.out.println(StringUtil.getMessage(e));
            }
        });
    }

    /**
     * If building the string fails, the area shows the error message instead. Either text is also
     * printed.
     */
    private static void showConnectionString(ArrayList<Item> items, JTextArea connectionString) {
        try {
            connectionString.setText(Item.toConnectionString(items));
        } catch (Exception e) {
            connectionString.setText(StringUtil.getMessage(e));
        }
        System.out.println("Connection string: " + connectionString.getText());
    }
}
