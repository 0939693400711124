/*
 * Collects a name and an accepting flag for a new state and arms the workspace to place it; the
 * state itself is created later by the workspace, when the user clicks on empty space. The
 * constructor prefills a default name. actionPerformed validates the name through FAChecker, then
 * hands it and the ADDSTATE command to the shared WorkSpacePanel. The accepting flag goes to that
 * same panel each time the checkbox is toggled, not when OK is pressed.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
	This class represents the customized dialog box
	which allows the user to input a new state before
	adding this state into the workspace.
*/
public class AddStateDialogBox extends JDialog implements ActionListener {

    private JButton jbtOk, jbtCancel;
    private JCheckBox jchkAccept;
    private JTextField jtfStateName;
    private WorkSpacePanel workSpacePanel;
    /**
     * Holds the parent frame after a cast, so the parent must be an FAEditor or the constructor
     * throws ClassCastException; it is used only to set the status line.
     */
    private FAEditor container;
    private boolean accepting;
    private String name;

    public AddStateDialogBox(JFrame parent, WorkSpacePanel inputSpacePanel) {

        // The dialog is modal, so showing it blocks the caller until one of the handlers below
        // hides it.
        super(parent, true);
        this.workSpacePanel = inputSpacePanel;
        this.container = (FAEditor) parent;
        setTitle("Add State"); // to change name of the dialog box
        setSize(250, 170);

        JPanel p1 = new JPanel();
        p1.setLayout(new FlowLayout());
        JLabel label1 = new JLabel("State Name");
        label1.setPreferredSize(new Dimension(100, 19));
        p1.add(label1);
        p1.add(jtfStateName = new JTextField(10));
        // The default name is "q" followed by the current state count, so an automaton that
        // already has three states gets "q3"; the user can overwrite it.
        jtfStateName.setText("q" + inputSpacePanel.getFa().getStateCount());

        JPanel p2 = new JPanel();
        p2.setLayout(new FlowLayout());
        JLabel label2 = new JLabel("Accepting State?");
        label2.setPreferredSize(new Dimension(100, 19));
        p2.add(label2);
        p2.add(jchkAccept = new JCheckBox());

        JPanel p3 = new JPanel();
        p3.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));
        p3.add(p1);
        p3.add(p2);
        p3.setBorder(new TitledBorder("Enter Input"));

        JPanel pButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        pButtons.add(jbtOk = new JButton(" OK "));
        pButtons.add(jbtCancel = new JButton("Cancel"));

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(p3, BorderLayout.CENTER);
        getContentPane().add(pButtons, BorderLayout.SOUTH);

        // register listeners
        jbtOk.addActionListener(this);
        jbtCancel.addActionListener(this);
        jchkAccept.addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {

        if (e.getSource() instanceof JButton) {
            if (e.getSource() == jbtOk) {
                name = jtfStateName.getText();
                // Both checks must pass. The availability check gets null as the excluded state,
                // where the edit dialog passes the state being renamed, so here any existing state
                // with the same name counts as a clash. If a check fails, the dialog stays open
                // for another try.
                if (FAChecker.isValidStateName(this, name)
                        && FAChecker.isStateNameAvailable(this, this.workSpacePanel.getFa(), name, null)) {
                    this.workSpacePanel.setStateName(name);
                    this.workSpacePanel.setCommand(WorkSpacePanel.ADDSTATE);
                    setVisible(false);
                    container.setStatus("Click on an empty space in the workspace to create the state...");
                }
            } else if (e.getSource() == jbtCancel) {
                setVisible(false);
            }

            // Repaints after either button, even when validation failed.
            workSpacePanel.repaint();
        }

        if (e.getSource() instanceof JCheckBox) {
            if (jchkAccept.isSelected()) {
                // The flag reaches the workspace on every toggle, so the workspace holds whatever
                // value was toggled last.
                workSpacePanel.setAccepting(accepting = true);
            } else {
                workSpacePanel.setAccepting(accepting = false);
            }
        }
    }
}
