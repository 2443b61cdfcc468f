/*
 * Builds a modal Swing form that collects a view name and SQL text. On OK it hands them to a
 * nested modal progress dialog, which runs a caller-supplied ResultCallback on a background
 * thread. Both fields must be non-empty. A ViewRequest is built and passed to the progress dialog,
 * and the form closes only if the request reports success once that dialog returns. The progress
 * dialog keeps a WorkerState, and its worker-thread field marks the current run, so an aborted or
 * replaced worker leaves the state alone. Every UI change is posted to the event thread, and
 * Messages supplies Japanese label texts.
 */
package SolraRex;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class NewViewDialog extends JDialog implements ActionListener
{
  private JFrame owner;
  private JTextField nameField;
  private JTextArea sqlArea;
  private JButton okButton;
  private JButton cancelButton;
  private ViewCreationDialog progressDialog;

  public NewViewDialog(JFrame owner)
  {
    // Modal, so setVisible in display blocks the caller until this dialog is disposed.
    super(owner, Messages.format("Define New View"), true);

    this.owner = owner;

    buildUi();
    // One progress dialog is built up front and reused for every OK press; setRequest resets it
    // before each run.
    this.progressDialog = new ViewCreationDialog(this.owner);
  }

  /**
   * Must be called before OK is pressed; with no task, the worker does no work and the outcome
   * comes from the request alone.
   */
  public void setTask(ResultCallback task) {
    if (this.progressDialog != null)
      this.progressDialog.setTask(task);
  }

  public void display()
  {
    pack();
    setLocationRelativeTo(this.owner);

    setVisible(true);
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    if (event.getSource() == this.okButton) {
      // The text is not trimmed, so input made only of whitespace passes this check.
      if ((getNameText().isEmpty()) || (getSqlText().isEmpty())) {
        JOptionPane.showMessageDialog(
          this, 
          formatMessage(Messages.format("Name and SQL Text Required")));

        return;
      }

      ViewRequest request = new ViewRequest(getNameText(), getSqlText());
      this.progressDialog.setRequest(request);
      // The progress dialog is modal, so display returns only when it closes, and the check below
      // runs after the worker finished or the run was cancelled.
      this.progressDialog.display();

      // On failure or cancel the form stays open with its input so the user can try again.
      if (request.isSuccessful())
        dispose();
    }
    else if (event.getSource() == this.cancelButton) {
      dispose();
    }
  }

  private String getNameText() {
    return this.nameField.getText();
  }

  private String getSqlText() {
    return this.sqlArea.getText();
  }

  private void buildUi() {
    // display calls pack, so this size only matters until then; the minimum size still limits user
    // resizing.
    setSize(450, 300);
    setMinimumSize(new Dimension(370, 270));

    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());

    panel.add(new JLabel(Messages.format("Name:")), createConstraints(0, 0, 0.1D, 0.1D, 1, 1));

    this.nameField = new JTextField(20);
    panel.add(this.nameField, createConstraints(1, 0, 0.9D, 0.1D, 2, 1));

    panel.add(new JLabel(Messages.format("SQL Text:")), createConstraints(0, 1, 0.1D, 0.1D, 1, 1));

    // An empty label fills the second row of the left column, beside the SQL area that spans rows
    // 1 and 2, and takes most of that column's vertical weight.
    panel.add(new JLabel(""), createConstraints(0, 2, 0.1D, 0.7D, 1, 1));

    this.sqlArea = new JTextArea(5, 20);
    JScrollPane scrollPane = new JScrollPane(this.sqlArea);
    panel.add(scrollPane, createConstraints(1, 1, 0.9D, 0.8D, 2, 2));

    // FlowLayout(2) is FlowLayout.RIGHT, which aligns the buttons to the right edge.
    JPanel buttonPanel = new JPanel(new FlowLayout(2));
    this.okButton = new JButton(Messages.format("OK"));
    this.okButton.setMnemonic('O');
    this.okButton.addActionListener(this);
    buttonPanel.add(this.okButton);

    this.cancelButton = new JButton(Messages.format("Cancel"));
    this.cancelButton.setMnemonic('C');
    this.cancelButton.addActionListener(this);
    buttonPanel.add(this.cancelButton);
    panel.add(buttonPanel, createConstraints(2, 3, 0.35D, 0.1D, 1, 1));

    add(panel);
  }

  private GridBagConstraints createConstraints(int gridx, int gridy, double weightx, double weighty, int gridwidth, int gridheight)
  {
    GridBagConstraints constraints = new GridBagConstraints();

    constraints.gridx = gridx;
    constraints.gridy = gridy;
    constraints.weightx = weightx;
    constraints.weighty = weighty;
    constraints.gridwidth = gridwidth;
    constraints.gridheight = gridheight;
    constraints.insets = new Insets(3, 3, 3, 3);
    // A fill of 1 is GridBagConstraints.BOTH, so each component stretches across its cell, inside
    // a 3-pixel inset on every side.
    constraints.fill = 1;

    return constraints;
  }

  private String formatMessage(String Type) {
    // The text is HTML-escaped before newlines become <br />, so its characters show literally
    // while line breaks remain, and the 300px width makes the pane wrap long text.
    return "<html><body><p style='width: 300px;'>" + StringUtil.escapeHtml(Type).replace("\n", "<br />") + "</p></body></html>";
  }

  /**
   * Modal progress dialog whose single button acts by state: it closes the dialog when ready,
   * finished or failed, does nothing while aborting, and cancels the worker while working.
   */
  class ViewCreationDialog extends JDialog implements ActionListener
  {
    private final String creatingMessage = NewViewDialog.Messages.format("Creating view. Please wait ...");
    private final String successMessage = NewViewDialog.Messages.format("The new view was defined successfully.");
    private final String cancelMessage = NewViewDialog.Messages.format("The operation to define the new view was canceled. Please wait ...");
    private final String readyMessage = NewViewDialog.Messages.format("Creating view. Please wait ...");
    private final String errorMessage = NewViewDialog.Messages.format("Unknown error happened during the process to define the new view.");
    private WorkerState state;
    private String errorText;
    private JFrame ownerFrame;
    private JLabel messageLabel;
    private JButton actionButton;
    private final Object lock = new Object();
    /**
     * Marks which run is current: runWorker changes the state only while this still holds its own
     * thread, and abort, markError and resetAndClose set it to null to disown a run.
     */
    private Thread workerThread;
    private ResultCallback task;
    private ViewRequest request;

    public ViewCreationDialog(JFrame Owner)
    {
      super(Owner, NewViewDialog.Messages.format("Define New View"), true);

      this.ownerFrame = Owner;
      this.errorText = null;
      this.state = WorkerState.WS_READY;
      buildUi();
    }

    public void setTask(ResultCallback Task) {
      this.task = Task;
    }

    /**
     * Clears the last error and returns to ready, so the same dialog can serve a new request.
     */
    public void setRequest(ViewRequest Request) {
      this.request = Request;
      this.errorText = null;
      this.state = WorkerState.WS_READY;
    }

    public void display() {
      pack();
      setLocationRelativeTo(this.ownerFrame);

      // The worker starts before setVisible, because setVisible blocks on this modal dialog until
      // it is disposed.
      startWorker();

      setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
      switch (this.state) {
      case WS_READY:
        dispose();
        break;
      // The button is disabled in this state, so a press is ignored as well.
      case WS_ABORTING:
        break;
      case WS_FINISHED:
      case WS_ERROR:
        dispose();
        break;
      case WS_WORKING:
        abort();
      }
    }

    private void startWorker()
    {
      // The field is written before start, so the identity check in runWorker matches the new
      // thread.
      this.workerThread = new Thread(() -> runWorker());
      this.workerThread.start();
    }

    private void markWorking()
    {
      this.errorText = null;
      this.state = 
        WorkerState.WS_WORKING;

      refreshUi();
    }

    private void markFinished()
    {
      this.errorText = null;
      this.state = 
        WorkerState.WS_FINISHED;

      refreshUi();
    }

    private void markError()
    {
      this.workerThread = null;
      this.state = 
        WorkerState.WS_ERROR;

      refreshUi();
    }

    private void resetAndClose()
    {
      this.workerThread = null;
      this.state = 
        WorkerState.WS_READY;

      refreshUi();
      // The UI updates from refreshUi are only queued, so they run on the event thread after
      // dispose returns.
      dispose();
    }

    private void runWorker()
    {
      ViewRequest current;
      // The first locked block claims the run and takes a copy of the request reference, so a
      // later setRequest does not change what this worker processes.
      synchronized (this.lock) {
        if (this.workerThread != Thread.currentThread())
          return;
        current = this.request;
        markWorking();
      }

      if ((this.task != null) && (current != null)) {
        // The task runs outside the lock, so abort can take the lock and interrupt the thread
        // meanwhile; the outcome is read back from the request through isSuccessful and
        // getErrorMessage.
        this.task.handle(current);
      }

      synchronized (this.lock) {
        // A worker that was aborted or replaced leaves the dialog state alone.
        if (this.workerThread != Thread.currentThread())
          return;
        if (current.isSuccessful()) {
          markFinished();
        }
        else {
          // A missing or empty error message falls back to the generic unknown-error text.
          if ((current == null) || (StringUtil.isNullOrEmpty(current.getErrorMessage())))
            this.errorText = this.errorMessage;
          else {
            this.errorText = current.getErrorMessage();
          }
          markError();
        }
      }
    }

    /**
     * Marks the dialog as aborting, interrupts and disowns the worker so its later result is
     * ignored, then resets to ready and closes. An interrupt only signals the thread, so the task
     * keeps running unless it reacts to it.
     */
    private void abort() {
      synchronized (this.lock) {
        try
        {
          this.state = 
            WorkerState.WS_ABORTING;

          if (this.workerThread != null) {
            this.workerThread.interrupt();
            this.workerThread = null;
            refreshUi();
          }
        }
        catch (Exception localException)
        {
        }
      }

      // Runs outside the lock; workerThread is null by then, so a worker finishing later returns
      // early and cannot overwrite the ready state.
      resetAndClose();
    }

    private void refreshUi()
    {
      // Every change is posted with invokeLater because refreshUi is called from the worker thread
      // as well as the event thread; posted tasks run in order, so the repack at the end follows
      // the label and button changes.
      switch (this.state) {
      case WS_READY:
        SwingUtilities.invokeLater(() -> this.messageLabel.setText(this.readyMessage));
        SwingUtilities.invokeLater(() -> setActionButton(true, "Finish"));
        SwingUtilities.invokeLater(() -> this.actionButton.setMnemonic('F'));
        break;
      case WS_WORKING:
        SwingUtilities.invokeLater(() -> this.messageLabel.setText(this.creatingMessage));
        SwingUtilities.invokeLater(() -> setActionButton(true, "Cancel"));
        SwingUtilities.invokeLater(() -> this.actionButton.setMnemonic('C'));
        break;
      case WS_ABORTING:
        SwingUtilities.invokeLater(() -> this.messageLabel.setText(this.cancelMessage));
        SwingUtilities.invokeLater(() -> setActionButton(false, "Finish"));
        SwingUtilities.invokeLater(() -> this.actionButton.setMnemonic('F'));
        break;
      case WS_FINISHED:
        SwingUtilities.invokeLater(() -> this.messageLabel.setText(this.successMessage));
        SwingUtilities.invokeLater(() -> setActionButton(true, "Finish"));
        SwingUtilities.invokeLater(() -> this.actionButton.setMnemonic('F'));
        break;
      case WS_ERROR:
        // The lambda reads errorText when it runs on the event thread, not when it is posted.
        SwingUtilities.invokeLater(() -> showError(this.errorText));
        SwingUtilities.invokeLater(() -> setActionButton(true, "Close"));
        SwingUtilities.invokeLater(() -> this.actionButton.setMnemonic('C'));
      }

      SwingUtilities.invokeLater(() -> {
        SwingUtilities.updateComponentTreeUI(this);
        pack();
      });
    }

    private void showError(String Type) {
      // A null or empty text falls back to the generic message; the result is wrapped in HTML with
      // a 300px body width so the label wraps long errors.
      String localError = String.format("Error: %s", new Object[] { StringUtil.isNullOrEmpty(Type) ? this.errorMessage : Type });

      String errorMessage = String.format("<html><body style='width: 300px;'>%s</body></html>", new Object[] { localError });

      this.messageLabel.setText(errorMessage);
    }

    private void setActionButton(boolean enabled, String text) {
      this.actionButton.setEnabled(enabled);
      this.actionButton.setText(text);
    }

    private void buildUi() {
      JPanel centerPanel = new JPanel(new BorderLayout());
      this.messageLabel = new JLabel("");
      // 2 is SwingConstants.LEFT and 1 is SwingConstants.TOP, so the text sits in the label's
      // top-left corner.
      this.messageLabel.setHorizontalAlignment(2);
      this.messageLabel.setVerticalAlignment(1);
      this.messageLabel.setPreferredSize(new Dimension(400, 100));
      this.messageLabel.setMaximumSize(new Dimension(400, 100));

      this.messageLabel.setOpaque(true);
      this.messageLabel.setBackground(centerPanel.getBackground());
      this.messageLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

      centerPanel.add(this.messageLabel, "Center");

      JPanel bottomPanel = new JPanel(new FlowLayout(2));
      this.actionButton = new JButton("Cancel");
      this.actionButton.setPreferredSize(new Dimension(100, 30));
      this.actionButton.addActionListener(this);
      bottomPanel.add(this.actionButton);

      add(centerPanel, "North");
      add(bottomPanel, "South");

      setSize(420, 200);
      // 2 is WindowConstants.DISPOSE_ON_CLOSE; closing the window disposes it, which also ends the
      // blocking setVisible in display.
      setDefaultCloseOperation(2);
    }
  }

  /**
   * Translation table for the dialog's texts; format passes this instance to MessageUtil.format,
   * and translate maps an English key to its Japanese text.
   */
  static class Messages
    implements MessageSource
  {
    public static Messages instance = new Messages();
    private Hashtable<String, String> table = null;

    protected Messages()
    {
      this.table = new Hashtable();
      this.table.put("Define New View", "新規ビューの定義");
      this.table.put("Name:", "名前:");
      this.table.put("SQL Text:", "SQL:");
      this.table.put("OK", "OK(O)");
      this.table.put("Cancel", "キャンセル(C)");
      this.table.put("Define New View", "新規ビューの定義");
      this.table.put("Name and SQL Text Required", "名前およびSQL が必須です");
      this.table.put("Creating view. Please wait ...", "ビューを作成しています。お待ちください...");
      this.table.put("The new view was defined successfully.", "新しいビューが正常に定義されました。");
      this.table.put("The operation to define the new view was canceled. Please wait ...", "新しいビューを定義する操作がキャンセルされました。お待ちください...");
      this.table.put("Unknown error happened during the process to define the new view.", "新しいビューを定義する処理中に不明なエラーが発生しました。");
    }

    @Override
    public String translate(String Source, String Type)
    {
      // A source other than the Japanese locale constant, or a key missing from the table, returns
      // the key unchanged.
      String retVal = Type;

      if (Source.equalsIgnoreCase(LocaleConstants.JAPANESE)) {
        String type = (String)this.table.get(Type);

        if (type != null) {
          retVal = type;
        }
      }

      return retVal;
    }

    public static String format(String Value, Object... Parms)
    {
      return MessageUtil.format(instance, Value, Parms);
    }
  }

  /**
   * States of the progress dialog: READY before a run and after a cancel, WORKING while the task
   * runs, ABORTING during a cancel, FINISHED on success, and ERROR on failure.
   */
  static enum WorkerState {
    WS_READY, WS_WORKING, WS_ABORTING, WS_FINISHED, WS_ERROR;
  }
}
