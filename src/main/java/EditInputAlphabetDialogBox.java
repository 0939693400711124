/*
 * Lets the user replace the automaton's input alphabet, showing the current alphabet read-only
 * beside an editable copy. On OK the new text is validated, expanded into a char array by
 * FAChecker and compared with the old alphabet. If the comparison returns anything, a warning must
 * be confirmed before FA.setAlphabet installs the new alphabet. Setting the alphabet in FA also
 * deletes every transition whose input symbol is no longer in it.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class EditInputAlphabetDialogBox extends JDialog implements ActionListener {

    private JTextField newAlphabet;
    private JTextField oldAlphabet;
    private JButton jbtOK;
    private JButton jbtCancel;
    private String newAlpha;
    private String oldAlpha;
    private WorkSpacePanel workSpacePanel;
    /**
     * Only the first slot is written; it holds the comparison result for the current OK press.
     */
    private String[] args = new String[2];

    public EditInputAlphabetDialogBox(JFrame parent, WorkSpacePanel inputSpacePanel) {
        super(parent, true);
        this.workSpacePanel = inputSpacePanel;
        setTitle("Edit Input Alphabet"); // change name of dialog box here...
        setSize(300, 170);

        JPanel p1 = new JPanel();
        p1.setLayout(new FlowLayout());
        JLabel label1 = new JLabel("Current Alphabet");
        label1.setPreferredSize(new Dimension(100, 19));
        p1.add(label1);
        // String.valueOf on a char array joins the symbols into one string, so {a, b} shows as
        // "ab"; FA.getAlphabet drops a leading epsilon, so it does not appear here.
        p1.add(oldAlphabet = new JTextField(String.valueOf(workSpacePanel.getFa().getAlphabet()), 10));
        this.oldAlphabet.setEditable(false);

        JPanel p2 = new JPanel();
        p2.setLayout(new FlowLayout());
        JLabel label2 = new JLabel("New Alphabet");
        label2.setPreferredSize(new Dimension(100, 19));
        p2.add(label2);
        p2.add(newAlphabet = new JTextField(String.valueOf(workSpacePanel.getFa().getAlphabet()), 10));

        JPanel pMain = new JPanel();
        pMain.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));
        pMain.add(p1);
        pMain.add(p2);
        pMain.setBorder(new TitledBorder("Rename Alphabet"));

        JPanel pButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        pButtons.add(jbtOK = new JButton(" OK "));
        pButtons.add(jbtCancel = new JButton("Cancel"));

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pMain, BorderLayout.CENTER);
        getContentPane().add(pButtons, BorderLayout.SOUTH);

        // register listener here
        newAlphabet.addActionListener(this);
        jbtOK.addActionListener(this);
        jbtCancel.addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        int result = FAChecker.OK;
        // Both arrays are built on every event, before the source is checked.
        char[] newIA = FAChecker.expandAlphabetString(newAlphabet.getText());
        char[] oldIA = this.workSpacePanel.getFa().getAlphabet();

        if (e.getSource() instanceof JButton) {
            if (e.getSource() == jbtOK) {
                if (FAChecker.isValidInputAlphabet(this, newAlphabet.getText())) {
                    setVisible(false);
                    // A non-empty comparison result raises warning 105, and only an OK answer lets
                    // the change through. Declining the warning leaves the alphabet as it was,
                    // although the dialog is already hidden.
                    args[0] = FAChecker.compareAlphabet(oldIA, newIA);
                    if (args[0].length() > 0) {
                        result = FAChecker.displayWarning(this, 105);
                    }
                    if (result == FAChecker.OK) {
                        this.workSpacePanel.getFa().setAlphabet(newIA);
                    }
                }
            } else if (e.getSource() == jbtCancel) {
                setVisible(false);

            }
            workSpacePanel.repaint();
        }
    }
}
